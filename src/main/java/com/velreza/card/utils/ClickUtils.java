/*
 * Suppresses repeated clicks on the same view within an interval. A class-wide map records each
 * view's last accepted click time, and a lock on the class object guards every read and update of
 * it. The clear methods drop one record or all of them.
 */
package com.velreza.card.utils;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class ClickUtils {

    private static final long DEFAULT_CLICK_INTERVAL = 500;
    /**
     * Weak keys let a view's entry disappear once the view is garbage-collected, so views are not
     * kept alive by the map.
     */
    private static final Map<View, Long> sLastClickTimeMap = new WeakHashMap<>();

    public static boolean isFastClick(View view) {
        return isFastClick(view, DEFAULT_CLICK_INTERVAL);
    }


    /**
     * Only accepted clicks update the stored time; a rejected click leaves it unchanged. With a
     * 500 ms interval, clicks at 1000, 1300 and 1600 ms give false, true, false, because 1600 is
     * compared with 1000. A null view never counts as fast.
     */
    public static boolean isFastClick(View view, long interval) {
        if (view == null) {
            return false;
        }
        synchronized (ClickUtils.class) {
            long currentTime = System.currentTimeMillis();
            Long lastClickTime = sLastClickTimeMap.get(view);

            if (lastClickTime == null) {
                sLastClickTimeMap.put(view, currentTime);
                return false;
            }
            if (currentTime - lastClickTime < interval) {
                return true;
            }
            sLastClickTimeMap.put(view, currentTime);
            return false;
        }
    }


    public static void clearClickRecord(View view) {
        synchronized (ClickUtils.class) {
            sLastClickTimeMap.remove(view);
        }
    }

    public static void clearAllClickRecords() {
        synchronized (ClickUtils.class) {
            sLastClickTimeMap.clear();
        }
    }
}
