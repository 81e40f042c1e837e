/*
 * Hosts the order list as tabs, one OrderListFragment per status name. It opens on the tab whose
 * state code matches the one passed to start.
 */
package com.renrirex.youxuan.ui.order.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.TabLayoutActivity;
import com.renrirex.youxuan.utils.LKUtil;

import java.util.Arrays;

public class OrderListActivity extends TabLayoutActivity {

    private static final String[] ORDER_TYPE_NAMES = {"全部", "待付款", "待发货", "待收货", "已完成"};
    /**
     * Parallel to ORDER_TYPE_NAMES and kept ascending, because onActivityCreate binary-searches
     * it. For example, state 30000 gives index 3, the 待收货 tab.
     */
    private static final int[] ORDER_TYPE_STATES = {-1, 10000, 20000, 30000, 40000};

    public static void start(Context context, int orderState) {
       Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("orderState", orderState);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_order_tab_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        int orderState = LKUtil.getIntentExtraInt(getIntent(), "orderState");
        // A state that isn't in the array yields a negative result, which is passed to
        // setCurrentFragment unchanged. For example, 15000 has insertion point 2, so it gives -3.
        int tabId = Arrays.binarySearch(ORDER_TYPE_STATES, orderState);
        setCurrentFragment(tabId);
    }

    @Override
    protected void setTabs() {
        for (int i = 0; i < ORDER_TYPE_NAMES.length; ++i) {
            Bundle bundle = new Bundle();
            // Each tab receives its position, not its state code, under "index". The fragment
            // forwards that position as the list type.
            bundle.putInt("index", i);
            bundle.putParcelable("statistic_refer", mRefer);
            addTab(ORDER_TYPE_NAMES[i], OrderListFragment.class, bundle);
        }
    }

    @Override
    public boolean needLogin() {
        return true;
    }

}
