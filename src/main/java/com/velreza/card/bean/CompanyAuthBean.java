/*
 * Holds a single contract image link used for company signing.
 */
package com.velreza.card.bean;

public class CompanyAuthBean {
//    签约合同链接
    public String contractImg;
}
