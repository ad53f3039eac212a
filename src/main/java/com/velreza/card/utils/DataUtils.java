/*
 * Stores app and user state through SharedPreferencesUtil under the fixed keys declared here. This
 * includes client name and id, token, agreement and login flags, and a UserBean object. It also
 * keeps a recent-search list serialized to JSON with Gson. Every accessor fetches
 * SharedPreferencesUtil.getInstance(context) on each call instead of caching it.
 */
package com.velreza.card.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velreza.card.bean.UserBean;

import java.lang.reflect.Type;
import java.util.LinkedList;

public class DataUtils {
    /**
     * Preference keys; renaming any of them makes previously stored values unreachable.
     */
    public static final String CLIENT_NAME = "client_name";
    public static final String CLIENT_ID = "client_id";
    public static final String USER_TOKEN = "user_token";
    public static final String USER_LOGIN="userLogin";
    public static final String USER_INFO = "user_info";
    public static final String HISTORY_SEARCH = "history_search";
    public static final String AGREE_STATE = "agree_state";

    public static void setClientName(Context context, String clientName) {
        SharedPreferencesUtil.getInstance(context).putString(CLIENT_NAME, clientName);
    }

    public static String getClientName(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString(CLIENT_NAME);
    }

    public static void setClientId(Context context, String clientId) {
        SharedPreferencesUtil.getInstance(context).putString(CLIENT_ID, clientId);
    }

    public static String getClientId(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString(CLIENT_ID);
    }

    public static void setToken(Context context, String token) {
        SharedPreferencesUtil.getInstance(context).putString(USER_TOKEN, token);
    }

    public static String getToken(Context context) {
        return SharedPreferencesUtil.getInstance(context).getString(USER_TOKEN);
    }

    public static void setAgreeState(Context context, boolean isAgreement) {
        SharedPreferencesUtil.getInstance(context).putBoolean(AGREE_STATE, isAgreement);
    }

    public static boolean getAgreeState(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean(AGREE_STATE);
    }

    public static void setLogin(Context context, boolean isLogin) {
        SharedPreferencesUtil.getInstance(context).putBoolean(USER_LOGIN, isLogin);
    }

    public static boolean isLogin(Context context) {
        return SharedPreferencesUtil.getInstance(context).getBoolean(USER_LOGIN);
    }

    public static void setUserInfo(Context context, UserBean userBean) {
        SharedPreferencesUtil.getInstance(context).putObject(USER_INFO, userBean);
    }

    public static UserBean getUserInfo(Context context) {
        return SharedPreferencesUtil.getInstance(context).getObject(USER_INFO, UserBean.class);
    }

    /**
     * Moves an existing entry to the front instead of duplicating it and keeps at most ten
     * entries, newest first. Adding "d" to [a, b, c] gives [d, a, b, c], and adding "b" then gives
     * [b, d, a, c]. The list is read, changed and written back whole.
     */
    public static void setHistorySearch(Context context, String content) {
        LinkedList<String> linkedList = getHistorySearch(context);
        if (linkedList.contains(content)) {
            linkedList.remove(content);
        }
        linkedList.addFirst(content);
        if (linkedList.size() > 10) {
            linkedList.removeLast();
        }
        String history = new Gson().toJson(linkedList);
        SharedPreferencesUtil.getInstance(context).putString(HISTORY_SEARCH, history);
    }

    /**
     * When nothing is stored, StringUtil.isEmpty decides the result and a new empty list is
     * returned. Otherwise the JSON is parsed back into a LinkedList; the TypeToken keeps the
     * String element type that a plain class literal would lose.
     */
    public static LinkedList<String> getHistorySearch(Context context) {
        String history = SharedPreferencesUtil.getInstance(context).getString(HISTORY_SEARCH);
        if (!StringUtil.isEmpty(history)) {
            Type type = new TypeToken<LinkedList<String>>() {
            }.getType();
            return new Gson().fromJson(history, type);
        }
        return new LinkedList<>();
    }

    public static void clearHistorySearch(Context context) {
        SharedPreferencesUtil.getInstance(context).remove(HISTORY_SEARCH);
    }

    /**
     * Only the login flag, token and user object are removed. Client name and id, agreement state
     * and search history survive a logout.
     */
    public static void clearUserInfo(Context context) {
        SharedPreferencesUtil.getInstance(context).remove(USER_LOGIN);
        SharedPreferencesUtil.getInstance(context).remove(USER_TOKEN);
        SharedPreferencesUtil.getInstance(context).remove(USER_INFO);
    }

}
