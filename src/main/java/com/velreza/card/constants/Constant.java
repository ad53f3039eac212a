/*
 * Shared constants in an interface, so every field is implicitly public static final and readable
 * without an instance. It holds the server and image hosts, the request timeout, error codes
 * paired with their messages, dialog style ints, durations in milliseconds and H5 page addresses.
 */
package com.velreza.card.constants;

/**
 * 常量
 */
public interface Constant {
    //请求地址
    String SERVER_URL="https://c.n.cardapp.example";
    String IMG_HOST="https://admin.cardapp.example";

    String APP_ID="1";

    /**
     * 30 * 1000 = 30000 milliseconds.
     */
    int TIME_OUT = 30*1000;//超时时间30s

    /**
     * Error codes are Strings, so compare them with equals, not ==.
     */
    String FAILED="-13000";//错误信息
    String TIME_OUT_EVENT_MSG="网络异常，请重试";//错误信息
    String NO_NETWORK="-11000";
    String NO_NETWORK_MSG="请检查网络";
    
    String NULL_DATA_MSG="暂无数据";
    String NUMBER="400-000-0000";//客服电话
    //token过期
    String TOKEN_ERROR="-400";

    int DIALOG_PORT=2;
    int DIALOG_BOTTOM=4;
    int CUSTOM_XML=6;

    /**
     * 10*24*60*60 = 864000 is computed in int, then * 1000L gives 864,000,000 ms as a long.
     */
    long REG_TEN_TIME=10*24*60*60*1000L;//10天

    String HW_CLIENT_ID="115";

    /** 新人注册时间变换提示文案*/
    long REG_TASK_CHANGE_NAME_TIME=3*24*60*60*1000L;//3天
    /**
     * 24*60*60*1000L = 86,400,000 ms.
     */
    long REG_TASK_NEWER_REMIND_TIME=24*60*60*1000L;//1天

    String H5_DISCLAIMER_URL="https://file.cardapp.example/html/1742964888037.html";//免责声明
    String H5_TRANSFER_URL="https://file.cardapp.example/html/1742964890863.html";//转让规则
    String H5_RECYCLE_URL="https://file.cardapp.example/html/1742964957582.html";//卡单回收协议
    String H5_USER_URL="https://file.cardapp.example/html/1742962317970.html";//用户协议
    String H5_PRIVATE_URL="https://file.cardapp.example/html/1742963949398.html";//隐私政策
    String H5_ABOUT_US="https://file.cardapp.example/html/1742968267434.html";//关于我们
    String WITHDRAW_HELP="https://file.cardapp.example/html/1751875630526.html";//提现帮助

    //腾讯发行版本编号
    String TT_CLIENT_ID = "108";
}
