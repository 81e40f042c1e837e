package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An image that links somewhere: banners, grid entries, guides and share info.
 */
public class ImageLink implements Parcelable {

    private int id;
    private String title;
    /**
     * Secondary text under or beside the title.
     */
    private String text;
    private String imageUrl;
    /**
     * Link opened on tap.
     */
    private String url;
    /**
     * Candidate links tried in order, the first one this app can open wins; null to use url alone.
     */
    private String[] urls;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public String[] getUrls() {
        return urls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match ImageLink(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.text);
        dest.writeString(this.imageUrl);
        dest.writeString(this.url);
        dest.writeStringArray(this.urls);
    }

    protected ImageLink(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.text = in.readString();
        this.imageUrl = in.readString();
        this.url = in.readString();
        this.urls = in.createStringArray();
    }

    public static final Parcelable.Creator<ImageLink> CREATOR = new Parcelable.Creator<ImageLink>() {
        @Override
        public ImageLink createFromParcel(Parcel source) {
            return new ImageLink(source);
        }

        @Override
        public ImageLink[] newArray(int size) {
            return new ImageLink[size];
        }
    };
}
