/*
 * Settings and account screen: it shows the stored user's id, phone, nickname and registration
 * time, and links to the name, password and about screens. Stored data fills the views in
 * onCreate, then each onResume asks mApi.getUserData for fresh data, stores it and updates the
 * nickname, so a name changed on another screen shows up on return. Logout clears the stored user
 * and routes to the main activity. Account deletion only asks for confirmation and then shows a
 * toast.
 */
package com.velreza.card.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.UserBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.utils.Utils;
import com.velreza.card.view.LogoffDialog;

public class SettingActivity extends BaseActivity {

    private TextView tv_user_id;
    private ImageView iv_copy;
    private TextView tv_nick_name;
    private TextView tv_phone;
    private RelativeLayout rl_password;
    private RelativeLayout rl_about;
    private RelativeLayout rl_logoff;
    private TextView tv_register_time;
    /**
     * Snapshot read once in initData; the copy button uses it, and onResume does not reassign it.
     */
    private UserBean userInfo;
    private TextView tv_logout;
    private LogoffDialog logoffDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();

    }

    @Override
    protected int setContentView() {
        return R.layout.activity_setting;
    }

    @Override
    protected void findViews() {
        tv_user_id = $(R.id.tv_user_id);
        iv_copy = $(R.id.iv_copy);
        tv_nick_name = $(R.id.tv_nick_name);
        tv_phone = $(R.id.tv_phone);
        rl_password = $(R.id.rl_password);
        rl_about = $(R.id.rl_about);
        rl_logoff = $(R.id.rl_logoff);
        tv_register_time = $(R.id.tv_register_time);
        tv_logout = $(R.id.tv_logout);
        // Created up front so that setListeners can attach its confirm listener before it is ever
        // shown.
        logoffDialog = new LogoffDialog(mContext);
    }

    @Override
    protected void setListeners() {
        iv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the user id from the snapshot taken in initData.
                Utils.copyToClipBoard(mContext, userInfo.userId);
            }
        });
        tv_nick_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(mContext, ModifyNameActivity.class,null);
            }
        });
        rl_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(mContext, AboutUsActivity.class,null);
            }
        });
        rl_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoActivity(mContext, PasswordManageActivity.class,null);
            }
        });

        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored user info is cleared before routing, so the main screen no longer finds a
                // logged-in user.
                DataUtils.clearUserInfo(mContext);
                RouteUtil.toMainActivity((BaseActivity) mContext, 0);
            }
        });

        rl_logoff.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing check stops repeated taps from showing the dialog more than once.
                if (!logoffDialog.isShowing()){
                    logoffDialog.show();
                }
            }
        });

        logoffDialog.setOnDialogClickListener(new LogoffDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                // Confirming only shows a toast here; no request is sent from this class.
                ToastUtil.showToast(mContext,"已提交注销申请，具体进度联系客服查询");
            }
        });

    }

    private void initData() {
        // Fields are read without a null check, so this relies on getUserInfo returning an object
        // when this screen opens.
        userInfo = DataUtils.getUserInfo(mContext);
        tv_user_id.setText(userInfo.userId);
        tv_phone.setText(userInfo.mobile);
        tv_nick_name.setText(userInfo.nickName);
        tv_register_time.setText(userInfo.registerTime);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate and again on every return to the screen, for example after
        // ModifyNameActivity, so the nickname stays current; the other fields keep what initData
        // showed.
        mApi.getUserData(new ApiCallBack<UserBean>() {
            @Override
            public void onSuccess(UserBean data) {
                DataUtils.setUserInfo(mContext, data);
                tv_nick_name.setText(data.nickName);
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed refresh only shows the server message in a toast, and the stored values
                // stay on screen.
                ToastUtil.showToast(mContext, msg);
            }
        });

    }
}
