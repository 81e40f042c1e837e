/*
 * Refresh drawable whose label depends on how the pull progresses.
 */
package com.renrirex.youxuan.widget.swipeRefresh;

import android.content.Context;

public class YxRefreshDrable extends DefaultRefreshDrawable {

    YxRefreshDrable(Context context, MySwipeRefreshLayout refreshLayout) {
        super(context, refreshLayout);
    }

    @Override
    public void setPercent(float percent) {
        this.mPercent = percent;
        // A rising percent below 1 shows the pull hint; a falling or unchanged percent, or exactly
        // 1, shows the refreshing label.
        if (percent > oldPercent && percent != 1f) {
            setmText("每天10点，20点刷新");
        } else {
            setmText("刷新中");
        }
        oldPercent = percent;
    }
}
