package com.velreza.card.bean;

import java.io.Serializable;

/**
 * Serializable, so every added field type must be serializable too.
 */
public class RecordBean implements Serializable {
    public String createTime;//申请时间
    public String msg;//说明
    public String amount;//提现综合
    public String realAmount;//实际到账
    public String orderNo;//订单号
    public String icon;//图标
    public String account;//卡号
    public String withdrawalType;//账户类型
    public int status;//状态
}
