/*
 * OkHttp interceptor that signs each request before sending it. It adds a millisecond timestamp
 * query parameter and feeds every query parameter into ApiEncrypt, along with every form field of
 * POST or PUT form bodies. It then proceeds with that URL plus a sign parameter.
 */
package com.renrirex.service.http;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApiEncryptInterceptor implements Interceptor {
    /**
     * Added before signing, so the timestamp is part of the signed set and signatures vary per
     * millisecond.
     */
    private static final String TimeQueryKey = "_t";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request original = chain.request();

        try {
            HttpUrl httpUrl = original.url().newBuilder()
                    .addQueryParameter(TimeQueryKey, String.valueOf(System.currentTimeMillis()))
                    .build();

            ApiEncrypt signParams = new ApiEncrypt();
            for (int i = 0; i < httpUrl.querySize(); i++) {
                String queryName = httpUrl.queryParameterName(i);
                // HttpUrl returns decoded values, so the signature covers decoded text rather than
                // the encoded URL.
                String queryValue = httpUrl.queryParameterValue(i);
                signParams.put(queryName, queryValue);
            }
            if ("post".equalsIgnoreCase(original.method()) || "put".equalsIgnoreCase(original.method())) {
                // Other body types, such as JSON, are not signed.
                if (original.body() instanceof FormBody) {
                    FormBody formBody = (FormBody) original.body();
                    for (int i = 0; i < formBody.size(); i++) {
                        String queryName = formBody.name(i);
                        String queryValue = formBody.value(i);
                        signParams.put(queryName, queryValue);
                    }
                }
            }
            String sign = signParams.sign();

            response = chain.proceed(
                    original.newBuilder()
                            .url(
                                    httpUrl.newBuilder()
                                            .addQueryParameter("sign", sign)
                                            .build()
                            ).build());
        } catch (Exception e) {
            // intercept may only throw IOException, so other failures, such as a missing MD5
            // algorithm, are wrapped.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        return response;
    }
}
