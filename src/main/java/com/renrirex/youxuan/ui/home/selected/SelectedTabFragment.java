/*
 * Shows the list for one home tab, using a private adapter that fetches each page with getTabItem.
 * The tab id comes from saved state first, then from the fragment arguments. Each response first
 * rebuilds the header holders and stores their data, then emits its items as the list rows. The
 * headers are banner, grid, rank, activity and note, in that order, and each is added only when
 * its data is present. onCreateHeaderViewHolder hands back these prebuilt holders, and
 * onBindHeaderViewHolder pushes the stored data into them. backToTop jumps the grid to its first
 * row.
 */
package com.renrirex.youxuan.ui.home.selected;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.bean.HomeContent;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.base.BaseListFragment;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.home.viewholder.HomeActivityViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.HomeGridsViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.HomeRankViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.MultiBannerViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.NoteViewHolder;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.layoutManager.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * 这个 Fragment 是 精选 Fragment
 */
public class SelectedTabFragment extends BaseListFragment implements SelectedTabOperation {

    /**
     * One key serves both the creation arguments and the saved instance state, so either source
     * yields the same tab id.
     */
    private static final String ARG_TAB_ID = "tabId";

    private int mTabId;

    public static BaseFragment newInstance(int tabId) {
        SelectedTabFragment fragment = new SelectedTabFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAB_ID, tabId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState) {
        // mTabId defaults to 0, and saved state wins over arguments. mTabId is only set here, so
        // onSaveInstanceState writes back whatever this method resolved.
        mTabId = 0;

        if (savedInstanceState != null) {
            mTabId = savedInstanceState.getInt(ARG_TAB_ID, 0);
        } else if (getArguments() != null) {
            mTabId = getArguments().getInt(ARG_TAB_ID, 0);
        }

        return new SelectedListAdapter(mRefer, mTabId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(ARG_TAB_ID, mTabId);
    }

    @Override
    public boolean backToTop() {
        boolean backToTop = false;

        // Returns true only when the first visible item is past position 0 and an instant jump to
        // 0 was made. When the list is already at the top, it returns false. The cast requires the
        // list to use a WrapGridLayoutManager.
        if (binding.recyclerView != null) {
            WrapGridLayoutManager grid = (WrapGridLayoutManager) binding.recyclerView.getLayoutManager();
            if (grid.findFirstVisibleItemPosition() > 0) {
                binding.recyclerView.scrollToPosition(0);
                backToTop = true;
            }
        }
        return backToTop;
    }

    private class SelectedListAdapter extends BaseListRecyclerViewAdapter {

        private int tabId;

        private SelectedListAdapter(StatisticRefer refer, int tabId) {
            super(new StatisticRefer.Builder(refer)
                    .referId("home_tab_" + tabId)
                    .dec("youxuan://tab?tabId=" + tabId)
                    .build());
            this.tabId = tabId;
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int page) {
            // The flatMap runs setHeaderViewHolders as a side effect before emitting getItems().
            // Headers and their data are therefore rebuilt from every page response, not only the
            // first.
            return ApiFactory.instance().getTabItem(tabId, page, isForceRefresh())
                    .flatMap(homeContent -> {
                        setHeaderViewHolders(homeContent);
                        return Observable.just(homeContent.getItems());
                    });
        }

        /**
         * Holders built by setHeaderViewHolders. Their list order is the order in which headers
         * appear above the rows.
         */
        private List<BaseViewHolder> headerViewHolders = new ArrayList<>();
        private ImageLink[] banners;
        private ImageLink[] grids;
        private ImageLink[] activities;
        private ListContent[] rankCommodities;
        private String note;
        private int topListColumnId;


        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            // viewType is used directly as an index into headerViewHolders, so a prebuilt holder
            // is returned instead of a new view being inflated.
            BaseViewHolder viewHolder = headerViewHolders.get(viewType);
            return viewHolder;
        }

        @Override
        protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            // Each branch copies the data last stored by setHeaderViewHolders. The banner branch
            // sets a listener again on every bind. Its referId is the
            // getReferExceptId("home_tab_") prefix plus "banner_" plus tabIndex, so tabIndex 2
            // ends in "banner_2". It tracks a tab_click event that includes mRefer and returns a
            // refer built on mRefer.
            if (holder instanceof MultiBannerViewHolder) {
                ((MultiBannerViewHolder) holder).setBanners(banners);
                ((MultiBannerViewHolder) holder).setOnTabStaticEventListener((itemId, desc, tabIndex) -> {
                    String referId = LKUtil.getReferExceptId("home_tab_") + "banner_" + tabIndex;
                    MainApplication.instance().statisticService().trackBusinessEvent("tab_click", HomeTabClickEvent.of(desc, referId, "home_tab_" + tabId, tabIndex, mRefer));
                    return new StatisticRefer.Builder(mRefer)
                            .referId(referId)
                            .dec(desc)
                            .build();
                });
            } else if (holder instanceof NoteViewHolder) {
                ((NoteViewHolder) holder).setNote(note);
            } else if (holder instanceof HomeGridsViewHolder) {
                ((HomeGridsViewHolder) holder).setGrids(grids);
                ((HomeGridsViewHolder) holder).setTabId(tabId);
            } else if (holder instanceof HomeRankViewHolder) {
                ((HomeRankViewHolder) holder).setTopListData(topListColumnId, rankCommodities);
            } else if (holder instanceof HomeActivityViewHolder) {
                ((HomeActivityViewHolder) holder).setImageLinks(activities);
            }
        }

        @Override
        protected int getHeaderViewCount() {
            // The count follows the list size, so a response with no banners, grids, top list,
            // activities or note gives zero headers.
            return headerViewHolders.size();
        }

        private void setHeaderViewHolders(HomeContent homeContent) {
            banners = homeContent.getBanners();
            grids = homeContent.getGridsV2();
            rankCommodities = homeContent.getTopList();
            note = homeContent.getNote();
            activities = homeContent.getActivities();

            // Clearing first keeps holders from an earlier response out of the new header set.
            if (headerViewHolders.size() > 0) {
                headerViewHolders.clear();
            }

            topListColumnId = homeContent.getTopListColumnId();
            // The listener set here at creation builds its referId with "home_banner_" and index.
            // It returns a refer from an empty Builder rather than one based on mRefer.
            if (homeContent.getBanners() != null && homeContent.getBanners().length > 0) {
                MultiBannerViewHolder bannerViewHolder = new MultiBannerViewHolder(SelectedTabFragment.this.getContext(), null);
                bannerViewHolder.setOnTabStaticEventListener((item, description, index) -> {
                    String referId = LKUtil.getReferExceptId("home_tab_") + "home_banner_" + index;
                    MainApplication.instance().statisticService().trackBusinessEvent("tab_click", HomeTabClickEvent.of(description, referId, "home_tab_" + tabId, index));
                    return new StatisticRefer.Builder()
                            .referId(referId)
                            .dec(description)
                            .build();
                });
                headerViewHolders.add(bannerViewHolder);
            }
            if (homeContent.getGridsV2() != null && homeContent.getGridsV2().length > 0) {
                HomeGridsViewHolder gridsViewHolder = new HomeGridsViewHolder(SelectedTabFragment.this.getContext(), null);
                gridsViewHolder.setOnStatisticEventListener((item, description, index) -> {
                    // Grid clicks put the clicked item, not the index, into the referId after
                    // "pic_". The index is still passed to the tracked event.
                    String referId = LKUtil.getReferExceptId("home_tab_") + "pic_" + item;
                    MainApplication.instance().statisticService().trackBusinessEvent("tab_click", HomeTabClickEvent.of(description, referId, "home_tab_" + tabId, index));
                    return new StatisticRefer.Builder()
                            .referId(referId)
                            .dec(description)
                            .build();
                });
                headerViewHolders.add(gridsViewHolder);
            }
            if (homeContent.getTopList() != null && homeContent.getTopList().length > 0) {
                // The rank holder takes its listener through the constructor. Like the bind-time
                // banner listener, it tracks with mRefer and builds its refer on mRefer.
                headerViewHolders.add(new HomeRankViewHolder(SelectedTabFragment.this.getContext(), null, (item, description, index) -> {
                            String referId = LKUtil.getReferExceptId("home_tab_") + "rank_" + item;
                            MainApplication.instance().statisticService().trackBusinessEvent("tab_click", HomeTabClickEvent.of(description, referId, "home_tab_" + tabId, index, mRefer));
                            return new StatisticRefer.Builder(mRefer)
                                    .referId(referId)
                                    .dec(description)
                                    .build();
                        }
                ));
            }
            if (homeContent.getActivities() != null && homeContent.getActivities().length > 0) {
                // Only the activity holder gets the RecyclerView as its parent; the other headers
                // are created with a null parent.
                HomeActivityViewHolder activityViewHolder = new HomeActivityViewHolder(SelectedTabFragment.this.getContext(), SelectedTabFragment.this.binding.recyclerView);
                activityViewHolder.setOnTabStatisticEventListener((item, description, index) -> {
                    String referId = LKUtil.getReferExceptId("home_tab_") + "pic_" + item;
                    MainApplication.instance().statisticService().trackBusinessEvent("tab_click", HomeTabClickEvent.of(description, referId, "home_tab_" + tabId, index));
                    return new StatisticRefer.Builder()
                            .referId(referId)
                            .dec(description)
                            .build();
                });
                headerViewHolders.add(activityViewHolder);
            }
            // The note header is added last, and only when the note text is non-empty.
            if (!TextUtils.isEmpty(homeContent.getNote())) {
                headerViewHolders.add(new NoteViewHolder(SelectedTabFragment.this.getContext(), null));
            }
        }
    }
}
