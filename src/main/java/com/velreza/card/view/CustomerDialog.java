/*
 * Bottom sheet of customer contact options: copy an account number, show a QR code dialog, or dial
 * a phone number. Each option acts without closing the sheet; only cancel dismisses it. The phone
 * option casts the context to BaseActivity to route the call.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.Utils;

public class CustomerDialog extends MyDialog {
    public CustomerDialog(@NonNull Context context) {
        super(context, true, Gravity.BOTTOM);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_customer, null);
        setContentView(view);
        View llQQ = view.findViewById(R.id.ll_qq);
        View llWx = view.findViewById(R.id.ll_wx);
        View llPhone = view.findViewById(R.id.ll_phone);
        View tvCancel = view.findViewById(R.id.tv_cancel);

        // Copies a fixed number to the clipboard; the sheet stays open.
        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utils.copyToClipBoard(context, "123456789");
            }
        });
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new QR dialog is built on every tap, using the inherited mContext rather than
                // the constructor argument.
                CustomerQrcodeDialog qrcodeDialog = new CustomerQrcodeDialog(mContext, false);
                if (!qrcodeDialog.isShowing()) {
                    qrcodeDialog.show();
                }
            }
        });
        llPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs the context to be a BaseActivity because of the cast.
                RouteUtil.toCallPhone((BaseActivity) context, "400-555-0100");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
