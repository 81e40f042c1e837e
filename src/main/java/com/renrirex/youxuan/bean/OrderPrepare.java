/*
 * Carries a total amount, a shop, a single order item and a delivery address as one settable
 * bundle. It is Parcelable: writeToParcel and the Parcel constructor move the four fields in the
 * same order, and CREATOR rebuilds instances through that constructor.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPrepare implements Parcelable {

    private double totalFee; // 总金额
    private Shop shop;//商家
    private OrderItem orderItem;//订单项
    private Consignee consignee;//收货地址

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setOrderItem(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public Shop getShop() {
        return shop;
    }

    public OrderItem getOrderItem() {
        return orderItem;
    }

    public Consignee getConsignee() {
        return consignee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order must match OrderPrepare(Parcel): totalFee comes first as a raw double,
        // and the three objects follow, any of which may be null.
        dest.writeDouble(this.totalFee);
        dest.writeParcelable(this.shop, flags);
        dest.writeParcelable(this.orderItem, flags);
        dest.writeParcelable(this.consignee, flags);
    }

    public OrderPrepare() {
    }

    /**
     * Reads in the write order, and an object written as null comes back as null.
     */
    protected OrderPrepare(Parcel in) {
        this.totalFee = in.readDouble();
        this.shop = in.readParcelable(Shop.class.getClassLoader());
        this.orderItem = in.readParcelable(OrderItem.class.getClassLoader());
        this.consignee = in.readParcelable(Consignee.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderPrepare> CREATOR = new Parcelable.Creator<OrderPrepare>() {
        @Override
        public OrderPrepare createFromParcel(Parcel source) {
            return new OrderPrepare(source);
        }

        @Override
        public OrderPrepare[] newArray(int size) {
            return new OrderPrepare[size];
        }
    };
}
