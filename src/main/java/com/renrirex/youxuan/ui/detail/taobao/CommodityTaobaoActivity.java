/*
 * Opens a Taobao commodity or coupon page in a web view and switches the bottom bar and title
 * between detail, coupon and other modes. Static openers pack the URL, coupon flag, platform, bean
 * and statistic refer into Intent extras. onActivityCreate creates the presenter, hands it the
 * Intent, then loads the URL. The presenter calls back through the View methods to report
 * progress, show hints and choose a bottom bar, and toolbar clicks are forwarded to it and
 * reported to a click aspect. onDestroy releases the bar timer, the progress bar and the
 * presenter.
 */
package com.renrirex.youxuan.ui.detail.taobao;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ActivityTaobaoWebBinding;
import com.renrirex.youxuan.services.statistic.CommodityClickEvent;
import com.renrirex.youxuan.utils.LKUtil;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.invoke.MethodHandles;

public class CommodityTaobaoActivity extends MVPBaseActivity<CommodityTaobaoConstract.Presenter> implements CommodityTaobaoConstract.View {

    /**
     * Extra keys shared by the openers and the receiver; "commodity" and "statistic_refer" are
     * written as literal keys instead.
     */
    public static final String PARAMS_URL = "url";
    public static final String PARAMS_HAS_COUPON = "hasCoupon";
    public static final String PARAMS_PAGE = "page";
    public static final String PARAMS_PLATFORM = "platform";
    public static final String PARAMS_LISTCONTENT = "listContent";
    /**
     * Set in onBindActivityView; every view method below dereferences it, so none may run before
     * binding.
     */
    ActivityTaobaoWebBinding binding;

    /**
     * An expired commodity loads its detail URL instead of its coupon URL, e.g. isExpired() true
     * puts getCommodityDetailUrl() under PARAMS_URL; no PARAMS_PAGE is set here.
     */
    public static void openCouponByTaobaoActivity(Context context, Commodity commodity, StatisticRefer refer) {
        Intent intent = new Intent(context, CommodityTaobaoActivity.class);
        if(commodity.isExpired()){
            intent.putExtra(PARAMS_URL, commodity.getCommodityDetailUrl());
        }else{
            intent.putExtra(PARAMS_URL, commodity.getUrl());
        }
        intent.putExtra(PARAMS_HAS_COUPON, commodity.isHasCoupon());
        intent.putExtra(PARAMS_PLATFORM, commodity.getPlatform());
        intent.putExtra("commodity", commodity);
        intent.putExtra("statistic_refer", refer);
        context.startActivity(intent);
    }
    /**
     * The list entry's URL is used as-is with no expiry check, and the bean goes under
     * PARAMS_LISTCONTENT rather than "commodity".
     */
    public static void openCouponByTaobaoActivity(Context context, ListContent listContent, StatisticRefer refer) {
        Intent intent = new Intent(context, CommodityTaobaoActivity.class);
        intent.putExtra(PARAMS_URL, listContent.getUrl());
        intent.putExtra(PARAMS_HAS_COUPON, listContent.isHasCoupon());
        intent.putExtra(PARAMS_PLATFORM, listContent.getPlatform());
        intent.putExtra(PARAMS_LISTCONTENT, listContent);
        intent.putExtra("statistic_refer", refer);

        context.startActivity(intent);
    }

    /**
     * Always loads the detail URL, and stores the refer through LKUtil.setRefer rather than under
     * "statistic_refer".
     */
    public static void openDetailByTaobaoActivity(Context context, Commodity commodity, StatisticRefer refer) {
        Intent intent = new Intent(context, CommodityTaobaoActivity.class);
        intent.putExtra(PARAMS_URL, commodity.getCommodityDetailUrl());
        intent.putExtra("commodity", commodity.isHasCoupon());
        intent.putExtra(PARAMS_PLATFORM, commodity.getPlatform());
        LKUtil.setRefer(intent, refer);
        // Extras keep one value per key, so this replaces the boolean put under "commodity" above
        // with the Commodity bean.
        intent.putExtra("commodity", commodity);

        // PARAMS_PAGE is 1 only for a commodity with a coupon; otherwise the extra is absent.
        if(commodity.isHasCoupon()){
            intent.putExtra(PARAMS_PAGE, 1);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_taobao_web;
    }

    @Override
    protected void onBindActivityView(View contentView) {
        binding = DataBindingUtil.bind(contentView);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        // The instance is not stored here; mPresenter is assigned only in setPresenter, so the
        // calls below depend on it being set during this construction.
        new CommodityTaobaoPresenter(this, this, mRefer);

        String taobaoUrl = getIntent().getStringExtra(PARAMS_URL);
        // Intent params are handed over before showTaobaoView, so they are already read when
        // loading starts.
        mPresenter.getPageParams(getIntent());

        mPresenter.showTaobaoView(this, binding.webView, taobaoUrl);

        // Got-it button hands over to the presenter's knowDetailHelp.
        binding.knowBtn.setOnClickListener(new View.OnClickListener() {
            // Static join point describing this onClick, built once when the anonymous class is
            // initialised and reused for every click.
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("CommodityTaobaoActivity.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renrirex.youxuan.ui.detail.taobao.CommodityTaobaoActivity$1", "android.view.View", "v", "", "void"), 115);
            }

            public void onClick(View v) {
                try {
                    // Each click builds a JoinPoint, runs the action, and in finally reports the
                    // click to the aspect even if the action throws.
                    JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
                    try {
                        mPresenter.knowDetailHelp();
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
                    }
                } catch (Throwable undeclared$0$onClick_throwableMethod) {
                    throw rethrow$onClick_throwableMethod(undeclared$0$onClick_throwableMethod);
                }
            }

            // The generic cast lets any Throwable, checked or not, leave onClick undeclared; the
            // return type only lets the caller write throw.
            private <T extends Throwable> RuntimeException rethrow$onClick_throwableMethod(Throwable th) throws T {
                throw (T) th;
            }
        });

        // Close button finishes the activity directly, skipping the web-view back navigation in
        // onBackPressed.
        binding.toolbarClose.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("CommodityTaobaoActivity.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renrirex.youxuan.ui.detail.taobao.CommodityTaobaoActivity$2", "android.view.View", "v", "", "void"), 121);
            }

            public void onClick(View v) {
                try {
                    JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
                    try {
                        finish();
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
                    }
                } catch (Throwable undeclared$0$onClick_throwableMethod) {
                    throw rethrow$onClick_throwableMethod(undeclared$0$onClick_throwableMethod);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$onClick_throwableMethod(Throwable th) throws T {
                throw (T) th;
            }
        });
        // Help button passes the clicked view on to showHelpMenu.
        binding.toolbarHelp.setOnClickListener(new View.OnClickListener() {
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("CommodityTaobaoActivity.java", MethodHandles.lookup().lookupClass());
                ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renrirex.youxuan.ui.detail.taobao.CommodityTaobaoActivity$3", "android.view.View", "v", "", "void"), 127);
            }

            public void onClick(View v) {
                try {
                    JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, v);
                    try {
                        mPresenter.showHelpMenu(v);
                    } finally {
                        ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
                    }
                } catch (Throwable undeclared$0$onClick_throwableMethod) {
                    throw rethrow$onClick_throwableMethod(undeclared$0$onClick_throwableMethod);
                }
            }

            private <T extends Throwable> RuntimeException rethrow$onClick_throwableMethod(Throwable th) throws T {
                throw (T) th;
            }
        });

    }

    @Override
    public void setPresenter(CommodityTaobaoConstract.Presenter presenter) {
        mPresenter = presenter;
    }


    /**
     * newProgress is ignored; each call shows the bar and schedules its own hide after 3000 ms
     * without cancelling earlier ones, so calls at 0 ms and 1000 ms hide the bar at 3000 ms.
     */
    @Override
    public void setLoadProgress(int newProgress) {
        binding.progressBar.showView();

        binding.progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the hide when finishLoad has already hidden the bar.
                if(binding.progressBar != null && binding.progressBar.getVisibility() == View.VISIBLE){
                    binding.progressBar.hideView();
                }
            }
        }, 3000);
    }

    @Override
    public void finishLoad() {
        binding.progressBar.hideView();
        hideHintText();
    }

    /**
     * Acts only while the hint is GONE, so repeated calls within the 1500 ms window neither swap
     * the icon nor queue another hide; the icon goes in the right-hand drawable slot.
     */
    @Override
    public void showHintText(int iconResId) {
        if(binding.hintTv.getVisibility() == View.GONE){
            binding.hintTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, iconResId, 0);
            binding.hintTv.setVisibility(View.VISIBLE);
            binding.hintTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(binding.hintTv != null) {
                        binding.hintTv.setVisibility(View.GONE);
                    }
                }
            }, 1500);
        }
    }

    @Override
    public void hideHintText() {
        binding.hintTv.setVisibility(View.GONE);
    }

    /**
     * true hides the divider and help layout, false shows both; the coupon bar is hidden either
     * way.
     */
    @Override
    public void showDetailBottomView(boolean isAutoShowDialog) {
        binding.divider.setVisibility(isAutoShowDialog? View.GONE: View.VISIBLE);

        binding.detailHelpLay.setVisibility(isAutoShowDialog? View.GONE: View.VISIBLE);
        binding.detailCouponBottomBar.setVisibility(View.GONE);
        setTitle("淘宝商品");
    }

    @Override
    public void showCouponBottomView() {
        // The divider is left as it was.
        binding.detailHelpLay.setVisibility(View.GONE);
        binding.detailCouponBottomBar.setVisibility(View.GONE);
        setTitle("淘宝优惠券");
    }
    @Override
    public void showDetailCouponView(Commodity commodity) {
        // Read once here, so a later bar click loads the URL the commodity had when this view was
        // shown.
        String couponUrl = commodity.getUrl();

        binding.divider.setVisibility(View.VISIBLE);
        binding.detailHelpLay.setVisibility(View.GONE);
        binding.detailCouponBottomBar.setVisibility(View.VISIBLE);
        binding.detailCouponBottomBar.setCommodity(commodity);
        binding.detailCouponBottomBar.setTaobaoView();
        // A bar click logs coupon_click only when a refer exists, then loads the coupon URL in the
        // same web view and tells the presenter the coupon page is showing.
        binding.detailCouponBottomBar.setOnBottomBarClickListener(()->{
            if (mRefer != null) {
                MainApplication.instance().statisticService().trackBusinessEvent("coupon_click", CommodityClickEvent.of(commodity, mRefer));
            }
            mPresenter.showTaobaoView(this, binding.webView, couponUrl);
            mPresenter.showCouponPage();
        });
        setTitle("淘宝商品");

    }
    @Override
    public void showOtherBottomView() {
        binding.detailHelpLay.setVisibility(View.GONE);
        binding.detailCouponBottomBar.setVisibility(View.GONE);
        binding.divider.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back walks the web view history first; the activity closes only when no history is left
        // and it is not already finishing.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            if(! isFinishing()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the bar countdown and progress bar before the presenter and super teardown.
        binding.detailCouponBottomBar.stopCount();
        binding.progressBar.onDestroy();
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
