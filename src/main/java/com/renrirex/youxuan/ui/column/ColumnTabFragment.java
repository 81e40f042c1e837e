/*
 * Paged list of the items in one sub-column, used as a single tab of ColumnSubListFragment.
 * newInstance stores the sub-column id and the refer. createAdapter reads the id back, rewrites
 * the refer id with a tab suffix, and builds ColumnTabAdapter, which fetches pages through
 * getSubColumnItems.
 */
package com.renrirex.youxuan.ui.column;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.base.BaseListFragment;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;
import com.renrirex.youxuan.utils.LKUtil;

import rx.Observable;

public class ColumnTabFragment extends BaseListFragment {

    /**
     * Same literal newInstance writes with; the two must match or the id reads back as the
     * default.
     */
    private static final String EXTRA_COLUMNID = "column_id";


    public static ColumnTabFragment newInstance(int columnId, StatisticRefer refer) {
        ColumnTabFragment fragment = new ColumnTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("column_id", columnId);
        bundle.putParcelable("statistic_refer", refer);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stays 0 if the fragment has no arguments, and that 0 is then sent as the sub-column id.
     */
    private int columnId;

    @Override
    protected ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The default of 0 applies when the key is missing.
            columnId = getArguments().getInt(EXTRA_COLUMNID, 0);
            // "tab_" plus the column id is appended to whatever getReferExceptId returns for the
            // current refer id; for column 12 the suffix is "tab_12". mRefer must be non-null
            // here.
            String id = LKUtil.getReferExceptId(mRefer.getReferId()) + "tab_" + columnId;
            mRefer.setReferId(id);
        }
        // Without arguments, the refer is left unchanged and the adapter is built with column id
        // 0.
        return new ColumnTabAdapter(columnId, mRefer);
    }

    /**
     * Row creation and binding are inherited from BaseListRecyclerViewAdapter; this class supplies
     * only the sub-column request.
     */
    private static class ColumnTabAdapter extends BaseListRecyclerViewAdapter {

        private int columnId;

        protected ColumnTabAdapter(int columnId, StatisticRefer refer) {
            super(refer);
            this.columnId = columnId;
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextId) {
            return ApiFactory.instance().getSubColumnItems(columnId, nextId);
        }
    }

}
