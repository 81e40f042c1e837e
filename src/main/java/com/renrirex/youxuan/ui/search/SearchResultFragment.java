/*
 * Shows product search results for a keyword and sort type passed in the fragment arguments,
 * stacking two paged lists in one RecyclerView through a merge adapter: the main search results,
 * then extra coupon results. The main adapter tells the second one, through a shared listener,
 * when it came back empty, so the second one drops its note header. Each adapter records one
 * statistics event after its first request finishes. A floating button appears once the user has
 * scrolled well down and scrolls back to the top when tapped.
 */
package com.renrirex.youxuan.ui.search;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.SwipeRefreshRecyclerLayoutBacktopBinding;
import com.renrirex.youxuan.services.statistic.SearchClickEvent;
import com.renrirex.youxuan.ui.base.adapter.BaseRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.adapter.MergeListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.home.viewholder.ListViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.NoteViewHolder;
import com.renrirex.youxuan.utils.LKUtil;

import rx.Observable;

public class SearchResultFragment extends BaseFragment {
    private SwipeRefreshRecyclerLayoutBacktopBinding binding;

    @Override
    protected void onBindActivityView(View activityView) {
        super.onBindActivityView(activityView);
        // init and backToTop both read binding, so it must be bound before onViewCreated runs.
        binding = DataBindingUtil.bind(activityView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        backToTop();
    }

    private void init() {
        // Bundle.getString gives null and getInt gives 0 when the key is absent.
        final String keyword = getArguments().getString("keyword");
        final int sortType = getArguments().getInt("sortType");
        mRefer.setKeyword(keyword);
        mRefer.setDisplay(String.valueOf(sortType));
        MergeListRecyclerViewAdapter mergeAdapter = new MergeListRecyclerViewAdapter();
        SearchAdapter searchAdapter = new SearchAdapter(keyword, sortType, mRefer);
        // Both adapters turn off their own empty views because the merge adapter shows one shared
        // empty page instead.
        searchAdapter.setDisablePageLoading(true);
        searchAdapter.setDisableEmptyViewHolder(true);
        SearchMoreAdapter searchMoreAdapter = new SearchMoreAdapter(keyword, sortType, mRefer);
        searchMoreAdapter.setDisablePageLoading(true);
        searchMoreAdapter.setDisableEmptyViewHolder(true);
        // Only the main adapter gets the swipe refresh layout.
        searchAdapter.setSwipeRefreshLayout(binding.swipeRefreshLayout);
        // This must be set before any result arrives, because setResultList calls the listener
        // without a null check.
        searchAdapter.setListener(searchMoreAdapter.listener);
        mergeAdapter.addAdapter(searchAdapter, 2);
        mergeAdapter.addAdapter(searchMoreAdapter, 2);
        binding.recyclerView.setLayoutManager(mergeAdapter.createLayoutManager(getContext()));
        mergeAdapter.setMergeEmptyViewHolder(new BaseRecyclerViewAdapter.DefaultEmptyPageViewHolder(
                getContext(),
                binding.recyclerView,
                "熊猫一时没找到你要的商品"
        ));
        binding.recyclerView.setAdapter(mergeAdapter);
        binding.recyclerView.setItemAnimator(null);
    }

    private void backToTop() {
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This cast relies on the merge adapter's createLayoutManager returning a
                // GridLayoutManager.
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstCompleteVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // The button shows only while the first visible position is at least 12 and the
                // list is not scrolling up. For example, dy of minus 5 at position 20 hides it.
                if (firstCompleteVisibleItemPosition >= 12 && dy >= 0) {
                    // The visibility checks keep the in and out animations from restarting on
                    // every scroll event.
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

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_refresh_recycler_layout_backtop;
    }

    private static class SearchAdapter extends BaseListRecyclerViewAdapter {
        private String keyword;
        private int sortType;
        /**
         * This is the second adapter's listener, wired in init.
         */
        private SearchMoreAdapter.onSearchResultListener listener;
        private boolean isFirst = true;

        private SearchAdapter(String keyword, int sortType, StatisticRefer mRefer) {
            super(mRefer);
            this.keyword = keyword;
            this.sortType = sortType;
        }

        public void setListener(SearchMoreAdapter.onSearchResultListener listener) {
            this.listener = listener;
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextId) {
            return ApiFactory.instance().getSearchList(keyword, sortType, nextId, 1);
        }

        @Override
        protected boolean isShowItemEmpty() {
            return false;
        }

        @Override
        protected void setResultList(ResultList<ListContent> result) {
            super.setResultList(result);
            // An empty first list makes the second adapter hide its header.
            if (getListCount() == 0) {
                listener.onSearchResult();
            }
        }

        @Override
        protected void onRequestFinished() {
            // isFirst limits the "search" event to the first finished request, so later page loads
            // and refreshes are not counted again. The count sent is the list size at that moment.
            if (isFirst) {
                MainApplication.instance().statisticService()
                        .trackBusinessEvent("search", SearchClickEvent.of(mRefer.getReferId(), mRefer.getKeyword(), String.valueOf(sortType), getListCount()));
                isFirst = false;
            }
            super.onRequestFinished();
        }
    }

    private static class SearchMoreAdapter extends BaseListRecyclerViewAdapter {
        private String keyword;
        private int sortType;
        private boolean isFirst = true;
        private boolean isEmpty = false;

        public interface onSearchResultListener {
            void onSearchResult();
        }

        // Called when the main search returns nothing; hides this adapter's header
        public onSearchResultListener listener = () -> isEmpty = true;

        private SearchMoreAdapter(String keyword, int sortType, StatisticRefer mRefer) {
            // The "_tb" suffix keeps this list's statistics apart from the main list. For example,
            // referId "abc" becomes "abc_tb".
            super(new StatisticRefer.Builder(mRefer).referId(mRefer.getReferId() + "_tb").build());
            this.keyword = keyword;
            this.sortType = sortType;
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextId) {
            return ApiFactory.instance().getMoreSearchList(keyword, sortType, nextId);
        }

        @Override
        protected void onRequestFinished() {
            // This sends the "search_tb" event once, on the first finished request only.
            if (isFirst) {
                MainApplication.instance().statisticService()
                        .trackBusinessEvent("search_tb", SearchClickEvent.of(mRefer.getReferId(), mRefer.getKeyword(), String.valueOf(sortType), getListCount()));
                isFirst = false;
            }
            super.onRequestFinished();
        }

        @Override
        protected int getHeaderViewCount() {
            // The note header shows only when the main search found items and this list has some
            // too. Otherwise it returns 0 and the coupon items follow the main results with no
            // header.
            if (isEmpty || getListCount() == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return new NoteViewHolder(parent.getContext(), parent);
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            // Holders of any other type are left unbound.
            if (holder instanceof ListViewHolder) {
                ((ListViewHolder) holder).setListContent(getList().get(position), position);
            }
        }

        @Override
        protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            if (holder instanceof NoteViewHolder) {
                ((NoteViewHolder) holder).setNote("更多淘宝优惠券");
                ((NoteViewHolder) holder).setBackground(R.color.white);
                ((NoteViewHolder) holder).setMargins(0, LKUtil.dip2px(holder.getContext(), 10), 0, 0);
            }
        }

        @Override
        protected boolean isShowItemEmpty() {
            // This returns true only while this list holds at least one item.
            return !getList().isEmpty();
        }
    }
}
