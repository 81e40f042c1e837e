/*
 * A base fragment with a swipe-refresh list. onViewCreated is final, so every subclass gets the
 * same setup. It takes the adapter from createAdapter and hands it the refresh layout. It installs
 * getLayoutManager's result and turns off item animations. Unless enableBackToTop returns false, a
 * floating button appears while scrolling forward past item 12 and jumps back to the top. The
 * adapter is released in onDestroy.
 */
package com.renrirex.youxuan.ui.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.databinding.SwipeRefreshRecyclerLayoutBacktopBinding;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.widget.layoutManager.WrapGridLayoutManager;

public abstract class BaseListFragment extends BaseFragment {
    protected SwipeRefreshRecyclerLayoutBacktopBinding binding;

    private ListRecyclerViewAdapter adapter;

    /**
     * The first visible position at which the back-to-top button may appear.
     */
    public static final int POSITION_SHOW_BACKTOP = 12;

    @Override
    protected int getLayoutId() {
        return R.layout.swipe_refresh_recycler_layout_backtop;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state is passed on so a subclass can use it when building the adapter.
        adapter = createAdapter(savedInstanceState);
        adapter.setSwipeRefreshLayout(binding.swipeRefreshLayout);
        binding.recyclerView.setLayoutManager(getLayoutManager(adapter));
        binding.recyclerView.setAdapter(adapter);
        // A null item animator turns off add, remove and change animations for this list.
        binding.recyclerView.setItemAnimator(null);
        if (enableBackToTop()) {
            binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // The cast holds because getLayoutManager must return a LinearLayoutManager,
                    // which the default WrapGridLayoutManager extends.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Shows when scrolling down or at rest (dy >= 0) at position 12 or beyond. Any
                    // upward scroll hides it; at position 20 with dy = -5 the button goes away.
                    if (layoutManager.findFirstVisibleItemPosition() >= POSITION_SHOW_BACKTOP && dy >= 0) {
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

    /**
     * The default is a two-column grid using the adapter's span lookup. The LinearLayoutManager
     * return type lets a subclass return a plain linear layout instead.
     */
    protected LinearLayoutManager getLayoutManager(ListRecyclerViewAdapter adapter) {
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(WrapGridLayoutManager.getSpanSizeLookup(adapter));
        return layoutManager;
    }

    /**
     * Override to return false; then no scroll listener or click handler is added, and the button
     * keeps its layout visibility.
     */
    protected boolean enableBackToTop() {
        return true;
    }

    protected abstract ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState);

    /**
     * Null until onViewCreated has run.
     */
    public ListRecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onDestroy() {
        // Guards against destruction before onViewCreated created the adapter.
        if (adapter != null) {
            adapter.onDestroy();
        }
        super.onDestroy();
    }
}
