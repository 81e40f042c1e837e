/*
 * Response envelope whose payload is readable only through getResult.
 */
package com.renrirex.service.http;

public class HttpTbResult<T> {

    private String message;
    private T result;
    private boolean success;

    public T getResult() {
        return result;
    }
}
