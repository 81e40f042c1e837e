/*
 * Mutable holder for an agent's order summary: the number of paid orders, a start and end value
 * kept as strings, and estimated and balance income held as doubles.
 */
package com.renrirex.youxuan.bean;

public class AgentOrder {
    private int totalPaidOrder;

    /**
     * Kept as raw strings; nothing here parses or validates them.
     */
    private String start;
    private String end;

    private double estimatedIncome;
    private double balanceIncome;

    public double getEstimatedIncome() {
        return estimatedIncome;
    }

    public void setEstimatedIncome(int estimatedIncom) {
        this.estimatedIncome = estimatedIncom;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public double getBalanceIncome() {
        return balanceIncome;
    }

    public void setBalanceIncome(int balanceIncome) {
        this.balanceIncome = balanceIncome;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public int getTotalPaidOrder() {
        return totalPaidOrder;
    }

    public void setTotalPaidOrder(int totalPaidOrder) {
        this.totalPaidOrder = totalPaidOrder;
    }

}
