/*
 * Adapts a list of ListContent items into two kinds of rows: items whose type is 2 become card
 * rows and all others become commodity rows. One StatisticRefer is handed to every row holder the
 * adapter creates. The class is abstract and inherits its list from ListRecyclerViewAdapter.
 */
package com.renrirex.youxuan.ui.home;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.ListCardViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.ListViewHolder;

public abstract class BaseListRecyclerViewAdapter extends ListRecyclerViewAdapter<ListContent> {

    /**
     * View type ids compared by value in onCreateItemViewHolder; commodity is 1 and card is 2.
     */
    private int VIEW_TYPE_COMMODITY = 1;
    private int VIEW_TYPE_CARD = 2;

    protected StatisticRefer mRefer;

    protected BaseListRecyclerViewAdapter(StatisticRefer refer) {
        this.mRefer = refer;
        // A null refer is logged and replaced with a default-built one, so holders are never given
        // null.
        if (mRefer == null) {
            Log.e(getClass().getName(), "statistic refer is null");
            mRefer = new StatisticRefer.Builder().build();
        }
    }

    @Override
    public int getViewTypeForItem(int position) {
        ListContent listContent = getList().get(position);
        // Example: an item of type 2 yields VIEW_TYPE_CARD (2), while type 0, 1 or anything else
        // yields VIEW_TYPE_COMMODITY (1).
        return listContent.getType() == 2 ? VIEW_TYPE_CARD : VIEW_TYPE_COMMODITY;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        // Any view type other than 1 produces a card holder.
        return viewType == VIEW_TYPE_COMMODITY ? new ListViewHolder(context, parent, mRefer) : new ListCardViewHolder(context, parent, mRefer);
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
        // Each holder class has its own setListContent, so binding dispatches on the holder's
        // class; a holder of neither class is left unbound.
        if (holder instanceof ListViewHolder) {
            ((ListViewHolder) holder).setListContent(getList().get(position), position);
        } else if (holder instanceof ListCardViewHolder) {
            ((ListCardViewHolder) holder).setListContent(getList().get(position), position);
        }
    }
}
