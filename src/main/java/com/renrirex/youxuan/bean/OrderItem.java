package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One line of an order: a commodity option and its quantity.
 */
public class OrderItem implements Parcelable {

    private long id;
    /**
     * Id of the commodity, as used by the commodity detail page.
     */
    private long commodityId;
    private String title;
    private String imageUrl;
    /**
     * Label of the chosen option.
     */
    private String skuName;
    /**
     * Unit price, in yuan.
     */
    private double price;
    private int quantity;
    /**
     * Extra text about the item's state.
     */
    private String stateNote;
    /**
     * Shipping time promise, e.g. 48小时内发货.
     */
    private String shippingPromise;
    /**
     * Most that can be refunded for this item, in yuan.
     */
    private double refundableFee;
    /**
     * Whether only the full refundableFee may be refunded, so the amount is not editable.
     */
    private boolean isFullRefund;
    /**
     * Refund state of the item.
     */
    private RefundState returnState;

    public long getId() {
        return id;
    }

    public long getCommodityId() {
        return commodityId;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSkuName() {
        return skuName;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getStateNote() {
        return stateNote;
    }

    public String getShippingPromise() {
        return shippingPromise;
    }

    public double getRefundableFee() {
        return refundableFee;
    }

    public boolean isFullRefund() {
        return isFullRefund;
    }

    public RefundState getReturnState() {
        return returnState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match OrderItem(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.commodityId);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeString(this.skuName);
        dest.writeDouble(this.price);
        dest.writeInt(this.quantity);
        dest.writeString(this.stateNote);
        dest.writeString(this.shippingPromise);
        dest.writeDouble(this.refundableFee);
        dest.writeByte(this.isFullRefund ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.returnState, flags);
    }

    protected OrderItem(Parcel in) {
        this.id = in.readLong();
        this.commodityId = in.readLong();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.skuName = in.readString();
        this.price = in.readDouble();
        this.quantity = in.readInt();
        this.stateNote = in.readString();
        this.shippingPromise = in.readString();
        this.refundableFee = in.readDouble();
        this.isFullRefund = in.readByte() != 0;
        this.returnState = in.readParcelable(RefundState.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderItem> CREATOR = new Parcelable.Creator<OrderItem>() {
        @Override
        public OrderItem createFromParcel(Parcel source) {
            return new OrderItem(source);
        }

        @Override
        public OrderItem[] newArray(int size) {
            return new OrderItem[size];
        }
    };
}
