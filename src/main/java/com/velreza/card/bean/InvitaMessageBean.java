/*
 * Invitation summary: count, level, and commission and face-value totals, all strings.
 */
package com.velreza.card.bean;

public class InvitaMessageBean {
    public String num;
    public String level;
    public String totalCommissionAmount;
    public String totalFaceValue;
}
