/*
 * Rewrites an amount field after each edit so that it never starts with a dot or with extra
 * leading zeros.
 */
package com.velreza.card.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 金额输入: 以 "." 开头时补 "0", 去掉整数部分多余的前导 0, 使内容始终是可解析的金额
 */
public class MoneyTextWatcher implements TextWatcher {

    private final EditText editText;

    public MoneyTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String amount = text;
        if (amount.startsWith(".")) {
            amount = "0" + amount;
        }
        // Examples: ".5" becomes "0.5", "007" becomes "7", and "00.5" becomes "0.5"; a lone "0"
        // stays as it is.
        while (amount.length() > 1 && amount.charAt(0) == '0' && amount.charAt(1) != '.') {
            amount = amount.substring(1);
        }
        // setText fires this watcher again, but the second pass finds nothing to change, which
        // ends the cycle. The cursor is then placed at the end.
        if (!amount.equals(text)) {
            editText.setText(amount);
            editText.setSelection(amount.length());
        }
    }
}
