package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Request body for pricing an order before it is placed; the same values then create the order.
 * quantity and remark are public because the confirm screen updates them in place.
 */
public class OrderPrepareBody implements Parcelable {

    /**
     * Id of the chosen Sku.
     */
    private int skuId;
    public int quantity;
    /**
     * Buyer's note to the seller.
     */
    public String remark;
    /**
     * Id of the delivery Consignee; 0 until one is known.
     */
    private int consigneeId;
    /**
     * Chosen payment type, as given by PayType.type().
     */
    private String paymentType;

    /**
     * Body for one sku and a quantity; remark, consignee and payment type start unset.
     */
    public static OrderPrepareBody of(int skuId, int quantity) {
        OrderPrepareBody body = new OrderPrepareBody();
        body.skuId = skuId;
        body.quantity = quantity;
        return body;
    }

    public int getSkuId() {
        return skuId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getRemark() {
        return remark;
    }

    public int getConsigneeId() {
        return consigneeId;
    }

    public void setConsigneeId(int consigneeId) {
        this.consigneeId = consigneeId;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match OrderPrepareBody(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.skuId);
        dest.writeInt(this.quantity);
        dest.writeString(this.remark);
        dest.writeInt(this.consigneeId);
        dest.writeString(this.paymentType);
    }

    private OrderPrepareBody() {
    }

    protected OrderPrepareBody(Parcel in) {
        this.skuId = in.readInt();
        this.quantity = in.readInt();
        this.remark = in.readString();
        this.consigneeId = in.readInt();
        this.paymentType = in.readString();
    }

    public static final Parcelable.Creator<OrderPrepareBody> CREATOR = new Parcelable.Creator<OrderPrepareBody>() {
        @Override
        public OrderPrepareBody createFromParcel(Parcel source) {
            return new OrderPrepareBody(source);
        }

        @Override
        public OrderPrepareBody[] newArray(int size) {
            return new OrderPrepareBody[size];
        }
    };
}
