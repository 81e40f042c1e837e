/*
 * Holds one product's data and exposes it through getters, and it can be passed between Android
 * components as a Parcelable. Only the expired, favorited, sold-out and agent-commission values
 * can change after the object is built. Several display values are derived from the stored fields:
 * the whole and fractional parts of the price, a coupon or free-postage label, and analytics
 * key-value pairs. writeToParcel and the Parcel constructor must list the fields in exactly the
 * same order, because the Parcel stores no field names.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.Pair;

import com.renrirex.youxuan.utils.LKUtil;

public class Commodity implements Parcelable {

    /**
     * Values for itemType; toPairs checks only TYPE_SELF, to tag a product as self-run.
     */
    public static final int TYPE_TAOBAO = 0;
    public static final int TYPE_SELF = 1;

    /**
     * Android calls this to rebuild instances from a Parcel, and it hands the work to the
     * protected Parcel constructor; newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<Commodity> CREATOR =
            new Parcelable.Creator<Commodity>() {
                @Override
                public Commodity createFromParcel(Parcel source) {
                    return new Commodity(source);
                }

                @Override
                public Commodity[] newArray(int size) {
                    return new Commodity[size];
                }
            };

    private int couponId;
    private Coupon coupon;
    private String image;
    private int saleNum;
    private double originPrice;
    private long id;
    private String commodityDetailUrl;
    private Category category;
    private String commodityId;
    private String subTitle;
    private String title;
    private String introduction;
    private double dsr;
    private double commission;
    private String sellerId;
    private String thumbnail;
    private Status status;
    private double price;
    private String planLink;
    private boolean isTianmao;
    private String createTime;
    private String combineLink;
    private int cid;
    private String url;
    private String tbPassword;
    private int commissionType;
    private ImageInfo[] photo;
    private boolean hasCoupon;
    private boolean isFreePostage;
    private Content[] descContentList;
    private boolean isFavorited;
    private String helpUrl;
    private int platform;
    private String couponValue;
    private String couponApiUrl;
    private boolean isExpired;
    /**
     * Compared against TYPE_TAOBAO/TYPE_SELF; the default of 0 counts as Taobao.
     */
    private int itemType;// 0 淘宝 1 自营
    private boolean isSoldOut;
    private SaleItem saleItem;
    private float agentCommission;

    /**
     * 获取商品详情介绍
     */
    public Content[] getDescContentList() {
        return descContentList;
    }

    /**
     * 获取优惠券ID
     */
    public int getCouponId() {
        return couponId;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    /**
     * 获取图片地址
     */
    public String getImage() {
        return image;
    }

    /**
     * 获取销量
     */
    public int getSaleNum() {
        return saleNum;
    }

    /**
     * 获取原价
     */
    public double getOriginPrice() {
        return originPrice;
    }

    /**
     * 获取商品内部ID
     */
    public long getId() {
        return id;
    }

    /**
     * 获取商品详情Url
     */
    public String getCommodityDetailUrl() {
        return commodityDetailUrl;
    }

    /**
     * 获取商品分类信息
     */
    public Category getCategory() {
        return category;
    }

    /**
     * 获取商品ID
     */
    public String getCommodityId() {
        return commodityId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 获取商品描述
     */
    public String getIntroduction() {
        return introduction;
    }

    /**
     * 获取商品综合指数
     */
    public double getDsr() {
        return dsr;
    }

    /**
     * 获取商品佣金
     */
    public double getCommission() {
        return commission;
    }

    /**
     * 获取商品卖家ID
     */
    public String getSellerId() {
        return sellerId;
    }

    /**
     * 获取商品预览图
     */
    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * 获取商品状态
     */
    public Status getStatus() {
        return status;
    }

    /**
     * 获取商品价格
     */
    public double getPrice() {
        return price;
    }

    /**
     * The cast truncates toward zero, so 19.99 gives 19; the fractional part comes from
     * getDecimalPrice.
     */
    public int getIntPrice() {
        return (int) price;
    }

    /**
     * Passes the full price to LKUtil.getDecimal, so the formatting rules live there.
     */
    public String getDecimalPrice() {
        return LKUtil.getDecimal(price);
    }

    /**
     * 获取计划链接
     */
    public String getPlanLink() {
        return planLink;
    }

    /**
     * 判断商品是否来自天猫
     */
    public boolean isTianmao() {
        return isTianmao;
    }

    /**
     * 获取商品创建时间
     */
    public String getCreateTime() {
        return createTime;
    }

    public String getCombineLink() {
        return combineLink;
    }

    /**
     * 获取商品分类
     */
    public int getCid() {
        return cid;
    }

    public String getUrl() {
        return url;
    }

    public String getTbPassword() {
        return tbPassword;
    }

    public int getCommissionType() {
        return commissionType;
    }

    public ImageInfo[] getPhoto() {
        return photo;
    }

    public boolean isHasCoupon() {
        return hasCoupon;
    }

    public boolean isFreePostage() {
        return isFreePostage;
    }

    public boolean isFavorited() {
        return isFavorited;
    }

    /**
     * 获取帮助处理Url
     */
    public String getHelpUrl() {
        return helpUrl;
    }

    public int getPlatform() {
        return platform;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getCouponApiUrl() {
        return couponApiUrl;
    }

    public boolean isExpired() {
        return isExpired;
    }

    /**
     * This setter and the three that follow are the only mutators, and none of them touches id or
     * commodityId, so equals and hashCode stay stable after a call.
     */
    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public void setFavorited(boolean favorited) {
        isFavorited = favorited;
    }

    public int getItemType() {
        return itemType;
    }

    public SaleItem getSaleItem() {
        return saleItem;
    }

    public boolean isSoldOut() {
        return isSoldOut;
    }

    /**
     * 库存状态：true 已抢光/false 还有货
     */
    public void setSoldOut(boolean soldOut) {
        isSoldOut = soldOut;
    }

    public float getAgentCommission() {
        return agentCommission;
    }

    public void setAgentCommission(float agentCommission) {
        this.agentCommission = agentCommission;
    }

    /**
     * 包邮/优惠/券后包邮
     */
    public String getCouponFreeText() {
        // The coupon flag is checked first. Both flags set gives "券后包邮", a coupon alone gives
        // "券后优惠", free postage alone gives "专享包邮", and neither gives an empty string, never null.
        return (hasCoupon && isFreePostage)
                ? "券后包邮"
                : hasCoupon
                ? "券后优惠"
                : isFreePostage
                ? "专享包邮"
                : "";
    }

    /**
     * Equality needs both id and commodityId to match; a null commodityId matches only another
     * null, and every other field is ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Commodity)) return false;

        Commodity commodity = (Commodity) o;

        if (id != commodity.id) return false;
        return commodityId != null ? commodityId.equals(commodity.commodityId) : commodity.commodityId == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves, then mixes in
        // commodityId. For example, id 5 with a null commodityId gives 31 * 5 + 0 = 155.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (commodityId != null ? commodityId.hashCode() : 0);
        return result;
    }

    /**
     * Leaves every field at its Java default: null references, zero numbers and false flags.
     */
    public Commodity() {
    }


    /**
     * Builds seven raw key-value pairs whose values mix String, Long, Double and Integer.
     * item_type carries cid, not itemType. quan_price is the int 0 when coupon is null and
     * coupon.getPrice() otherwise. source is "自营" only for TYPE_SELF and an empty string in every
     * other case.
     */
    public Pair[] toPairs() {
        return new Pair[]{
                Pair.create("item_id", commodityId),
                Pair.create("item_title", title),
                Pair.create("item_type", String.valueOf(cid)),
                Pair.create("commodity_id", id),
                Pair.create("item_price", price),
                Pair.create("quan_price",coupon == null? 0 : coupon.getPrice()),
                Pair.create("source",itemType == TYPE_SELF? "自营" : "")
        };
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Booleans are written as a byte of 1 or 0. Nested objects go through writeParcelable, which
     * also records their class so the reader can find the right creator. Any new field must be
     * added at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.couponId);
        dest.writeParcelable(this.coupon, flags);
        dest.writeString(this.image);
        dest.writeInt(this.saleNum);
        dest.writeDouble(this.originPrice);
        dest.writeLong(this.id);
        dest.writeString(this.commodityDetailUrl);
        dest.writeParcelable(this.category, flags);
        dest.writeString(this.commodityId);
        dest.writeString(this.subTitle);
        dest.writeString(this.title);
        dest.writeString(this.introduction);
        dest.writeDouble(this.dsr);
        dest.writeDouble(this.commission);
        dest.writeString(this.sellerId);
        dest.writeString(this.thumbnail);
        dest.writeParcelable(this.status, flags);
        dest.writeDouble(this.price);
        dest.writeString(this.planLink);
        dest.writeByte(this.isTianmao ? (byte) 1 : (byte) 0);
        dest.writeString(this.createTime);
        dest.writeString(this.combineLink);
        dest.writeInt(this.cid);
        dest.writeString(this.url);
        dest.writeString(this.tbPassword);
        dest.writeInt(this.commissionType);
        // Typed arrays must be read back with createTypedArray and the element type's CREATOR, as
        // the constructor does.
        dest.writeTypedArray(this.photo, flags);
        dest.writeByte(this.hasCoupon ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFreePostage ? (byte) 1 : (byte) 0);
        dest.writeTypedArray(this.descContentList, flags);
        dest.writeByte(this.isFavorited ? (byte) 1 : (byte) 0);
        dest.writeString(this.helpUrl);
        dest.writeInt(this.itemType);
        dest.writeParcelable(this.saleItem, flags);
        dest.writeByte(this.isSoldOut ? (byte) 1 : (byte) 0);
        // The fields from platform onward are written after agentCommission rather than in
        // declaration order; the constructor follows this same order.
        dest.writeFloat(this.agentCommission);
        dest.writeInt(this.platform);
        dest.writeString(this.couponValue);
        dest.writeString(this.couponApiUrl);
        dest.writeByte(this.isExpired ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them. Each readParcelable uses the nested
     * class's own class loader so that the recorded class can be resolved.
     */
    protected Commodity(Parcel in) {
        this.couponId = in.readInt();
        this.coupon = in.readParcelable(Coupon.class.getClassLoader());
        this.image = in.readString();
        this.saleNum = in.readInt();
        this.originPrice = in.readDouble();
        this.id = in.readLong();
        this.commodityDetailUrl = in.readString();
        this.category = in.readParcelable(Category.class.getClassLoader());
        this.commodityId = in.readString();
        this.subTitle = in.readString();
        this.title = in.readString();
        this.introduction = in.readString();
        this.dsr = in.readDouble();
        this.commission = in.readDouble();
        this.sellerId = in.readString();
        this.thumbnail = in.readString();
        this.status = in.readParcelable(Status.class.getClassLoader());
        this.price = in.readDouble();
        this.planLink = in.readString();
        // Any non-zero byte reads as true, matching the 1/0 that writeToParcel wrote.
        this.isTianmao = in.readByte() != 0;
        this.createTime = in.readString();
        this.combineLink = in.readString();
        this.cid = in.readInt();
        this.url = in.readString();
        this.tbPassword = in.readString();
        this.commissionType = in.readInt();
        this.photo = in.createTypedArray(ImageInfo.CREATOR);
        this.hasCoupon = in.readByte() != 0;
        this.isFreePostage = in.readByte() != 0;
        this.descContentList = in.createTypedArray(Content.CREATOR);
        this.isFavorited = in.readByte() != 0;
        this.helpUrl = in.readString();
        this.itemType = in.readInt();
        this.saleItem = in.readParcelable(SaleItem.class.getClassLoader());
        this.isSoldOut = in.readByte() != 0;
        this.agentCommission = in.readFloat();
        this.platform = in.readInt();
        this.couponValue = in.readString();
        this.couponApiUrl = in.readString();
        this.isExpired = in.readByte() != 0;
    }

}
