/*
 * Paged list for a column that has no sub-columns. onCreate takes the Column out of the arguments.
 * The column's list type then picks the pair used together: type 1 gives the large-image adapter
 * with a plain vertical LinearLayoutManager, and any other value gives ColumnAdapter with the base
 * class's layout manager. Both adapters show one header row with the column's details when the
 * column is non-null, and both fetch pages of items for the column's id through getColumnItems.
 */
package com.renrirex.youxuan.ui.column;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.Column;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.base.BaseListFragment;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;

import rx.Observable;

public class ColumnFragment extends BaseListFragment {

    /**
     * Filled in onCreate; createAdapter and getLayoutManager dereference it without a null check.
     */
    private Column mColumn;

    /**
     * "column" is read back in onCreate; the refer is stored under the same "statistic_refer" key
     * used by the other column screens.
     */
    public static ColumnFragment newInstance(Column column, StatisticRefer refer) {
        ColumnFragment columnFragment = new ColumnFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("column", column);
        bundle.putParcelable("statistic_refer", refer);
        columnFragment.setArguments(bundle);
        return columnFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mColumn = getArguments().getParcelable("column");
    }

    @Override
    protected ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState) {
        ListRecyclerViewAdapter adapter = null;
        // Only the exact value 1 selects large mode; 0 or any other value falls through to
        // ColumnAdapter.
        if (mColumn.getListType() == 1) {
            // 大图模式,默认小图模式
            adapter = new ColumnLargeAdapter(mColumn, mRefer);
        } else {
            adapter = new ColumnAdapter(mColumn, mRefer);
        }
        return adapter;
    }

    @Override
    protected LinearLayoutManager getLayoutManager(ListRecyclerViewAdapter adapter) {
        // This test must match the one in createAdapter, so the large-image adapter is always
        // paired with a vertical linear list.
        if (mColumn.getListType() == 1) {
            return new LinearLayoutManager(getContext());
        } else {
            return super.getLayoutManager(adapter);
        }
    }

    /**
     * Large-image adapter: one ListLargeViewHolder per item, plus the column header row, with
     * items paged from the column endpoint.
     */
    private static class ColumnLargeAdapter extends ListRecyclerViewAdapter<ListContent> {
        private Column column;
        private StatisticRefer mRefer;

        private ColumnLargeAdapter(Column column, StatisticRefer refer) {
            super();
            this.column = column;
            this.mRefer = refer;
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            return new ListLargeViewHolder(context, parent, mRefer);
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder baseViewHolder, int position) {
            // Only large-row holders receive item content; any other holder reaching this method
            // is left unbound.
            if (baseViewHolder instanceof ListLargeViewHolder) {
                ListContent content = getList().get(position);
                ((ListLargeViewHolder) baseViewHolder).setListContent(content, position);
            }
        }

        @Override
        protected int getHeaderViewCount() {
            // A header row exists only when a column was supplied: 1 for a column, 0 for null.
            return column == null ? 0 : 1;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return new ColumnHeaderViewHolder(parent.getContext(), parent);
        }

        @Override
        protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            // The cast holds because onCreateHeaderViewHolder creates only ColumnHeaderViewHolder
            // instances.
            ColumnHeaderViewHolder headerViewHolder = (ColumnHeaderViewHolder) holder;
            headerViewHolder.setColumn(column);
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextId) {
            // nextId is the paging cursor handed in by the base adapter. The endpoint is the same
            // one ColumnAdapter uses, so both display modes list the same items.
            return ApiFactory.instance().getColumnItems(column.getId(), nextId);
        }

    }

    /**
     * Small-image adapter: item rows come from BaseListRecyclerViewAdapter, which receives the
     * refer. This class adds only the column header and the request source.
     */
    private static class ColumnAdapter extends BaseListRecyclerViewAdapter {

        private Column column;

        private ColumnAdapter(Column column, StatisticRefer refer) {
            super(refer);
            this.column = column;
        }

        @Override
        protected int getHeaderViewCount() {
            return column == null ? 0 : 1;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return new ColumnHeaderViewHolder(parent.getContext(), parent);
        }

        @Override
        protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            ColumnHeaderViewHolder headerViewHolder = (ColumnHeaderViewHolder) holder;
            headerViewHolder.setColumn(column);
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextId) {
            return ApiFactory.instance().getColumnItems(column.getId(), nextId);
        }
    }

}
