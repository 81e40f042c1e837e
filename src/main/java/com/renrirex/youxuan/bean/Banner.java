/*
 * A Parcelable banner holding an image URL and a target URL, with a null-aware comparison for
 * arrays of banners.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Banner implements Parcelable {
    private String imageUrl;
    private String url;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Fields are read in the same order writeToParcel writes them, imageUrl then url; changing one
     * order without the other would swap the two values.
     */
    protected Banner(Parcel in) {
        imageUrl = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Banner> CREATOR = new Parcelable.Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel in) {
            return new Banner(in);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };

    public boolean equals(Banner object) {
        if (object == null) return false;
        return getUrl().equals(object.getUrl()) &&
                getImageUrl().equals(object.getImageUrl());
    }

    /**
     * Two arrays are equal when they are the same reference, or when they have equal length and
     * each slot matches, meaning both are null or they are equal by equals(Banner); one null array
     * against a non-null one is unequal. For example, [a, null] equals [b, null] when a and b
     * share url and imageUrl.
     */
    public static boolean equals(Banner[] banners1, Banner[] banners2) {
        if (banners1 == banners2) return true;
        if (banners1 == null || banners2 == null) return false;

        int length = banners1.length;
        if (length != banners2.length) return false;
        for (int i = 0; i < length; i++) {
            Banner object = banners1[i];
            Banner object2 = banners2[i];
            if (object == null ? object2 != null : !object.equals(object2)) {
                return false;
            }
        }

        return true;
    }
}
