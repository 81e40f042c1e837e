/*
 * Carries what the logistics screen needs: the shipment id used to request tracking data, and the
 * order title and image URL passed to the header. The @Parcel annotation and package-private
 * fields let the parcel wrapper set the fields directly. of fills all three fields.
 */
package com.renrirex.youxuan.ui.order.logistics;

import org.parceler.Parcel;

@Parcel
public class LogisticParams {

    long logisticsId;
    String orderTitle;
    String orderImageUrl;

    public static LogisticParams of(long logisticsId,String orderTitle,String orderImageUrl){
        LogisticParams logisticParams = new LogisticParams();
        logisticParams.logisticsId = logisticsId;
        logisticParams.orderTitle = orderTitle;
        logisticParams.orderImageUrl = orderImageUrl;

        return logisticParams;
    }

    public long getLogisticsId() {
        return logisticsId;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public String getOrderImageUrl() {
        return orderImageUrl;
    }
}
