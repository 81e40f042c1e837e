/*
 * Holds one tracking step as two display strings, a time and a description, and can be passed
 * between components as a Parcelable.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One step of a shipment's tracking history.
 */
public class TrackInfo implements Parcelable {

    /**
     * Time of the step, as display text.
     */
    private String progressTime;
    /**
     * What happened at this step, as text.
     */
    private String description;

    public String getProgressTime() {
        return progressTime;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match TrackInfo(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.progressTime);
        dest.writeString(this.description);
    }

    /**
     * Reads the time, then the description, in the same order writeToParcel writes them; reversing
     * either side swaps the two strings.
     */
    protected TrackInfo(Parcel in) {
        this.progressTime = in.readString();
        this.description = in.readString();
    }

    public static final Parcelable.Creator<TrackInfo> CREATOR = new Parcelable.Creator<TrackInfo>() {
        @Override
        public TrackInfo createFromParcel(Parcel source) {
            return new TrackInfo(source);
        }

        @Override
        public TrackInfo[] newArray(int size) {
            return new TrackInfo[size];
        }
    };
}
