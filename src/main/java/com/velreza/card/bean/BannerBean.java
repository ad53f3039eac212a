/*
 * Holds an image address and a jump address for one banner.
 */
package com.velreza.card.bean;

public class BannerBean {
    public String mImgLink;// 图片地址
    public String jumpLink;// 跳转地址
}
