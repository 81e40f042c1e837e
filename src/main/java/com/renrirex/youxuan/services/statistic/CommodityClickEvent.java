/*
 * Merges the property pairs of a commodity or list content with those of a StatisticRefer into one
 * array for click statistics. A position or channel pair is added where one is given. The arrays
 * are passed to ArrayUtils.concat in the order item, refer, extra pair.
 */
package com.renrirex.youxuan.services.statistic;

import android.support.v4.util.Pair;

import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.utils.ArrayUtils;

public class CommodityClickEvent {
    /**
     * Unlike the other overloads, refer comes first among the parameters, but the commodity pairs
     * are still passed to concat first.
     */
    public static Pair[] of(StatisticRefer refer, Commodity commodity, String position) {
        return ArrayUtils.concat(Pair[].class,
                commodity.toPairs(),
                refer.toPairs(),
                new Pair[] {Pair.create("position", position)});
    }

    public static Pair[] of(Commodity commodity, StatisticRefer refer) {
        return ArrayUtils.concat(Pair[].class, commodity.toPairs(), refer.toPairs());
    }

    public static Pair[] of(Commodity commodity, StatisticRefer refer, String channel) {
        return ArrayUtils.concat(Pair[].class,
                commodity.toPairs(),
                refer.toPairs(),
                new Pair[] {Pair.create("channel", channel)});
    }

    public static Pair[] of(ListContent content, StatisticRefer refer) {
        return ArrayUtils.concat(Pair[].class,
                content.toPairs(),
                refer.toPairs());
    }
}
