/*
 * Carries a single expired flag between Android components as a Parcelable, writing it as one byte
 * and reading it back.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExpiredResult implements Parcelable {
    private boolean isExpired;

    public boolean isExpired() {
        return isExpired;
    }

    public ExpiredResult(boolean isExpired) {
        this.isExpired = isExpired;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false; the Parcel constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.isExpired ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds instances through the protected Parcel constructor; newArray returns an array of
     * null slots.
     */
    public static final Parcelable.Creator<ExpiredResult> CREATOR = new Parcelable.Creator<ExpiredResult>() {
        @Override
        public ExpiredResult createFromParcel(Parcel source) {
            return new ExpiredResult(source);
        }

        @Override
        public ExpiredResult[] newArray(int size) {
            return new ExpiredResult[size];
        }
    };

    protected ExpiredResult(Parcel in) {
        this.isExpired = in.readByte() != 0;
    }
}
