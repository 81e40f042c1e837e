/*
 * Drives the collection grid. start either asks the view for a login prompt or builds a
 * CollectAdapter and hands it to the view, and refresh resets that adapter. The adapter pages
 * collected items from the API. Once the last page arrives, it fetches a recommendation list shown
 * below the items as a header row plus one cell per recommendation. It also records which rows are
 * checked in edit mode, for the fragment to send as a batch removal.
 */
package com.renrirex.youxuan.ui.home.collect;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.CollectEmptyLayoutBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.home.rank.RankListActivity;
import com.renrirex.youxuan.ui.home.viewholder.CollectViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.ListViewHolder;
import com.renrirex.youxuan.utils.LKUtil;

import rx.Observable;
import rx.functions.Action1;

public class CollectPresenter implements CollectContract.Presenter {
    /**
     * Null until start runs while logged in, so refresh does nothing before that.
     */
    private CollectAdapter adapter;

    private CollectContract.View mView;
    private StatisticRefer mRefer;

    /**
     * Registering through setPresenter is how the fragment gets its mPresenter reference after
     * calling this constructor.
     */
    CollectPresenter(CollectContract.View view, StatisticRefer refer) {
        mView = view;
        mView.setPresenter(this);
        this.mRefer = refer;
    }

    @Override
    public void start() {
        if (!isLogin()) {
            mView.showLogin();
        } else {
            // A new adapter on each logged-in start, with its refer id set to collect. Check
            // states of any earlier adapter are not carried over.
            adapter = new CollectAdapter(new StatisticRefer.Builder(mRefer).referId("collect").build());
            mView.showData(adapter);
        }
    }

    @Override
    public boolean isLogin() {
        return MainApplication.instance().accountService().isLogin();
    }

    public void refresh() {
        if (adapter != null) {
            adapter.reset(false);
        }
    }


    /**
     * Lets a CollectViewHolder remove or insert rows in the adapter by position.
     */
    public interface OnItemChangedListener {
        public void remove(int position);

        public void insert(int position, ListContent listContent);
    }


    public static class CollectAdapter extends BaseListRecyclerViewAdapter {
        /**
         * Matches the fragment's check mode. Switching back to this value in setEditMode clears
         * all checks.
         */
        private static final int MYLIVE_MODE_CHECK = 0;
        /**
         * Recommendation cells shown after the header row. It stays empty until a fetch succeeds
         * and is reset to empty when a fetch fails.
         */
        private ListContent[] recommendList = new ListContent[0];
        /**
         * Fixed footer rows before the recommendations, namely the one header. Footer positions
         * below it are the header, and positions from it on index recommendList.
         */
        private int staticFootViewCount = 1;
        /**
         * With oldCollectCount, this keeps getFooterList from refetching unless it is the first
         * fetch or the item count changed.
         */
        private boolean isFootRequested = false;
        private int oldCollectCount = 0;
        private int footState = CollectRecommendViewHolder.STATE_LOADING;
        int mEditMode = MYLIVE_MODE_CHECK;
        /**
         * Edit-mode checks keyed by adapter position, with the item id as value. A stored value of
         * 0 reads as unchecked in check and in binding.
         */
        private SparseIntArray checkStates = new SparseIntArray(0);

        CollectAdapter(StatisticRefer refer) {
            super(refer);
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int page) {
            return ApiFactory.instance().getCollectItems(page);
        }

        @Override
        protected void onRequestFinished() {
            super.onRequestFinished();
            // Recommendations are only loaded once paging has ended, since footer rows only exist
            // then.
            if (isEnd()) {
                getFooterList();
                // Recorded after getFooterList has compared against the old value, so the next end
                // of list refetches only if the count changed.
                oldCollectCount = getListCount();
            }
        }

        @Override
        protected BaseViewHolder onCreateEmptyViewHolder(Context context, ViewGroup parent) {
            BaseViewHolder viewHolder = new BaseViewHolder(context, parent, R.layout.collect_empty_layout);
            CollectEmptyLayoutBinding binding = DataBindingUtil.bind(viewHolder.itemView);
            // Opens the configured collect URL if the config has a non-empty one; otherwise it
            // opens rank list 228. Each branch first logs a tab_click event for its target.
            binding.collectBtn.setOnClickListener(v -> {
                if (MainApplication.instance().configService().config() != null && !TextUtils.isEmpty(MainApplication.instance().configService().config().getCollectUrl())) {
                    MainApplication.instance().statisticService().trackBusinessEvent("tab_click",
                            HomeTabClickEvent.of(MainApplication.instance().configService().config().getCollectUrl(), "collect_pic_1", "collect", 0,mRefer));
                    LKUtil.startUrl(context, MainApplication.instance().configService().config().getCollectUrl());
                } else {
                    MainApplication.instance().statisticService().trackBusinessEvent("tab_click",
                            HomeTabClickEvent.of("youxuan://ranklist?id=228", "collect_pic_1", "collect", 0,mRefer));
                    RankListActivity.start(context, 228, new StatisticRefer.Builder(mRefer).referId("collect_pic_1").build());
                }
            });
            return viewHolder;
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            return new CollectViewHolder(context, parent, mRefer);
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            if (holder instanceof CollectViewHolder) {
                // lc is captured by the check callback, so the id stored is the one bound at this
                // position.
                ListContent lc = (ListContent) getList().get(position);
                ((CollectViewHolder) holder).notifyEditModeChanged(mEditMode);
                ((CollectViewHolder) holder).setItemCheckListener(pos -> check(pos, lc.getId()), position);
                ((CollectViewHolder) holder).setChecked(checkStates.get(position) != 0);
                ((CollectViewHolder) holder).setListContent(lc, position);
                ((CollectViewHolder) holder).setOnItemChangedListener(new OnItemChangedListener() {
                    @Override
                    public void remove(int position) {
                        removeItem(position);
                    }

                    @Override
                    public void insert(int position, ListContent listContent) {
                        insertItem(listContent, position);
                    }
                });

            }
        }

        @Override
        protected int getFooterViewCount() {
            // With 10 items, paging ended and 6 recommendations, this gives 1 + 6 = 7 footer rows.
            // An empty list or one still paging gets no footer at all.
            return getListCount() != 0 && isEnd() ? (staticFootViewCount + recommendList.length) : 0;
        }

        @Override
        protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int footType) {
            // Footer type 0 builds the recommendation header, and any other type builds a
            // recommendation cell.
            if (footType == 0) {
                return new CollectRecommendViewHolder(parent.getContext(), parent);
            } else {
                return new ListViewHolder(parent.getContext(), parent,new StatisticRefer.Builder(mRefer).recoItemId("collect").build());
            }
        }

        @Override
        protected void onBindFooterViewHolder(BaseViewHolder holder, int position) {
            // Positions here count from the first footer row. With one static row, footer position
            // 3 binds recommendList[2].
            if (position >= staticFootViewCount) {
                ((ListViewHolder) holder).setListContent(recommendList[position - staticFootViewCount], position - staticFootViewCount);

            } else {
                ((CollectRecommendViewHolder) holder).setState(footState);
            }
        }

        private void getFooterList() {
            // Fetches on the first end of list. It fetches again only when the item count differs
            // from the count recorded at the previous end.
            if (oldCollectCount != getListCount() || !isFootRequested) {
                isFootRequested = true;
                ApiFactory.instance().getRecommendList()
                        .subscribe(new Action1<ResultList<ListContent>>() {
                            @Override
                            public void call(ResultList<ListContent> listContentResultList) {
                                recommendList = listContentResultList.getList();
                                // An empty result hides the header through STATE_ERROR, just as a
                                // failed request does.
                                if(recommendList.length==0){
                                    footState = CollectRecommendViewHolder.STATE_ERROR;
                                }else{
                                    footState = CollectRecommendViewHolder.STATE_NORMAL;
                                }
                                // The footer rows change in number as well as content, since a
                                // refetch replaces an earlier list.
                                notifyDataSetChanged();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                footState = CollectRecommendViewHolder.STATE_ERROR;
                                recommendList = new ListContent[0];
                                // The list was just emptied, so only the header row is left, and
                                // it hides itself; rows of an earlier fetch are gone.
                                notifyDataSetChanged();
                                ThrowableExtension.printStackTrace(throwable);
                            }
                        });
            }
        }


        /**
         * Does not notify, so callers must rebind; setEditMode does so right after calling it.
         */
        public void clearCheckList() {
            checkStates.clear();
        }

        // toggles the checked state of the item at pos, remembering its id
        public void check(int pos, int id) {
            if (checkStates.get(pos) != 0) {
                checkStates.delete(pos);
            } else {
                checkStates.put(pos, id);
            }
            // Only the toggled row is rebound, which updates its checked look.
            notifyItemChanged(pos);

        }

        /**
         * Returns the live map rather than a copy. The fragment clears it after a successful
         * removal.
         */
        public SparseIntArray getCheckedItems() {
            return checkStates;
        }

        public void setEditMode(int mode) {
            mEditMode = mode;
            if (mEditMode == MYLIVE_MODE_CHECK) {
                clearCheckList();
            }
            // Rebinds every row so each CollectViewHolder receives the new mode through
            // notifyEditModeChanged.
            notifyDataSetChanged();

        }

        GridLayoutManager.SpanSizeLookup getSizeLookup() {
            return new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    try {
                        int offsetedPos = getOffsetForFootPosition(position);
                        // Recommendation cells take one of the two grid columns; the header and
                        // all other rows fill the width.
                        if (offsetedPos >= staticFootViewCount) {
                            return 1;
                        }
                    } catch (Exception e) {
                        // A position whose offset lookup throws falls through to full width.
                        ThrowableExtension.printStackTrace(e);
                    }
                    return 2;
                }
            };
        }

    }

}
