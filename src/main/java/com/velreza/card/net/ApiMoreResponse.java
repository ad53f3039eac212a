/*
 * Holds a response carrying a code, a message, a list of rows and a total count.
 */
package com.velreza.card.net;

import java.util.List;

public class ApiMoreResponse<T> {

    public int code;
    public String msg;
    public List<T> rows;
    public int total;
}
