package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One level of the address area tree: province, city or district.
 */
public class Area implements Parcelable {

    private int id;
    private String name;
    /**
     * Id of the enclosing area; 0 for a province.
     */
    private int parentId;
    /**
     * First pinyin letter of the name, shown as an index for provinces.
     */
    private String pinyinInitial;
    /**
     * Whether the area has child areas; a city has districts, a district has none.
     */
    private boolean isParent;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public String getPinyinInitial() {
        return pinyinInitial;
    }

    public boolean isParent() {
        return isParent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Area(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.parentId);
        dest.writeString(this.pinyinInitial);
        dest.writeByte(this.isParent ? (byte) 1 : (byte) 0);
    }

    protected Area(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.parentId = in.readInt();
        this.pinyinInitial = in.readString();
        this.isParent = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Area> CREATOR = new Parcelable.Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel source) {
            return new Area(source);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };
}
