/*
 * Rate tier with int min and max bounds and a BigDecimal rate; max 0 marks no upper limit.
 */
package com.velreza.card.bean;

import java.math.BigDecimal;

public class RateRangeBean {
    public int min;
    public int max;//0为无上限
    public BigDecimal rate;

    public RateRangeBean(int min, int max, BigDecimal rate) {
        this.min = min;
        this.max = max;
        this.rate = rate;
    }
}
