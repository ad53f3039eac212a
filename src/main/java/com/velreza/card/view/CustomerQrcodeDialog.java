/*
 * A centered dialog that inflates one layout and uses isCompany to pick which of two drawables its
 * image view shows.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velreza.card.R;

/**
 * 客服二维码弹窗: isCompany 为 true 时显示企业客服, 否则显示在线客服
 */
public class CustomerQrcodeDialog extends MyDialog {

    public CustomerQrcodeDialog(Context context, boolean isCompany) {
        super(context, true, Gravity.CENTER);
        // The layout is inflated without a parent and handed to the dialog as its content.
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_customer_qrcode, null, false);
        setContentView(rootView);
        ImageView iv_company_qrcode = rootView.findViewById(R.id.iv_company_qrcode);
        iv_company_qrcode.setImageResource(isCompany ? R.drawable.ic_dialog_company_customer : R.drawable.ic_dialog_customer);
    }
}
