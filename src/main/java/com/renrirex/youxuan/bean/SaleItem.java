/*
 * Holds an offer from a shop: its SKUs, price range and display price, shipping hours, shipping
 * hints and a payment hint. It is Parcelable; the shop, the SKU array and the hint array are
 * nested values written at fixed positions among the plain fields.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleItem implements Parcelable {

    private Shop shop;

    private int shippingHours;
    private Sku[] skus;
    private String displayPrice;
    private String[] shippingHints;
    private double minPrice;
    private double maxPrice;
    private String paymentHint;

    public Shop getShop() {
        return shop;
    }

    public int getShippingHours() {
        return shippingHours;
    }

    public Sku[] getSkus() {
        return skus;
    }

    public String getDisplayPrice() {
        return displayPrice;
    }

    public String[] getShippingHints() {
        return shippingHints;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public String getPaymentHint() {
        return paymentHint;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.shop, flags);
        dest.writeInt(this.shippingHours);
        // The SKU array is written element by element after its length, so the reader must use
        // createTypedArray with Sku.CREATOR; a null array reads back as null.
        dest.writeTypedArray(this.skus, flags);
        dest.writeString(this.displayPrice);
        dest.writeStringArray(this.shippingHints);
        dest.writeDouble(this.minPrice);
        dest.writeDouble(this.maxPrice);
        dest.writeString(this.paymentHint);

    }

    public SaleItem() {
    }

    /**
     * Reads in write order; minPrice is read before maxPrice as written, and swapping either pair
     * would silently exchange the range bounds.
     */
    protected SaleItem(Parcel in) {
        this.shop = in.readParcelable(Shop.class.getClassLoader());
        this.shippingHours = in.readInt();
        this.skus = in.createTypedArray(Sku.CREATOR);
        this.displayPrice = in.readString();
        this.shippingHints = in.createStringArray();
        this.minPrice = in.readDouble();
        this.maxPrice = in.readDouble();
        this.paymentHint = in.readString();
    }

    public static final Parcelable.Creator<SaleItem> CREATOR = new Parcelable.Creator<SaleItem>() {
        @Override
        public SaleItem createFromParcel(Parcel source) {
            return new SaleItem(source);
        }

        @Override
        public SaleItem[] newArray(int size) {
            return new SaleItem[size];
        }
    };
}
