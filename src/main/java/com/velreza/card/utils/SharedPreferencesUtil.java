/*
 * Wraps one app-wide SharedPreferences file, named after the package and opened in private mode,
 * behind a lazily created singleton. Typed getters return fixed defaults for missing keys ("", 0,
 * false). Typed setters and remove write with commit, while putObject and getObject keep any
 * object as Gson JSON text written with apply.
 */
package com.velreza.card.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

public class SharedPreferencesUtil
{
    private static SharedPreferencesUtil mSharedPreferencesUtil;

    private static SharedPreferences mSharedPreferences;

    private SharedPreferencesUtil(Context context)
    {
        // The preferences handle lands in a static field, so the Context of the first getInstance
        // call decides it and later contexts are ignored.
        mSharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * 单例，线程安全
     */
    public static synchronized SharedPreferencesUtil getInstance(Context context)
    {
        // synchronized stops two threads from both seeing null and building two instances.
        if (mSharedPreferencesUtil == null)
        {
            mSharedPreferencesUtil = new SharedPreferencesUtil(context);
        }
        return mSharedPreferencesUtil;
    }
    
    public String getString(String key)
    {
        return mSharedPreferences.getString(key, "");
    }
    
    public String getString(String key,String defValue)
    {
        return mSharedPreferences.getString(key, defValue);
    }

    public void putString(String key, String value)
    {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key,value);
        // commit writes synchronously and blocks the calling thread until the write ends; the
        // other put methods and remove behave the same way.
        editor.commit();
    }
    
    public int getInt(String key)
    {
        return mSharedPreferences.getInt(key, 0);
    }
    
    public void putInt(String key, int value)
    {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putInt(key,value);
        editor.commit();
    }
    
    public long getLong(String key)
    {
        return mSharedPreferences.getLong(key, 0);
    }
    
    public void putLong(String key, long value)
    {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putLong(key,value);
        editor.commit();
    }
    
    public Boolean getBoolean(String key)
    {
        return mSharedPreferences.getBoolean(key, false);
    }
    
    public void putBoolean(String key, boolean value)
    {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }
    
    public void remove(String key)
    {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * 保存Object实体，序列化成String保存
     */
    public <T> void putObject(String key, T obj) {
        // A null obj or an empty key stores "" instead, which getObject treats as absent and turns
        // into null. The write uses apply, so unlike the typed setters it is asynchronous.
        if (obj != null && !TextUtils.isEmpty(key)) {
            Gson gson = new Gson();
            String result = gson.toJson(obj);
            mSharedPreferences.edit().putString(key, result).apply();
        } else {
            mSharedPreferences.edit().putString(key, "").apply();
        }

    }

    public <T> T getObject(String key, Class<T> cls) {
        T result = null;
        if (key != null) {
            // A missing key reads as null here. An empty or missing value skips Gson and returns
            // null, and JSON that does not fit cls fails inside fromJson.
            String content = mSharedPreferences.getString(key, null);
            if (!TextUtils.isEmpty(content)) {
                result = new Gson().fromJson(content, cls);
            }
        }
        return result;
    }
}
