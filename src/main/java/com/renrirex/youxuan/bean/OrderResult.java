/*
 * Pairs an Order with an unparsed JsonObject; both fields have only getters.
 */
package com.renrirex.youxuan.bean;

import com.google.gson.JsonObject;

public class OrderResult {
    JsonObject appSign;
    Order order;

    public JsonObject getAppSign() {
        return appSign;
    }

    public Order getOrder() {
        return order;
    }
}
