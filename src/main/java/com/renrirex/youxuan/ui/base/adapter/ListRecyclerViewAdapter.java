/*
 * Drives a paged RecyclerView list laid out as optional headers, then the loaded items, then one
 * status row (full-page loading, item loading, error, empty or bottom marker), then optional
 * footers once the end is reached. Binding a loading row calls loadNext, which subscribes to the
 * subclass's request(nextPage) Observable. Its subscriber sends results to setResultList, which
 * appends or replaces items and advances nextPage, and sends failures to setError. The item list
 * together with the isEnd and isError flags decides both getItemCount and getItemViewType, so
 * these must change together before a notify call. reset restarts from page 0, and the
 * swipe-refresh layout calls it without clearing the rows already shown.
 */
package com.renrirex.youxuan.ui.base.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.renrirex.service.http.HttpException;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.ui.base.view.LoadingItemView;
import com.renrirex.youxuan.ui.base.view.RetryLoadListener;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.base.viewholder.ErrorViewHolder;
import com.renrirex.youxuan.ui.base.viewholder.LoadingViewHolder;
import com.renrirex.youxuan.ui.base.viewholder.PageErrorViewHolder;
import com.renrirex.youxuan.ui.base.viewholder.PageLoadingViewHolder;
import com.renrirex.youxuan.widget.swipeRefresh.MySwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public abstract class ListRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter {

    /**
     * Top byte of a header or footer view type, holding HEADER_TYPE or FOOTER_TYPE while the lower
     * bits hold the header or footer index; for example, header 1 becomes 0xF0000001.
     */
    public static final int HEADER_FOOTER_TYPE_MASK = 0xFF000000;

    /**
     * Offset added to subclass item view types so they stay clear of the small status ids below;
     * 0xF0000 << 4 is 0xF00000, so a subclass type 2 becomes 0xF00002 and onCreateViewHolder
     * subtracts the offset to get 2 back.
     */
    public static final int ITEM_ID = 0xF0000 << 4;
    /**
     * Status row view types, returned unchanged by getItemViewType and matched directly in
     * onCreateViewHolder and onBindViewHolder.
     */
    public static final int ERROR_ITEM_ID = 1;
    public static final int ERROR_PAGE_ID = 2;
    public static final int EMPTY_ID = 3;
    public static final int LOADING_ITEM_ID = 4;
    public static final int LOADING_PAGE_ID = 5;
    public static final int EMPTY_ITEM_ID = 6;

    public static final int HEADER_TYPE = 0xF0000000;
    public static final int FOOTER_TYPE = 0x0F000000;

    private final ArrayList<T> list = new ArrayList<>();
    /**
     * When true, a first load with no rows on screen shows the small item loading row instead of
     * the full-page one.
     */
    private boolean disablePageLoading;
    private boolean disableEmptyViewHolder;
    private boolean isError;
    /**
     * Taken from each result's end flag; while false a loading row follows the items, and footers
     * are counted only once it is true.
     */
    private boolean isEnd;
    /**
     * Page index passed to request; 0 marks the first page, which setResultList treats as a
     * replacement of the list rather than an append.
     */
    private int nextPage;
    /**
     * Shown by the error holders when they are bound; reset clears it.
     */
    private String errorMsg;
    private String refreshMsg;
    /**
     * Read only when the default empty holder is created, so a later change reaches only newly
     * created holders.
     */
    private String emptyMsg;
    protected void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    /**
     * The one live page request; loadNext unsubscribes the previous one before storing a new one,
     * so the replaced request no longer delivers results here.
     */
    private Subscription subscription;

    private MySwipeRefreshLayout swipeRefreshLayout;
    /**
     * Pull-to-refresh calls reset(false), so the current rows stay visible until the first page
     * returns; because reset sets forceRefresh, that page then replaces them.
     */
    public void setSwipeRefreshLayout(@NonNull MySwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.swipeRefreshLayout.setOnRefreshListener(() ->
                ListRecyclerViewAdapter.this.reset(false));
    }

    protected abstract void onBindItemViewHolder(BaseViewHolder holder, int position);
    protected abstract BaseViewHolder onCreateItemViewHolder(final Context context, final ViewGroup parent, final int viewType);
    protected abstract Observable<ResultList<T>> request(int nextPage);
    /**
     * Set by reset so that the next first-page result replaces the list even when it equals the
     * current items.
     */
    private boolean forceRefresh = false;

    /**
     * Adds the headers, adds the footers only once the end is reached, then adds either one empty
     * row or the items plus their status rows: one loading or error row while not ended or in
     * error, and one bottom row when ended with items and isShowItemEmpty. For example, 10 items
     * with no headers or footers and not ended gives 11; the same list ended without footers also
     * gives 11, the extra row being the bottom marker.
     */
    @Override
    public final int getItemCount() {
        int count = 0;
        if (hasHeaderViewHolder()) {
            count += getHeaderViewCount();
        }
        if (isEnd() && hasFooterViewHolder()) {
            count += getFooterViewCount();
        }

        if (isEmpty()) count ++;
        else {
            if (isError() || !isEnd()) count ++;
            if (isEnd() && !isEmpty() && isShowItemEmpty()) count ++;
            count += list.size();
        }

        return count;
    }

    /**
     * Checks headers, then footers, then turns the rest into an item index by removing the header
     * count; positions past the items take the first matching status in the order empty, error,
     * loading, bottom, which mirrors the rows counted by getItemCount.
     */
    @Override
    public final int getItemViewType(int position) {
        int viewType;
        if (hasHeaderViewHolder()  && isPositionInHeaderRange(position)) {
            viewType = getViewTypeForHeader(position);
        } else if (isEnd() && hasFooterViewHolder() && isPositionInFooterRange(position)) {
            viewType = getViewTypeForFooter(position);
        } else {
            if (hasHeaderViewHolder()) {
                position -= getHeaderViewCount();
            }

            if (position < list.size()) {
                viewType = ITEM_ID + getViewTypeForItem(position);
            } else if (isEmpty()) {
                viewType = EMPTY_ID;
            } else if (isError()) {
                // The full-page error is used only when nothing else is on screen: no headers, no
                // footers and no items.
                viewType = (getHeaderViewCount() == 0 && getFooterViewCount() == 0 && getList().size() == 0) ? ERROR_PAGE_ID : ERROR_ITEM_ID;
            } else if (!isEnd()) {
                // Loading follows the same rule, except that disablePageLoading forces the small
                // loading row.
                viewType = !disablePageLoading && getHeaderViewCount() == 0 && getFooterViewCount() == 0 && getList().size() == 0
                        ? LOADING_PAGE_ID
                        : LOADING_ITEM_ID;
            } else if (isEnd() && !isEmpty() && isShowItemEmpty()) {
                viewType = EMPTY_ITEM_ID;
            } else {
                // Reached only if getItemCount and this method disagree about a position.
                throw new RuntimeException("unknown item view type for position:" + position);
            }
        }
        return viewType;
    }

    /**
     * Header and footer types carry their index in the low bits. Status types get the subclass
     * holder when its hook returns one, and a default otherwise. Any other type is treated as an
     * item and passed to the subclass with ITEM_ID removed.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        BaseViewHolder viewHolder;
        if (isHeaderViewType(viewType)) {
            viewHolder = createHeaderViewHolder(parent, getPositionForHeaderViewType(viewType));
            // Keeps RecyclerView from reusing a header holder for another position.
            viewHolder.setIsRecyclable(false);
        } else if (isFooterViewType(viewType)) {
            viewHolder = createFooterViewHolder(parent, getPositionForFooterViewType(viewType));
        } else if (viewType == LOADING_ITEM_ID) {
            viewHolder = new LoadingViewHolder(new LoadingItemView(parent.getContext()));
        }  else if (viewType == LOADING_PAGE_ID) {
            viewHolder = onCreatePageLoadingViewHolder(parent.getContext(), parent);
            if (viewHolder == null) viewHolder = getDefaultPageLoadingViewHolder(parent.getContext(), parent);
        } else if (viewType == ERROR_ITEM_ID) {
            viewHolder = onCreateItemErrorViewHolder(parent.getContext(), parent);
            if (viewHolder == null) viewHolder = getDefaultItemErrorViewHolder(parent.getContext(), parent);
        } else if (viewType == ERROR_PAGE_ID) {
            viewHolder = onCreatePageErrorViewHolder(parent.getContext(), parent);
            if (viewHolder == null) viewHolder = getDefaultPageErrorViewHolder(parent.getContext(), parent);
        } else if (viewType == EMPTY_ID) {
            viewHolder = onCreateEmptyViewHolder(parent.getContext(), parent);
        } else if (viewType == EMPTY_ITEM_ID) {
            viewHolder = getDefaultBottomItemViewHolder(parent.getContext(), parent);
        } else {
            viewHolder = onCreateItemViewHolder(parent.getContext(), parent, viewType - ITEM_ID);
        }
        return viewHolder;
    }

    /**
     * Headers are bound with their absolute position, footers with their index among the footers,
     * and items with their position minus the header count.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        if (isPositionInHeaderRange(position)) {
            onBindHeaderViewHolder(holder, position);
            return;
        } else if (isEnd() && isPositionInFooterRange(position)) {
            onBindFooterViewHolder(holder, getOffsetForFootPosition(position));
            return;
        }

        switch (getItemViewType(position)) {
            // The page-loading case falls through, so binding either loading row starts the next
            // page request; this is what moves paging forward as the list scrolls to its end.
            case LOADING_PAGE_ID:
                onBindPageLoadingViewHolder(holder);
            case LOADING_ITEM_ID:
                loadNext();
                break;
            case ERROR_ITEM_ID:
                onBindItemErrorViewHolder(holder);
                break;
            case ERROR_PAGE_ID:
                onBindPageErrorViewHolder(holder);
                break;
            case EMPTY_ID:
                onBindEmptyViewHolder(holder);
                break;
            // The bottom marker row needs no data.
            case EMPTY_ITEM_ID:

                break;
            default:
                onBindItemViewHolder(holder, position - getHeaderViewCount());
                break;
        }
    }

    /**
     * Subclasses return small per-item types here, and getItemViewType adds ITEM_ID to the result.
     */
    public int getViewTypeForItem(int position) {
        return 0;
    }

    /**
     * Ids are positions, so an item keeps its id only while its position stays the same.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * A null result is ignored, and three cases follow. An empty page that is not the last one is
     * skipped by requesting the next index at once, after clearing the list if it was the first
     * page. A later page appends only items not already present. A first page replaces the list
     * only when its items or end flag differ from what is shown, or when reset forced it.
     */
    protected void setResultList(ResultList<T> resultList) {
        if (resultList == null) return;
        if (resultList.getList() != null && resultList.getList().length == 0 && !resultList.isEnd()) {
            if (nextPage == 0) {
                list.clear();
                notifyDataSetChanged();
            }
            nextPage = resultList.getNextIndex();
            loadNext();
        } else {
            if (nextPage != 0) {
                // For a later page, items already present are skipped and the whole adapter is
                // refreshed.
                sortList(list, resultList.getList());
                isEnd = resultList.isEnd();
                nextPage = resultList.getNextIndex();
                notifyDataSetChanged();
            } else {
                // Arrays.equals compares element by element with equals, in order.
                if (!Arrays.equals(list.toArray(), resultList.getList()) || isEnd != resultList.isEnd() || isForceRefresh()) {
                    list.clear();
                    sortList(list, resultList.getList());
                    notifyDataSetChanged();
                }
                // The end flag, next index and messages are updated even when the items were
                // unchanged.
                isEnd = resultList.isEnd();
                nextPage = resultList.getNextIndex();
                refreshMsg = resultList.getRefreshMsg();
                if (!TextUtils.isEmpty(resultList.getEmptyMsg())) {
                    setEmptyMsg(resultList.getEmptyMsg());
                }
            }
        }
    }

    /**
     * Read-only view over the live list, so it reflects later loads.
     */
    public List<T> getList() {
        return Collections.unmodifiableList(list);
    }

    public int getListCount() {
        return list.size();
    }

    /**
     * Empty means the end was reported with no items loaded; an empty list that is still loading
     * does not count.
     */
    protected boolean isEmpty() {
        return isEnd && list.size() == 0;
    }

    public boolean isLoading() {
        return false;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void setEnd(boolean end) {
        this.isEnd = end;
    }

    public boolean isError() {
        return isError;
    }

    /**
     * The bottom marker row is shown only when no footers close the list.
     */
    protected boolean isShowItemEmpty() {
        return !hasFooterViewHolder();
    }

    /**
     * Setting the flag turns the status row into an error row, and the message is read when that
     * row is bound.
     */
    public void setError(String errorMsg) {
        isError = true;
        this.errorMsg = errorMsg;
        notifyDataSetChanged();
    }

    public int getNextPage() {
        return nextPage;
    }

    /**
     * Clearing the flag turns the status row back into a loading row when the end has not been
     * reached; binding that row calls loadNext with the unchanged nextPage, so the failed page is
     * requested again.
     */
    public void retry() {
        isError = false;
        notifyDataSetChanged();
    }

    public boolean isHeaderViewHolder(int position) {
        return getHeaderViewCount() > position;
    }

    /**
     * Restarts at page 0. With clearPreDataWhenRefreshing, the list is emptied and the end flag
     * cleared, so the full-page loading row appears; otherwise the old rows stay until the first
     * page arrives.
     */
    public void reset(boolean clearPreDataWhenRefreshing) {
        abortIfRequesting();
        errorMsg = null;
        nextPage = 0;
        isError = false;
        forceRefresh = true;
        if (clearPreDataWhenRefreshing) {
            list.clear();
            isEnd = false;
            notifyDataSetChanged();
        }
        loadNext();
    }

    public void abortIfRequesting() {
        releaseRequest();
    }

    private void releaseRequest() {
    }

    /**
     * Out-of-range indexes, including -1 from removeItem(T), are ignored; the notified position is
     * shifted past the headers.
     */
    public void removeItem(int index) {
        if (index < 0 || index > list.size() - 1) {
            return;
        }
        list.remove(index);
        notifyItemRemoved(index + getHeaderViewCount());
    }

    public void removeItem(T item) {
        // Stays -1 when no element equals item, which the index overload then ignores.
        int index = -1;
        for (int i=0; i<list.size(); i++) {
            if (list.get(i).equals(item)) {
                index = i;
                break;
            }
        }
        removeItem(index);
    }

    public void insertItem(T item) {
        insertItem(item, list==null?0:list.size());
    }

    /**
     * Null items are ignored, and an out-of-range index makes ArrayList.add throw. Appending at
     * the end refreshes every row, because the status and footer rows after the items move; an
     * insert elsewhere notifies only that position, shifted by the header count.
     */
    public void insertItem(T item, int index) {
        if (item == null) {
            return;
        }
        list.add(index, item);
        if (index == list.size()-1) {
            notifyDataSetChanged();
        } else {
            notifyItemInserted(getHeaderViewCount() + index);
        }
    }

    protected boolean loadNext() {
        // A null Observable means nothing is subscribed; otherwise the earlier subscription is
        // cancelled before the new one is stored.
        Observable<ResultList<T>> observableResultList = request(nextPage);
        if (observableResultList != null) {
            unsubscribe(subscription);
            subscription = observableResultList.subscribe(getSubscriber());
        }
        return false;
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Each failure path and the success path end in onRequestFinished, which stops the refresh
     * spinner.
     */
    private Subscriber<ResultList<T>> getSubscriber() {
        return new Subscriber<ResultList<T>>() {
            @Override
            public void onCompleted() {

            }
            @Override
            public void onError(Throwable e) {
                if (e instanceof HttpException) {
                    HttpException httpException = (HttpException) e;
                    // HTTP 500 is shown with a fixed message; every other error uses the
                    // exception's own message.
                    if (httpException.getCode() == 500) {
                        requestFailed("网络不好，点击页面空白处，进行刷新");
                        return;
                    }
                }
                requestFailed(e.getMessage());
            }
            @Override
            public void onNext(ResultList<T> model) {
                // A result without a list is treated as a failure.
                if (model.getList() == null) {
                    requestFailed("数据格式错误");
                } else {
                    requestSuccess(model);
                }
            }
        };
    }

    private void requestFailed(String msg) {
        setError(msg);
        onRequestFinished();
    }

    private void requestSuccess(ResultList<T> list) {
        setResultList(list);
        onRequestFinished();
    }

    /**
     * Appends each incoming item that the list does not already contain, by equals, in arrival
     * order; existing items are not reordered, and a null array adds nothing.
     */
    private void sortList(ArrayList<T> list, T[] newCommingArray) {
        if (newCommingArray != null) {
            for (T newItem : newCommingArray) {
                if (!list.contains(newItem)) {
                    list.add(newItem);
                }
            }
        }
    }

    /************************************************************** Begin Header Foot Stuff ***********************************************************************/


    protected int getHeaderViewCount() {
        return 0;
    }

    protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int position) {
        return null;
    }

    protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {

    }

    private int getPositionForHeaderViewType(int viewType) {
        // Strips the top byte; for example, 0xF0000001 gives header index 1.
        return viewType & (~HEADER_FOOTER_TYPE_MASK);
    }

    boolean isHeaderViewType(int viewType) {
        // Only the top byte is compared, and only when headers exist.
        return hasHeaderViewHolder() && (viewType & HEADER_FOOTER_TYPE_MASK) == HEADER_TYPE;
    }

    private int getViewTypeForHeader(int position) {
        return HEADER_TYPE | (position);
    }

    protected boolean isPositionInHeaderRange(int position){
        return getHeaderViewCount() > position;
    }

    private boolean hasHeaderViewHolder() {
        return getHeaderViewCount() > 0;
    }

    private BaseViewHolder createHeaderViewHolder(ViewGroup parent, int position) {
        BaseViewHolder headerViewHolder = onCreateHeaderViewHolder(parent, position);
        if (headerViewHolder == null) {
            throw new RuntimeException("postion = " + position + ":HeaderViewHolder can't be null");
        }
        return headerViewHolder;
    }

    private int getOtherViewCount() {
        // Counts the status rows: the total minus headers, footers and items.
        return getItemCount() - getHeaderViewCount() - getFooterViewCount() - list.size();
    }

    protected int getFooterViewCount() {
        return 0;
    }

    protected int getOffsetForFootPosition(int position) {
        // Index of a position among the footers, found by removing every row before them. For
        // example, with 1 header, 3 items, the end reached and 2 footers, getItemCount is 6 and no
        // status row is counted, so position 4 gives 4 - 1 - 3 - 0 = 0, the first footer.
        return position - getHeaderViewCount() - list.size() - getOtherViewCount();
    }

    boolean isFooterViewType(int viewType) {
        return hasFooterViewHolder() && (viewType & HEADER_FOOTER_TYPE_MASK) == FOOTER_TYPE;
    }

    private int getPositionForFooterViewType(int viewType) {
        return viewType & (~HEADER_FOOTER_TYPE_MASK);
    }

    private int getViewTypeForFooter(int position) {
        int footOffset = getOffsetForFootPosition(position);
        // A negative offset means the position comes before the end of the items and status rows.
        if (footOffset < 0) {
            throw new RuntimeException("unknown footer view type for position:" + position);
        } else {
            return FOOTER_TYPE | footOffset;
        }
    }

    public boolean isPositionInFooterRange(int position){
        int footOffset = getOffsetForFootPosition(position);
        // True only for offsets 0 through getFooterViewCount() - 1.
        return footOffset >= 0 && getFooterViewCount() > footOffset;
    }

    private boolean hasFooterViewHolder() {
        return getFooterViewCount() > 0;
    }

    private BaseViewHolder createFooterViewHolder(ViewGroup parent, int position) {
        BaseViewHolder footerViewHolder = onCreateFooterViewHolder(parent, position);
        if (footerViewHolder == null) {
            throw new RuntimeException("postion = " + position + ":FooterViewHolder can't be null");
        }
        return footerViewHolder;
    }

    protected BaseViewHolder onCreateFooterViewHolder(ViewGroup parent, int position) {
        return null;
    }

    protected void onBindFooterViewHolder(BaseViewHolder holder, int position) {
    }

    /************************************************************** End Header Foot Stuff *************************************************************************/

    @CallSuper protected void onRequestFinished() {
        // Overrides must call through so the spinner stops; it is hidden after a one-second delay
        // rather than at once.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }, 1000);
        }
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    /************************************************************* Begin Empty Stuff ******************************************************************************/

    protected BaseViewHolder onCreateEmptyViewHolder(Context context, ViewGroup parent) {
        return getDefaultEmptyViewHolder(context, parent);
    }

    protected void onBindEmptyViewHolder(BaseViewHolder holder) {
        // The row is hidden by setting its layout height to zero.
        if (disableEmptyViewHolder) {
            holder.itemView.getLayoutParams().height = 0;
        }
    }

    public void setDisablePageLoading(boolean disablePageLoading) {
        this.disablePageLoading = disablePageLoading;
    }

    public void setDisableEmptyViewHolder(boolean disableEmptyViewHolder) {
        this.disableEmptyViewHolder = disableEmptyViewHolder;
    }

    private BaseViewHolder getDefaultEmptyViewHolder(Context context, ViewGroup parent) {
        DefaultEmptyPageViewHolder emptyViewHolder = new DefaultEmptyPageViewHolder(context, parent);
        // Uses the empty message current at creation time.
        emptyViewHolder.setEmptyText(emptyMsg);
        return emptyViewHolder;
    }

    private BaseViewHolder getDefaultBottomItemViewHolder(Context context, ViewGroup parent) {
        DefaultBottomItemViewHolder bottomItemViewHolder = new DefaultBottomItemViewHolder(context, parent);
        return bottomItemViewHolder;
    }

    /************************************************************* End Empty Stuff ********************************************************************************/

    /************************************************************ Begin Page Loading Stuff ************************************************************************/

    protected BaseViewHolder onCreatePageLoadingViewHolder(Context context, ViewGroup parent) {
        return null;
    }

    protected void onBindPageLoadingViewHolder(BaseViewHolder viewHolder) {
    }

    private BaseViewHolder getDefaultPageLoadingViewHolder(Context context, ViewGroup parent) {
        return new PageLoadingViewHolder(context, parent);
    }

    /************************************************************ End Page Loading Stuff **************************************************************************/

    /************************************************************ Begin Item Error Stuff **************************************************************************/

    protected BaseViewHolder onCreateItemErrorViewHolder(Context context, ViewGroup parent) {
        return null;
    }

    protected void onBindItemErrorViewHolder(BaseViewHolder viewHolder) {
        // Only ErrorViewHolder instances receive the message and the retry action; a subclass
        // holder of another type must wire its own.
        if (viewHolder instanceof ErrorViewHolder) {
            ((ErrorViewHolder) viewHolder).setRetry(errorMsg, new RetryLoadListener() {
                @Override
                public void retryLoad() {
                    retry();
                }
            });
        }
    }

    private BaseViewHolder getDefaultItemErrorViewHolder(Context context, ViewGroup parent) {
        return ErrorViewHolder.create(context);
    }

    /************************************************************ End Item Error Stuff ****************************************************************************/

    /************************************************************ Begin Page Error Stuff **************************************************************************/

    protected BaseViewHolder onCreatePageErrorViewHolder(Context context, ViewGroup parent) {
        return null;
    }

    protected void onBindPageErrorViewHolder(BaseViewHolder viewHolder) {
        // Only PageErrorViewHolder instances receive the message and the retry action.
        if (viewHolder instanceof PageErrorViewHolder) {
            ((PageErrorViewHolder) viewHolder).setRetryText(errorMsg);
            ((PageErrorViewHolder) viewHolder).setRetry(new RetryLoadListener() {
                @Override
                public void retryLoad() {
                    retry();
                }
            });
        }
    }

    private BaseViewHolder getDefaultPageErrorViewHolder(Context context, ViewGroup parent) {
        return new PageErrorViewHolder(context, parent);
    }

    /************************************************************ End Page Error Stuff ****************************************************************************/

    public void onDestroy() {
        // Cancels a still-running request so its subscriber stops updating this adapter.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
