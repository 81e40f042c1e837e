package com.renrirex.youxuan.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;

/**
 * The same layout as widget.swipeRefresh.MySwipeRefreshLayout, kept under this name for the
 * layouts and bindings that refer to it here.
 */
public class MySwipeRefreshLayout extends com.renrirex.youxuan.widget.swipeRefresh.MySwipeRefreshLayout {

    public MySwipeRefreshLayout(@NonNull Context context) {
        super(context);
    }

    public MySwipeRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
