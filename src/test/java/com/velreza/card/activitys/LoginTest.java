/*
 * Exercises registration, password and code sign-in, password recovery, one-tap carrier sign-in,
 * refused input and the handling of an unauthorized answer, through LoginRegistActivity,
 * LoginNavActivity and ApiImpl. The helpers are used in sequence: sendCode types the mobile, taps
 * send, waits for a new code to reach the server's SMS record and types that code in.
 * commitAndExpectSignedIn then ticks the agreement, submits, waits for the screen to finish,
 * checks the stored login and clears it again, so each following step starts signed out. Which
 * form LoginRegistActivity shows is chosen by the BUNDLE_LOGIN_REGIST_TYPE extra that open sets.
 */
package com.velreza.card.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velreza.card.AppTestBase;
import com.velreza.card.R;
import com.velreza.card.net.ApiCallBack;
import com.velreza.card.net.ApiImpl;
import com.velreza.card.utils.DataUtils;
import com.velreza.card.utils.RouteUtil;
import com.velreza.card.view.MyEditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class LoginTest extends AppTestBase {

    private LoginRegistActivity open(int type) {
        Intent intent = new Intent(context, LoginRegistActivity.class).putExtra(RouteUtil.BUNDLE_LOGIN_REGIST_TYPE, type);
        return Robolectric.buildActivity(LoginRegistActivity.class, intent).setup().get();
    }

    /**
     * After typing, the text is read back through MyEditText.getText, so a field that rejects or
     * reformats input fails here rather than later at submit.
     */
    private static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
        assertEquals(text, ((MyEditText) activity.findViewById(id)).getText());
    }

    private void sendCode(Activity activity, String mobile) {
        type(activity, R.id.met_mobile, mobile);
        // The previous code is remembered because the same mobile asks for several codes in one
        // test; without it the old code would end the wait at once and be typed in again.
        String earlier = server.lastSms(mobile);
        activity.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.lastSms(mobile) != null && !server.lastSms(mobile).equals(earlier));
        type(activity, R.id.met_code, server.lastSms(mobile));
    }

    /**
     * Keeps only the digits, e.g. "剩余59秒" gives 59; text with no digits throws
     * NumberFormatException.
     */
    private static int seconds(String countdown) {
        return Integer.parseInt(countdown.replaceAll("\\D", ""));
    }

    private void commitAndExpectSignedIn(Activity activity, String mobile) {
        ((CheckBox) activity.findViewById(R.id.cb_check_agreement)).setChecked(true);
        activity.findViewById(R.id.tv_login).performClick();
        waitFor(activity::isFinishing);
        assertTrue(DataUtils.isLogin(context));
        assertFalse(DataUtils.getToken(context).isEmpty());
        assertEquals(mobile, DataUtils.getUserInfo(context).mobile);
        // Clearing the stored user lets the next screen start signed out.
        DataUtils.clearUserInfo(context);
    }

    @Test
    public void registerThenSignInWithPasswordAndWithCode() {
        LoginRegistActivity register = open(LoginNavActivity.TYPE_REGISTER);
        assertEquals("注册", ((TextView) register.findViewById(R.id.tv_login)).getText().toString());
        sendCode(register, "13800000001");
        TextView countdown = register.findViewById(R.id.tv_send_code);
        String started = countdown.getText().toString();
        // Right after a code is sent, the send button shows a countdown instead of its label.
        assertTrue(started, started.matches("剩余\\d+秒"));
        // After two seconds of main-looper time the number must be lower, which shows the
        // countdown is driven by the main looper.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        String later = countdown.getText().toString();
        assertTrue(later, later.matches("剩余\\d+秒") && seconds(later) < seconds(started));
        type(register, R.id.met_password, "abc123");
        type(register, R.id.met_password_confirm, "abc123");
        commitAndExpectSignedIn(register, "13800000001");

        LoginRegistActivity password = open(LoginNavActivity.TYPE_PASSWORD_LOGIN);
        type(password, R.id.met_mobile, "13800000001");
        type(password, R.id.met_password, "abc123");
        commitAndExpectSignedIn(password, "13800000001");

        LoginRegistActivity code = open(LoginNavActivity.TYPE_PASSWORD_LOGIN);
        // Tapping the switch moves the password-login screen into code mode; the label checked is
        // the one the switch sets.
        code.findViewById(R.id.tv_password).performClick();
        assertEquals("验证码登录", ((TextView) code.findViewById(R.id.tv_new_password)).getText().toString());
        sendCode(code, "13800000001");
        commitAndExpectSignedIn(code, "13800000001");
    }

    @Test
    public void findingTheLoginPasswordSetsANewOne() {
        // Signing in creates the account on the server; clearing local data makes recovery run as
        // a signed-out user.
        signIn("13800000002");
        DataUtils.clearUserInfo(context);
        PasswordManageActivity manage = Robolectric.buildActivity(PasswordManageActivity.class).setup().get();
        manage.findViewById(R.id.rl_password_login).performClick();
        Intent started = shadowOf(manage).getNextStartedActivity();
        // Recovery uses type 4, which is passed as a bare number here.
        assertEquals(4, started.getIntExtra(RouteUtil.BUNDLE_LOGIN_REGIST_TYPE, 0));
        LoginRegistActivity find = Robolectric.buildActivity(LoginRegistActivity.class, started).setup().get();
        sendCode(find, "13800000002");
        type(find, R.id.met_password, "new456");
        type(find, R.id.met_password_confirm, "new456");
        // Recovery submits without ticking the agreement and still signs the user in, so
        // commitAndExpectSignedIn is not used.
        find.findViewById(R.id.tv_login).performClick();
        waitFor(find::isFinishing);
        assertTrue(DataUtils.isLogin(context));

        LoginRegistActivity password = open(LoginNavActivity.TYPE_PASSWORD_LOGIN);
        type(password, R.id.met_mobile, "13800000002");
        type(password, R.id.met_password, "new456");
        commitAndExpectSignedIn(password, "13800000002");
    }

    @Test
    public void oneClickSignInUsesTheCarrierToken() {
        // The one-tap flow reads the carrier number from this property; it is cleared in finally
        // so a failure cannot leave it set, and the second half depends on its absence.
        System.setProperty("carrier.phone", "13800000003");
        try {
            LoginNavActivity nav = Robolectric.buildActivity(LoginNavActivity.class).setup().get();
            nav.findViewById(R.id.tv_quick).performClick();
            // The agreement box is not ticked, so a consent dialog appears first; confirming it
            // continues the sign-in.
            android.app.Dialog agree = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            agree.findViewById(R.id.tv_confirm).performClick();
            waitFor(nav::isFinishing);
            assertEquals("13800000003", DataUtils.getUserInfo(context).mobile);
        } finally {
            System.clearProperty("carrier.phone");
        }
        DataUtils.clearUserInfo(context);
        // With the box ticked and no carrier number, one-tap falls back to starting
        // LoginRegistActivity, and nothing is stored.
        LoginNavActivity noSim = Robolectric.buildActivity(LoginNavActivity.class).setup().get();
        ((CheckBox) noSim.findViewById(R.id.cb_check_agreement)).setChecked(true);
        noSim.findViewById(R.id.tv_quick).performClick();
        // peek waits without consuming the Intent, so getNextStartedActivity can still return it.
        waitFor(() -> shadowOf(noSim).peekNextStartedActivity() != null);
        assertEquals(LoginRegistActivity.class.getName(), shadowOf(noSim).getNextStartedActivity().getComponent().getClassName());
        assertFalse(DataUtils.isLogin(context));
    }

    @Test
    public void refusedInputsAreToldAndNothingIsStored() {
        LoginRegistActivity register = open(LoginNavActivity.TYPE_REGISTER);
        // A five-digit mobile is refused with a toast when send is tapped.
        type(register, R.id.met_mobile, "12345");
        register.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast()));

        LoginRegistActivity password = open(LoginNavActivity.TYPE_PASSWORD_LOGIN);
        type(password, R.id.met_mobile, "13800000009");
        type(password, R.id.met_password, "abc123");
        password.findViewById(R.id.tv_login).performClick();
        // Without the agreement the refusal is synchronous, so the toast is checked without
        // waiting.
        assertEquals("请阅读并同意用户协议和隐私协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) password.findViewById(R.id.cb_check_agreement)).setChecked(true);
        password.findViewById(R.id.tv_login).performClick();
        // An unknown account gets the server's wrong-mobile-or-password message after a round
        // trip, so this toast is polled.
        waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DataUtils.isLogin(context));
    }

    @Test
    public void anUnauthorizedAnswerSignsTheUserOut() {
        signIn("13800000004");
        // An expired token makes the server answer 401.
        DataUtils.setToken(context, "expired");
        // A one-slot array holds the result because the anonymous callback can only capture
        // effectively final variables.
        String[] code = {null};
        ApiImpl.getInstance(context).getUserData(new ApiCallBack<com.velreza.card.bean.UserBean>() {
            @Override
            public void onSuccess(com.velreza.card.bean.UserBean data) {
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                code[0] = errorCode;
            }
        });
        waitFor(() -> code[0] != null);
        assertEquals("401", code[0]);
        assertFalse(DataUtils.isLogin(context));
        // Signing out empties the token rather than removing it: getToken returns an empty string,
        // not null.
        assertNotNull(DataUtils.getToken(context));
        assertTrue(DataUtils.getToken(context).isEmpty());
    }
}
