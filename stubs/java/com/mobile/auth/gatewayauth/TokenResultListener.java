/*
 * Stand-in for the carrier phone-number sign-in SDK (a sign-in service that cannot be had here):
 * only the members the app calls. It stands for the carrier: the number comes from the Java system
 * property carrier.phone, and without it the SDK fails as on a phone without a SIM.
 */
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {

    /** ret: JSON with code and token */
    void onTokenSuccess(String ret);

    /** ret: JSON with code and msg */
    void onTokenFailed(String ret);
}
