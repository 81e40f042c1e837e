/*
 * Describes one refund: its status, the order item concerned, the reason, amount, refund number,
 * creation time, hint texts and an after-sale flag. generateRefundInfo turns the reason, amount,
 * creation time and refund number into multi-line text.
 */
package com.renrirex.youxuan.bean;

import android.text.TextUtils;

public class Refund {

    private long id;
    private OrderStatus state;// 退款状态
    private String stateDesc;// 退款状态描述
    private String stateNote;// 退款状态描述
    private OrderItem orderItem;
    private String reason;
    private double refundFee;
    private long refundNo;
    private String createTime;
    private String[] hints;
    private boolean isAfterSale;

    public long getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public OrderStatus getState() {
        return state;
    }

    public String getStateDesc() {
        return stateDesc;
    }

    public String getStateNote() {
        return stateNote;
    }

    public void setStateDesc(String stateDesc) {
        this.stateDesc = stateDesc;
    }

    public OrderItem getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(OrderItem orderItem) {
        this.orderItem = orderItem;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public double getRefundFee() {
        return refundFee;
    }

    public void setRefundFee(double refundFee) {
        this.refundFee = refundFee;
    }

    public long getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(long refundNo) {
        this.refundNo = refundNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String[] getHints() {
        return hints;
    }

    public boolean isAfterSale() {
        return isAfterSale;
    }

    /**
     * Appends one "label: value" line per entry, each ending in a newline. The reason and
     * application time appear only when they are not null or empty; the amount and refund number
     * always appear. The amount goes through StringBuilder.append(double), so 10 prints as 10.0
     * and 12.5 as 12.5, while refundNo is a long and prints without decimals. For example, a null
     * reason, refundFee 10 and refundNo 7 give only an amount line of 10.0 and a number line of 7.
     */
    public String generateRefundInfo() {
        StringBuilder info = new StringBuilder("");

        if (!TextUtils.isEmpty(reason)) {
            info.append("退款原因: ");
            info.append(reason);
            info.append("\n");
        }
        info.append("退款金额: ");
        info.append(refundFee);
        info.append("\n");

        if (!TextUtils.isEmpty(createTime)) {
            info.append("申请时间: ");
            info.append(createTime);
            info.append("\n");
        }


        info.append("退款编号: ");
        info.append(refundNo);
        info.append("\n");

        return info.toString();
    }
}
