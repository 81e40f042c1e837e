/*
 * Carries how an order was paid: the channel name, the paid time and the platform's trade number,
 * all as strings. Getters are read-only, and the Parcelable methods let a Payment travel between
 * components, with the constructor reading fields in the same order writeToParcel writes them.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How an order was paid.
 */
public class Payment implements Parcelable {

    /**
     * Payment channel name, e.g. 微信支付.
     */
    private String platformName;
    /**
     * Paid time kept as text; nothing in this class parses it.
     */
    private String paidTime;
    /**
     * Trade number given by the payment platform.
     */
    private String tradeNo;

    public String getPlatformName() {
        return platformName;
    }

    public String getPaidTime() {
        return paidTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Payment(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.platformName);
        dest.writeString(this.paidTime);
        dest.writeString(this.tradeNo);
    }

    /**
     * Reads in writeToParcel's order. All three fields are strings, so a swapped read fails
     * silently and leaves values in the wrong fields.
     */
    protected Payment(Parcel in) {
        this.platformName = in.readString();
        this.paidTime = in.readString();
        this.tradeNo = in.readString();
    }

    public static final Parcelable.Creator<Payment> CREATOR = new Parcelable.Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel source) {
            return new Payment(source);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
