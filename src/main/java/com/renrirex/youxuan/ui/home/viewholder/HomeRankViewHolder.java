/*
 * Shows a horizontal strip of ranked items for one top column with a trailing footer, all leading
 * to the full rank list. The constructor wires a hint view, and the nested adapter and item holder
 * wire each item and the footer, every one of them opening RankListActivity for the current
 * topColumnId. Before opening, each click asks the optional statistic listener for a
 * StatisticRefer, passing "1", a ranklist link with the id, and a position. setTopListData updates
 * the id and hands new contents to the adapter.
 */
package com.renrirex.youxuan.ui.home.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderHomeRankBinding;
import com.renrirex.youxuan.databinding.ViewholderRankCommodityBinding;
import com.renrirex.youxuan.services.statistic.OnTabStatisticEventListener;
import com.renrirex.youxuan.ui.base.adapter.LocalListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.rank.RankListActivity;

import java.util.Arrays;

public class HomeRankViewHolder extends BaseViewHolder {
    private ViewholderHomeRankBinding binding;
    /**
     * Read when a click happens, not when listeners are created, so every listener follows the
     * latest setTopListData id.
     */
    private int topColumnId = 0;
    private RankCommodityAdapter adapter;
    private OnTabStatisticEventListener onTabStatisticEventListener;

    public HomeRankViewHolder(Context context, ViewGroup viewGroup,
                              OnTabStatisticEventListener statisticEventListener) {
        super(context, viewGroup, R.layout.viewholder_home_rank);
        binding = DataBindingUtil.bind(itemView);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // Starts with an empty array so the list has data before setTopListData is called.
        adapter = new RankCommodityAdapter(new ListContent[0]);
        binding.recyclerView.setAdapter(adapter);
        onTabStatisticEventListener = statisticEventListener;
        binding.hintTv.setOnClickListener(view -> {
            // Stays null when no statistic listener is given; RankListActivity is still started
            // with a null refer.
            StatisticRefer refer = null;
            if (onTabStatisticEventListener != null) {
                refer = onTabStatisticEventListener.onEvent(
                        String.valueOf(1), "youxuan://ranklist?id=" + topColumnId, 0);
            }
            RankListActivity.start(getContext(), topColumnId, refer);
        });
    }

    /**
     * Must be called with the column id the items belong to; the id is stored before the contents
     * so clicks open the matching list.
     */
    public void setTopListData(int id, ListContent[] listContents) {
        topColumnId = id;
        if (adapter == null) {
            adapter = new RankCommodityAdapter(listContents);
        } else {
            adapter.setListContents(listContents);
        }
    }

    /**
     * Adapter over a fixed array: the whole array is one result flagged with isEnd(true), followed
     * by a single footer view.
     */
    private class RankCommodityAdapter extends LocalListRecyclerViewAdapter<ListContent> {
        private ListContent[] mListContents;

        public RankCommodityAdapter(ListContent[] listContents) {
            mListContents = listContents;
        }

        public void setListContents(ListContent[] listContents) {
            // Arrays.equals skips the reset when contents match, so rebinding with the same items
            // does not replace the result list.
            if (!Arrays.equals(mListContents, listContents)) {
                mListContents = listContents;
                setResultList(new ResultList.Builder<>(mListContents).isEnd(true).build());
            }
        }

        @Override
        protected ResultList<ListContent> parseResultList() {
            // Wraps the current array the same way setListContents does, so both paths give the
            // same list.
            return new ResultList.Builder<>(mListContents).isEnd(true).build();
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup viewGroup, int viewType) {
            return new RankCommodityViewHolder(context, viewGroup);
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder baseViewHolder, int position) {
            RankCommodityViewHolder viewHolder = (RankCommodityViewHolder) baseViewHolder;
            viewHolder.setListContent(getList().get(position), position);
        }

        @Override
        protected int getFooterViewCount() {
            // Exactly one footer, the entry into the full rank list.
            return 1;
        }

        @Override
        protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder viewHolder = new BaseViewHolder(parent.getContext(), parent,
                    R.layout.foot_rank_commodity);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticRefer refer = null;
                    if (onTabStatisticEventListener != null) {
                        refer = onTabStatisticEventListener.onEvent(
                                String.valueOf(1),
                                "youxuan://ranklist?id=" + topColumnId,
                                viewHolder.getAdapterPosition());
                    }
                    RankListActivity.start(HomeRankViewHolder.this.getContext(), topColumnId, refer);
                }
            });
            return viewHolder;
        }
    }

    /**
     * One ranked item; its click opens the same rank list as the hint and footer, reporting the
     * item's adapter position.
     */
    private class RankCommodityViewHolder extends BaseViewHolder {
        private ViewholderRankCommodityBinding binding;

        public RankCommodityViewHolder(Context context, ViewGroup viewGroup) {
            super(context, viewGroup, R.layout.viewholder_rank_commodity);
            binding = DataBindingUtil.bind(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    StatisticRefer refer = null;
                    if (onTabStatisticEventListener != null) {
                        refer = onTabStatisticEventListener.onEvent(
                                String.valueOf(1),
                                "youxuan://ranklist?id=" + topColumnId, getAdapterPosition());
                    }
                    RankListActivity.start(getContext(), topColumnId, refer);
                }
            });
        }

        public void setListContent(ListContent image, int position) {
            binding.setListContent(image);
            // position is bound alongside the content so the layout can show the item's place in
            // the ranking.
            binding.setPosition(position);
        }
    }
}
