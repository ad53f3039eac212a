/*
 * Search result with CardBean-like fields plus prodTypeName; all fields public and mutable.
 */
package com.velreza.card.bean;

public class SearchResultBean {
    public int id;// 卡类别
    public String name;// 卡变种名称
    public String mimg;// 卡图片
    public int prodTypeId;
    public String maxDiscount;// 最高折扣
    public String prodTypeName;
}
