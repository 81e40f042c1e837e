/*
 * Holds a seller's name and its two contact numbers as strings. They are exposed through getters
 * and passed between components as a Parcelable whose constructor reads the fields in the order
 * writeToParcel writes them.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Seller of self-operated commodities.
 */
public class Shop implements Parcelable {

    /**
     * Seller name; a null written to the Parcel reads back as null.
     */
    private String name;
    /**
     * QQ number for questions before buying.
     */
    private String preSaleContact;
    /**
     * QQ number for questions about an order.
     */
    private String afterSaleContact;

    public String getName() {
        return name;
    }

    public String getPreSaleContact() {
        return preSaleContact;
    }

    public String getAfterSaleContact() {
        return afterSaleContact;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Shop(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.preSaleContact);
        dest.writeString(this.afterSaleContact);
    }

    /**
     * Reads name, pre-sale contact and after-sale contact in writeToParcel's order. Both contacts
     * are strings, so swapping them would go unnoticed.
     */
    protected Shop(Parcel in) {
        this.name = in.readString();
        this.preSaleContact = in.readString();
        this.afterSaleContact = in.readString();
    }

    public static final Parcelable.Creator<Shop> CREATOR = new Parcelable.Creator<Shop>() {
        @Override
        public Shop createFromParcel(Parcel source) {
            return new Shop(source);
        }

        @Override
        public Shop[] newArray(int size) {
            return new Shop[size];
        }
    };
}
