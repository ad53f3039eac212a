/*
 * Stand-in for the carrier phone-number sign-in SDK (a sign-in service that cannot be had here):
 * only the members the app calls. It stands for the carrier: the number comes from the Java system
 * property carrier.phone, and without it the SDK fails as on a phone without a SIM.
 */
package com.mobile.auth.gatewayauth;

import org.json.JSONObject;

public class TokenRet {

    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_NO_SIM = "600007";

    private String code;
    private String msg;
    private String token;

    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        try {
            JSONObject object = new JSONObject(json);
            ret.code = object.optString("code");
            ret.msg = object.optString("msg");
            ret.token = object.optString("token");
        } catch (Exception e) {
            ret.code = "";
        }
        return ret;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getToken() {
        return token;
    }
}
