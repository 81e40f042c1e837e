/*
 * Holds the purchase state of one commodity detail screen (the chosen SKU, the quantity and a
 * loading flag) as an observable object for data binding, and turns a buy request into an order
 * confirmation screen. It is built only through the static factory, which starts the quantity at
 * 1. Each setter calls notifyChange, so every bound view refreshes rather than just one property.
 * buyNow needs a selected SKU and a logged-in user before it records a buy click and opens order
 * confirmation with the SKU id and current count.
 */
package com.renrirex.youxuan.ui.detail.commodity;

import android.content.Context;
import android.databinding.BaseObservable;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.OrderPrepareBody;
import com.renrirex.youxuan.bean.Sku;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.services.statistic.CommodityClickEvent;
import com.renrirex.youxuan.ui.login.LoginPanel;
import com.renrirex.youxuan.ui.order.confirm.ConfirmOrderActivity;

import rx.Subscription;

public class CommodityViewModel extends BaseObservable {
    private Context context;
    private Subscription subscription;
    /**
     * Source-tracking data passed on both to the buy-click statistic and to the order confirmation
     * screen.
     */
    private StatisticRefer mRefer;

    private CommodityViewModel(Context context, Commodity commodity, StatisticRefer refer) {
        this.context = context;
        this.commodity = commodity;
        this.mRefer = refer;
        // Count starts at 1 before any SKU is chosen, so buying without touching the quantity
        // orders one item.
        setDefault();
    }

    /**
     * The only way to build the view model, since the constructor is private; buyNow later passes
     * the commodity into the statistic event.
     */
    public static CommodityViewModel of(Context context, @NonNull Commodity commodity, StatisticRefer refer) {
        return new CommodityViewModel(context, commodity, refer);
    }

    private void setDefault() {
        count = 1;
    }

    private Commodity commodity;

    public Commodity getCommodity() {
        return commodity;
    }

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
        // notifyChange invalidates all bound properties, so views that read count or selected also
        // refresh.
        this.notifyChange();
    }

    private Sku selected;

    public Sku getSelected() {
        return selected;
    }

    /**
     * If the new SKU has less stock than the current count, or count is 0, count becomes 0 when
     * sold out and 1 otherwise. For example, count 5 with stock 3 gives 1. A null SKU resets count
     * to 1.
     */
    public void setSelected(Sku selected) {
        this.selected = selected;
        // count == 0 covers coming from a sold-out SKU, so switching to an SKU in stock lifts the
        // count back to 1; an SKU with enough stock keeps the current count, e.g. count 2 with
        // stock 10 stays 2.
        if (selected != null && (selected.getStock() < count || count == 0)) {
            if (selected.getStock() == 0) {
                count = 0;
            } else {
                count = 1;
            }
        } else if (selected == null) {
            setDefault();
        }
        this.notifyChange();
    }

    private int count;

    public int getCount() {
        return count;
    }

    /**
     * Stores the value as given, with no check against the selected SKU's stock.
     */
    public void setCount(int count) {
        this.count = count;
        this.notifyChange();
    }

    private boolean isLoading;

    public boolean isLoading() {
        return isLoading;
    }

    private void setLoading(boolean loading) {
        isLoading = loading;
        this.notifyChange();
    }

    /**
     * Returns true only when the order flow was started; false means no SKU was selected or
     * LoginPanel.showIfNeeded returned true.
     */
    public boolean buyNow() {
        boolean hasAction = false;
        if (selected == null) {
            showToast("请选择规格");
        } else {
            if (!LoginPanel.showIfNeeded(context)) {
                hasAction = true;
                MainApplication.instance().statisticService().trackBusinessEvent("buy_click", CommodityClickEvent.of(commodity, mRefer));
                prepareOrder();
            } else {
                hasAction = false;
            }
        }
        return hasAction;
    }

    private void prepareOrder() {
        // selected is non-null here because buyNow, the only caller, checks it first.
        ConfirmOrderActivity.start(context, OrderPrepareBody.of(selected.getId(), count), mRefer);
    }

    private void unsubscribe() {
        if (subscription != null) {
            if (subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            subscription = null;
        }
    }

    private void showToast(CharSequence msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public void onDestroy() {
        unsubscribe();
    }
}
