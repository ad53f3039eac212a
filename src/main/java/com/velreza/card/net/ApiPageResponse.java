/*
 * Holds a paged response: code, message, rows of any type, total count.
 */
package com.velreza.card.net;

public class ApiPageResponse<T> {

    public int code;
    public String msg;
    public T rows;
    public int total;
}
