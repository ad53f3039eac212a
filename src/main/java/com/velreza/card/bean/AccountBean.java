package com.velreza.card.bean;

/**
 * One account entry; the card number stays text, keeping leading zeros.
 */
public class AccountBean {
    public int accId; // 账户ID
    public String icon; // 账户图标(url)
    public String name; // 账户名称
    public String account; // 账户卡号
}
