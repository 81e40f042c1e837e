/*
 * Decides whether to show the market rating dialog, based on a stored count of commodity page
 * opens and a stored flag that a payment succeeded. The constructor loads both values from
 * LiteLocalStorageManager. openCommodityPage and paySuccess update the field and storage together,
 * so the values survive restarts. showMarketDialog also needs a loaded remote config with
 * isPromptRate set. It stores a shown flag, so the dialog does not appear again while that flag
 * stays stored.
 */
package com.renrirex.youxuan.services.account;

import android.content.Context;

import com.renrirex.service.behavior.BehaviorService;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.widget.MarketDialog;

public class DefaultBehaviorService implements BehaviorService {
    private int mCommodityPageCount = 0;
    private boolean mPaySuccess = false;

    private static final String OPEN_COMMODITY_PAGE_COUNT = "OPEN_COMMODITY_PAGE_COUNT";
    private static final String MARKET_DIALOG_SHOW = "MARKET_DIALOG_SHOW";
    private static final String PAY_ORDER_SUCCESS = "PAY_ORDER_SUCCESS";

    /**
     * Compared with >=, so the 45th recorded open is the first that can qualify.
     */
    private static final int OPEN_MARKET_DIALOG_NEED_COUNT = 45;

    public DefaultBehaviorService() {
        initBehaviorService();
    }

    @Override
    public void initBehaviorService() {
        mCommodityPageCount = LiteLocalStorageManager.instance().getInt(OPEN_COMMODITY_PAGE_COUNT, 0);
        mPaySuccess = LiteLocalStorageManager.instance().getBoolean(PAY_ORDER_SUCCESS, false);
    }

    @Override
    public void openCommodityPage(Context context) {
        // The field and the stored value move together: after a restart with 44 stored, one call
        // gives 45 in both.
        mCommodityPageCount++;
        LiteLocalStorageManager.instance().putInt(OPEN_COMMODITY_PAGE_COUNT, mCommodityPageCount);
    }

    @Override
    public void paySuccess(Context context) {
        mPaySuccess = true;
        LiteLocalStorageManager.instance().putBoolean(PAY_ORDER_SUCCESS, true);
    }

    @Override
    public boolean showMarketDialog(Context context) {
        // Both conditions must hold, so a user with 100 opens and no recorded payment never
        // qualifies.
        boolean shouldShowDialog = mCommodityPageCount >= OPEN_MARKET_DIALOG_NEED_COUNT && mPaySuccess;
        boolean isConfigOpen = shouldShowDialog
                && MainApplication.instance().configService().config() != null
                && MainApplication.instance().configService().config().isPromptRate();
        // The stored shown flag is checked last. It is set only after show() has been called, so a
        // throw from show() leaves it unset.
        if (shouldShowDialog && isConfigOpen && !LiteLocalStorageManager.instance().getBoolean(MARKET_DIALOG_SHOW, false)) {
            new MarketDialog.Build(context).show();
            LiteLocalStorageManager.instance().putBoolean(MARKET_DIALOG_SHOW, true);
            return true;
        }
        return false;
    }
}
