/*
 * Holds a piece of text with display attributes: a colour string, integer bold and alignment
 * values, and owner and own ids. It is Parcelable: writeToParcel and the Parcel constructor move
 * the six fields in the same order, and CREATOR rebuilds instances.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RichText implements Parcelable {

    private int bold;
    private String color;// 字体颜色
    private String text;// 文本内容
    private int ownerId;
    private int id;
    private int alignment;

    public int getBold() {
        return bold;
    }

    public String getColor() {
        return color;
    }

    public String getText() {
        return text;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public int getId() {
        return id;
    }

    public int getAlignment() {
        return alignment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four ints and two strings are written by position, so the read order in RichText(Parcel)
        // must match exactly; reading them in another order gives wrong values.
        dest.writeInt(this.bold);
        dest.writeString(this.color);
        dest.writeString(this.text);
        dest.writeInt(this.ownerId);
        dest.writeInt(this.id);
        dest.writeInt(this.alignment);
    }

    public RichText() {
    }

    protected RichText(Parcel in) {
        bold = in.readInt();
        color = in.readString();
        text = in.readString();
        ownerId = in.readInt();
        id = in.readInt();
        alignment = in.readInt();
    }

    public static final Parcelable.Creator<RichText> CREATOR = new Parcelable.Creator<RichText>() {
        @Override
        public RichText createFromParcel(Parcel source) {
            return new RichText(source);
        }

        @Override
        public RichText[] newArray(int size) {
            return new RichText[size];
        }
    };
}
