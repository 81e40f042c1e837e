/*
 * Describes a refund state with a numeric code, a display name, a return id and a URL, and defines
 * the code constants used with it. It is Parcelable: writeToParcel and the Parcel constructor move
 * the four fields in the same order.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RefundState implements Parcelable {

    /**
     * NONE_STATE and ITEM_STATE_REFUNDABLE share the value 0, so a bare 0 cannot show which
     * constant set it came from; the codes below are spaced in steps of 1000.
     */
    public static final int NONE_STATE = 0;

    public static final int APPLYING = 1000;
    public static final int REJECTED = 2000;
    public static final int ACCEPTED = 3000;
    public static final int APPEAL = 4000;
    public static final int CLOSED = 5000;
    public static final int SUCCESS = 6000;

    public static final int ITEM_STATE_REFUNDABLE = 0;//可退款
    public static final int ITEM_STATE_REFUNDING = 1;//退款中
    public static final int ITEM_STATE_UNREFUND = 2;//不可退款
    public static final int ITEM_STATE_REFUNDSUCCESS = 3;//退款成功

    private int state;
    private String name;//状态文案
    private long returnId;
    private String url;

    public long getReturnId() {
        return returnId;
    }

    public int getState() {
        return state;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence int, string, long, string must match RefundState(Parcel); any difference
        // makes the later reads return wrong values.
        dest.writeInt(this.state);
        dest.writeString(this.name);
        dest.writeLong(this.returnId);
        dest.writeString(this.url);
    }

    public RefundState() {
    }

    protected RefundState(Parcel in) {
        this.state = in.readInt();
        this.name = in.readString();
        this.returnId = in.readLong();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<RefundState> CREATOR = new Parcelable.Creator<RefundState>() {
        @Override
        public RefundState createFromParcel(Parcel source) {
            return new RefundState(source);
        }

        @Override
        public RefundState[] newArray(int size) {
            return new RefundState[size];
        }
    };
}
