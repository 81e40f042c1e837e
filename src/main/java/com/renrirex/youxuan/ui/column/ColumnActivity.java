/*
 * Screen that shows one column, looked up by the integer id packed into its launch intent.
 * onActivityCreate reads that id and builds a ColumnPresenter, which registers itself as this
 * view's presenter. The presenter then fetches the column and calls back into showFragment with
 * the fragment it chose, and that fragment replaces whatever sits in the shared fragment
 * container.
 */
package com.renrirex.youxuan.ui.column;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.utils.LKUtil;

public class ColumnActivity extends MVPBaseActivity<ColumnConstruct.Presenter> implements ColumnConstruct.View{

    /**
     * The "id" key written here is the one onActivityCreate reads back, so the two literals must
     * stay in step.
     */
    public static void start(Context context, int id, StatisticRefer refer) {
        Intent intent = new Intent(context, ColumnActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("statistic_refer", refer);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        int columnId = LKUtil.getIntentExtraInt(getIntent(), "id");
        // The ColumnPresenter constructor passes itself to setPresenter on this view, and the next
        // line relies on that call having filled mPresenter, so the new instance need not be
        // stored.
        new ColumnPresenter(columnId, this, mRefer);
        mPresenter.start();
    }

    @Override
    protected void onBindActivityView(View contentView) {
        super.onBindActivityView(contentView);
    }

    @Override
    public void showFragment(BaseFragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replace, not add, so each call swaps out the previous fragment instead of stacking
        // another one in the container.
        transaction.replace(R.id.fragment_container, fragment);
        // This is reached from an asynchronous network callback that may arrive after the activity
        // saved its state; allowing state loss avoids an exception then, at the cost that the swap
        // may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment;
    }


}
