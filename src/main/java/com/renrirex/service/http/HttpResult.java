/*
 * Response envelope with a code, a message and a payload.
 */
package com.renrirex.service.http;

public class  HttpResult<T> {
    public int code;
    public String msg;
    public T data;

    /**
     * @return 是否返回正确的数据
     */
    public boolean isSuccess() {
        // Both 200 and 0 mean success; only 404 is an error, so any other code is neither.
        return code == HttpConstant.SUCCESS || code == 0;
    }

    /**
     * @return 服务端返回异常
     */
    public boolean isError() {
        return code == HttpConstant.ERROR;
    }
}
