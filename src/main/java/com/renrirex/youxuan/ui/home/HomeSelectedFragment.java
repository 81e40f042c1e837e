/*
 * Builds the first home tab: a pager of category tabs read from CacheHelper, where tabs[0] appears
 * as a separate fixed button and the rest as a sliding TabLayout. The pager, the sliding tabs, the
 * fixed button and the grid dialog all route a choice through setSelectedTab. That method stores
 * the selection on the binding, brings the pager and the tab strip in line, and tracks a tab_click
 * event. Pager positions follow the full tab array, while sliding-tab positions are one less
 * because tabs[0] is missing from the strip.
 */
package com.renrirex.youxuan.ui.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.statistics.StatWrapper;
import com.renrirex.youxuan.base.ui.TabsPagerActivity;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.databinding.FragmentHomeTabLayoutBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.home.dress.DressTabFragment;
import com.renrirex.youxuan.ui.home.selected.SelectedTabFragment;
import com.renrirex.youxuan.ui.home.selected.SelectedTabOperation;
import com.renrirex.youxuan.ui.search.SearchActivity;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.renrirex.youxuan.utils.CacheHelper;
import com.renrirex.youxuan.widget.TabLayoutCompat;

import java.util.ArrayList;

public class HomeSelectedFragment extends TabsPagerActivity.TabFragment implements TabsPagerActivity.OnFragmentTabEventListener {

    private FragmentHomeTabLayoutBinding binding;
    private TabAdapter adapter;

    @Override
    protected void onBindActivityView(View rootView) {
        super.onBindActivityView(rootView);
        // getTabs and setTabs read this binding, so it must be set before onViewCreated runs them.
        binding = DataBindingUtil.bind(rootView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getTabs();
        TabLayoutCompat.fixSlidingTabStripProblem(getContext(), binding.slidingTabs, R.dimen.padding_medium);
        binding.toolbarSearch.setOnClickListener(v -> SearchActivity.start(v.getContext()));
        // Without a loaded config the search box keeps its text from the layout.
        if (MainApplication.instance().configService().config() != null) {
            binding.toolbarSearch.setText(MainApplication.instance().configService().config().getSearchWord());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_tab_layout;
    }

    private void setTabs(Tab[] tabs) {
        // When the array is reported empty, nothing is wired and no tab is selected.
        if (!ArrayUtils.isEmpty(tabs)) {
            binding.moreTabs.setOnClickListener(new View.OnClickListener() {

                // Created on the first click and reused afterwards, so later clicks reopen the
                // same grid.
                private HomeTabGridDialog homeTabGridDialog;

                @Override
                public void onClick(View v) {
                    StatWrapper.eventTrackCommon("home_alltab_click");
                    if (null == homeTabGridDialog) {
                        homeTabGridDialog = HomeTabGridDialog.create(getContext(), tabs);
                        homeTabGridDialog.setOnTabSelectedListener(tab -> setSelectedTab(tab));
                    }
                    // The current selection is passed in so the grid can highlight it.
                    homeTabGridDialog.showAsDropDown(binding.toolbar, binding.getSelectedTab());
                }
            });
            Tab fixTab = tabs[0];
            binding.setFixedTab(fixTab);
            binding.includeFixedTab.getRoot().setOnClickListener(v -> {
                // A click on the fixed tab while it is already selected does nothing.
                if (binding.getSelectedTab() != binding.getFixedTab()) {
                    setSelectedTab(binding.getFixedTab());
                }
            });

            // The pager and strip are built only on the first call. A later call rewires the click
            // listeners and reselects tabs[0], but the pages stay as first built.
            if (adapter == null) {
                adapter = new TabAdapter(getChildFragmentManager());

                // Counts the whole array: with 5 tabs the strip scrolls even though it shows only
                // 4 entries.
                if (tabs.length > 4) {
                    binding.slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    binding.slidingTabs.setTabMode(TabLayout.MODE_FIXED);
                }
                // the fixed tab is shown separately, so the sliding tabs are offset by one from the pager
                for (Tab tab : tabs) {
                    adapter.addTab(tab);

                    // Compared by identity, so only the first array element is left out of the
                    // strip.
                    if (tab != fixTab) {
                        TabLayout.Tab tabLayout = binding.slidingTabs.newTab();
                        tabLayout.setText(tab.getName());
                        // The tag lets the selection listener map a strip entry back to its Tab.
                        tabLayout.setTag(tab);
                        binding.slidingTabs.addTab(tabLayout);
                    }
                }
                binding.viewpager.setAdapter(adapter);
                binding.viewpager.addOnPageChangeListener(adapter);
                binding.slidingTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        if (tab.getTag() instanceof Tab) {
                            setSelectedTab((Tab) tab.getTag());
                        }
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    // Reselection goes through the same path; setSelectedTab ignores a tab that is
                    // already selected.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        onTabSelected(tab);
                    }
                });
            }
            // Starts on the fixed tab, which also syncs the pager and sends the first tab_click
            // event.
            setSelectedTab(fixTab);
        }

    }

    private void setSelectedTab(Tab tab) {
        // This identity guard stops loops. setCurrentItem fires onPageSelected and select() fires
        // the strip listener, and both call back here with the tab already stored, so they return
        // at once.
        if (binding.getSelectedTab() != tab) {
            binding.setSelectedTab(tab);
            binding.setIsFixedTabSelected(binding.getFixedTab() == binding.getSelectedTab());

            if (adapter != null) {
                // Example: for tabs [A, B, C], choosing C gives pager position 2 and strip index
                // 1. Choosing A gives position 0, and getTabAt(-1) yields no tab, so the strip is
                // left alone.
                int position = adapter.tabs.indexOf(tab);
                if (binding.viewpager.getCurrentItem() != position) {
                    // Passing false jumps without a smooth scroll.
                    binding.viewpager.setCurrentItem(position, false);
                }
                TabLayout.Tab tabLayout = binding.slidingTabs.getTabAt(position - 1);
                if (tabLayout != null && !tabLayout.isSelected()) {
                    tabLayout.select();
                }
                // The event records the tab's index in the full array, fixed tab included.
                MainApplication.instance().statisticService().trackBusinessEvent("tab_click",
                        HomeTabClickEvent.of(
                                tab,
                                "home_tab_" + tab.getId(),
                                "home",
                                adapter.tabs.indexOf(tab)
                        ));
            }
        }
    }

    @Override
    public void onFragmentTabClicked(View view) {
        if (adapter != null) {
            // A first click on the bottom tab returns to the fixed tab. Once the fixed tab is
            // showing, a click asks the current page to scroll back to top if that page supports
            // it.
            if (!binding.getIsFixedTabSelected()) {
                setSelectedTab(binding.getFixedTab());
            } else if (adapter.currentFragment instanceof SelectedTabOperation) {
                ((SelectedTabOperation) adapter.currentFragment).backToTop();
            }
        }
    }

    @Override
    public void onFragmentTabChanged() {
        MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", "home"));
    }

    /**
     * Supplies one page per tab and also listens to the pager, so swipes feed back into
     * setSelectedTab.
     */
    private class TabAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * Tracks the page the pager shows, as updated by setPrimaryItem.
         */
        private Fragment currentFragment;
        private final ArrayList<Tab> tabs = new ArrayList<>();

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        void addTab(Tab tab) {
            tabs.add(tab);
        }

        @Override
        public Fragment getItem(int position) {
            int tabId = tabs.get(position).getId();
            // Position 0 is always the fixed tab's SelectedTabFragment. Other positions get a
            // DressTabFragment whose refer is built from this fragment's mRefer, with referId
            // "home_tab_" plus the id; for id 7 that is "home_tab_7".
            return position == 0 ? SelectedTabFragment.newInstance(tabId) :
                    DressTabFragment.newInstance(tabId, new StatisticRefer.Builder(HomeSelectedFragment.this.mRefer)
                            .referId("home_tab_" + tabs.get(position).getId())
                            .dec("youxuan://tab?tabId=" + tabId)
                            .build());
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (currentFragment != object) {
                currentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void onPageSelected(int position) {
            // A swipe selects the tab at the new page through the shared path.
            setSelectedTab(tabs.get(position));
        }

        private int mPreviousScrollState;
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Position 0 is the fixed page, which has no strip entry. Example: scrolling from page
            // 2 toward 3 at offset 0.5 calls setScrollPosition(1, 0.5, ...).
            if (position > 0) {
                // The indicator is left in place while the pager settles after a move that did not
                // start with a drag.
                final boolean updateIndicator = !(mScrollState == ViewPager.SCROLL_STATE_SETTLING && mPreviousScrollState != ViewPager.SCROLL_STATE_DRAGGING);
                binding.slidingTabs.setScrollPosition(position - 1, positionOffset, updateIndicator);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Keeps the previous state so onPageScrolled can tell a settle that follows dragging
            // from one that does not.
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }
    }

    /**
     * Tabs come from CacheHelper at view creation; they are not fetched again here.
     */
    private void getTabs() {
        setTabs(CacheHelper.getInstance().getTabs());
    }
}
