package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Delivery address of an order. Sent as the body when an address is saved, and returned with
 * its id filled in.
 */
public class Consignee implements Parcelable {

    /**
     * 0 for an address not saved yet.
     */
    private int id;
    /**
     * Receiver's name.
     */
    private String name;
    private String phone;
    /**
     * Province, city and district names joined, e.g. 广东省深圳市南山区.
     */
    private String region;
    /**
     * Area id of the province; 0 when none is picked.
     */
    private int provinceId;
    /**
     * Area id of the city; 0 when none is picked.
     */
    private int cityId;
    /**
     * Area id of the district; 0 when none is picked.
     */
    private int districtId;
    /**
     * Street and house number typed by the user.
     */
    private String detail;
    /**
     * Full address: region followed by detail.
     */
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRegion() {
        return region;
    }

    /**
     * Takes the region text and the ids of the picked levels; a level not picked gives id 0.
     */
    public void setRegion(Region region) {
        this.region = region.getCompleteInfo();
        this.provinceId = region.getProvince() == null ? 0 : region.getProvince().getId();
        this.cityId = region.getCity() == null ? 0 : region.getCity().getId();
        this.districtId = region.getDistrict() == null ? 0 : region.getDistrict().getId();
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Consignee(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.region);
        dest.writeInt(this.provinceId);
        dest.writeInt(this.cityId);
        dest.writeInt(this.districtId);
        dest.writeString(this.detail);
        dest.writeString(this.address);
    }

    public Consignee() {
    }

    protected Consignee(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.phone = in.readString();
        this.region = in.readString();
        this.provinceId = in.readInt();
        this.cityId = in.readInt();
        this.districtId = in.readInt();
        this.detail = in.readString();
        this.address = in.readString();
    }

    public static final Parcelable.Creator<Consignee> CREATOR = new Parcelable.Creator<Consignee>() {
        @Override
        public Consignee createFromParcel(Parcel source) {
            return new Consignee(source);
        }

        @Override
        public Consignee[] newArray(int size) {
            return new Consignee[size];
        }
    };
}
