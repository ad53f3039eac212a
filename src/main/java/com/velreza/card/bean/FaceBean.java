package com.velreza.card.bean;

/**
 * One face-value option; amounts and rates arrive as text, convert before arithmetic.
 */
public class FaceBean {
    public int fvId;// 面值Id
    public String faceValue;// 面值
    public String showAmount;// 展示金额(展示折扣，返回默认0为展示面值)
    public String rate;// 展示折扣
    public String showRate;// 展示折扣名称
    public String rateModel;// 展示费率(阶梯计算)
}
