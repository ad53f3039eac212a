/*
 * Asks the user to accept the user agreement and the privacy policy before going on. The two link
 * texts open WebViewActivity with a fixed address under the "url" key and leave the dialog open.
 * Confirm dismisses and then calls the PrivateConfirmListener, while cancel dismisses and ends the
 * app's process.
 */
package com.velreza.card.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.activitys.WebViewActivity;

/**
 * 用户协议 、 隐私 确认对话框
 */
public class PrivateConfirmDialog extends MyDialog implements View.OnClickListener {

    private View rootView;
    private TextView tv_user_url;
    private TextView tv_private_url;
    private TextView tv_cancel;
    private TextView tv_confirm;


    /**
     * Set in the constructor and called without a check on confirm, so callers must pass one.
     */
    private PrivateConfirmListener mListener; //回调监听

    public PrivateConfirmDialog(Context context, PrivateConfirmListener clickYesListener) {
        // With this constructor the dialog cannot be cancelled by back or outside taps, so one of
        // the buttons must be chosen.
        this(context, false, Gravity.CENTER, clickYesListener);
    }


    public PrivateConfirmDialog(Context context, boolean isCancelAble, int gravity, PrivateConfirmListener clickYesListener) {
        super(context, isCancelAble, gravity);
        mListener = clickYesListener;
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_private, null, false);
        setContentView(rootView);

        tv_user_url = rootView.findViewById(R.id.tv_user_url);
        tv_private_url = rootView.findViewById(R.id.tv_private_url);
        tv_cancel = rootView.findViewById(R.id.tv_cancel);
        tv_confirm = rootView.findViewById(R.id.tv_confirm);


        tv_user_url.setOnClickListener(this);
        tv_private_url.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.tv_user_url) {
            //用户协议
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://docs.app.example/html/1742962317970.html");
            gotoActivity(mContext, WebViewActivity.class, bundle);
        } else if (id == R.id.tv_private_url) {
            //隐私协议
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://docs.app.example/html/1742963949398.html");
            gotoActivity(mContext, WebViewActivity.class, bundle);
        } else if (id == R.id.tv_cancel) {
            dismiss();
            // Declining ends the app by killing its own process, and the dismiss just before it is
            // the only step taken first.
            android.os.Process.killProcess(android.os.Process.myPid());
        } else if (id == R.id.tv_confirm) {
            dismiss();
            // The dialog is dismissed before the listener is called.
            mListener.onConfirmListener();
        }

    }


    /**
     * The context must be an Activity, because it is cast to one to apply the slide transition;
     * extras are added only when the bundle is non-null.
     */
    public void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
    }

    //定义接口监听事件
    public interface PrivateConfirmListener {
        void onConfirmListener();
    }
}
