package com.renrirex.service.http;

/**
 * A failed API call: either the server answered with a non-success HttpResult code (code and msg
 * of the envelope), or the HTTP exchange itself failed with a status such as 500.
 */
public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
