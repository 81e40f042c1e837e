/*
 * Immutable order payment details (id, order number, total price) that pass between screens as a
 * Parcelable, built through of or rebuilt from a parcel by CREATOR.
 */
package com.renrirex.youxuan.ui.order.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPayParam implements Parcelable {
    public static final Parcelable.Creator<OrderPayParam> CREATOR = new Parcelable.Creator<OrderPayParam>() {
        @Override
        public OrderPayParam createFromParcel(Parcel source) {
            return new OrderPayParam(source);
        }

        @Override
        public OrderPayParam[] newArray(int size) {
            return new OrderPayParam[size];
        }
    };
    public final double totalPrice;
    public final String orderNo;
    public final long orderId;

    private OrderPayParam(long orderId, String orderNo, double totalPrice) {
        this.totalPrice = totalPrice;
        this.orderNo = orderNo;
        this.orderId = orderId;
    }

    public static OrderPayParam of(long orderId, String orderNo, double totalPrice) {
        return new OrderPayParam(orderId, orderNo, totalPrice);
    }

    /**
     * Fields are read in the order writeToParcel writes them (price, number, id), which differs
     * from the constructor's argument order. Changing one side without the other would mix the
     * values up.
     */
    private OrderPayParam(Parcel in) {
        this.totalPrice = in.readDouble();
        this.orderNo = in.readString();
        this.orderId = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.totalPrice);
        dest.writeString(this.orderNo);
        dest.writeLong(this.orderId);
    }
}
