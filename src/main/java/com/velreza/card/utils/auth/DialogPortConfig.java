/*
 * Builds the phone-number one-tap login page as a centered portrait dialog on top of the auth
 * helper passed to the base class. configAuthPage first clears earlier XML and view registrations,
 * then picks an orientation and sizes the dialog from the screen size. It then registers a custom
 * action bar whose close button quits the login page, and installs the full UI config with the
 * privacy links, button text and offsets.
 */
package com.velreza.card.utils.auth;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;
import com.nirvana.tools.core.AppUtils;
import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;

/**
 * 页面样式工具类
 */
public class DialogPortConfig extends BaseUIConfig {
    /**
     * Package name of the hosting activity, handed to the auth UI config.
     */
    private String mPackageName;
    private BaseActivity mBaseActivity;

    /**
     * The activity is cast to BaseActivity, so a plain Activity here throws ClassCastException.
     */
    public DialogPortConfig(Activity activity, PhoneNumberAuthHelper mAuthHelper) {
        super(activity, mAuthHelper);
        mPackageName = AppUtils.getPackageName(activity);
        mBaseActivity = (BaseActivity) activity;
    }

    /**
     * 设置授权页
     */
    @Override
    public void configAuthPage() {
        // Clearing both registrations first means calling configAuthPage again replaces the custom
        // views instead of stacking a second copy.
        mAuthHelper.removeAuthRegisterXmlConfig();
        mAuthHelper.removeAuthRegisterViewConfig();
        int screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Only on API level 26 does the page follow the orientation of the activity behind it;
        // every other level keeps sensor portrait.
        if (Build.VERSION.SDK_INT == 26) {
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        }
        // The same orientation value is used here and in setScreenOrientation below, so the
        // measured size matches the page's orientation.
        this.updateScreenSize(screenOrientation);
        // For a 360x640 dp screen: width 360*0.84 = 302, height 640*0.5+50 = 370.
        int dialogWidth = (int) (mScreenWidthDp * 0.84f) ;
        int dialogHeight = (int) (mScreenHeightDp * 0.5f + 50f);

        //添加全屏自定义控件
        mAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.custom_port_dialog_action_bar, new AbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {
                        //关闭页面的点击事件
                        findViewById(R.id.btn_close).setOnClickListener(v -> {
                            mAuthHelper.quitLoginPage();
                        });
                    }
                }).build());
        // The privacy checkbox is shown but starts unchecked, the nav bar, slogan and
        // switch-account entry are hidden, and the dialog is not pinned to the bottom.
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                //设置授权页进入&退出页面动画
                .setAuthPageActIn("in_activity", "out_activity")
                .setAuthPageActOut("in_activity", "out_activity")
                //屏幕方向
                .setScreenOrientation(screenOrientation)
                //弹窗宽度
                .setDialogWidth(dialogWidth)
                //弹窗高度
                .setDialogHeight(dialogHeight)
                .setAppPrivacyOne("《用户协议》","https://docs.example/html/1742962317970.html")
                .setAppPrivacyThree("《隐私协议》","https://docs.example/html/1742963949398.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#1577FE"))
                .setPrivacyState(false)
                .setNavHidden(true)
                .setCheckboxHidden(false)
                .setDialogBottom(false)
                .setPackageName(mPackageName)
                .setNumberSizeDp(24)
                .setLogBtnTextSizeDp(15)
                .setLogBtnText("本机号码一键登录/注册")
                .setNumFieldOffsetY(150)
                .setLogBtnOffsetY(200)
                .setLogBtnBackgroundPath("selector_bg_btn")
                .setSloganHidden(true)
                .setSwitchAccHidden(true)
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .create());
    }
}
