/*
 * Lists a commodity's description content (images and text) under a single detail header, followed
 * by a recommendation section. The constructor loads the content at once from the view model's
 * commodity as one finished page. The first footer row is a status row; creating it triggers a
 * single fetch of recommended commodities, and each result is then added as a further footer row.
 * getSizeLookup lets a grid show the recommended rows one column each and every other row at full
 * width.
 */
package com.renrirex.youxuan.ui.detail.commodity;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.Content;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.base.adapter.LocalListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.ListViewHolder;

public class CommodityAdapter extends LocalListRecyclerViewAdapter<Content> {
    private CommodityViewModel commodityViewModel;
    private StatisticRefer refer;
    /**
     * Starts empty so getFooterViewCount and binding work before recommendations arrive.
     */
    private ListContent[] recommendList = new ListContent[0];
    /**
     * Number of fixed footer rows ahead of the recommended items; footer positions at or past it
     * index into recommendList.
     */
    private int staticFootViewCount = 1;
    private boolean isFootRequested = false;
    // 0 loading, 1 loaded, -1 failed
    private int footState = 0;

    public CommodityAdapter(CommodityViewModel commodityViewModel) {
        this.commodityViewModel = commodityViewModel;
        // The whole list comes from already-loaded commodity data, so loading starts in the
        // constructor.
        loadNext();
    }

    @Override
    protected ResultList<Content> parseResultList() {
        ResultList<Content> resultList;
        // The description list is wrapped as the only page and marked as the end, so no further
        // pages are requested.
        resultList = new ResultList.Builder<>(commodityViewModel.getCommodity().getDescContentList())
                .isEnd(true)
                .build();
        setEmptyMsg("熊猫搬运淘宝图片失败了，过一会再来看");
        return resultList;
    }

    @Override
    protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
        return new CommodityContentViewHolder(context, parent);
    }

    @Override
    protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
        ((CommodityContentViewHolder)holder).setContent(getList().get(position));
    }

    @Override
    protected int getHeaderViewCount() {
        // The header gets the model and refer only when it is created, so setRefer has to be
        // called before the first layout for the header to see the refer.
        return commodityViewModel == null ? 0 : 1;
    }

    @Override
    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        // The header holder is built with all its data, which is why onBindHeaderViewHolder has
        // nothing to do.
        return new CommodityDetailHeaderViewHolder(parent.getContext(), parent, commodityViewModel, refer);
    }

    @Override
    protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
        // do nothing
    }

    @Override
    protected int getFooterViewCount() {
        if (commodityViewModel == null) return 0;
        int size = staticFootViewCount + recommendList.length;
        return size;
    }

    @Override
    protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int position) {
        BaseViewHolder holder;
        // Footer 0 is the recommendation status row; creating it starts the recommendation
        // request, which isFootRequested limits to one.
        if (position == 0) {
            getFooterList();
            holder = new CommodityRecommendViewHolder(parent.getContext(), parent);
        } else {
            // Each recommended row gets a copy of the refer that also carries this commodity's id
            // as recoItemId.
            StatisticRefer statisticRefer = new StatisticRefer.Builder(this.refer)
                    .recoItemId(String.valueOf(commodityViewModel.getCommodity().getId()))
                    .build();
            holder = new ListViewHolder(parent.getContext(), parent, statisticRefer);
        }
        return holder;
    }

    @Override
    protected void onBindFooterViewHolder(BaseViewHolder holder, int position) {
        // Footer positions at or past staticFootViewCount map to recommendList; for example footer
        // 3 binds recommendList[2] with index 2.
        if (position >= staticFootViewCount) {
            ((ListViewHolder) holder).setListContent(recommendList[position - staticFootViewCount], position - staticFootViewCount);
        } else if (holder instanceof CommodityRecommendViewHolder) {
            ((CommodityRecommendViewHolder)holder).setState(footState);
        }
    }

    @Override
    protected boolean isShowItemEmpty() {
        return false;
    }

    public void setRefer(StatisticRefer refer) {
        this.refer = refer;
    }

    /**
     * On success recommendList is replaced first, so getFooterViewCount already includes the new
     * rows when the positions are worked out.
     */
    private void getFooterList() {
        if (!isFootRequested) {
            isFootRequested = true;
            ApiFactory.instance().getRecCommodities(commodityViewModel.getCommodity().getId())
                    .subscribe(listContentResultList -> {
                        recommendList = listContentResultList.getList();
                        footState = 1;
                        // getItemCount minus all footers plus staticFootViewCount minus 1 is the
                        // position of the last fixed footer, here the status row, which is rebound
                        // with the new footState.
                        notifyItemChanged(getItemCount() - getFooterViewCount() + staticFootViewCount - 1);
                        // The recommended rows are new, at the end of the list.
                        notifyItemRangeInserted(getItemCount() - recommendList.length, recommendList.length);
                    }, throwable -> {
                        // On failure no rows are added; only the status row is refreshed to show
                        // the failed state.
                        footState = -1;
                        notifyItemChanged(getItemCount() - getFooterViewCount() + staticFootViewCount - 1);
                    });
        }
    }

    public GridLayoutManager.SpanSizeLookup getSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    // Recommended items take 1 span; every other row, and any position whose
                    // footer offset lookup throws, takes 2.
                    int footPosition = getOffsetForFootPosition(position);
                    if (footPosition >= staticFootViewCount) {
                        return 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 2;
            }
        };
    }
}
