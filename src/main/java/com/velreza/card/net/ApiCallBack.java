/*
 * Receives the result of one request: parsed data, or an error code and message.
 */
package com.velreza.card.net;

public interface ApiCallBack<T> {

    void onSuccess(T data);

    void onFailure(String errorCode, String errorMsg);

}
