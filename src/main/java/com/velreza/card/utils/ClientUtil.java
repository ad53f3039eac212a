/*
 * Lazily builds a single shared instance that maps seven client names to integer client codes.
 */
package com.velreza.card.utils;

import java.util.HashMap;

/**
 * 5:oppo 6:华为 7:小米 8:荣耀 10:vivo 11:三星 12:官网
 */
public class ClientUtil {
    private static HashMap<String, Integer> mClientMap = new HashMap<>();
    private static volatile ClientUtil mClientUtil = null;

    /**
     * Double-checked locking; volatile makes the fully built instance visible to threads that skip
     * the lock.
     */
    public static ClientUtil getInstance() {
        if (mClientUtil == null) {
            synchronized (ClientUtil.class) {
                if (mClientUtil == null) {
                    // The map is filled before the instance is published.
                    initClientMap();
                    mClientUtil = new ClientUtil();
                }
            }
        }
        return mClientUtil;
    }

    private static void initClientMap() {
        mClientMap.put("guanwang", 12);
        mClientMap.put("xiaomi", 7);
        mClientMap.put("rongyao", 8);
        mClientMap.put("huawei", 6);
        mClientMap.put("vivo", 10);
        mClientMap.put("oppo", 5);
        mClientMap.put("sanxing", 11);
    }

    /**
     * The key must be one of the seven names above. For any other key the map returns null, and
     * unboxing it to int throws NullPointerException.
     */
    public int getClientBean(String key) {
        return mClientMap.get(key);
    }
}
