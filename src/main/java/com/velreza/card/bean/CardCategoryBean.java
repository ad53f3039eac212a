/*
 * Category with id, title and CardBean list; CardListFragment flattens title and data.
 */
package com.velreza.card.bean;

import java.util.List;

public class CardCategoryBean {
    public int id;
    public String title;
    public List<CardBean> data;

}
