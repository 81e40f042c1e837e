/*
 * Holds one social account's name, channel, avatar, description and unionid, filled by providers
 * or by Gson through the alternate names, and passed between screens as a Parcelable. The parcel
 * constructor must read fields in the same order that writeToParcel writes them.
 */
package com.renrirex.youxuan.social.login.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.renrirex.youxuan.social.SocialType;

public class SocialLoginInfo implements Parcelable {

    /**
     * Gson reads this from either "name" or "nickname"; avatar likewise from "avatar" or
     * "headimgurl".
     */
    @SerializedName(alternate = "nickname", value = "name") private String name;
    private SocialType socialType;
    @SerializedName(alternate = "headimgurl", value = "avatar") private String avatar; //头像URL
    private String desc;  //简介
    private String unionid;

    /**
     * The first argument becomes unionid; for QQ it is the openid.
     */
    public SocialLoginInfo(String uniqueId, String name, SocialType socialType) {
        unionid = uniqueId;
        this.name = name;
        this.socialType = socialType;
    }

    public void setSocialType(SocialType socialType) {
        this.socialType = socialType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getAvatar() {
        // Null or empty gives "", so callers never get null; getDesc does the same.
        return TextUtils.isEmpty(avatar) ? "" : avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDesc() {
        return TextUtils.isEmpty(desc) ? "" : desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public SocialType getSocialType() {
        return socialType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the platform to rebuild instances from a parcel and to make typed arrays.
     */
    public static final Parcelable.Creator<SocialLoginInfo> CREATOR
            = new Parcelable.Creator<SocialLoginInfo>() {
        public SocialLoginInfo createFromParcel(Parcel in) {
            return new SocialLoginInfo(in);
        }

        public SocialLoginInfo[] newArray(int size) {
            return new SocialLoginInfo[size];
        }
    };

    private SocialLoginInfo(Parcel in) {
        name = in.readString();
        avatar = in.readString();
        desc = in.readString();

        // Order matches writeToParcel: name, avatar, desc, socialType, unionid; a mismatch would
        // shift every later field.
        socialType = (SocialType) in.readSerializable();
        unionid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeString(desc);
        // The enum goes as Serializable and comes back as the same constant.
        dest.writeSerializable(socialType);
        dest.writeString(unionid);
    }

    @Override
    public String toString() {
        return "SocialLoginInfo{" +
                ", name='" + name + '\'' +
                ", socialType=" + socialType +
                ", avatar='" + avatar + '\'' +
                ", desc='" + desc + '\'' +
                ", unionid='" + unionid + '\'' +
                '}';
    }
}
