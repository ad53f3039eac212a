package com.velreza.card.bean;

/**
 * One card variant; prodTypeId and id together route to the sale screen.
 */
public class CardBean {
    public int prodTypeId;// 卡类别
    public int id;
    public String name;// 卡变种名称
    public String tip;// 推荐
    public String mimg;// 卡图片
    public String submitType;// 提交类型0 手工 1 自动 2 三方通道
    public String speedTip;// 自动打款提示
    public Integer cardDigit;// 卡号位数
    public Integer secretDigit;// 密码位数
    public String maxDiscount;// 最高折扣
    public int carmine;// n % + 10万
    public int isMaintain;// 是否维护中(0:否/1:是)

}
