/*
 * Declares the model, view and presenter roles for the commodity detail screen. The model fetches
 * details and checks coupon validity, returning Subscriptions so callers can cancel them.
 * checkCouponValid takes a function that turns a Taobao coupon result into an ExpiredResult
 * stream, letting the caller chain updateInvalidCommodity onto the check. The view receives the
 * commodity, invalid-coupon, share, scroll and help-link updates, while the presenter offers share
 * and help actions.
 */
package com.renrirex.youxuan.ui.detail.commodity;

import com.renrirex.youxuan.base.mvp.BasePresenter;
import com.renrirex.youxuan.base.mvp.BaseView;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.Detail;
import com.renrirex.youxuan.bean.ExpiredResult;
import com.renrirex.youxuan.bean.TaobaoCouponResult;
import com.renrirex.youxuan.social.share.model.Share;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public interface CommodityConstract {
    interface Model {
        Subscription getDetail(long commodityId, Action1<Detail> listener, Action1<Throwable> throwable);
        /**
         * The map function runs on the Taobao coupon result, and its ExpiredResult stream is what
         * the listener receives.
         */
        Subscription checkCouponValid(String liangCangCouponId,
                                             Func1<TaobaoCouponResult, Observable<ExpiredResult>> map ,
                                             Action1<ExpiredResult> listener, Action1<Throwable> throwable);
        Observable<ExpiredResult> updateInvalidCommodity(long commodityId,
                                                                int couponType,
                                                                String couponId,
                                                                TaobaoCouponResult result);
    }
    interface View extends BaseView<Presenter> {
        void initView(Commodity commodity);
        void setCouponInvalid();
        void showShareMenu(Commodity commodity, Share share);
        void gotoRecPosition();
        void showHelpUrl(String url);
    }
    interface Presenter extends BasePresenter {
        void share();
        void showHelp();
    }
}
