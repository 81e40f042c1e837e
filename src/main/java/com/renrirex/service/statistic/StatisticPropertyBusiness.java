/*
 * Names business event property keys under a source-only StringDef. Every key equals its constant
 * name except coupon_price and description.
 */
package com.renrirex.service.statistic;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Lists each of the 26 constants below exactly once, so every one is accepted by annotated
 * parameters.
 */
@StringDef({StatisticPropertyBusiness.commodity_id,
        StatisticPropertyBusiness.item_title,
        StatisticPropertyBusiness.coupon_price,
        StatisticPropertyBusiness.item_price,
        StatisticPropertyBusiness.source,
        StatisticPropertyBusiness.channel,
        StatisticPropertyBusiness.payment_price,
        StatisticPropertyBusiness.payment_channel,
        StatisticPropertyBusiness.referer_id,
        StatisticPropertyBusiness.keyword,
        StatisticPropertyBusiness.result_number,
        StatisticPropertyBusiness.description,
        StatisticPropertyBusiness.referer_title,
        StatisticPropertyBusiness.referer_type,
        StatisticPropertyBusiness.item_id,
        StatisticPropertyBusiness.item_type,
        StatisticPropertyBusiness.status,
        StatisticPropertyBusiness.display,
        StatisticPropertyBusiness.order_id,
        StatisticPropertyBusiness.the_index,
        StatisticPropertyBusiness.position,
        StatisticPropertyBusiness.reco_item_id,
        StatisticPropertyBusiness.h5_user_id,
        StatisticPropertyBusiness.child_order_id,
        StatisticPropertyBusiness.page,
        StatisticPropertyBusiness.button})
@Retention(RetentionPolicy.SOURCE)
public @interface StatisticPropertyBusiness {
    String commodity_id = "commodity_id";
    String item_title = "item_title";
    // Code writes coupon_price, but the key is "quan_price", so lookups by key must use that
    // string.
    String coupon_price = "quan_price";
    String item_price = "item_price";
    String source = "source";
    // Distinct from StatisticProperty.channel, whose key is "channel_source", so the two keys
    // never match.
    String channel = "channel";//登录方式
    String payment_price = "payment_price";
    String payment_channel = "payment_channel";
    String referer_id = "referer_id";
    String keyword = "keyword";
    String result_number = "result_number";
    // description maps to the short key "dec".
    String description = "dec";
    String referer_title = "referer_title";
    String referer_type = "referer_type";
    String item_id = "item_id";
    String item_type = "item_type";
    String status = "status";
    String display = "display";
    String order_id = "order_id";
    String the_index = "the_index";
    String position = "position";
    String reco_item_id = "reco_item_id";
    String h5_user_id = "h5_user_id";
    String child_order_id = "child_order_id";
    String page = "page";
    String button = "button";
}
