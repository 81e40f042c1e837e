/*
 * Builds search click property arrays of item_type, keyword and display. The second overload
 * appends result_number as a boxed Integer.
 */
package com.renrirex.youxuan.services.statistic;

import android.support.v4.util.Pair;

public class SearchClickEvent {

    public static Pair[] of(String item_type, String keyword, String display) {
        return new Pair[]{
                Pair.create("item_type", item_type),
                Pair.create("keyword", keyword),
                Pair.create("display", display),
        };
    }

    /**
     * The first three pairs keep the same keys and order as the shorter overload.
     */
    public static Pair[] of(String item_type, String keyword, String display, int result_number) {
        return new Pair[]{
                Pair.create("item_type", item_type),
                Pair.create("keyword", keyword),
                Pair.create("display", display),
                Pair.create("result_number", result_number),
        };
    }
}
