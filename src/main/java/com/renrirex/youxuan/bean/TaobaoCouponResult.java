package com.renrirex.youxuan.bean;

/**
 * Coupon check result from the Taobao coupon URL; posted back unchanged to report the coupon
 * state.
 */
public class TaobaoCouponResult {

    /**
     * Coupon state code reported by Taobao.
     */
    private int retStatus;

    public int getRetStatus() {
        return retStatus;
    }
}
