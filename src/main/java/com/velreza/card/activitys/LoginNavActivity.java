/*
 * Entry screen for signing in, offering a one-tap login through PhoneNumberAuthHelper or a move to
 * the phone number form. One-tap login runs only once the agreement box is checked, either by the
 * user or by confirming the agreement dialog. quickLogin configures the helper's auth page,
 * requests a token, and on success sends it to the server through the shared loginCallBack. That
 * callback stores the token and login flag and finishes the given activity. If the phone form logs
 * in and the user comes back here, onResume sees the login flag and closes this screen too.
 */
package com.velreza.card.activitys;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.TokenRet;
import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.bean.UserBean;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiImpl;
import com.velreza.card.net.ApiResponse;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.utils.auth.DialogPortConfig;
import com.velreza.card.view.MyDialog;

/**
 * 登录入口: 本机号码一键登录, 或手机号登录
 */
public class LoginNavActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Page types passed to LoginRegistActivity. showType there indexes its titles with type minus
     * 1, so these values must stay 1 to 4 in this order.
     */
    public static final int TYPE_PASSWORD_LOGIN = 1;
    public static final int TYPE_CODE_LOGIN = 2;
    public static final int TYPE_REGISTER = 3;
    public static final int TYPE_FIND_PASSWORD = 4;

    private TextView tv_quick;
    private TextView tv_phone_login;
    private CheckBox cb_check_agreement;
    /**
     * Set by quickLogin before any token result can arrive; both listener methods use it to close
     * the auth page.
     */
    private PhoneNumberAuthHelper mAuthHelper;

    @Override
    protected int setContentView() {
        return R.layout.activity_login_nav;
    }

    @Override
    protected void findViews() {
        tv_quick = $(R.id.tv_quick);
        tv_phone_login = $(R.id.tv_phone_login);
        cb_check_agreement = $(R.id.cb_check_agreement);
    }

    @Override
    protected void setListeners() {
        tv_quick.setOnClickListener(this);
        tv_phone_login.setOnClickListener(this);
        $(R.id.tv_user_agreement).setOnClickListener(this);
        $(R.id.tv_privacy_agreement).setOnClickListener(this);
    }

    /**
     * 在手机号登录页登录成功后回到这里, 这里也关闭
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (DataUtils.isLogin(this)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_quick) {
            // Without consent the dialog is shown instead. Confirming it checks the box, so later
            // taps go straight to quickLogin.
            if (cb_check_agreement.isChecked()) {
                quickLogin();
            } else {
                showPrivateDialog();
            }
        } else if (id == R.id.tv_phone_login) {
            RouteUtil.toLoginRegist(TYPE_PASSWORD_LOGIN, this);
        } else if (id == R.id.tv_user_agreement) {
            RouteUtil.toWebViewActivity(this, "https://docs.example/html/1742962317970.html");
        } else if (id == R.id.tv_privacy_agreement) {
            RouteUtil.toWebViewActivity(this, "https://docs.example/html/1742963949398.html");
        }
    }

    /**
     * 未勾选协议时先请用户同意
     */
    private void showPrivateDialog() {
        final MyDialog dialog = new MyDialog(this, true, Gravity.CENTER);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_login_private, null, false);
        dialog.setContentView(view);
        // Cancel only closes the dialog; the box stays unchecked and no login starts.
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dialog.dismiss();
            cb_check_agreement.setChecked(true);
            quickLogin();
        });
        dialog.show();
    }

    private void quickLogin() {
        mAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                // The auth page is closed first, then the loading dialog covers the server
                // exchange until loginCallBack cancels it.
                mAuthHelper.quitLoginPage();
                loading();
                // Only the token field parsed from the result is forwarded to the server.
                mApi.authOneKey(TokenRet.fromJson(ret).getToken(), loginCallBack(LoginNavActivity.this));
            }

            @Override
            public void onTokenFailed(String ret) {
                // A token failure falls back to the password-login form rather than retrying.
                mAuthHelper.quitLoginPage();
                ToastUtil.showToast(mContext, "一键登录失败，请使用手机号登录");
                RouteUtil.toLoginRegist(TYPE_PASSWORD_LOGIN, LoginNavActivity.this);
            }
        });
        // The page style is applied before the token request is made.
        new DialogPortConfig(this, mAuthHelper).configAuthPage();
        mAuthHelper.getLoginToken(this, 5000);
    }

    /**
     * 登录成功: 保存 token 与登录状态, 取回用户信息后关闭页面
     */
    static ApiCallBack<ApiResponse> loginCallBack(final BaseActivity activity) {
        // Static and taking the activity as a parameter, so LoginRegistActivity reuses the same
        // handling. The login counts as done once the token and flag are stored: a failed
        // user-info fetch still closes the screen, just without saved user info. A failed login
        // keeps the screen open and shows the server message.
        return new ApiCallBack<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data) {
                DataUtils.setToken(activity, data.token);
                DataUtils.setLogin(activity, true);
                ApiImpl.getInstance(activity).getUserData(new ApiCallBack<UserBean>() {
                    @Override
                    public void onSuccess(UserBean user) {
                        DataUtils.setUserInfo(activity, user);
                        activity.cancelLoading();
                        activity.finish();
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        activity.cancelLoading();
                        activity.finish();
                    }
                });
            }

            @Override
            public void onFailure(String code, String msg) {
                activity.cancelLoading();
                ToastUtil.showToast(activity, msg);
            }
        };
    }
}
