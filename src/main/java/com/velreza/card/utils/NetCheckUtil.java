/*
 * Reports whether the active network is connected or connecting, using ConnectivityManager.
 */
package com.velreza.card.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 获取连接情况
 */
public class NetCheckUtil {
    /**
     * 判断是否有网络连接
     */
    public static boolean isNetConnected(Context context) {
        boolean flag = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            if (networkInfo != null) {
                // A network that is still connecting counts as connected. A missing service or no
                // active network leaves the result false.
                flag = networkInfo.isConnectedOrConnecting();
                if (flag) {
                    return true;
                }
            }
        }
        return flag;

    }
}
