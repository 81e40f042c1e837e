/*
 * Discovery tab: a vertical list of discovery entries loaded through ApiFactory.discovery, with
 * pull-to-refresh wired to the binding's swipe layout. The binding is created in
 * onBindActivityView and used in onViewCreated, so the former must run first. Each row is a
 * DiscoveryItemViewHolder given a listener that logs a tab_click event and returns a refer for
 * image-link navigation. Clicking the tab logs a page_view event.
 */
package com.renrirex.youxuan.ui.home.discovery;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.TabsPagerActivity;
import com.renrirex.youxuan.bean.Discovery;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.HomeDiscoveryFragmentBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.LKUtil;

import rx.Observable;

public class HomeDiscoveryFragment extends TabsPagerActivity.TabFragment implements TabsPagerActivity.OnFragmentTabEventListener {
    private HomeDiscoveryFragmentBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.home_discovery_fragment;
    }

    @Override
    protected void onBindActivityView(View rootView) {
        super.onBindActivityView(rootView);
        // Stored here for onViewCreated, which reads the recycler view, swipe layout and toolbar
        // from it.
        binding = DataBindingUtil.bind(rootView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new adapter is created each time the view is created, so list state does not carry
        // over from an earlier view.
        DiscoveryAdapter adapter = new DiscoveryAdapter();
        adapter.setSwipeRefreshLayout(binding.swipeRefreshLayout);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // With no item animator, item changes and reloads show without animation.
        binding.recyclerView.setItemAnimator(null);
        ((TextView) binding.toolbar.findViewById(R.id.toolbar_title)).setText("发现");
    }

    /**
     * A tab change does nothing here; only tab clicks are tracked.
     */
    @Override
    public void onFragmentTabChanged() {

    }

    @Override
    public void onFragmentTabClicked(View tabView) {
        // Logs page_view with page=discovery on every click of the tab, including repeat clicks.
        MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", "discovery"));
    }

    private class DiscoveryAdapter extends ListRecyclerViewAdapter<Discovery> {

        @Override
        protected Observable<ResultList<Discovery>> request(int nextId) {
            // nextId comes from the base adapter and is passed straight to the API call.
            return ApiFactory.instance().discovery(nextId);
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            // The referId is getReferExceptId("discovery") + "pic_" + id, so id 7 yields that
            // prefix followed by "pic_7"; the event is logged before the refer is returned to the
            // caller.
            return new DiscoveryItemViewHolder(context, parent, (id, dec, index) -> {
                String referId = LKUtil.getReferExceptId("discovery") + "pic_" + id;
                MainApplication.instance().statisticService().trackBusinessEvent("tab_click", HomeTabClickEvent.of(dec, referId, "discovery", index));
                return new StatisticRefer.Builder().referId(referId).dec(dec).build();
            });
        }

        /**
         * The row position is passed along so the banner click can report the row index.
         */
        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            ((DiscoveryItemViewHolder) holder).setDiscovery(getList().get(position), position);
        }

        @Override
        protected boolean isShowItemEmpty() {
            return false;
        }
    }
}
