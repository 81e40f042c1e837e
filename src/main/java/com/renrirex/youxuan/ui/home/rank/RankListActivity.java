/*
 * Tabbed screen of rank lists: it loads a column by id from the API, shows its sub-columns as
 * tabs, and gives each tab a fragment that knows which tab comes after it, so the list can offer a
 * jump forward.
 */
package com.renrirex.youxuan.ui.home.rank;

import android.content.Context;
import android.content.Intent;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.ui.base.BaseStaticTabActivity;
import com.renrirex.youxuan.utils.LKUtil;

import java.util.List;

public class RankListActivity extends BaseStaticTabActivity {

    public static void start(Context context, int id, StatisticRefer refer) {
        Intent intent = new Intent(context, RankListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("statistic_refer", refer);
        context.startActivity(intent);
    }

    @Override
    protected void getTabs() {
        int columnId = LKUtil.getIntentExtraInt(getIntent(), "id");
        showActivityLoading();
        addSubscription(ApiFactory.instance().getColumn(columnId).subscribe(column -> {
            dismissActivityLoading();
            setTabs(column.getSubColumns());
        }, throwable -> {
            dismissActivityLoading();
            // On failure the error view offers a retry that hides itself and reruns the whole
            // load, including the loading indicator.
            showActivityError(throwable.getMessage(), () -> {
                dismissActivityError();
                getTabs();
            });
        }));
    }

    @Override
    protected String getPageUrl() {
        return "youxuan://rank";
    }

    @Override
    protected BaseFragment getFragment(List<Tab> tabs, int position) {
        Tab tab = tabs.get(position);
        Tab nextTab = null;
        // The last tab gets no next tab; with three tabs, position 2 fails 3 < 3 and passes null,
        // so its list shows no footer.
        if (position + 1 < tabs.size()) {
            nextTab = tabs.get(position + 1);
        }
        return RankListFragment.newInstance(tab, nextTab, mRefer);
    }
}
