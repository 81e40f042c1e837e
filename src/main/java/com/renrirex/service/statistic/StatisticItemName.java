/*
 * Defines item-name strings under a source-only StringDef; several end with an underscore, and
 * search_tb starts with one.
 */
package com.renrirex.service.statistic;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({StatisticItemName.search, StatisticItemName.home, StatisticItemName.collect,
        StatisticItemName.tab, StatisticItemName.home_tab, StatisticItemName.home_tab_feed,
        StatisticItemName.home_tab_pic, StatisticItemName.home_tab_pic_pic,
        StatisticItemName.collect_pic, StatisticItemName.home_tab_rank,
        StatisticItemName.banner, StatisticItemName.home_banner,
        StatisticItemName.class_pic,
        StatisticItemName.search_tb, StatisticItemName.category,
        StatisticItemName.all_subcategory, StatisticItemName.home_discovery,
        StatisticItemName.hot_search, StatisticItemName.history_search})
@Retention(RetentionPolicy.SOURCE)
public @interface StatisticItemName {
    String home = "home";
    String collect = "collect";
    String search = "search";
    // tab and home_tab differ only by the "home_" prefix.
    String tab = "tab_";
    String home_tab = "home_tab_";
    // home_tab_pic, home_tab_pic_pic and class_pic all hold "pic_", so the string alone cannot
    // tell which constant produced it.
    String home_tab_pic = "pic_";
    String home_tab_feed = "feed_";
    // A fixed value ending in "1", unlike the other pic constants.
    String collect_pic = "collect_pic_1";
    String home_tab_pic_pic = "pic_";
    String home_tab_rank = "rank_";
    String banner = "banner_";
    String home_banner = "home_banner_";
    String class_pic = "pic_";
    String all_subcategory = "all_subcategory";
    String home_discovery = "discovery";
    String history_search = "history_search";
    String hot_search = "hot_search";
    // The value is "_tb", not "search_tb", so it differs from
    // StatisticEventBusinessName.search_tb.
    String search_tb = "_tb";
    String category = "category_";

}
