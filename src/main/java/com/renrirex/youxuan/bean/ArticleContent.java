/*
 * One content block of an article, with a type and layout code and a sequence number. Depending on
 * the block, it also holds a title, text, commodity, image, image link or rich text. It implements
 * Parcelable so it can travel in a Bundle or Intent. writeToParcel flattens the fields, and the
 * Parcel constructor, reached through CREATOR, reads them back.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleContent implements Parcelable {
    private int type;
    private String title;
    private Commodity commodity;
    private ImageInfo image;
    private String text;
    private ImageLink imageLink;
    private int seq;
    private int layout;

    private RichText richText;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Commodity getCommodity() {
        return commodity;
    }

    public ImageInfo getImage() {
        return image;
    }

    public String getText() {
        return text;
    }

    public ImageLink getImageLink() {
        return imageLink;
    }

    public int getSeq() {
        return seq;
    }

    public int getLayout() {
        return layout;
    }

    /**
     * The only setter, so layout is the one field that can change after construction.
     */
    public void setLayout(int layout) {
        this.layout = layout;
    }

    public RichText getRichText() {
        return richText;
    }

    public ArticleContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel format. The Parcel constructor must read in exactly the
        // same order, and a new field has to go in at the same position in both.
        dest.writeInt(this.type);
        dest.writeString(this.title);
        // writeParcelable records each nested object's class name, or a null marker, so absent
        // parts come back as null.
        dest.writeParcelable(this.commodity, flags);
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.text);
        dest.writeParcelable(this.imageLink, flags);
        dest.writeInt(this.seq);
        dest.writeInt(this.layout);
        dest.writeParcelable(this.richText, flags);
    }

    protected ArticleContent(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        // Each nested object is read with its own class's loader so its CREATOR can be found.
        this.commodity = in.readParcelable(Commodity.class.getClassLoader());
        this.image = in.readParcelable(ImageInfo.class.getClassLoader());
        this.text = in.readString();
        this.imageLink = in.readParcelable(ImageLink.class.getClassLoader());
        this.seq = in.readInt();
        this.layout = in.readInt();
        this.richText = in.readParcelable(RichText.class.getClassLoader());
    }

    public static final Parcelable.Creator<ArticleContent> CREATOR = new Parcelable.Creator<ArticleContent>() {
        @Override
        public ArticleContent createFromParcel(Parcel source) {
            return new ArticleContent(source);
        }

        @Override
        public ArticleContent[] newArray(int size) {
            return new ArticleContent[size];
        }
    };
}
