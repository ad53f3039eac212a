/*
 * Notice with id, title, content, creation time and link, all public.
 */
package com.velreza.card.bean;

public class NoticeBean {
    public int id;
    public String title;
    public String content;
    public String createTime;
    public String link;
}
