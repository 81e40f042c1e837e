/*
 * Holds one shipment's tracking data: the id, tracking number, courier name, latest progress text,
 * create and update times, and the full list of track entries. Its values are exposed only through
 * getters, and it is passed between Android components as a Parcelable. Its writeToParcel and
 * Parcel constructor must use the same field order.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Logistic implements Parcelable {

    private long id;
    private String trackingNo;
    private String latestProgress;
    private String createTime;
    private String updateTime;
    private String expressName;
    private TrackInfo[] trackInfo;

    public String getExpressName() {
        return expressName;
    }

    public long getId() {
        return id;
    }

    public String getTrackingNo() {
        return trackingNo;
    }

    /**
     * 获取物流最新状态描述
     */
    public String getLatestProgress() {
        return latestProgress;
    }

    /**
     * 获取物流创建时间
     */
    public String getCreateTime() {
        return createTime;
    }

    /**
     * 获取物流物流状态更新时间
     */
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * 获取物流全程信息
     */
    public TrackInfo[] getTrackInfo() {
        return trackInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; a new field must go
     * in at the same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.trackingNo);
        dest.writeString(this.latestProgress);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.expressName);
        // A typed array written here, including a null one, is read back through TrackInfo.CREATOR
        // with createTypedArray.
        dest.writeTypedArray(this.trackInfo, flags);
    }

    /**
     * Leaves every field at its default, so trackInfo and the text fields start as null.
     */
    public Logistic() {
    }

    protected Logistic(Parcel in) {
        this.id = in.readLong();
        this.trackingNo = in.readString();
        this.latestProgress = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.expressName = in.readString();
        this.trackInfo = in.createTypedArray(TrackInfo.CREATOR);
    }

    /**
     * Android calls this to rebuild Logistic objects through the protected Parcel constructor;
     * newArray returns an array of null slots.
     */
    public static final Parcelable.Creator<Logistic> CREATOR = new Parcelable.Creator<Logistic>() {
        @Override
        public Logistic createFromParcel(Parcel source) {
            return new Logistic(source);
        }

        @Override
        public Logistic[] newArray(int size) {
            return new Logistic[size];
        }
    };
}
