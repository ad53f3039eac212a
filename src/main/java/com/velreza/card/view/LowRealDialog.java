/*
 * Collects a name and an ID card number, checks that neither is empty, and sends them through
 * ApiImpl.toLowReal. On success the dialog closes and the string the call returns is opened
 * through RouteUtil.toWebViewActivity. On failure the returned message is toasted and the dialog
 * stays open for another try.
 */
package com.velreza.card.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiImpl;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.ToastUtil;

/**
 * 实名认证弹窗
 */
public class LowRealDialog extends MyDialog {

    private View rootView;
    private TextView tv_cancel;
    private TextView tv_confirm;


    public LowRealDialog(Context context) {
        this(context, false, Gravity.CENTER);
    }

    /**
     * The context must be a BaseActivity, because the success path casts it to one.
     */
    public LowRealDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_low_real, null, false);
        setContentView(rootView);
        MyEditText met_name = rootView.findViewById(R.id.met_name);
        MyEditText met_id_card = rootView.findViewById(R.id.met_id_card);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_confirm = rootView.findViewById(R.id.tv_confirm);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MyEditText.getText trims, so a field holding only spaces counts as empty here.
                if (met_name.getText().isEmpty()) {
                    ToastUtil.showToast(context, "请输入姓名");
                    return;
                }
                if (met_id_card.getText().isEmpty()) {
                    ToastUtil.showToast(context, "请输入身份证");
                    return;
                }
                // The service instance is fetched with the dialog's getContext, while the toasts
                // and routing below use the constructor's context.
                ApiImpl.getInstance(getContext()).toLowReal(met_name.getText(), met_id_card.getText(), new ApiCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The dialog is closed before routing, so it is not left over the page
                        // that opens.
                        dismiss();
                        RouteUtil.toWebViewActivity((BaseActivity) context, data);
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {
                        ToastUtil.showToast(context, msg);
                    }
                });
            }
        });
    }
}
