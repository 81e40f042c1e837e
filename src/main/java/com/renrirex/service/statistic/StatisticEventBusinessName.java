/*
 * Lists the business event names that trackBusinessEvent accepts, checked at lint time through
 * StringDef; each value is the literal name passed with the event.
 */
package com.renrirex.service.statistic;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only membership in this list is checked, so a constant declared below but missing here is
 * flagged when passed to an annotated parameter.
 */
@StringDef({StatisticEventBusinessName.page_view,
        StatisticEventBusinessName.tb_click,//淘宝点击
        StatisticEventBusinessName.tbdetail_view,
        StatisticEventBusinessName.promotion_click, //活动点击
        StatisticEventBusinessName.buy_click,
        StatisticEventBusinessName.search,
        StatisticEventBusinessName.promotion_sent, //帖子发送量
        StatisticEventBusinessName.recommendation,//推荐冒泡
        StatisticEventBusinessName.tab_click,
        StatisticEventBusinessName.coupon_click,//优惠券领取
        StatisticEventBusinessName.login,
        StatisticEventBusinessName.commodity_click,
        StatisticEventBusinessName.activition_h5,
        StatisticEventBusinessName.search_tb,
        StatisticEventBusinessName.contact_shop,
        StatisticEventBusinessName.sign_up,
        StatisticEventBusinessName.order_generate,
        StatisticEventBusinessName.pay_order,
        StatisticEventBusinessName.share,
        StatisticEventBusinessName.collect,
        StatisticEventBusinessName.start_payment
})
@Retention(RetentionPolicy.SOURCE)
public @interface StatisticEventBusinessName {
    // Most values equal their constant names, so renaming a value changes which event name is
    // recorded while call sites compile unchanged.
    String page_view = "page_view";
    String tbdetail_view = "tbdetail_view";
    String tb_click = "tb_click";
    String buy_click = "buy_click";
    String promotion_click = "promotion_click";
    String click = "click";
    String collect = "collect";
    String share = "share";
    String search = "search";
    String promotion_sent = "promotion_sent";
    String recommendation = "recommendation";
    String tab_click = "tab_click";
    String coupon_click = "coupon_click";
    String login = "login";
    String commodity_click = "commodity_click";
    // The value ends in an uppercase "H5" even though the constant name is all lowercase.
    String activition_h5 = "activition_H5";
    String search_tb = "search_tb";
    String contact_shop = "contact_shop";
    String sign_up = "sign_up";
    String pay_order = "pay_order";
    String order_generate = "order_generate";
    String start_payment = "start_payment";
}
