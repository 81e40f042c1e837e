/*
 * Wraps ApiFactory requests for the detail page. getDetail and checkCouponValid subscribe
 * immediately and return the Subscription for the caller to keep. checkCouponValid passes the
 * coupon check result through the caller's function, and the Observable that function returns
 * supplies the ExpiredResult given to success. In CommodityPresenter that Observable comes from
 * updateInvalidCommodity, which returns its request unsubscribed.
 */
package com.renrirex.youxuan.ui.detail.commodity;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.Detail;
import com.renrirex.youxuan.bean.ExpiredResult;
import com.renrirex.youxuan.bean.TaobaoCouponResult;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;

public class CommodityModel implements CommodityConstract.Model {

    @Override
    public Subscription getDetail(long id, Action1<Detail> success, Action1<Throwable> fail) {
        return ApiFactory.instance().getDetail(id).subscribe(success, fail);
    }

    @Override
    public Subscription checkCouponValid(String taobaoUrl, Func1<TaobaoCouponResult, Observable<ExpiredResult>> rx, Action1<ExpiredResult> success, Action1<Throwable> fail) {
        return ApiFactory.instance()
                .checkCouponValid(taobaoUrl)
                .flatMap(rx)
                .subscribe(success, fail);
    }

    @Override
    public Observable<ExpiredResult> updateInvalidCommodity(long id, int retStatus, String refererId, TaobaoCouponResult taobaoCouponResult) {
       return ApiFactory.instance().updateInvalidCommodity(id, retStatus, refererId, taobaoCouponResult);
    }
}
