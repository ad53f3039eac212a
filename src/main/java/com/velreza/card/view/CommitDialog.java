/*
 * Bottom confirmation sheet that lets the user read two agreements and then commit. Each agreement
 * label opens its page in a web view through the hosting BaseActivity. Commit passes only when
 * both checkboxes are ticked and the tap is not treated as a fast repeat, and then the listener is
 * called. The dialog does not dismiss itself on commit, and cancel only dismisses.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.utils.ClickUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.ToastUtil;

public class CommitDialog extends MyDialog {
    /**
     * Called on a valid commit without a null check, so it must be supplied.
     */
    private CommitListener mCommitListener;

    public interface CommitListener {
        void onCommit();
    }

    public CommitDialog(Context context, CommitListener commitListener) {
        super(context, true, Gravity.BOTTOM);
        mCommitListener = commitListener;
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogTranslateAnim);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_commit,null);
        setContentView(view);
        TextView tvAgreement = view.findViewById(R.id.tv_agreement);
        TextView tvAgreement01 = view.findViewById(R.id.tv_agreement01);
        CheckBox cb_check_agreement = view.findViewById(R.id.cb_check_agreement);
        CheckBox cb_check_agreement01 = view.findViewById(R.id.cb_check_agreement01);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvCommit = view.findViewById(R.id.tv_commit);

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to BaseActivity, so the dialog must be built with such an
                // activity for these links to open.
                RouteUtil.toWebViewActivity((BaseActivity) context, "https://docs.example/html/1742964957582.html");

            }
        });
        tvAgreement01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteUtil.toWebViewActivity((BaseActivity) context, "https://docs.example/html/1742964890863.html");
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both boxes must be ticked; if either is clear, a toast asks the user to agree
                // and nothing else happens.
                if (!cb_check_agreement.isChecked() || !cb_check_agreement01.isChecked()) {
                    ToastUtil.showToast(context, "请阅读并同意相关协议");
                    return;
                }
                // The fast-click check comes after the agreement check, so repeated taps with
                // unticked boxes still show the toast.
                if(ClickUtils.isFastClick(v)){
                    return;
                }
                // The sheet stays open here; closing it after a commit is up to the listener.
                mCommitListener.onCommit();
            }
        });
    }
}
