/*
 * A base activity for toolbar screens with a swipe-refresh list. Subclasses supply the adapter.
 * Setup puts it in a two-column grid whose span lookup comes from that adapter, and connects the
 * refresh layout to it. A floating button appears once the first visible item is at position 12 or
 * more, and it jumps back to the top. onActivityCreate reads binding, so it relies on
 * onBindActivityView having run first.
 */
package com.renrirex.youxuan.ui.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.databinding.SwipeRefreshRecyclerLayoutWithToolbarBacktopBinding;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;
import com.renrirex.youxuan.widget.layoutManager.WrapGridLayoutManager;

public abstract class BaseListActivity extends ToolbarActivity {
    protected SwipeRefreshRecyclerLayoutWithToolbarBacktopBinding binding;

    private BaseListRecyclerViewAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.swipe_refresh_recycler_layout_with_toolbar_backtop;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // getAdapter is called only here and its result is kept for the grid, the listeners and
        // onDestroy.
        adapter = getAdapter();
        WrapGridLayoutManager layoutManager = new WrapGridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(WrapGridLayoutManager.getSpanSizeLookup(adapter));
        adapter.setSwipeRefreshLayout(binding.swipeRefreshLayout);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                WrapGridLayoutManager layoutManager = (WrapGridLayoutManager) recyclerView.getLayoutManager();
                // There is no scroll-direction check here, so the button stays visible while
                // scrolling up as long as position 12 or beyond is first visible.
                if (layoutManager.findFirstVisibleItemPosition() >= 12) {
                    // The visibility checks make each animation play only when the state changes,
                    // not on every scroll event.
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

        // Jumps straight to the first item without smooth scrolling.
        binding.floatBtn.setOnClickListener(view -> binding.recyclerView.scrollToPosition(0));
    }

    protected abstract BaseListRecyclerViewAdapter getAdapter();

    @Override
    protected void onDestroy() {
        // Guards against destruction before onActivityCreate assigned the adapter.
        if (adapter != null) {
            adapter.onDestroy();
        }
        super.onDestroy();
    }
}
