/*
 * Represents one list entry, which is either a commodity or a card depending on the type field,
 * and it travels between Android components as a Parcelable. It derives display and analytics
 * values from its fields, just as Commodity does. Equality and hashing use id, image, url and
 * commodityId, so two entries that differ in any of these are not equal. The Parcel fields are
 * written and read in one shared fixed order.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import com.renrirex.youxuan.utils.LKUtil;

public class ListContent implements Parcelable {

    /**
     * The two known values of type: 1 marks a commodity and 2 marks a card; other values match
     * neither.
     */
    public static final int TYPE_COMMODITY = 1;

    public static final int TYPE_CARD = 2;
    public static final int PLATFORM_TAOBAO = 1;
    public static final int PLATFORM_TMALL = 2;

    public static final Parcelable.Creator<ListContent> CREATOR = new Parcelable.Creator<ListContent>() {
        @Override
        public ListContent createFromParcel(Parcel source) {
            return new ListContent(source);
        }

        @Override
        public ListContent[] newArray(int size) {
            return new ListContent[size];
        }
    };

    private String commodityId;
    private String title;
    private double price;
    private int id;
    private int saleNum;
    private double originPrice;
    private int type;
    private String url;
    private String image;
    private boolean isFreePostage;
    private boolean isExpired;
    private boolean isFavorited;
    private int platform;
    private String[] keywords;
    private String couponValue;
    private boolean hasCoupon;
    private int cid;
    private String expireDate;
    private String expireMsg;
    private boolean expiring;
    private float agentCommission;
    /**
     * toPairs compares this field with the literal 1 rather than with a named constant.
     */
    private int itemType;// 0 淘宝 1 自营
    private String recComment;
    private boolean isSoldOut;
    private boolean largeCoupon;
    public String getRecComment() {
        return recComment;
    }

    /**
     * True only when type is 1; the default of 0 makes the entry neither a commodity nor a card.
     */
    public boolean isCommodity(){
        return type == TYPE_COMMODITY;
    }

    /**
     * This method and isImage both test TYPE_CARD, so they always return the same result.
     */
    public boolean isColumn(){
        return type == TYPE_CARD;
    }

    public boolean isImage(){
        return type == TYPE_CARD;
    }

    public String getCommodityId() {
        return commodityId;
    }

    /**
     * commodityId, id, image and url all feed equals and hashCode. Changing them while the object
     * sits in a hash-based collection leaves it filed under its old hash.
     */
    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public void setOriginPrice(double originPrice) {
        this.originPrice = originPrice;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public boolean isFreePostage() {
        return isFreePostage;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    public int getPlatform() {
        return platform;
    }

    public String[] getKeywords() {
        return keywords;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public boolean isExpiring() {
        return expiring;
    }

    /**
     * 获取是否抢光
     */
    public boolean isSoldOut() {
        return isSoldOut;
    }

    /**
     * 佣金
     */
    public float getAgentCommission() {
        return agentCommission;
    }

    /**
     * 是否是大额
     */
    public boolean isLargeCoupon() {
        return largeCoupon;
    }

    /**
     * 设置它的佣金
     */
    public void setAgentCommission(float agentCommission) {
        this.agentCommission = agentCommission;
    }

    /**
     * 包邮/优惠/券后包邮
     */
    public String getCouponFreeText() {
        // Uses the same order as in Commodity: coupon plus free postage gives "券后包邮", a coupon
        // alone gives "券后优惠", free postage alone gives "专享包邮", and otherwise the result is an
        // empty string.
        return (hasCoupon && isFreePostage)
                ? "券后包邮" : (hasCoupon) ? "券后优惠"
                : (isFreePostage) ? "专享包邮"
                : "";
    }

    /**
     * Truncates toward zero, so 9.9 gives 9; the fraction comes from getDecimalPrice via
     * LKUtil.getDecimal.
     */
    public int getIntPrice() {
        return (int) price;
    }

    public String getDecimalPrice() {
        return LKUtil.getDecimal(price);
    }

    public int getCid() {
        return cid;
    }

    public String getExpireMsg() {
        return expireMsg;
    }

    public void setExpireMsg(String expireMsg) {
        this.expireMsg = expireMsg;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * An entry equals another only when id, image, url and commodityId all match, with null
     * matching only null. Title, price and the flags are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ListContent)) return false;

        ListContent that = (ListContent) o;

        if (id != that.id) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (url != null ? !url.equals(that.url) : that.url != null) return false;
        return commodityId != null ? commodityId.equals(that.commodityId) : that.commodityId == null;

    }

    @Override
    public int hashCode() {
        // Starts from the int id and folds in image, url and commodityId with the multiplier 31,
        // counting null as 0. For example, id 3 with all three strings null gives 3 * 31 * 31 * 31
        // = 89373.
        int result = id;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (commodityId != null ? commodityId.hashCode() : 0);
        return result;
    }

    /**
     * Builds seven raw key-value pairs. Unlike Commodity, quan_price comes from
     * LKUtil.getCouponPrice applied to the couponValue string. source is "自营" only when itemType
     * is 1.
     */
    public Pair[] toPairs() {
        return new Pair[]{
                Pair.create("item_id", commodityId),
                Pair.create("item_title", title),
                Pair.create("commodity_id", id),
                Pair.create("item_price", price),
                Pair.create("item_type", String.valueOf(cid)),
                Pair.create("quan_price", LKUtil.getCouponPrice(getCouponValue())),
                Pair.create("source",itemType == 1? "自营" : "")
        };
    }
    /**
     * All fields start at their Java defaults, so type 0 makes the entry neither a commodity nor a
     * card.
     */
    public ListContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly; booleans are written as a 1
     * or 0 byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.commodityId);
        dest.writeString(this.title);
        dest.writeDouble(this.price);
        dest.writeInt(this.id);
        dest.writeInt(this.saleNum);
        dest.writeDouble(this.originPrice);
        dest.writeInt(this.type);
        dest.writeString(this.url);
        dest.writeString(this.image);
        dest.writeByte(this.isFreePostage ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isExpired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFavorited ? (byte) 1 : (byte) 0);
        dest.writeInt(this.platform);
        // writeStringArray records a null array separately, and createStringArray in the
        // constructor turns it back into null.
        dest.writeStringArray(this.keywords);
        dest.writeString(this.couponValue);
        dest.writeByte(this.hasCoupon ? (byte) 1 : (byte) 0);
        dest.writeInt(this.cid);
        dest.writeString(this.expireDate);
        dest.writeString(this.expireMsg);
        dest.writeByte(this.expiring ? (byte) 1 : (byte) 0);
        dest.writeInt(this.itemType);
        dest.writeString(this.recComment);
        dest.writeByte(this.isSoldOut ? (byte) 1 : (byte) 0);
        dest.writeFloat(this.agentCommission);
        dest.writeByte(this.largeCoupon ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in writeToParcel's order and treats any non-zero byte as true.
     */
    protected ListContent(Parcel in) {
        this.commodityId = in.readString();
        this.title = in.readString();
        this.price = in.readDouble();
        this.id = in.readInt();
        this.saleNum = in.readInt();
        this.originPrice = in.readDouble();
        this.type = in.readInt();
        this.url = in.readString();
        this.image = in.readString();
        this.isFreePostage = in.readByte() != 0;
        this.isExpired = in.readByte() != 0;
        this.isFavorited = in.readByte() != 0;
        this.platform = in.readInt();
        this.keywords = in.createStringArray();
        this.couponValue = in.readString();
        this.hasCoupon = in.readByte() != 0;
        this.cid = in.readInt();
        this.expireDate = in.readString();
        this.expireMsg = in.readString();
        this.expiring = in.readByte() != 0;
        this.itemType = in.readInt();
        this.recComment = in.readString();
        this.isSoldOut = in.readByte() != 0;
        this.agentCommission = in.readFloat();
        this.largeCoupon = in.readByte() != 0;
    }
}
