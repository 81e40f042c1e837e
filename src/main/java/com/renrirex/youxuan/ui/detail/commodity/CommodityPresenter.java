/*
 * Drives the detail page. start shows a loading state and loads the detail; on success it stores
 * the commodity and share data, then asks the view to build itself. After that it may start a
 * coupon check and a jump to the recommend section. Every subscription is handed to the view
 * through addViewSubscription.
 */
package com.renrirex.youxuan.ui.detail.commodity;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.social.share.model.Share;

public class CommodityPresenter implements CommodityConstract.Presenter {

    private CommodityConstract.Model mModel;
    private CommodityConstract.View mView;
    private long mCommodityId;
    private Commodity mCommodity;
    private Share mShareMessage;
    private StatisticRefer mRefer;
    private int mPosition;

    public CommodityPresenter(long id, CommodityConstract.Model model, CommodityConstract.View view, StatisticRefer refer, int position) {
        mCommodityId = id;
        mModel = model;
        mView = view;
        mRefer = refer;
        mPosition = position;

        mView.setPresenter(this);
    }

    @Override
    public void start() {
        mView.showViewLoading();
        mView.addViewSubscription(
                mModel.getDetail(mCommodityId, detail -> {
                    mView.dismissViewLoading();
                    mCommodity = detail.getDetail();
                    mShareMessage = detail.getShare();
                    mView.initView(mCommodity);
                    // The coupon check runs only for a commodity that is not already expired and
                    // has a coupon.
                    if (!mCommodity.isExpired()&&mCommodity.isHasCoupon()) {
                        checkCouponState(mCommodity.getCouponApiUrl());
                    }

                    // A position of 1 requests the jump to the recommend section; the view is
                    // built by then.
                    if(mPosition == 1){
                        mView.gotoRecPosition();
                    }
                }, throwable -> {
                    mView.dismissViewLoading();
                    mView.showViewError(throwable.getMessage());
                }));
    }

    public void checkCouponState(String taobaoUrl) {
        // A null or empty coupon URL skips the check.
        if (!TextUtils.isEmpty(taobaoUrl)) {
            // The check result's retStatus and the refer id go to updateInvalidCommodity. The
            // commodity is marked expired only when that reply says it is, and failures are only
            // logged.
            mView.addViewSubscription(mModel.checkCouponValid(taobaoUrl, (taobaoCouponResult) -> mModel.updateInvalidCommodity(mCommodityId, taobaoCouponResult.getRetStatus(),
                    mRefer.getReferId(), taobaoCouponResult), expiredResult -> {
                if (expiredResult.isExpired()) {
                    mCommodity.setExpired(true);
                    mView.setCouponInvalid();
                }
            }, throwable -> Log.d("CommodityPresenter", String.valueOf(throwable.getMessage()))));
        }
    }

    @Override
    public void share() {
        // Without share data the user gets a toast instead of the menu.
        if(mShareMessage != null){
            mView.showShareMenu(mCommodity,mShareMessage);
        } else {
            Toast.makeText(MainApplication.instance(), "该商品不能分享~", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHelp() {
        mView.showHelpUrl(mCommodity.getHelpUrl());
    }
}
