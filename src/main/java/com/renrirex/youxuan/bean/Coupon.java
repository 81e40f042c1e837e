package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Taobao coupon attached to a commodity.
 */
public class Coupon implements Parcelable {

    /**
     * Amount taken off by the coupon, in yuan.
     */
    private double price;
    /**
     * Time left as "H:M:S"; empty when no countdown is shown.
     */
    private String countDownTime;
    /**
     * Last valid date, shown as text.
     */
    private String expireDate;

    public double getPrice() {
        return price;
    }

    public String getCountDownTime() {
        return countDownTime;
    }

    public String getExpireDate() {
        return expireDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Coupon(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.price);
        dest.writeString(this.countDownTime);
        dest.writeString(this.expireDate);
    }

    protected Coupon(Parcel in) {
        this.price = in.readDouble();
        this.countDownTime = in.readString();
        this.expireDate = in.readString();
    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel source) {
            return new Coupon(source);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };
}
