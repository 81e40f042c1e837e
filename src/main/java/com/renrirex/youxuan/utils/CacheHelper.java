/*
 * Keeps one shared array of Tab objects for the app's tab list. The array is loaded lazily from
 * local storage as a JSON string, and setTabs writes it back there. When storage is empty, it
 * falls back to a built-in JSON array. If parsing fails or yields nothing, it falls back again to
 * tabs built from a short list of names. Everything goes through the instance held by the nested
 * holder, so its tabs field is the state all callers see, and a getTabs call after setTabs returns
 * the array just set without touching storage.
 */
package com.renrirex.youxuan.utils;

import android.text.TextUtils;

import com.renrirex.service.utils.GsonManager;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.bean.Tab;

public class CacheHelper {
    /**
     * Storage key used by both getTabs and setTabs, so the two methods must keep using the same
     * key for saved tabs to be read back.
     */
    private static final String PREFREENCE_TAB_KEY = "preference_tabs";
    /**
     * Built-in JSON array, parsed with the same Gson call as stored data into Tab[]. It is used
     * only when nothing non-empty is stored under the key. Each extraData value is itself a JSON
     * document kept as an escaped string, so Gson hands it over as text rather than as an object.
     */
    private static final String TABS_JSON_CACHE = "[{\"note\": \"\\u66f4\\u591a\\u4f18\\u60e0\\u66f4\\u65b0\\u4e2d (\\u0e07 \\u2022\\u0300_\\u2022\\u0301)\\u0e07\", \"gridsBoardId\": 3, \"bannerBoardId\": 2, \"name\": \"\\u4eca\\u65e5\\u63a8\\u8350\", \"feedsBoardId\": 0, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_1.jpg\", \"extraData\": \"{\\\"need_banner\\\": 1, \\\"category_id\\\": 13, \\\"need_grid\\\": 1}\", \"id\": 1, \"categoryId\": 0}, {\"note\": \"(\\u02cao\\u0334\\u0336\\u0337\\u0324\\u2304o\\u0334\\u0336\\u0337\\u0324\\u02cb)\\u6211\\u662f\\u65f6\\u9ae6\\u7cbe(\\u02cao\\u0334\\u0336\\u0337\\u0324\\u2304o\\u0334\\u0336\\u0337\\u0324\\u02cb)\", \"gridsBoardId\": 4, \"bannerBoardId\": 0, \"name\": \"\\u5973\\u88c5\", \"feedsBoardId\": 5, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_2.jpg\", \"extraData\": \"{\\\"category_id\\\": 1, \\\"fe_category_id\\\": 1689}\", \"id\": 2, \"categoryId\": 1689}, {\"note\": \"(\\u0e51\\u2022\\u0300\\u3142\\u2022\\u0301)\\u0648\\u2727\\u53d8\\u7f8e\\u5927\\u6cd5\\u597d(\\u0e51\\u2022\\u0300\\u3142\\u2022\\u0301)\\u0648\\u2727\", \"gridsBoardId\": 8, \"bannerBoardId\": 0, \"name\": \"\\u7f8e\\u5986\\u62a4\\u80a4\", \"feedsBoardId\": 9, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_3.jpg\", \"extraData\": \"{\\\"category_id\\\": 3, \\\"fe_category_id\\\": 1675}\", \"id\": 3, \"categoryId\": 1675}, {\"note\": \"(\\u0e51\\u2032\\u1d17\\u2035\\u0e51) \\u8c01\\u8fd8\\u4e0d\\u662f\\u5c0f\\u4ed9\\u5973\\u4e86(\\u0e51\\u2032\\u1d17\\u2035\\u0e51)\", \"gridsBoardId\": 6, \"bannerBoardId\": 0, \"name\": \"\\u914d\\u9970\", \"feedsBoardId\": 7, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_4.jpg\", \"extraData\": \"{\\\"category_id\\\": 5, \\\"fe_category_id\\\": 1727}\", \"id\": 4, \"categoryId\": 1727}, {\"note\": \"(\\u0361\\u00b0 \\u035c\\u0296 \\u0361\\u00b0) \\u6211\\u600e\\u4e48\\u8fd9\\u4e48\\u5e05 (\\u0361\\u00b0 \\u035c\\u0296 \\u0361\\u00b0)\", \"gridsBoardId\": 10, \"bannerBoardId\": 0, \"name\": \"\\u7537\\u88c5\", \"feedsBoardId\": 11, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_5.jpg\", \"extraData\": \"{\\\"category_id\\\": 9, \\\"fe_category_id\\\": 1699}\", \"id\": 5, \"categoryId\": 1699}, {\"note\": \"(\\u30fb\\u032e\\ufe22\\ufe20\\u02d0\\u30fb\\u032e\\ufe22\\ufe21)  \\u6211\\u53ef\\u80fd\\u662f\\u4e2a\\u8708\\u86a3\\u7cbe (\\u30fb\\u032e\\ufe22\\ufe20\\u02d0\\u30fb\\u032e\\ufe22\\ufe21)\", \"gridsBoardId\": 16, \"bannerBoardId\": 0, \"name\": \"\\u978b\\u5b50\", \"feedsBoardId\": 17, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_6.jpg\", \"extraData\": \"{\\\"category_id\\\": \\\"1710\\\"}\", \"id\": 13, \"categoryId\": 1710}, {\"note\": \"(\\u2445\\u02c3\\u25e1\\u02c2\\u2445) \\u597d\\u770b\\u7684\\u4eba\\u90fd\\u6709\\u597d\\u770b\\u7684\\u5305 (\\u2445\\u02c3\\u25e1\\u02c2\\u2445)\", \"gridsBoardId\": 18, \"bannerBoardId\": 0, \"name\": \"\\u7bb1\\u5305\", \"feedsBoardId\": 19, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_7.jpg\", \"extraData\": \"{\\\"category_id\\\": \\\"1719\\\"}\", \"id\": 14, \"categoryId\": 1719}, {\"note\": \"(\\u0e51\\u207c\\u0334\\u0300\\u0434\\u207c\\u0334\\u0301\\u0e51)  \\u6d17\\u767d\\u767d\\u767d\\u767d\\u767d\\u767d (\\u0e51\\u207c\\u0334\\u0300\\u0434\\u207c\\u0334\\u0301\\u0e51)\", \"gridsBoardId\": 20, \"bannerBoardId\": 0, \"name\": \"\\u4e2a\\u4eba\\u6d17\\u62a4\", \"feedsBoardId\": 21, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_8.jpg\", \"extraData\": \"{\\\"category_id\\\": 1757}\", \"id\": 15, \"categoryId\": 1757}, {\"note\": \"\\u03a3( \\ua4aa\\u25a1\\ua4aa)\\u203c \\u624b\\u673a\\u600e\\u4e48\\u8fd9\\u4e48\\u597d\\u73a9 \\u03a3( \\ua4aa\\u25a1\\ua4aa)\\u203c\", \"gridsBoardId\": 22, \"bannerBoardId\": 0, \"name\": \"\\u624b\\u673a\\u5468\\u8fb9\", \"feedsBoardId\": 23, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_9.jpg\", \"extraData\": \"{\\\"category_id\\\": 8, \\\"fe_category_id\\\": 1736}\", \"id\": 6, \"categoryId\": 1736}, {\"note\": \"\\u261d(\\u2623\\u0c6a\\u2623)\\u261d\\u4eca\\u5929\\u4e0d\\u8e66\\u8fea \\u660e\\u5929\\u53d8\\u5783\\u573e\\u261d(\\u2623\\u0c6a\\u2623)\\u261d\", \"gridsBoardId\": 24, \"bannerBoardId\": 0, \"name\": \"\\u6570\\u7801\\u5bb6\\u7535\", \"feedsBoardId\": 25, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_10.jpg\", \"extraData\": \"{\\\"category_id\\\": \\\"1742\\\"}\", \"id\": 12, \"categoryId\": 1742}, {\"note\": \"\\u2606\\u89e3\\u2501(*\\u00b4\\u2579\\ufe36\\u2579\\uff40*)\\u2501\\u89e3\\u2606\", \"gridsBoardId\": 26, \"bannerBoardId\": 0, \"name\": \"\\u5185\\u8863\\u889c\\u5b50\", \"feedsBoardId\": 27, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_11.jpg\", \"extraData\": \"{\\\"category_id\\\": \\\"1770\\\"}\", \"id\": 16, \"categoryId\": 1770}, {\"note\": \"\\u1d4d\\u1d52\\u1d52\\u1d48 \\u1d51\\u144a\\u0307\\u1d4d\\u144b\\u142a( \\u1d55\\u00b7\\u032e\\u1d55 )\\u2669 \\u8fd9\\u662f\\u4ec0\\u4e48\\u770b\\u4e0d\\u61c2\\u8bf6  \\u2669( \\u1d55\\u00b7\\u032e\\u1d55 )\\u1d4d\\u1d52\\u1d52\\u1d48 \\u1d51\\u144a\\u0307\\u1d4d\\u144b\\u142a\", \"gridsBoardId\": 28, \"bannerBoardId\": 0, \"name\": \"\\u6210\\u4eba\\u7528\\u54c1\", \"feedsBoardId\": 29, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_15.jpg\", \"extraData\": \"{\\\"category_id\\\": \\\"1705\\\"}\", \"id\": 17, \"categoryId\": 1705}, {\"note\": \"\\u1d4e\\u1d4eFight(\\u0e51\\u203e\\u1dc6\\u0434\\u203e\\u1dc7\\u0e51)  \\u600e\\u4e48\\u5403\\u90fd\\u4e0d\\u80d6  (\\u0e51\\u203e\\u1dc6\\u0434\\u203e\\u1dc7\\u0e51)Fight\\u1d4e\\u1d4e\", \"gridsBoardId\": 30, \"bannerBoardId\": 0, \"name\": \"\\u96f6\\u98df\\u738b\\u56fd\", \"feedsBoardId\": 31, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_12.jpg\", \"extraData\": \"{\\\"category_id\\\": 6, \\\"fe_category_id\\\": 1748}\", \"id\": 10, \"categoryId\": 1748}, {\"note\": \"(\\u02c3\\u1dc4\\ua1f4\\u02c2\\u1dc5 \\u0ac2\\u0e51)  \\u5c45\\u5bb6\\u5c0f\\u80fd\\u624b  (\\u02c3\\u1dc4\\ua1f4\\u02c2\\u1dc5 \\u0ac2\\u0e51)\", \"gridsBoardId\": 32, \"bannerBoardId\": 0, \"name\": \"\\u65e5\\u7528\\u5bb6\\u5c45\", \"feedsBoardId\": 33, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_13.jpg\", \"extraData\": \"{\\\"category_id\\\": 4, \\\"fe_category_id\\\": 1763}\", \"id\": 7, \"categoryId\": 1763}, {\"note\": \"(\\u2022\\u0348\\u0311\\u09fa\\u2022\\u0348\\u0311)  \\u505a\\u4e2a\\u5b66\\u9738 \\u4f60\\u6015\\u4e86\\u5417  (\\u2022\\u0348\\u0311\\u09fa\\u2022\\u0348\\u0311)\", \"gridsBoardId\": 34, \"bannerBoardId\": 0, \"name\": \"\\u6587\\u4f53\\u5a31\\u4e50\", \"feedsBoardId\": 35, \"imageUrl\": \"http://img1.catalog.example/static/img/category/category_14.jpg\", \"extraData\": \"{\\\"category_id\\\": 7, \\\"fe_category_id\\\": 1776}\", \"id\": 11, \"categoryId\": 1776}]";

    /**
     * Last-resort names, used when both stored and built-in JSON give no tabs. The name at index i
     * becomes a Tab with id i + 1, so these seven names yield ids 1 through 7.
     */
    private static final String[] TAB_DEFAULT = new String[] {"今日推荐", "女装", "美妆护肤", "鞋包配饰", "男装", "手机数码", "日用家居"};


    /**
     * Cached array returned by reference to every caller. It stays null until the first getTabs or
     * setTabs call.
     */
    private Tab[] tabs;

    /**
     * The nested class is initialized by the JVM only on first access, so the single instance is
     * created on the first getInstance call rather than when CacheHelper loads.
     */
    private static class InstanceHolder {
        public static final CacheHelper instance = new CacheHelper();
    }

    /**
     * Package-private, so code in the same package can still create separate instances, each with
     * its own tabs field, though all of them share the same storage key.
     */
    CacheHelper() {}

    public static CacheHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Resolves tabs in three tiers: the stored JSON, then the built-in JSON, then the default
     * names. Once a non-empty array is cached, later calls return it directly.
     */
    public Tab[] getTabs() {
        // An empty array counts as missing. For example, after setTabs(new Tab[0]) the next call
        // reloads, parses "[]" into an empty array, and ends with the seven default tabs.
        if (tabs == null || tabs.length == 0) {
            try {
                // The "" default makes a missing key behave the same as a stored empty string,
                // which selects the built-in JSON.
                String cacheJson = LiteLocalStorageManager.instance().getString(PREFREENCE_TAB_KEY,"");
                // Only a non-empty stored string is used. Stored whitespace is not empty here, so
                // it goes to Gson, and any resulting failure lands in the catch.
                if (TextUtils.isEmpty(cacheJson)) {
                    tabs = GsonManager.instance().fromJson(TABS_JSON_CACHE,Tab[].class);
                } else {
                    tabs = GsonManager.instance().fromJson(cacheJson,Tab[].class);
                }
            } catch (Exception e) {
                // unparsable cache: fall back to the default tabs below
            }
            // Also covers JSON that parses without error but gives no tabs, such as "[]".
            if (tabs == null || tabs.length == 0) {
                tabs = new Tab[TAB_DEFAULT.length];
                for (int i = 0; i < TAB_DEFAULT.length; i++) {
                    // Only id and name are set through this constructor. Fields such as the board
                    // ids and extraData are left to whatever Tab's constructor does.
                    tabs[i] = new Tab(i + 1, TAB_DEFAULT[i]);
                }
            }
        }
        return tabs;
    }

    /**
     * Updates the in-memory copy first and then persists it, so this instance sees the new tabs
     * even before the write finishes. The saved JSON becomes the first tier that getTabs consults.
     */
    public void setTabs(Tab[] tabs) {
        this.tabs = tabs;
        String cacheJson = GsonManager.instance().toJson(tabs);
        LiteLocalStorageManager.instance().putString(PREFREENCE_TAB_KEY,cacheJson);
    }
}
