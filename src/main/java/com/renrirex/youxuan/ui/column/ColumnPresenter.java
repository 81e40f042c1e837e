/*
 * Loads one column by id and decides which fragment the column screen hosts. The constructor
 * registers the presenter on the view. start shows a loading state and subscribes to getColumn,
 * handing the subscription to the view. On success, setColumn picks the fragment and the loading
 * state is dismissed. On failure, loading is dismissed and the error message is shown.
 */
package com.renrirex.youxuan.ui.column;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.bean.Column;
import com.renrirex.youxuan.bean.StatisticRefer;

public class ColumnPresenter implements ColumnConstruct.Presenter {

    private int mColumnId;
    private ColumnConstruct.View mView;
    private StatisticRefer mRefer;

    public ColumnPresenter(int columnId, ColumnConstruct.View view, StatisticRefer refer) {
        this.mColumnId = columnId;
        mView = view;
        mView.setPresenter(this);
        this.mRefer = refer;
    }

    @Override
    public void start() {
        mView.showViewLoading();
        // The subscription is given to the view, which tracks it alongside its other
        // subscriptions.
        mView.addViewSubscription(ApiFactory.instance().getColumn(mColumnId)
                .subscribe(column -> {
                    setColumn(column);
                    mView.dismissViewLoading();
                }, throwable -> {
                    // Loading is dismissed before the error is shown, so the two states never
                    // appear together.
                    mView.dismissViewLoading();
                    mView.showViewError(throwable.getMessage());
                }));
    }

    private void setColumn(Column column) {
        BaseFragment fragment = null;
        // Example: a column with 3 sub-columns gets the tabbed ColumnSubListFragment. A null or
        // zero-length sub-column array gets the single list ColumnFragment.
        if (column.getSubColumns() != null && column.getSubColumns().length > 0) {
            fragment = ColumnSubListFragment.newInstance(column, mRefer);
        } else {
            fragment = ColumnFragment.newInstance(column, mRefer);
        }
        mView.showFragment(fragment);
    }


}
