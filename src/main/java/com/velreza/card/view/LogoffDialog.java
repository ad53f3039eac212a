/*
 * Shows a confirm/cancel dialog built on MyDialog and reports only the confirm choice to a
 * caller-supplied listener. Both buttons go through one onClick that dismisses the dialog, and
 * cancel just closes it, so the caller hears nothing in that case.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velreza.card.R;

/**
 * 注销对话框
 */
public class LogoffDialog extends MyDialog implements View.OnClickListener {

    private View rootView;
    private TextView tv_cancel;
    private TextView tv_confirm;

    private OnDialogClickListener mOnDialogClickListener;

    /**
     * Must be called before the user can tap confirm, since onClick invokes the listener without
     * checking it.
     */
    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    public LogoffDialog(Context context) {
        this(context, false, Gravity.CENTER);
    }

    public LogoffDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_logoff, null, false);
        setContentView(rootView);

        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_confirm = rootView.findViewById(R.id.tv_confirm);

        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // The listener is notified first and the dialog is dismissed right after, in the same
            // click.
            mOnDialogClickListener.onConfirmClick();
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }

    public interface OnDialogClickListener {

        void onConfirmClick();

    }
}
