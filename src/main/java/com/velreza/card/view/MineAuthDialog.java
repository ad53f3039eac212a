/*
 * Shows an authentication prompt whose confirm button opens the real-name screen through
 * RouteUtil.toRealName and then closes. The close icon only dismisses. gotoActivity starts another
 * activity with optional extras and a slide transition.
 */
package com.velreza.card.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.utils.RouteUtil;

/**
 * 我的 认证按钮弹窗
 */
public class MineAuthDialog extends MyDialog implements View.OnClickListener {

    private View rootView;
    private ImageView iv_close;
    private TextView tv_confirm;


    public MineAuthDialog(Context context) {
        this(context, false, Gravity.CENTER);
    }


    /**
     * mContext, set by MyDialog, must be a BaseActivity, because the confirm path casts it to one.
     */
    public MineAuthDialog(Context context, boolean isCancelAble, int gravity) {
        super(context, isCancelAble, gravity);
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_mine_auth, null, false);
        setContentView(rootView);
        iv_close = rootView.findViewById(R.id.iv_close);
        tv_confirm = rootView.findViewById(R.id.tv_confirm);

        iv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            //去实名认证
            RouteUtil.toRealName((BaseActivity) mContext);
            dismiss();
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * The context must be an Activity, since it is cast to one to set the push_right_in /
     * not_exit_push_left_out transition; a null bundle starts the activity without extras.
     */
    public void gotoActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.push_right_in, R.anim.not_exit_push_left_out);
    }
}
