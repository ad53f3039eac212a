/*
 * Shows toasts through one static Toast built from the application context and reused afterwards.
 * Later calls only change its text, so the duration set when it was first created stays for every
 * later toast; null or "" messages are ignored.
 */
package com.velreza.card.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast;
    /**
     * 0 and 1 equal Toast.LENGTH_SHORT and Toast.LENGTH_LONG, the values showToast passes as
     * duration.
     */
    public final static int SHOW = 0;
    public final static int LONG = 1;

    public static void showToast(Context context, String msg) {
        if (msg == null || "".equals(msg)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void showToast(Context context, String msg, int showMode) {
        if (msg == null || "".equals(msg)) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), msg, showMode);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void showToast(Context context, int resId) {
        // This overload has no empty check, and resId must name an existing string resource.
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(context.getResources().getText(resId));
        }
        toast.show();
    }
}
