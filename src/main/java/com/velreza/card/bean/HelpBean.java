/*
 * Help entry made of an id, a title and a link.
 */
package com.velreza.card.bean;

public class HelpBean {
    public int id;
    public String title;
    public String link;
}
