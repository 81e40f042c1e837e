package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One block of a commodity description, either text or an image.
 */
public class Content implements Parcelable {

    /**
     * Block kind: 1 text, 3 image.
     */
    private int type;
    /**
     * Text of a text block.
     */
    private String text;
    /**
     * Image of an image block.
     */
    private ImageInfo image;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public ImageInfo getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match Content(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.text);
        dest.writeParcelable(this.image, flags);
    }

    protected Content(Parcel in) {
        this.type = in.readInt();
        this.text = in.readString();
        this.image = in.readParcelable(ImageInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<Content> CREATOR = new Parcelable.Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel source) {
            return new Content(source);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };
}
