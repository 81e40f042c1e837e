package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One purchasable option of a self-operated commodity.
 */
public class Sku implements Parcelable {

    private int id;
    /**
     * Option label, e.g. colour and size.
     */
    private String name;
    /**
     * Image of this option; empty to keep the commodity image.
     */
    private String coverUrl;
    private double price;
    /**
     * Units left; 0 means sold out.
     */
    private int stock;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public double getPrice() {
        return price;
    }

    public int getStock() {
        return stock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Sku(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.coverUrl);
        dest.writeDouble(this.price);
        dest.writeInt(this.stock);
    }

    protected Sku(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.coverUrl = in.readString();
        this.price = in.readDouble();
        this.stock = in.readInt();
    }

    public static final Parcelable.Creator<Sku> CREATOR = new Parcelable.Creator<Sku>() {
        @Override
        public Sku createFromParcel(Parcel source) {
            return new Sku(source);
        }

        @Override
        public Sku[] newArray(int size) {
            return new Sku[size];
        }
    };
}
