package com.velreza.card.bean;

/**
 * One withdrawal option; value is the type code, isSuggest marks the recommended one.
 */
public class WithdrawTypeBean {
    public boolean isSuggest;//是否推荐
    public String label;//名称
    public String icon;//图标
    public int value;//提现类型
    public String tip;//提现备注
}
