/*
 * Feeds the paged list from data built locally instead of a network request. loadNext posts a
 * message to a Handler, which calls parseResultList and passes the result to setResultList, so
 * paging, end handling and status rows work as in the base adapter.
 */
package com.renrirex.youxuan.ui.base.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

import rx.Observable;

public abstract class LocalListRecyclerViewAdapter<T> extends ListRecyclerViewAdapter<T> {

    private boolean disablePageLoadingView;

    /**
     * Built with the default constructor, so messages run on the looper of the thread that creates
     * the adapter.
     */
    private Handler internalHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ResultList<T> localResultList = parseResultList();
                setResultList(localResultList);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected Observable<ResultList<T>> request(int nextPage) {
        // Returning null keeps the base path from subscribing, although loadNext is overridden
        // here anyway.
        return null;
    }

    @Override
    protected boolean loadNext() {
        // Posting defers parsing and the notify calls until the current message, such as the bind
        // that called this, has finished.
        internalHandle.sendEmptyMessage(0);
        return true;
    }

    @Override
    protected void onBindPageLoadingViewHolder(BaseViewHolder viewHolder) {
        // INVISIBLE hides the full-page loading row while keeping its space.
        viewHolder.itemView.setVisibility(disablePageLoadingView? View.INVISIBLE : View.VISIBLE);
    }

    public void setDisablePageLoadingView(boolean disablePageLoadingView) {
        this.disablePageLoadingView = disablePageLoadingView;
    }

    @Override
    protected boolean isShowItemEmpty() {
        // No bottom marker row follows local data.
        return false;
    }

    /**
     * 子类在此方法中本地构建列表数据，每次加载下一页时通过 Handler 调用
     */
    protected abstract ResultList<T> parseResultList();
}
