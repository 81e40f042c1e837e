/*
 * Category node that Gson can build from JSON and that can also travel in a Parcel. Its name is
 * taken from either a "cname" or a "name" key. Children are held in the categories array of the
 * same type, so the parcel code recurses. writeTypedArray writes each child with writeToParcel,
 * and createTypedArray rebuilds them through CREATOR.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable {
    /**
     * Gson fills this from "cname", or from "name" when that key is used instead.
     */
    @SerializedName(value = "cname", alternate = "name")
    private String cname;
    private int weight;
    private int id;
    private int fid;
    private int cid;
    private String imageUrl;
    private String desc;
    private boolean sortEnabled;
    private int parentId;

    private Category[] categories;

    protected Category(Parcel in) {
        cname = in.readString();
        weight = in.readInt();
        id = in.readInt();
        fid = in.readInt();
        cid = in.readInt();
        imageUrl = in.readString();
        // Read between imageUrl and desc because writeToParcel writes it there; the two methods
        // must keep the same order.
        categories = in.createTypedArray(CREATOR);
        desc = in.readString();
        // The boolean is stored as one byte, 1 for true and 0 for false.
        sortEnabled = in.readByte() != 0;
        parentId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cname);
        dest.writeInt(weight);
        dest.writeInt(id);
        dest.writeInt(fid);
        dest.writeInt(cid);
        dest.writeString(imageUrl);
        dest.writeTypedArray(categories, flags);
        dest.writeString(desc);
        dest.writeByte((byte) (sortEnabled ? 1 : 0));
        dest.writeInt(parentId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public Category[] getCategories() {
        return categories;
    }

    public String getCname() {
        return cname;
    }

    public int getWeight() {
        return weight;
    }

    public int getId() {
        return id;
    }

    public int getFid() {
        return fid;
    }

    public int getCid() {
        return cid;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isSortEnabled() {
        return sortEnabled;
    }

    public int getParentId() {
        return parentId;
    }

}
