/*
 * Single rank list tab: the arguments carry the tab, an optional next tab and the statistic refer.
 * The adapter pages items for the tab's id from the API, adds a header when the tab has a title,
 * and adds a footer that selects the next tab in the hosting tab activity. The refer id is
 * rewritten each time the adapter is created, and the same refer object is handed to each item
 * view holder.
 */
package com.renrirex.youxuan.ui.home.rank;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.databinding.ViewholderListItemheaderBinding;
import com.renrirex.youxuan.ui.base.BaseListFragment;
import com.renrirex.youxuan.ui.base.BaseStaticTabActivity;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.list.RankListViewHolder;
import com.renrirex.youxuan.ui.home.selected.SelectedTabOperation;
import com.renrirex.youxuan.utils.LKUtil;

import rx.Observable;

public class RankListFragment extends BaseListFragment implements SelectedTabOperation {

    private Tab tab;

    public static BaseFragment newInstance(Tab tab, Tab nextTab, StatisticRefer refer) {
        RankListFragment listTabFragment = new RankListFragment();
        Bundle arg = new Bundle();
        arg.putParcelable("tab", tab);
        // The next tab key is left out for the last tab, so reading it back later gives null and
        // the adapter drops its footer.
        if (nextTab != null) {
            arg.putParcelable("next_tab", nextTab);
        }
        arg.putParcelable("statistic_refer", refer);
        listTabFragment.setArguments(arg);
        return listTabFragment;
    }

    @Override
    protected ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState) {
        Tab nextTab = null;
        if (getArguments() != null) {
            tab = getArguments().getParcelable("tab");
            nextTab = getArguments().getParcelable("next_tab");
            // The refer id keeps what getReferExceptId returns for the current id and appends this
            // tab, so tab id 7 adds tab_7; item view holders receive this same refer object.
            String itemId = LKUtil.getReferExceptId(mRefer.getReferId()) + "tab_" + tab.getId();
            mRefer.setReferId(itemId);
        }

        return new RankListAdapter(tab, nextTab, new OnNextTabSelectedListener() {

            @Override
            public void selectNextTab(Tab tab) {
                // Selecting goes through the hosting activity; if the fragment is detached or
                // hosted by another kind of activity, the tap is ignored.
                if (getActivity() != null && getActivity() instanceof BaseStaticTabActivity) {
                    ((BaseStaticTabActivity)getActivity()).setSelectedTab(tab);
                }
            }
        });
    }

    @Override
    protected LinearLayoutManager getLayoutManager(ListRecyclerViewAdapter adapter) {
        return new LinearLayoutManager(getContext());
    }

    /**
     * Returns false for every call, reporting that no scroll to top was done.
     */
    @Override
    public boolean backToTop() {
        return false;
    }

    private class RankListAdapter extends ListRecyclerViewAdapter<ListContent> {

        private OnNextTabSelectedListener nextTabSelected;
        private Tab tab;
        private Tab nextTab;

        public RankListAdapter(Tab tab, Tab nextTab, OnNextTabSelectedListener onNextTabSelected) {
            this.tab = tab;
            this.nextTab = nextTab;
            this.nextTabSelected = onNextTabSelected;
        }

        @Override
        protected int getHeaderViewCount() {
            // An empty or null title means no header row; otherwise there is exactly one.
            return TextUtils.isEmpty(tab.getTitle()) ? 0 : 1;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return new RankHeaderViewHolder(parent.getContext(), parent);
        }

        @Override
        protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            ((RankHeaderViewHolder) holder).setTab(tab);
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextId) {
            // Each page request pairs the tab id with the nextId supplied by the base adapter.
            return ApiFactory.instance().getSubColumnItems(tab.getId(), nextId);
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            RankListViewHolder viewHolder = new RankListViewHolder(context, parent, mRefer);
            return viewHolder;
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            ((RankListViewHolder) holder).setContent(getList().get(position), position);
        }

        @Override
        protected int getFooterViewCount() {
            // There is one footer only when a next tab exists, matching the null left by
            // newInstance for the last tab.
            return nextTab == null ? 0 : 1;
        }

        @Override
        protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            RankFooterViewHolder rankFooterViewHolder = new RankFooterViewHolder(parent.getContext(), parent);
            // The next tab is bound here at creation rather than on bind, which works because it
            // never changes for this adapter.
            rankFooterViewHolder.setNextTab(nextTab, nextTabSelected);
            return rankFooterViewHolder;
        }
    }

    /**
     * Callback from footer to fragment; package visibility lets RankFooterViewHolder in this
     * package take it.
     */
    interface OnNextTabSelectedListener {
        void selectNextTab(Tab tab);
    }

    public static class RankHeaderViewHolder extends BaseViewHolder {

        private ViewholderListItemheaderBinding binding;

        public RankHeaderViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.viewholder_list_itemheader);
            binding = DataBindingUtil.bind(itemView);
        }

        public void setTab(Tab tab) {
            binding.setTab(tab);
        }
    }


}
