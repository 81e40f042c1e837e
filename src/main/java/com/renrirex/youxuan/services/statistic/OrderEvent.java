/*
 * Builds statistic property arrays for order events. Referral context is copied from a
 * StatisticRefer and order and payment details are added. Every method reads the StatisticRefer,
 * so it must be non-null. order_id is always a string, while prices and commodity_id stay numeric.
 */
package com.renrirex.youxuan.services.statistic;

import android.support.v4.util.Pair;

import com.renrirex.youxuan.bean.StatisticRefer;

public class OrderEvent {
    //支付
    public static Pair[] payment(StatisticRefer statisticRefer, String typeName, long orderId, double totalFee) {
        return new Pair[]{
                Pair.create("referer_id", statisticRefer.getReferId()),
                Pair.create("display", statisticRefer.getDisplay()),
                Pair.create("the_index", statisticRefer.getIndex()),
                Pair.create("keyword", statisticRefer.getKeyword()),
                Pair.create("source", "自营"),
                Pair.create("reco_item_id", statisticRefer.getRecoItemId()),
                Pair.create("payment_channel", typeName),
                Pair.create("order_id", String.valueOf(orderId)),
                Pair.create("dec", statisticRefer.getDec()),
                Pair.create("payment_price", totalFee),
        };
    }

    //生成订单
    public static Pair[] generate(StatisticRefer statisticRefer, long childOrderId, long orderId, double payment, long commodityId) {
        return new Pair[]{
                Pair.create("referer_id", statisticRefer.getReferId()),
                Pair.create("display", statisticRefer.getDisplay()),
                Pair.create("the_index", statisticRefer.getIndex()),
                Pair.create("keyword", statisticRefer.getKeyword()),
                Pair.create("reco_item_id", statisticRefer.getRecoItemId()),
                Pair.create("order_id", String.valueOf(orderId)),
                Pair.create("child_order_id", String.valueOf(childOrderId)),
                Pair.create("payment_price", payment),
                Pair.create("commodity_id", commodityId),
                Pair.create("dec", statisticRefer.getDec()),
        };
    }

    /**
     * Compared with payment, this adds item_id and h5_user_id and drops source. The key order also
     * differs, with reco_item_id second.
     */
    public static Pair[] wakeUpPayment(StatisticRefer statisticRefer, String typeName, String orderId, double totalFee) {
        return new Pair[]{
                Pair.create("referer_id", statisticRefer.getReferId()),
                Pair.create("reco_item_id", statisticRefer.getRecoItemId()),
                Pair.create("item_id", statisticRefer.getItemId()),
                Pair.create("display", statisticRefer.getDisplay()),
                Pair.create("the_index", statisticRefer.getIndex()),
                Pair.create("keyword", statisticRefer.getKeyword()),
                Pair.create("payment_channel", typeName),
                Pair.create("order_id", orderId),
                Pair.create("payment_price", totalFee),
                Pair.create("dec", statisticRefer.getDec()),
                Pair.create("h5_user_id", statisticRefer.getWebUserId()),
        };
    }
}
