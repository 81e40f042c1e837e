/*
 * Shows one home tab as a two-column grid whose first rows are header views built from the tab's
 * content response: a banner, a category strip, a note and a sort bar, added in that order when
 * present. The inner adapter loads the first page through the tab request, which also fills the
 * headers. Once the tab reports multiple feeds, later pages come from the sorted-list request
 * instead. A pinned copy of the sort bar appears over the list when the in-list one scrolls away.
 * Both bars share mSortType, the current sort index, and picking a new sort resets the list.
 */
package com.renrirex.youxuan.ui.home.dress;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.bean.HomeContent;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.SelectedDressFragmentBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.home.selected.SelectedTabOperation;
import com.renrirex.youxuan.ui.home.viewholder.ListCardViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.ListViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.NoteViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.SecondCategoryViewHolder;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.layoutManager.SlideItemDecorator;
import com.renrirex.youxuan.widget.layoutManager.WrapGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class DressTabFragment extends BaseFragment implements SelectedTabOperation {

    /**
     * Labels for sort index 0 and 1, in radio button order; both the pinned and the in-list sort
     * bars use them.
     */
    private static final String[] sortNames = {"综合", "最新"};

    private SelectedDressFragmentBinding binding;
    private SelectedListAdapter listAdapter;
    /**
     * Tab whose content is loaded; it is restored in onCreate and changed through setTabId, which
     * rebuilds the list.
     */
    private int tabId;
    /**
     * Selected sort index shared by both sort bars and the adapter; 0 is the default, and each
     * load through the tab endpoint sets it back to 0.
     */
    private int mSortType = 0;
    /**
     * Kept, together with the scroll listener, so setTabId can detach them before initView adds
     * fresh ones; otherwise each tab change would stack another decorator and listener.
     */
    private SlideItemDecorator mItemDecorator;
    private RecyclerView.OnScrollListener mScrollListener;

    public static BaseFragment newInstance(int tabId, StatisticRefer refer) {
        DressTabFragment dressTabFragment = new DressTabFragment();
        Bundle arg = new Bundle();
        arg.putInt("tabId", tabId);
        arg.putParcelable("statistic_refer", refer);
        dressTabFragment.setArguments(arg);
        return dressTabFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.selected_dress_fragment;
    }

    @Override
    protected void onBindActivityView(View rootView) {
        super.onBindActivityView(rootView);
        binding = DataBindingUtil.bind(rootView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins over arguments, so a recreated fragment keeps a tab chosen later
        // through setTabId; with neither, tabId stays 0.
        if (savedInstanceState != null) {
            tabId = savedInstanceState.getInt("tabId", 0);
        } else if (getArguments() != null) {
            tabId = getArguments().getInt("tabId", 0);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView() {
        // Builds the adapter, layout manager and listeners only when no adapter exists, so a
        // repeat call does nothing unless setTabId cleared the adapter first.
        if (listAdapter == null) {
            listAdapter = new SelectedListAdapter(getContext(), tabId, mRefer);
            WrapGridLayoutManager manager = new WrapGridLayoutManager(getActivity(), 2);
            manager.setSpanSizeLookup(WrapGridLayoutManager.getSpanSizeLookup(listAdapter));
            listAdapter.setSwipeRefreshLayout(binding.swipeRefreshLayout);
            binding.recyclerView.addItemDecoration(mItemDecorator = new SlideItemDecorator(new SlideItemDecorator.SlideItemListener() {
                @Override
                public boolean isStickHeaderPos(int position) {
                    // The sort bar is the last header, so its position is the header count minus
                    // one; with banner, category and sort bar that is position 2.
                    return position == (listAdapter.getHeaderViewCount() - 1);
                }

                @Override
                public void showStaticHeaderView(boolean isShow) {
                    // The pinned bar applies only when the tab has a sort bar. When shown, it
                    // copies mSortType into the pinned bar; otherwise it pushes mSortType into the
                    // in-list bar, so whichever bar becomes visible shows the same choice.
                    if (listAdapter == null || listAdapter.multiFeeds) {
                        binding.stickSortView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                        if (isShow && binding.stickSortView.getCheckState() != mSortType) {
                            binding.stickSortView.setCheckState(mSortType);
                        } else if (listAdapter.getSortType() != mSortType) {
                            listAdapter.setSortType(mSortType);
                        }
                    }
                }

                @Override
                public boolean isStickHeaderGone(int pos) {
                    // True once the position is past every header, meaning the in-list sort bar
                    // has scrolled off.
                    return pos > (listAdapter.getHeaderViewCount() - 1);
                }
            }));

            binding.recyclerView.setLayoutManager(manager);
            binding.recyclerView.setAdapter(listAdapter);
            binding.recyclerView.setItemAnimator(null);

            // Pinned bar callback: it jumps to the first item after the headers and reloads from
            // scratch. The equal-type check skips the reload when setCheckState merely syncs the
            // bar to the current value.
            binding.stickSortView.setInitState(mSortType, sortNames, type -> {
                if (binding.recyclerView != null && listAdapter != null && mSortType != type) {
                    mSortType = type;
                    binding.recyclerView.scrollToPosition(listAdapter.getHeaderViewCount());
                    listAdapter.reset(false);
                }
            });

            binding.recyclerView.addOnScrollListener(mScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    WrapGridLayoutManager gridLayoutManager = (WrapGridLayoutManager) recyclerView.getLayoutManager();
                    // Shows the back-to-top button once the first visible item is at index 12 or
                    // beyond while not scrolling up; scrolling up, or being nearer the top, hides
                    // it. The visibility checks play each animation only on a change, not on every
                    // scroll event.
                    if (gridLayoutManager.findFirstVisibleItemPosition() >= 12 && dy >= 0) {
                        if (binding.floatBtn.getVisibility() == View.GONE) {
                            binding.floatBtn.setVisibility(View.VISIBLE);
                            binding.floatBtn.startAnimation(AnimationUtils.loadAnimation(binding.floatBtn.getContext(), R.anim.float_btn_in));
                        }
                    } else {
                        if (binding.floatBtn.getVisibility() == View.VISIBLE) {
                            binding.floatBtn.setVisibility(View.GONE);
                            binding.floatBtn.startAnimation(AnimationUtils.loadAnimation(binding.floatBtn.getContext(), R.anim.float_btn_out));
                        }

                    }
                }
            });

            binding.floatBtn.setOnClickListener(v -> binding.recyclerView.scrollToPosition(0));
        }
    }

    public void setTabId(int tabId) {
        // Only a different tab rebuilds. Dropping the adapter lets initView run again, and the old
        // decorator and scroll listener are removed first so they are not duplicated.
        if (this.tabId != tabId) {
            this.tabId = tabId;
            listAdapter = null;
            if (mItemDecorator != null) {
                binding.recyclerView.removeItemDecoration(mItemDecorator);
                binding.recyclerView.removeOnScrollListener(mScrollListener);
            }
            initView();
        }
    }

    @Override
    public boolean backToTop() {
        if (binding.recyclerView != null) {
            WrapGridLayoutManager manager = (WrapGridLayoutManager) binding.recyclerView.getLayoutManager();
            // Returns true when it scrolled and false when the first item is already at the top,
            // so the caller can handle the tap some other way.
            if (manager.findFirstVisibleItemPosition() > 0) {
                binding.recyclerView.scrollToPosition(0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tabId", tabId);
    }

    /**
     * Adapter for the tab's list; header holders are built once from the first content response
     * and reused, while item rows come from the base adapter's list.
     */
    private class SelectedListAdapter extends BaseListRecyclerViewAdapter {

        /**
         * Set to true by a response that reports multiple feeds and never cleared; it switches
         * paging to the sorted-list request and enables the pinned sort bar.
         */
        private boolean multiFeeds = false;
        private int parentId;
        private int tabId;
        private String note;
        private String categoryTitle;
        private String categoryValue;
        private ImageLink[] categories;
        private ImageLink[] recs;
        /**
         * Header holders in display order (banner, category, note, sort bar), each present only if
         * its data was; a holder's list index doubles as its header view type.
         */
        private List<BaseViewHolder> headerViewHolders = new ArrayList<>();
        private Context mContext;
        /**
         * True until the first tab response arrives; it forces the first request through the tab
         * endpoint so the headers get built.
         */
        private boolean mIsFirst;

        private SelectedListAdapter(Context context, int tabId, StatisticRefer refer) {
            super(refer);
            this.mContext = context;
            this.tabId = tabId;
            mIsFirst = true;
        }

        @Override
        protected Observable<ResultList<ListContent>> request(final int pageId) {
            Observable<ResultList<ListContent>> request;
            // After the first load of a multi-feed tab, pages come from the sorted list using
            // mSortType. A forced refresh of page 0 also refetches tab content in the background,
            // only to update header data and rebind the header rows; its errors are ignored.
            if (multiFeeds && !mIsFirst) {
                if (isForceRefresh() && pageId == 0) {
                    ApiFactory.instance().getTabItem(tabId, pageId, isForceRefresh())
                            .subscribe((homeContent) -> {
                                initHeaderData(homeContent);
                                initHeaderViewHolder(homeContent);
                                notifyItemRangeChanged(0, getHeaderViewCount());
                            }, throwable -> {
                            });
                }
                request = ApiFactory.instance()
                        .getSortedList(tabId, mSortType, pageId);
            } else {
                // Otherwise the tab endpoint supplies both headers and items; this path resets the
                // sort to 0, clears mIsFirst and passes only the items on.
                request = ApiFactory.instance()
                        .getTabItem(tabId, pageId, isForceRefresh())
                        .flatMap((homeContent) -> {
                            mSortType = 0;
                            mIsFirst = false;
                            if (homeContent.getCategory() != null) {
                                parentId = homeContent.getCategory().getId();
                            }
                            initHeaderData(homeContent);
                            initHeaderViewHolder(homeContent);
                            return Observable.just(homeContent.getItems());
                        });
            }
            return request;
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            // Returns the prebuilt holder whose index equals viewType, so header holders are never
            // inflated here.
            return headerViewHolders.get(viewType);
        }

        @Override
        protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            // Binding reads fields filled by initHeaderData, so rebinding after a refresh shows
            // the newest header data.
            if (holder instanceof SecondCategoryViewHolder) {
                ((SecondCategoryViewHolder) holder).setCategory(categories, categoryTitle, tabId, mRefer);
            } else if (holder instanceof NoteViewHolder) {
                ((NoteViewHolder) holder).setNote(note);
                ((NoteViewHolder) holder).setBackground(R.color.white);
            } else if (holder instanceof DressHeaderViewHolder) {
                ((DressHeaderViewHolder) holder).addImageLinks(recs);
            }
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int i) {
            if (holder instanceof ListViewHolder) {
                ((ListViewHolder) holder).setListContent((ListContent) getList().get(i), i, String.valueOf(mSortType));
            } else if (holder instanceof ListCardViewHolder) {
                ((ListCardViewHolder) holder).setListContent((ListContent) getList().get(i), i, String.valueOf(mSortType));
            }
        }

        @Override
        protected int getHeaderViewCount() {
            // One header row per prebuilt holder, so this is 0 before the first response.
            return headerViewHolders.size();
        }

        private void initHeaderData(HomeContent content) {
            // Each field is replaced only by a non-empty value, so a response missing a section
            // keeps the old data; multiFeeds is only ever set to true.
            if (content.getRecs() != null && content.getRecs().length > 0) {
                recs = content.getRecs();
            }
            if (content.getCategories() != null && content.getCategories().length > 0) {
                categories = content.getCategories();
            }
            if (!TextUtils.isEmpty(content.getNote())) {
                note = content.getNote();
            }
            if (content.isMultiFeeds()) {
                multiFeeds = content.isMultiFeeds();
            }
        }

        private void initHeaderViewHolder(HomeContent content) {
            // Holders are built once per adapter; later responses only change the data they bind.
            if (headerViewHolders.size() > 0) {
                return;
            }
            if (content.getRecs() != null && content.getRecs().length > 0) {
                View layout = LayoutInflater.from(mContext).inflate(R.layout.dress_banner_layout, null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // Bottom margin of 6dp, converted to pixels.
                lp.setMargins(0, 0, 0, LKUtil.dip2px(DressTabFragment.this.getContext(), 6f));
                layout.setLayoutParams(lp);
                DressHeaderViewHolder holder = new DressHeaderViewHolder(layout);
                holder.setOnStatisticEventListener((campId, staticId, index) -> {
                    // Falls back to home_tab_ plus the tab id when the refer has no id; for
                    // example, tab 5 gives home_tab_5. The banner refer id appends banner_ and the
                    // campaign id to LKUtil's result, and the returned refer carries it onward.
                    String tabReferId = TextUtils.isEmpty(mRefer.getReferId()) ? "home_tab_" + tabId : mRefer.getReferId();
                    String referId = LKUtil.getReferExceptId(tabReferId) + "banner_" + campId;
                    MainApplication.instance().statisticService()
                            .trackBusinessEvent(
                                    "tab_click",
                                    HomeTabClickEvent.of(staticId, referId, tabReferId, index, mRefer)
                            );
                    return new StatisticRefer.Builder(mRefer)
                            .referId(referId)
                            .dec(staticId)
                            .build();
                });
                headerViewHolders.add(holder);
            }

            if (content.getCategories() != null && content.getCategories().length > 0) {
                categoryTitle = content.getCategoryTitle();
                headerViewHolders.add(new SecondCategoryViewHolder(DressTabFragment.this.getContext(), binding.recyclerView));
            }

            if (!TextUtils.isEmpty(content.getNote())) {
                headerViewHolders.add(new NoteViewHolder(mContext, null));
            }
            // The sort bar goes last so that setSortType, getSortType and the sticky-header
            // position can find it at the end of the list.
            if (content.isMultiFeeds()) {
                SortView sortView = new SortView(mContext);
                // Same guard as the pinned bar: an unchanged sort does not reload.
                sortView.setInitState(mSortType, sortNames, (int sortType) -> {
                    if (mSortType != sortType) {
                        mSortType = sortType;
                        reset(false);
                    }
                });
                headerViewHolders.add(new BaseViewHolder(sortView));
            }
        }

        protected void setSortType(int sortType) {
            // Acts only when the last header is a sort bar; with no headers or no sort bar it does
            // nothing.
            if (headerViewHolders.size() > 0) {
                View view = headerViewHolders.get(headerViewHolders.size() - 1).itemView;
                if (view instanceof SortView) {
                    ((SortView) view).setCheckState(sortType);
                }
            }
        }

        protected int getSortType() {
            // Reports 0 when there is no sort bar, the same value as the default sort.
            if (headerViewHolders.size() > 0) {
                View view = headerViewHolders.get(headerViewHolders.size() - 1).itemView;
                if (view instanceof SortView) {
                    return ((SortView) view).getCheckState();
                }
            }
            return 0;
        }
    }
}
