/*
 * Tabbed page for a column that has sub-columns. newInstance stores the column and the refer as
 * arguments. getTabs reads the column back, titles the page with its name and uses its sub-columns
 * as the tabs. For each tab, getFragment builds a ColumnTabFragment from the tab's id and this
 * page's refer, so each tab lists one sub-column's items.
 */
package com.renrirex.youxuan.ui.column;

import android.os.Bundle;

import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.bean.Column;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.ui.base.BaseStaticTabFragment;

public class ColumnSubListFragment extends BaseStaticTabFragment {

    public static ColumnSubListFragment newInstance(Column column, StatisticRefer refer) {
        ColumnSubListFragment staticTabFragment = new ColumnSubListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("column", column);
        bundle.putParcelable("statistic_refer", refer);
        staticTabFragment.setArguments(bundle);
        return staticTabFragment;
    }

    @Override
    protected void getTabs() {
        // Unlike ColumnFragment, the column is re-read from the arguments each time tabs are
        // requested, not cached in a field.
        Column column = getArguments().getParcelable("column");
        setTitle(column.getName());
        setTabs(column.getSubColumns());
    }

    @Override
    protected BaseFragment getFragment(Tab tab) {
        // The tab's id becomes the column id that ColumnTabFragment uses to fetch sub-column
        // items.
        return ColumnTabFragment.newInstance(tab.getId(), mRefer);
    }

    @Override
    protected String getPageUrl() {
        // Fixed page URL returned for every column, whichever column is shown.
        return "youxuan://column";
    }
}
