/*
 * Holds one order as received: identifiers, status, delivery address, buyer note, amounts, shop,
 * payment and logistics details and its items. It is a Parcelable, so writeToParcel and the Parcel
 * constructor move the fields in one fixed order, and CREATOR rebuilds instances through that
 * constructor. generateOrderInfo turns the order number, creation time and the Payment's details
 * into multi-line text and skips any part that is missing.
 */
package com.renrirex.youxuan.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class Order implements Parcelable {

    public static final int REFUND_OPERATION = 1;
    public static final int REFUND_PRICE_NONE = 0;
    public static final int REFUND_STATE = 2;

    private long id;
    private String orderNo;
    private OrderStatus state;//订单状态
    private String stateNote;//订单状态说明
    private Consignee consignee;//收货地址
    private String buyerNote;//买家留言
    private double totalFee;//总金额
    private double postage;//运费
    private Shop shop;//商家
    private String createTime;//创建时间
    private String tradeNo;//平台交易号
    private String payType;//支付方式
    private String payTime;//支付时间
    private Logistic logistics;//物流
    private List<OrderItem> orderItems;// 订单项
    private Payment payment;

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStateNote() {
        return stateNote;
    }

    public OrderStatus getState() {
        return state;
    }

    public void setState(OrderStatus state) {
        this.state = state;
    }

    public Consignee getConsignee() {
        return consignee;
    }

    public void setConsignee(Consignee consignee) {
        this.consignee = consignee;
    }

    public String getBuyerNote() {
        return buyerNote;
    }

    public void setBuyerNote(String buyerNote) {
        this.buyerNote = buyerNote;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public void setTotalFee(double totalFee) {
        this.totalFee = totalFee;
    }

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public Logistic getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistic logistics) {
        this.logistics = logistics;
    }

    public List<OrderItem> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItem> orderItems) {
        this.orderItems = orderItems;
    }

    public double getPostage() {
        return postage;
    }

    public Payment getPayment() {
        return payment;
    }

    /**
     * Appends one "label: value" line per present value, each ending in a newline, in this order:
     * order number, creation time, then the payment platform name, paid time and trade number.
     * Null or empty values are skipped, and all three payment lines are skipped when payment is
     * null. The payment lines come from the Payment object, not from this order's own tradeNo,
     * payType and payTime fields. For example, orderNo "A1" with no createTime and a null payment
     * gives only the order number line; with nothing set, the result is an empty string.
     */
    public String generateOrderInfo() {
        StringBuilder info = new StringBuilder("");
        if (!TextUtils.isEmpty(orderNo)) {
            info.append("订单编号: ");
            info.append(orderNo);
            info.append("\n");
        }
        if (!TextUtils.isEmpty(createTime)) {
            info.append("创建时间: ");
            info.append(createTime);
            info.append("\n");
        }

        if (payment != null && !TextUtils.isEmpty(payment.getPlatformName())) {
            info.append("付款方式: ");
            info.append(payment.getPlatformName());
            info.append("\n");
        }

        if (payment != null && !TextUtils.isEmpty(payment.getPaidTime())) {
            info.append("付款时间: ");
            info.append(payment.getPaidTime());
            info.append("\n");
        }
        if (payment != null && !TextUtils.isEmpty(payment.getTradeNo())) {
            info.append("支付交易号: ");
            info.append(payment.getTradeNo());
            info.append("\n");
        }

        return info.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values by position, so this write order must match the reads in
        // Order(Parcel); reordering or adding a field on one side alone shifts every later read.
        dest.writeLong(this.id);
        dest.writeString(this.orderNo);
        // writeParcelable stores the object's class name with its data, and a null reference reads
        // back as null.
        dest.writeParcelable(this.state, flags);
        dest.writeString(this.stateNote);
        dest.writeParcelable(this.consignee, flags);
        dest.writeString(this.buyerNote);
        dest.writeDouble(this.totalFee);
        dest.writeDouble(this.postage);
        dest.writeParcelable(this.shop, flags);
        dest.writeString(this.createTime);
        dest.writeString(this.tradeNo);
        dest.writeString(this.payType);
        dest.writeString(this.payTime);
        dest.writeParcelable(this.logistics, flags);
        // The item list is written with its length, and a null list reads back as null rather than
        // as an empty list.
        dest.writeTypedList(this.orderItems);
        dest.writeParcelable(this.payment, flags);
    }

    public Order() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and resolves each nested
     * Parcelable with its own class's loader.
     */
    protected Order(Parcel in) {
        this.id = in.readLong();
        this.orderNo = in.readString();
        this.state = in.readParcelable(OrderStatus.class.getClassLoader());
        this.stateNote = in.readString();
        this.consignee = in.readParcelable(Consignee.class.getClassLoader());
        this.buyerNote = in.readString();
        this.totalFee = in.readDouble();
        this.postage = in.readDouble();
        this.shop = in.readParcelable(Shop.class.getClassLoader());
        this.createTime = in.readString();
        this.tradeNo = in.readString();
        this.payType = in.readString();
        this.payTime = in.readString();
        this.logistics = in.readParcelable(Logistic.class.getClassLoader());
        // Items are rebuilt through OrderItem.CREATOR, so no class name is read for them, unlike
        // the nested objects read with readParcelable.
        this.orderItems = in.createTypedArrayList(OrderItem.CREATOR);
        this.payment = in.readParcelable(Payment.class.getClassLoader());
    }

    /**
     * Rebuilds Orders through the Parcel constructor; newArray only allocates an empty array of
     * the given size.
     */
    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
