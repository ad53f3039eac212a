/*
 * Menu entry holding an id, a name and an image string.
 */
package com.velreza.card.bean;

public class MenuBean {
    public int id;
    public String name;
    public String img;
}
