package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;

/**
 * Where the user came from, carried from screen to screen (as the "statistic_refer" extra) and
 * attached to statistic events. Built with Builder; holders that change it per bind work on a
 * clone.
 */
public class StatisticRefer implements Parcelable {

    /**
     * Id of the entry that led here, e.g. "search" or "home_tab_3".
     */
    private String referId;
    /**
     * How the entry was displayed, e.g. the list style.
     */
    private String display;
    /**
     * Position of the entry in its list.
     */
    private int index;
    /**
     * Search keyword, when reached from a search.
     */
    private String keyword;
    /**
     * Id of the recommendation source.
     */
    private String recoItemId;
    /**
     * Target link or description of the entry.
     */
    private String dec;
    private String itemId;
    /**
     * User id passed in by an H5 page that opened the app.
     */
    private String webUserId;

    private StatisticRefer() {
    }

    public String getReferId() {
        return referId;
    }

    public void setReferId(String referId) {
        this.referId = referId;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getRecoItemId() {
        return recoItemId;
    }

    public void setRecoItemId(String recoItemId) {
        this.recoItemId = recoItemId;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getItemId() {
        return itemId;
    }

    public String getWebUserId() {
        return webUserId;
    }

    /**
     * A separate copy with the same values, so changing one leaves the other as it was.
     */
    @Override
    public StatisticRefer clone() {
        return new Builder(this).build();
    }

    /**
     * Statistic properties of this refer. Null values are kept as they are.
     */
    public Pair[] toPairs() {
        return new Pair[]{
                Pair.create("referer_id", referId),
                Pair.create("display", display),
                Pair.create("the_index", index),
                Pair.create("keyword", keyword),
                Pair.create("reco_item_id", recoItemId),
                Pair.create("dec", dec),
                Pair.create("h5_user_id", webUserId),
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match StatisticRefer(Parcel) exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.referId);
        dest.writeString(this.display);
        dest.writeInt(this.index);
        dest.writeString(this.keyword);
        dest.writeString(this.recoItemId);
        dest.writeString(this.dec);
        dest.writeString(this.itemId);
        dest.writeString(this.webUserId);
    }

    protected StatisticRefer(Parcel in) {
        this.referId = in.readString();
        this.display = in.readString();
        this.index = in.readInt();
        this.keyword = in.readString();
        this.recoItemId = in.readString();
        this.dec = in.readString();
        this.itemId = in.readString();
        this.webUserId = in.readString();
    }

    public static final Parcelable.Creator<StatisticRefer> CREATOR = new Parcelable.Creator<StatisticRefer>() {
        @Override
        public StatisticRefer createFromParcel(Parcel source) {
            return new StatisticRefer(source);
        }

        @Override
        public StatisticRefer[] newArray(int size) {
            return new StatisticRefer[size];
        }
    };

    public static final class Builder {

        private final StatisticRefer refer = new StatisticRefer();

        public Builder() {
        }

        /**
         * Starts from a copy of every value of the given refer; null starts empty like Builder().
         */
        public Builder(StatisticRefer from) {
            if (from != null) {
                refer.referId = from.referId;
                refer.display = from.display;
                refer.index = from.index;
                refer.keyword = from.keyword;
                refer.recoItemId = from.recoItemId;
                refer.dec = from.dec;
                refer.itemId = from.itemId;
                refer.webUserId = from.webUserId;
            }
        }

        public Builder referId(String referId) {
            refer.referId = referId;
            return this;
        }

        public Builder index(int index) {
            refer.index = index;
            return this;
        }

        public Builder recoItemId(String recoItemId) {
            refer.recoItemId = recoItemId;
            return this;
        }

        public Builder dec(String dec) {
            refer.dec = dec;
            return this;
        }

        public Builder webUserId(String webUserId) {
            refer.webUserId = webUserId;
            return this;
        }

        /**
         * Returns the built refer itself; a Builder is meant for one build.
         */
        public StatisticRefer build() {
            return refer;
        }
    }
}
