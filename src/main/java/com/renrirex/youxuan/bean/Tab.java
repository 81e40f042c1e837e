package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tab of the home page, a column or a rank list.
 */
public class Tab implements Parcelable {

    private int id;
    /**
     * Short label shown on the tab.
     */
    private String name;
    /**
     * Heading shown above the tab's list; empty for none.
     */
    private String title;
    /**
     * Text shown under the title.
     */
    private String desc;
    /**
     * Icon shown in the tab grid.
     */
    private String imageUrl;

    public Tab(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Tab(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.imageUrl);
    }

    protected Tab(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.title = in.readString();
        this.desc = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<Tab> CREATOR = new Parcelable.Creator<Tab>() {
        @Override
        public Tab createFromParcel(Parcel source) {
            return new Tab(source);
        }

        @Override
        public Tab[] newArray(int size) {
            return new Tab[size];
        }
    };
}
