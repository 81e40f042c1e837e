/*
 * Runs a paged tab screen. The first Tab of the array is shown apart in a fixed header view, and
 * the rest go into a TabLayout strip. The ViewPager holds a page for every tab, with the fixed one
 * at page 0, so pager position p always matches strip index p-1. A subclass supplies tabs through
 * getTabs and builds pages in getFragment. Header clicks, strip taps and swipes all end in
 * setSelectedTab, which updates the binding, brings the pager and strip in line and records a
 * tab_click event.
 */
package com.renrirex.youxuan.ui.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.databinding.ActivityBaseStaticTabBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.TabLayoutCompat;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseStaticTabActivity extends ToolbarActivity {

    private ActivityBaseStaticTabBinding binding;
    private TabAdapter adapter;

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        // onActivityCreate and setTabs reach the strip, pager and header through this binding, so
        // it must be set before they run.
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        getTabs();
        TabLayoutCompat.fixSlidingTabStripProblem(this, binding.slidingTabs, R.dimen.padding_medium);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_base_static_tab;
    }

    /**
     * Called from onActivityCreate once the binding is set; setTabs is the method here that takes
     * a tab array and builds the views from it.
     */
    protected abstract void getTabs();

    protected abstract String getPageUrl();

    /**
     * Position 0 is the fixed tab's page, and tabs is the adapter's full list in pager order.
     */
    protected abstract BaseFragment getFragment(List<Tab> tabs, int position);

    /**
     * Does nothing when ArrayUtils.isEmpty reports the array empty. The header's tab and click
     * listener are rebound on each call, but the adapter and strip are built only while adapter is
     * null, so later calls skip that block and just select the fixed tab again.
     */
    protected void setTabs(Tab[] tabs) {
        if (!ArrayUtils.isEmpty(tabs)) {
            final Tab fixTab = tabs[0];
            binding.setFixedTab(fixTab);
            binding.includeFixedTab.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (binding.getSelectedTab() != binding.getFixedTab()) {
                        setSelectedTab(binding.getFixedTab());
                    }
                }
            });
            if (adapter == null) {
                adapter = new TabAdapter(getSupportFragmentManager());
                // The length counts the fixed tab, so 5 tabs give 4 strip entries and already
                // switch to scrolling, while 4 tabs give 3 fixed-width entries.
                if (tabs.length > 4) {
                    binding.slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    binding.slidingTabs.setTabMode(TabLayout.MODE_FIXED);
                }
                // Every tab goes into the adapter so pager order equals array order; only tabs
                // other than the first object get a strip entry, tagged with its Tab so the
                // listener below can map back.
                for (int i = 0, size = tabs.length; i < size; i++) {
                    Tab tab = tabs[i];
                    adapter.addTab(tab);
                    if (tab != fixTab) {
                        TabLayout.Tab mTab = binding.slidingTabs.newTab();
                        mTab.setText(tab.getName());
                        mTab.setTag(tab);
                        binding.slidingTabs.addTab(mTab);
                    }
                }
                binding.viewpager.setAdapter(adapter);
                // The adapter also listens to the pager, so swipes reach setSelectedTab and move
                // the strip indicator.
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

                    // While the fixed tab is current, the strip keeps showing its last entry as
                    // selected, so tapping that entry arrives as a reselect and must still switch
                    // back to its page.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        onTabSelected(tab);
                    }
                });
            }
            // On the first call the adapter exists by now, so this also moves the pager to page 0
            // and logs the event.
            setSelectedTab(fixTab);
        }
    }





    private class TabAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        private Fragment mCurrentFragment;
        private final List<Tab> tabs = new ArrayList<>();
        private int mScrollState;
        private int mPreviousScrollState;

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        void addTab(Tab tab) {
            tabs.add(tab);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(tabs, position);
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
            if (mCurrentFragment != object) {
                mCurrentFragment = (Fragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void onPageSelected(int position) {
            Tab tab = tabs.get(position);
            setSelectedTab(tab);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Page 0 has no strip entry, so only scrolls from page 1 onward move the indicator,
            // shifted by one: page 3 at offset 0.5 places it halfway between strip entries 2 and
            // 3.
            if (position > 0) {
                // The selected text is left alone only while the pager settles without a drag
                // before it, as after a programmatic page change; a released drag still updates
                // it.
                final boolean updateSelectedText = !(mScrollState == ViewPager.SCROLL_STATE_SETTLING
                        && mPreviousScrollState != ViewPager.SCROLL_STATE_DRAGGING);
                binding.slidingTabs.setScrollPosition(position - 1, positionOffset, updateSelectedText);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The previous state is kept so onPageScrolled can tell a settle that follows a drag
            // from one that does not.
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }
    }

    /**
     * The binding is written before the pager and strip are touched, which stops recursion:
     * setCurrentItem fires onPageSelected and select fires onTabSelected, both call back here and
     * then find the tab already selected. Before setTabs creates the adapter, only the binding
     * changes and no event is logged.
     */
    public void setSelectedTab(Tab tab) {
        if (binding.getSelectedTab() != tab) {
            binding.setSelectedTab(tab);
            binding.setIsFixedTabSelected(binding.getFixedTab() == binding.getSelectedTab());
            if (adapter != null) {
                // For the fixed tab the index is 0, so the strip lookup below uses -1, finds no
                // entry and leaves the strip as it was.
                int index = adapter.tabs.indexOf(tab);
                if (binding.viewpager.getCurrentItem() != index) {
                    binding.viewpager.setCurrentItem(index, false);
                }
                TabLayout.Tab mTab = binding.slidingTabs.getTabAt(index - 1);
                if (mTab != null && !mTab.isSelected()) {
                    mTab.select();
                }
                // For a tab with id 7 the event url is the page url followed by /7; the item id
                // appends tab_7 to the refer id part, and the tab's pager index is sent too.
                String itemId = LKUtil.getReferExceptId(mRefer.getReferId()) + "tab_" + tab.getId();
                MainApplication.instance().statisticService()
                        .trackBusinessEvent("tab_click",
                                HomeTabClickEvent.of(getPageUrl() + "/" + tab.getId(), itemId, mRefer.getReferId(), adapter.tabs.indexOf(tab), mRefer));
            }

        }
    }
}
