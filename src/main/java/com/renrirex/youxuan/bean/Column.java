package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A column of commodities, optionally split into sub-columns shown as tabs.
 */
public class Column implements Parcelable {

    private int id;
    private String name;
    /**
     * Header image URL.
     */
    private String cover;
    private String description;
    /**
     * List layout: 1 large images, anything else small grid.
     */
    private int listType;
    /**
     * Sub-columns; null or empty for a single list.
     */
    private Tab[] subColumns;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getDescription() {
        return description;
    }

    public int getListType() {
        return listType;
    }

    public Tab[] getSubColumns() {
        return subColumns;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Column(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.description);
        dest.writeInt(this.listType);
        dest.writeTypedArray(this.subColumns, flags);
    }

    protected Column(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.cover = in.readString();
        this.description = in.readString();
        this.listType = in.readInt();
        this.subColumns = in.createTypedArray(Tab.CREATOR);
    }

    public static final Parcelable.Creator<Column> CREATOR = new Parcelable.Creator<Column>() {
        @Override
        public Column createFromParcel(Parcel source) {
            return new Column(source);
        }

        @Override
        public Column[] newArray(int size) {
            return new Column[size];
        }
    };
}
