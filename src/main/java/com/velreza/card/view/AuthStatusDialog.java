/*
 * Bottom sheet that asks the user to choose between two auth options and reports the choice as an
 * int. Tapping the true option reports 1 and the false option reports 0, each followed by dismiss.
 * The close icon only dismisses, so the listener hears nothing in that case.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

import com.velreza.card.R;

public class AuthStatusDialog extends MyDialog {
    /**
     * Called without a null check in both option handlers, so it must be non-null.
     */
    private OnAuthStatusClickListener mOnAuthStatusClickListener;

    public interface OnAuthStatusClickListener {
        void onAuthStatusClick(int status);
    }

    public AuthStatusDialog(@NonNull Context context, OnAuthStatusClickListener onAuthStatusClickListener) {
        super(context, true, Gravity.BOTTOM);
        this.mOnAuthStatusClickListener = onAuthStatusClickListener;
        Window window = getWindow();
        if (window != null) {
            // The slide animation is applied only when the dialog has a window.
            window.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_auth_status, null);
        setContentView(view);
        view.findViewById(R.id.tv_auth_true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss, so it can still read dialog state.
                mOnAuthStatusClickListener.onAuthStatusClick(1);
                dismiss();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing sends no status; callers cannot tell this apart from never answering.
                dismiss();
            }
        });
        view.findViewById(R.id.tv_auth_false).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnAuthStatusClickListener.onAuthStatusClick(0);
                dismiss();
            }
        });
    }
}
