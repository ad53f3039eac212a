package com.velreza.card.bean;

/**
 * One balance-change record; amounts and times stay unparsed strings.
 */
public class FlowBean {
    public String changeAmount;//变动金额
    public String orderNo;//订单号
    public String actionType;//变动类型
    public String notes;//备注
    public String createTime;//申请时间
    public String afterBalance;//变动后金额
}
