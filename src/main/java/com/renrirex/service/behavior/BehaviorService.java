/*
 * Contract for behavior actions: an init call, opening the commodity page, handling a successful
 * payment, and a market-dialog call that returns a boolean.
 */
package com.renrirex.service.behavior;

import android.content.Context;

import com.renrirex.service.base.Service;

public interface BehaviorService extends Service{
    void initBehaviorService();
    void openCommodityPage(Context context);

    void paySuccess(Context context);

    boolean showMarketDialog(Context context);
}
