package com.velreza.card.bean;

import java.io.Serializable;

/**
 * Serializable: any field added must itself be serializable, or serializing an order fails at
 * runtime.
 */
public class OrderBean implements Serializable {

    public String totalFaceValue;//总面值
    public String orderNo;//订单号
    public String amount;//金额
    public String rate;//折扣
    public int status;//订单状态
    public int handleStatus;//回收状态
    public int settStatus;//结算状态
    public String settTime;//结算时间
    public String totalAmount;//总金额
    public String mercSettAmt;//商户结算金额
    public String notes;//备注
    public String batchNo;//批次号
    public String prodName;//产品名
    public String handleTime;//审核时间
    public String createTime;//申请时间
    public String submitTime;//回收时间
    public String mImg;//图片地址
    public String cardNum;//卡号
    public String cardPwd;//卡密
    public String faceValue;//卡面值

    public int totalNum;//总卡数
    public int succNum;//成功卡数
    public String submitType;//提交类型 0 手工 1 自动 2 三方通道
    public int failNum;//失败卡数

    //支付金额
    public String actualFaceValue;
}
