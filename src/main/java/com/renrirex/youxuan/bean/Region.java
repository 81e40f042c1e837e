package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The province, city and district picked for an address. Levels not picked yet are null.
 */
public class Region implements Parcelable {

    private Area province;
    private Area city;
    private Area district;

    public Area getProvince() {
        return province;
    }

    public void setProvince(Area province) {
        this.province = province;
    }

    public Area getCity() {
        return city;
    }

    public void setCity(Area city) {
        this.city = city;
    }

    public Area getDistrict() {
        return district;
    }

    public void setDistrict(Area district) {
        this.district = district;
    }

    /**
     * Clears all three levels.
     */
    public void reset() {
        province = null;
        city = null;
        district = null;
    }

    /**
     * The picked names joined without separators, province first, e.g. 广东省深圳市南山区. Levels
     * not picked are left out, so nothing picked gives an empty string.
     */
    public String getCompleteInfo() {
        StringBuilder info = new StringBuilder();
        for (Area area : new Area[]{province, city, district}) {
            if (area != null && area.getName() != null) {
                info.append(area.getName());
            }
        }
        return info.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Region(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.province, flags);
        dest.writeParcelable(this.city, flags);
        dest.writeParcelable(this.district, flags);
    }

    public Region() {
    }

    protected Region(Parcel in) {
        this.province = in.readParcelable(Area.class.getClassLoader());
        this.city = in.readParcelable(Area.class.getClassLoader());
        this.district = in.readParcelable(Area.class.getClassLoader());
    }

    public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
