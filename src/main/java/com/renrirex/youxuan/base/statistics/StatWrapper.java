/*
 * Wraps two analytics SDKs, Baidu StatService and Umeng MobclickAgent, behind static calls. init
 * sets up both with the channel from ChannelManager, and AppInitialize.start calls it before its
 * other setup. onResume and onPause forward activity lifecycle events to both SDKs and mark named
 * pages in Umeng. The event methods build a String map of attributes and send it to Umeng only,
 * using the MainApplication instance as context.
 */
package com.renrirex.youxuan.base.statistics;

import android.content.Context;

import com.baidu.mobstat.StatService;
import com.renrirex.service.utils.ChannelManager;
import com.renrirex.youxuan.base.application.MainApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class StatWrapper {

    /**
     * Event ids sent to Umeng; eventTrackCommon uses one of these as both the event id and its
     * name attribute.
     */
    public static final String HOME_ALLTAB_CLICK = "home_alltab_click";
    public static final String MINE_CART_CLICK = "mine_cart_click";
    public static final String MINE_MARK_CLICK = "mine_mark_click";
    public static final String MINE_ORDER_CLICK = "mine_order_click";
    public static final String MINE_COLLECT_CLICK = "mine_collect_click";
    public static final String MINE_SHAREAPP_CLICK = "mine_shareapp_click";
    public static final String MINE_HELP_CLICK = "mine_help_click";
    public static final String MINE_SET_CLICK = "mine_set_click";
    public static final String MARKPOPUP_CLICK = "markpopup_click";
    public static final String COMMODIYT_HLEP_CLICK = "commodity_help_click";
    public static final String COUPONBUG_POPUP = "couponbug_popup";
    public static final String COUPONBUG_CLICK = "couponbug_click";
    public static final String TAOBAO_INIT_FAILED = "taobao_init_failed";
    public static final String TAOBAOH5_CLICK = "taobaoh5_click";
    public static final String CATEGORY_CLICK = "category_click";
    /**
     * Private, so commodity exposure is sent only through eventCommodityExpose, with its page and
     * commodity id.
     */
    private static final String EVENT_COMMODITY_EXPOSE = "commodity_expose";

    /**
     * A null pageName still reports the resume to both SDKs but opens no Umeng page. Pass the same
     * name to onPause so the page start and end pair up.
     */
    public static void onResume(Context context, String pageName) {
        StatService.onResume(context);
        if (pageName != null) {
            MobclickAgent.onPageStart(pageName);
        }
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context, String pageName) {
        StatService.onPause(context);
        if (pageName != null) {
            MobclickAgent.onPageEnd(pageName);
        }
        MobclickAgent.onPause(context);
    }

    public static void init(Context app) {
        StatService.setAppChannel(app, ChannelManager.instance().getChannel(), false);
        MobclickAgent.UMAnalyticsConfig config = new MobclickAgent.UMAnalyticsConfig(app, "YOUR_UMENG_APP_KEY", ChannelManager.instance().getChannel());
        MobclickAgent.startWithConfigure(config);
        // Automatic activity duration tracking is off, so page durations come only from the names
        // passed to onResume and onPause.
        MobclickAgent.openActivityDurationTrack(false);
    }

    public static void eventCommodityExpose(String page, String commodityId) {
        Map<String, String> event = new HashMap<>();
        event.put("page", page);
        event.put("commodityId", commodityId);
        MobclickAgent.onEvent(MainApplication.instance(), EVENT_COMMODITY_EXPOSE, event);
    }


    /**
     * The event id and the name attribute are the same string:
     * eventTrackCommon(TAOBAO_INIT_FAILED) sends event taobao_init_failed with
     * name=taobao_init_failed.
     */
    public static void eventTrackCommon(String name) {
        Map<String, String> event = new HashMap<>();
        event.put("name", name);
        MobclickAgent.onEvent(MainApplication.instance(), name, event);
    }

    public static void eventTrackMarkeyDialog(String choice) {
        Map<String, String> event = new HashMap<>();
        event.put("option", choice);
        MobclickAgent.onEvent(MainApplication.instance(), MARKPOPUP_CLICK, event);
    }

    public static void eventCategoryClick(int categoryId, String categoryName, String page) {
        Map<String, String> event = new HashMap<>();
        // The map holds only strings, so the id is converted; 42 becomes "42".
        event.put("categoryId", String.valueOf(categoryId));
        event.put("categoryName", categoryName);
        event.put("page", page);
        MobclickAgent.onEvent(MainApplication.instance(), CATEGORY_CLICK, event);
    }

    public static void eventCommodityHelpClick(String page) {
        Map<String, String> event = new HashMap<>();
        event.put("page", page);
        MobclickAgent.onEvent(MainApplication.instance(), COMMODIYT_HLEP_CLICK, event);
    }

}
