/*
 * Invited member record: phone, nickname, string totals, registration time and int isContract.
 */
package com.velreza.card.bean;

public class InvitaMemberBean {
    public String mobile;
    public String nickName;
    public String totalFaceValue;
    public String totalCommissionAmount;
    public String registerTime;
    public int isContract;
}
