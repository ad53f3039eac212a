/*
 * Serves four forms on one screen: password login, code login, registration and password reset.
 * The form is picked by the page type in the launching intent and defaults to password login.
 * showType records the type in mType and shows only the inputs and links that form needs; the
 * links switch the form in place without opening a new screen. sendCode and commit both branch on
 * mType to pick the server call. Every commit ends in LoginNavActivity.loginCallBack, so a
 * successful registration or reset is handled like a login: the token is saved and the screen
 * finishes.
 */
package com.velreza.card.activitys;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.utils.TimeCount;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.view.MyEditText;

/**
 * 密码登录、验证码登录、注册、找回登录密码
 */
public class LoginRegistActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Current page type, one of LoginNavActivity's TYPE_ values; written only by showType.
     */
    private int mType;
    private TextView tv_new_password;
    private MyEditText met_mobile;
    private View ll_code;
    private MyEditText met_code;
    private TextView tv_send_code;
    private MyEditText met_password;
    private TextView tv_password_tips;
    private MyEditText met_password_confirm;
    private View ll_agree;
    private CheckBox cb_check_agreement;
    private TextView tv_login;
    private TextView tv_password;
    private TextView tv_forget_password;
    private View tv_register_text;
    private TextView tv_register;
    private TextView tv_login_register;

    @Override
    protected int setContentView() {
        return R.layout.activity_login_regist;
    }

    @Override
    protected void findViews() {
        tv_new_password = $(R.id.tv_new_password);
        met_mobile = $(R.id.met_mobile);
        ll_code = $(R.id.ll_code);
        met_code = $(R.id.met_code);
        tv_send_code = $(R.id.tv_send_code);
        met_password = $(R.id.met_password);
        tv_password_tips = $(R.id.tv_password_tips);
        met_password_confirm = $(R.id.met_password_confirm);
        ll_agree = $(R.id.ll_agree);
        cb_check_agreement = $(R.id.cb_check_agreement);
        tv_login = $(R.id.tv_login);
        tv_password = $(R.id.tv_password);
        tv_forget_password = $(R.id.tv_forget_password);
        tv_register_text = $(R.id.tv_register_text);
        tv_register = $(R.id.tv_register);
        tv_login_register = $(R.id.tv_login_register);
        // Called at the end of findViews because showType touches every bound view. It also runs
        // before setListeners, so the first form is laid out before any click.
        showType(getIntent().getIntExtra(RouteUtil.BUNDLE_LOGIN_REGIST_TYPE, LoginNavActivity.TYPE_PASSWORD_LOGIN));
    }

    @Override
    protected void setListeners() {
        tv_send_code.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_password.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_login_register.setOnClickListener(this);
    }

    /**
     * 按类型显示所需的输入框与入口
     */
    private void showType(int type) {
        mType = type;
        // type must be 1 to 4, because titles is read at type minus 1; TYPE_REGISTER (3) shows
        // titles[2].
        boolean login = type == LoginNavActivity.TYPE_PASSWORD_LOGIN || type == LoginNavActivity.TYPE_CODE_LOGIN;
        boolean newPassword = type == LoginNavActivity.TYPE_REGISTER || type == LoginNavActivity.TYPE_FIND_PASSWORD;
        String[] titles = {"密码登录", "验证码登录", "注册", "找回登录密码"};
        tv_new_password.setText(titles[type - 1]);
        tv_login.setText(login ? "登录" : type == LoginNavActivity.TYPE_REGISTER ? "注册" : "确定");
        // The toggle is labelled with the other login mode, the one a tap switches to.
        tv_password.setText(type == LoginNavActivity.TYPE_PASSWORD_LOGIN ? "验证码登录" : "密码登录");
        // Example for TYPE_FIND_PASSWORD (4): the code row, password, tips and confirm field are
        // shown. The agreement row, mode toggle, forgot link and register entry are hidden, and
        // tv_login_register is shown to return to login.
        ll_code.setVisibility(type == LoginNavActivity.TYPE_PASSWORD_LOGIN ? View.GONE : View.VISIBLE);
        met_password.setVisibility(type == LoginNavActivity.TYPE_CODE_LOGIN ? View.GONE : View.VISIBLE);
        tv_password_tips.setVisibility(newPassword ? View.VISIBLE : View.GONE);
        met_password_confirm.setVisibility(newPassword ? View.VISIBLE : View.GONE);
        ll_agree.setVisibility(type == LoginNavActivity.TYPE_FIND_PASSWORD ? View.GONE : View.VISIBLE);
        tv_password.setVisibility(login ? View.VISIBLE : View.GONE);
        tv_forget_password.setVisibility(type == LoginNavActivity.TYPE_PASSWORD_LOGIN ? View.VISIBLE : View.GONE);
        tv_register_text.setVisibility(login ? View.VISIBLE : View.GONE);
        tv_register.setVisibility(login ? View.VISIBLE : View.GONE);
        tv_login_register.setVisibility(login ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_send_code) {
            sendCode();
        } else if (id == R.id.tv_login) {
            commit();
        } else if (id == R.id.tv_password) {
            // Toggles between types 1 and 2 only; this link is visible just in those two modes.
            showType(mType == LoginNavActivity.TYPE_PASSWORD_LOGIN ? LoginNavActivity.TYPE_CODE_LOGIN : LoginNavActivity.TYPE_PASSWORD_LOGIN);
        } else if (id == R.id.tv_forget_password) {
            showType(LoginNavActivity.TYPE_FIND_PASSWORD);
        } else if (id == R.id.tv_register) {
            showType(LoginNavActivity.TYPE_REGISTER);
        } else if (id == R.id.tv_login_register) {
            showType(LoginNavActivity.TYPE_PASSWORD_LOGIN);
        }
    }

    private void sendCode() {
        ApiCallBack<Void> callBack = new ApiCallBack<Void>() {
            @Override
            public void onSuccess(Void data) {
                // The countdown on tv_send_code starts only after the server accepts the send, so
                // a failed request leaves the button ready for another try.
                new TimeCount(tv_send_code, 60 * 1000, 1000, "再次获取").start();
                ToastUtil.showToast(mContext, "验证码发送成功");
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.showToast(mContext, msg);
            }
        };
        String mobile = met_mobile.getText();
        // Registration and reset each have their own code request; both login modes use
        // getLetterCode.
        if (mType == LoginNavActivity.TYPE_REGISTER) {
            mApi.getRegisterCode(mobile, callBack);
        } else if (mType == LoginNavActivity.TYPE_FIND_PASSWORD) {
            mApi.getFindCode(mobile, callBack);
        } else {
            mApi.getLetterCode(mobile, callBack);
        }
    }

    private void commit() {
        // The reset form hides the agreement row, so only that mode skips the consent check.
        if (mType != LoginNavActivity.TYPE_FIND_PASSWORD && !cb_check_agreement.isChecked()) {
            ToastUtil.showToast(mContext, "请阅读并同意用户协议和隐私协议");
            return;
        }
        // All four inputs are read whatever the mode; each request below takes only the ones its
        // form shows.
        String mobile = met_mobile.getText();
        String code = met_code.getText();
        String password = met_password.getText();
        String confirm = met_password_confirm.getText();
        // The loading dialog is shown before the request; loginCallBack cancels it on both success
        // and failure.
        loading();
        // One callback serves every mode. On success it saves data.token and finishes this
        // activity, so LoginNavActivity then closes itself in onResume.
        ApiCallBack callBack = LoginNavActivity.loginCallBack(this);
        if (mType == LoginNavActivity.TYPE_PASSWORD_LOGIN) {
            mApi.login(mobile, password, callBack);
        } else if (mType == LoginNavActivity.TYPE_CODE_LOGIN) {
            mApi.letterLogin(mobile, code, callBack);
        } else if (mType == LoginNavActivity.TYPE_REGISTER) {
            mApi.register(mobile, code, password, confirm, callBack);
        } else {
            mApi.findPassword(mobile, code, password, confirm, callBack);
        }
    }
}
