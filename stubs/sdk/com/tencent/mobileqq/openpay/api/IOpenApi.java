/*
 * Stand-in for the QQ wallet SDK for local runs and tests: the pay API OpenApiFactory hands out.
 * It sends nothing.
 */
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.pay.PayApi;

public interface IOpenApi {

    boolean isMobileQQSupportApi(String api);

    boolean execApi(PayApi api);
}
