package com.renrirex.youxuan.services.statistic;

import android.support.v4.util.Pair;

import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.bean.Tab;

import java.util.Locale;

/**
 * Every overload sends the same four keys. Only the source of "dec" differs: tab link, free text
 * or banner URL.
 */
public class HomeTabClickEvent {
    public static Pair[] of(Tab tab, String item_id, String referer_id, int the_index) {
        return new Pair[]{
                Pair.create("item_id", item_id),
                Pair.create("referer_id", referer_id),
                Pair.create("dec", String.format(Locale.US, "youxuan://home/%d", tab.getId())),
                Pair.create("the_index", the_index),
        };
    }

    public static Pair[] of(String description, String item_id, String referer_id, int the_index) {
        return new Pair[]{
                Pair.create("item_id", item_id),
                Pair.create("referer_id", referer_id),
                Pair.create("dec", description),
                Pair.create("the_index", the_index),
        };
    }

    /**
     * refer must be non-null. This overload adds h5_user_id to the four common keys.
     */
    public static Pair[] of(String description, String item_id, String referer_id, int the_index, StatisticRefer refer) {
        return new Pair[]{
                Pair.create("item_id", item_id),
                Pair.create("referer_id", referer_id),
                Pair.create("dec", description),
                Pair.create("the_index", the_index),
                Pair.create("h5_user_id", refer.getWebUserId()),
        };
    }

    public static Pair[] of(ImageLink banner, String item_id, String referer_id, int the_index) {
        return new Pair[]{
                Pair.create("item_id", item_id),
                Pair.create("referer_id", referer_id),
                Pair.create("dec", banner.getUrl()),
                Pair.create("the_index", the_index),
        };
    }
}
