/*
 * Popup that shows every tab in a four-column grid and highlights the currently selected one.
 * Picking a cell reports the tab to the listener and then dismisses the popup. The grid adapter is
 * created on the first show and only refreshed on later shows, so the highlight follows the
 * selectedTab passed each time. The close button and the background view also dismiss it.
 */
package com.renrirex.youxuan.ui.home;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.databinding.HomeGridTabContentViewBinding;
import com.renrirex.youxuan.ui.base.adapter.LocalListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.HomeTabGridItemViewHolder;

public class HomeTabGridDialog {

    private HomeGridTabContentViewBinding binding;
    private PopupWindow popupWindow;
    private Tab[] tabs;
    private Adapter adapter;
    private OnTabSelectedListener onTabSelectedListener;
    private Tab selectedTab;

    /**
     * Private so that instances come from create.
     */
    private HomeTabGridDialog(Context context, Tab[] tabs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_grid_tab_content_view, null, false);
        binding.close.setOnClickListener(v -> dismiss());

        GridLayoutManager layoutManager = (GridLayoutManager) binding.tabGridLayout.getLayoutManager();
        // The cast requires the layout to give the grid a GridLayoutManager.
        layoutManager.setSpanCount(4);

        popupWindow = new PopupWindow(binding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shadow_bottom));
        // The background view fills the popup, so a tap outside the grid dismisses it.
        binding.popwindowBg.setOnClickListener(v -> popupWindow.dismiss());
        this.tabs = tabs;
    }

    public static HomeTabGridDialog create(Context context, Tab[] tabs) {
        return new HomeTabGridDialog(context, tabs);
    }

    public void showAsDropDown(View dropDown, Tab currentTab) {
        // Stored before binding because onBindItemViewHolder compares each cell against it.
        this.selectedTab = currentTab;

        if (adapter == null) {
            adapter = new Adapter(tabs);
            binding.tabGridLayout.setAdapter(adapter);
        } else {
            // Rebinds the existing cells so the highlight moves to the new selection.
            adapter.notifyDataSetChanged();
        }
        // from N on, position the popup explicitly below the anchor instead of using showAsDropDown
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int[] location = new int[2];
            dropDown.getLocationOnScreen(location);
            // Example: an anchor at y 200 with height 150 places the popup at y 350. On N_MR1 and
            // later its height becomes 1920 - 350 = 1570 on a 1920-pixel screen, instead of the
            // full-screen height.
            final int height = location[1] + dropDown.getHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                int screenHeight = MainApplication.instance().getDisplayMetrics().heightPixels;
                popupWindow.setHeight(screenHeight - height);
            }
            popupWindow.showAtLocation(dropDown, Gravity.NO_GRAVITY, 0, height);
        } else {
            // Before N, the popup is shown with plain showAsDropDown.
            popupWindow.showAsDropDown(dropDown);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private class Adapter extends LocalListRecyclerViewAdapter<Tab> implements View.OnClickListener {
        private Tab[] list;

        public Adapter(Tab[] list) {
            this.list = list;
            // The whole list is local, so no page-loading view is shown.
            this.setDisablePageLoadingView(true);
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            HomeTabGridItemViewHolder viewHolder = HomeTabGridItemViewHolder.create(parent.getContext(), parent);
            // The adapter itself handles clicks for every cell.
            viewHolder.setOnItemClickListener(this);
            return viewHolder;
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            // Positions at or beyond the list count are not bound as tabs.
            if (position < getListCount()) {
                Tab tab = list[position];
                ((HomeTabGridItemViewHolder) holder).setTab(tab, HomeTabGridDialog.this.selectedTab == tab);
            }
        }

        @Override
        public void onClick(View v) {
            // The popup is dismissed even when there is no listener or the tag is not a Tab.
            if (onTabSelectedListener != null && v.getTag() instanceof Tab) {
                onTabSelectedListener.onTabSelected((Tab) v.getTag());
            }
            HomeTabGridDialog.this.dismiss();
        }

        @Override
        protected ResultList<Tab> parseResultList() {
            // The whole array is returned as one result marked as the end.
            return new ResultList.Builder<>(list).isEnd(true).build();
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);
    }
}
