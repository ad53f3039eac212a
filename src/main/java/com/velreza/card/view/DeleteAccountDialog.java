/*
 * A two-button dialog: both buttons close it, and only the confirm button reports to the
 * registered listener.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.velreza.card.R;

/**
 * 删除提现账户确认框
 */
public class DeleteAccountDialog extends MyDialog implements View.OnClickListener {

    /**
     * Stays null until setOnDialogClickListener is called.
     */
    private OnDialogClickListener mOnDialogClickListener;

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        mOnDialogClickListener = onDialogClickListener;
    }

    public DeleteAccountDialog(Context context) {
        super(context, false, Gravity.CENTER);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_delete_account, null, false);
        setContentView(rootView);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A listener must be set with setOnDialogClickListener before confirm is tapped. It runs
        // before the dialog is dismissed.
        if (v.getId() == R.id.tv_confirm) {
            mOnDialogClickListener.onConfirmClick();
        }
        dismiss();
    }

    public interface OnDialogClickListener {
        void onConfirmClick();
    }
}
