/*
 * InputFilter that allows only text forming a non-negative decimal with at most two digits after
 * the point.
 */
package com.velreza.card.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class DecimalFilter implements InputFilter {
    private Pattern mPattern;

    public DecimalFilter() {
        mPattern = Pattern.compile("^\\d*\\.?\\d{0,2}$");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
         // Builds the text as it would look after the edit, replacing dest[dstart, dend) with
         // source. With dest "12.3" and "4" typed at the end, "12.34" matches, so null keeps the
         // input; a further "5" gives "12.345", so "" rejects it.
         String destStr = dest.toString().substring(0, dstart) + source + dest.toString().substring(dend);
        return mPattern.matcher(destStr).matches() ? null : "";
    }
}
