/*
 * Stand-in for the carrier phone-number sign-in SDK (a sign-in service that cannot be had here):
 * only the members the app calls. It stands for the carrier: the number comes from the Java system
 * property carrier.phone, and without it the SDK fails as on a phone without a SIM.
 */
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {

    private View rootView;

    public abstract void onViewCreated(View view);

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }
}
