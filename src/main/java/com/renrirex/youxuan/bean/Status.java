package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Commodity status. The app only carries it along with the commodity and reads no field of it.
 */
public class Status implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so Status(Parcel) reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected Status(Parcel in) {
    }

    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel source) {
            return new Status(source);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
