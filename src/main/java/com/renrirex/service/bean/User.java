package com.renrirex.service.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Logged-in account. Parcelable so it can be handed to the bind-phone screen.
 */
public class User implements Parcelable {

    private long id;
    /**
     * Session token sent with authenticated requests.
     */
    private String token;
    private String nickName;
    /**
     * Avatar image URL.
     */
    private String avatar;
    /**
     * Bound phone number with the middle digits masked, e.g. 138****0000.
     */
    private String blurPhone;
    /**
     * Nickname of the bound QQ account.
     */
    private String qqName;
    /**
     * Nickname of the bound WeChat account.
     */
    private String weixinName;
    /**
     * Whether a phone number is bound.
     */
    private boolean isBind;
    private boolean isBindQQ;
    private boolean isBindWeixin;
    /**
     * Whether the user is a sales agent who earns commission.
     */
    private boolean isAgent;
    /**
     * Whether this login created the account.
     */
    private boolean isNew;
    /**
     * How the user logged in, a SocialType value (1 WeChat, 2 QQ, 6 phone); set by the app.
     */
    private int loginType;

    public User(long id, String token, String nickName) {
        this.id = id;
        this.token = token;
        this.nickName = nickName;
    }

    public long getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBlurPhone() {
        return blurPhone;
    }

    public String getQqName() {
        return qqName;
    }

    public String getWeixinName() {
        return weixinName;
    }

    public boolean isBind() {
        return isBind;
    }

    public boolean isBindQQ() {
        return isBindQQ;
    }

    public boolean isBindWeixin() {
        return isBindWeixin;
    }

    public boolean isAgent() {
        return isAgent;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * Login channel label for statistics: 微信, QQ or 手机号, and an empty string for any other
     * login type.
     */
    public String getStatisLoginType() {
        switch (loginType) {
            case 1:
                return "微信";
            case 2:
                return "QQ";
            case 6:
                return "手机号";
            default:
                return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match User(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.token);
        dest.writeString(this.nickName);
        dest.writeString(this.avatar);
        dest.writeString(this.blurPhone);
        dest.writeString(this.qqName);
        dest.writeString(this.weixinName);
        dest.writeByte(this.isBind ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBindQQ ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBindWeixin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAgent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeInt(this.loginType);
    }

    protected User(Parcel in) {
        this.id = in.readLong();
        this.token = in.readString();
        this.nickName = in.readString();
        this.avatar = in.readString();
        this.blurPhone = in.readString();
        this.qqName = in.readString();
        this.weixinName = in.readString();
        this.isBind = in.readByte() != 0;
        this.isBindQQ = in.readByte() != 0;
        this.isBindWeixin = in.readByte() != 0;
        this.isAgent = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
        this.loginType = in.readInt();
    }

    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
