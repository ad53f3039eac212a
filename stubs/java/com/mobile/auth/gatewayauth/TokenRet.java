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

    private String token;

    public static TokenRet fromJson(String json) {
        TokenRet ret = new TokenRet();
        try {
            ret.token = new JSONObject(json).optString("token");
        } catch (Exception e) {
            // Not JSON: no token.
        }
        return ret;
    }

    public String getToken() {
        return token;
    }
}
