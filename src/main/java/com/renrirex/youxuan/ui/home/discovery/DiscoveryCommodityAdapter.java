/*
 * Shows one discovery entry's commodities as a list with one footer after them; the footer shows a
 * remaining count and opens the entry's image link when clicked. setDiscovery stores the entry and
 * its rest count. It swaps in a new ResultList, built with isEnd(true), only when the commodity
 * array has changed. parseResultList builds the same kind of list from the current array. Item
 * binds hand each holder its content and the shared refer, and footer binds refresh the count.
 * setDiscovery must run before the footer is clicked, because the click reads mDiscovery.
 */
package com.renrirex.youxuan.ui.home.discovery;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Discovery;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.FootDiscoveryCommodityBinding;
import com.renrirex.youxuan.databinding.ViewholderDiscoveryCommodityBinding;
import com.renrirex.youxuan.services.statistic.OnTabStatisticEventListener;
import com.renrirex.youxuan.ui.base.adapter.LocalListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.ListViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;

import java.util.Arrays;

public class DiscoveryCommodityAdapter extends LocalListRecyclerViewAdapter<ListContent> {

    private Discovery mDiscovery;
    private StatisticRefer mRefer;
    private int mCount;
    private OnTabStatisticEventListener onTabStatisticEventListener;

    /**
     * DiscoveryItemViewHolder passes an empty array here; real content arrives later through
     * setDiscovery.
     */
    public DiscoveryCommodityAdapter(ListContent[] listContents) {
        mListContents = listContents;
    }

    public void setDiscovery(Discovery discovery) {
        this.mDiscovery = discovery;
        // mCount is updated on every call, even when the commodity array is unchanged; a footer
        // shows the new value the next time it is bound.
        this.mCount = mDiscovery.getRest();
        // Arrays.equals compares the arrays element by element with each element's equals, so an
        // equal array skips the list reset; two null arrays also count as equal.
        if(!Arrays.equals(mListContents, discovery.getCommodities())) {
            mListContents = discovery.getCommodities();
            setResultList(new ResultList.Builder<ListContent>(mListContents).
                    isEnd(true).
                    build());
        }
    }

    /**
     * Holds the current commodity array; both setDiscovery and parseResultList read it.
     */
    private ListContent[] mListContents;

    public void setRefer(StatisticRefer refer) {
        mRefer = refer;
    }

    public void setOnTabStatisticListener(OnTabStatisticEventListener onTabStatisticListener) {
        this.onTabStatisticEventListener = onTabStatisticListener;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        // Every item uses this one holder type; viewType is ignored.
        return new DiscoveryCommodityViewHolder(context, parent);
    }

    /**
     * The refer is set again on every bind, so a reused holder clicks with the refer of the entry
     * it now shows.
     */
    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, final int position) {
        ((DiscoveryCommodityViewHolder) holder).setListContent(getList().get(position));
        ((DiscoveryCommodityViewHolder) holder).setRefer(mRefer);
    }

    @Override
    protected ResultList<ListContent> parseResultList() {
        return new ResultList.Builder<ListContent>(mListContents).
                isEnd(true).
                build();
    }

    @Override
    protected int getFooterViewCount() {
        // Exactly one footer follows the items.
        return 1;
    }

    @Override
    protected BaseViewHolder onCreateFooterViewHolder(final ViewGroup parent, int position) {
        BaseViewHolder viewHolder = new BaseViewHolder(parent.getContext(), parent, R.layout.foot_discovery_commodity);
        FootDiscoveryCommodityBinding footBinding = DataBindingUtil.bind(viewHolder.itemView);
        // The count is set here and again each time the footer is bound.
        footBinding.setCount(mCount);
        footBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position argument is -1 here, while the banner click in
                // DiscoveryItemViewHolder passes its row position; mDiscovery is read when the
                // click happens, so it reflects the latest setDiscovery.
                ActivityUtils.startImageLinkActivity(parent.getContext(), mDiscovery.getImageLink(), -1,onTabStatisticEventListener);
            }
        });
        return viewHolder;
    }

    @Override
    protected void onBindFooterViewHolder(BaseViewHolder holder, int position) {
        super.onBindFooterViewHolder(holder, position);
        // getBinding returns the binding that DataBindingUtil.bind attached in
        // onCreateFooterViewHolder; the null check skips a view that has no binding.
        FootDiscoveryCommodityBinding footBinding = DataBindingUtil.getBinding(holder.itemView);
        if (footBinding != null) {
            footBinding.setCount(mCount);
        }
    }

    /**
     * Keeps its own content and refer so that the click listener, set once in the constructor,
     * uses whatever was bound last.
     */
    private class DiscoveryCommodityViewHolder extends BaseViewHolder {

        private ListContent mListContent;
        private ViewholderDiscoveryCommodityBinding binding;
        private StatisticRefer mRefer;

        public DiscoveryCommodityViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.viewholder_discovery_commodity);
            binding = DataBindingUtil.bind(itemView);
            binding.getRoot().setOnClickListener(v -> ListViewHolder.clickContent(getContext(), mListContent, mRefer));
        }

        public void setListContent(ListContent mListContent) {
            this.mListContent = mListContent;
            binding.setListContent(mListContent);
        }

        public void setRefer(StatisticRefer mRefer) {
            this.mRefer = mRefer;
        }
    }
}
