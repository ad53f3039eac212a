/*
 * Holds a response with a code, a message, a data payload and an optional token.
 */
package com.velreza.card.net;

public class ApiResponse<T> {

    public int code;
    public String msg;
    public T data;
    public String token;
}
