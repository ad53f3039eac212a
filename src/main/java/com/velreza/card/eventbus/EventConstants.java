/*
 * Integer event codes 100 to 106, one per action such as closing pages, token expiry or price
 * updates. Each value is distinct, so a receiver can switch on the code.
 */
package com.velreza.card.eventbus;

public class EventConstants {

    public static final int EVENTCODE_CLOSE_ALL_ACTIVITY = 100; // 关闭多个页面
    public static final int EVENTCODE_TOKEN_ERRO = 101; // Token过期
    public static final int EVENTCODE_UPDATE_USER = 102; // 更新用户

    public static final int EVENTCODE_TO_MAIN_ORDER = 103; // 前往订单页面


    public static final int EVENTCODE_UPDATE_PRO_PRICE = 104; // 更新所有商品价格
    public static final int EVENTCODE_NOVICE_TICKET = 105; // 新手免费抽奖
    public static final int EVENTCODE_UPDATE_PRO_FOLLOW_PRICE = 106; // 更新商品关注价格


}
