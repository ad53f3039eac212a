/*
 * Stand-in for the carrier phone-number sign-in SDK (a sign-in service that cannot be had here):
 * only the members the app calls. It stands for the carrier: the number comes from the Java system
 * property carrier.phone, and without it the SDK fails as on a phone without a SIM.
 */
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {

    /** The prefix of the tokens that the stub server resolves back to the number. */
    public static final String TOKEN_PREFIX = "carrier-";

    private final TokenResultListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        return new PhoneNumberAuthHelper(listener);
    }

    /**
     * Hands the listener a token for the SIM's number, or the failure when there is no SIM.
     */
    public void getLoginToken(Context context, int timeout) {
        final String phone = System.getProperty("carrier.phone", "");
        handler.post(() -> {
            try {
                JSONObject ret = new JSONObject();
                if (phone.isEmpty()) {
                    ret.put("code", TokenRet.CODE_NO_SIM).put("msg", "未检测到SIM卡");
                    listener.onTokenFailed(ret.toString());
                } else {
                    ret.put("code", TokenRet.CODE_SUCCESS).put("token", TOKEN_PREFIX + phone);
                    listener.onTokenSuccess(ret.toString());
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void quitLoginPage() {
    }
}
