/*
 * Fragment version of the static tab screen. The first Tab is shown in a fixed header and the
 * others in a TabLayout strip, while the ViewPager keeps a page for every tab with the fixed one
 * at page 0, so pager position p is strip index p-1. Pages come from getFragment and live in the
 * child fragment manager. Header clicks, strip taps and swipes all end in setSelectedTab, which
 * keeps binding, pager and strip in step and logs a tab_click event. Each new view binding clears
 * the adapter, so setTabs builds everything again for that view.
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
import com.renrirex.youxuan.bean.Tab;
import com.renrirex.youxuan.databinding.FragmentBaseStaticTabBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.TabLayoutCompat;

import java.util.ArrayList;

public abstract class BaseStaticTabFragment extends BaseFragment {

    private FragmentBaseStaticTabBinding binding;
    private TabAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_static_tab;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);
        // Clearing the adapter makes the next setTabs build the pager and strip for this new view
        // instead of skipping that step because an adapter from an earlier view still exists.
        adapter = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getTabs runs only after onBindActivityView has set the binding that setTabs writes to.
        getTabs();
        TabLayoutCompat.fixSlidingTabStripProblem(getContext(), binding.slidingTabs, R.dimen.padding_medium);
    }

    protected abstract void getTabs();

    protected abstract String getPageUrl();

    /**
     * The first tab of the array is the fixed tab, whose page sits at position 0.
     */
    protected abstract BaseFragment getFragment(Tab tab);

    /**
     * Does nothing on a null or empty array. The adapter and strip tabs are built only on the
     * first call for each view. Later calls only rebind the fixed tab and select it again.
     */
    protected void setTabs(Tab[] tabs) {
        if (!ArrayUtils.isEmpty(tabs)) {
            final Tab fixTab = tabs[0];
            binding.setFixedTab(fixTab);
            binding.includeFixedTab.getRoot().setOnClickListener(v -> {
                if (binding.getSelectedTab() != binding.getFixedTab()) {
                    setSelectedTab(binding.getFixedTab());
                }
            });
            if (adapter == null) {
                // The child fragment manager keeps the pages scoped to this fragment.
                adapter = new TabAdapter(getChildFragmentManager());
                // The length includes the fixed tab, so 5 tabs leave 4 strip entries and already
                // use scrolling mode.
                if (tabs.length > 4) {
                    binding.slidingTabs.setTabMode(TabLayout.MODE_SCROLLABLE);
                } else {
                    binding.slidingTabs.setTabMode(TabLayout.MODE_FIXED);
                }
                for (int i = 0, size = tabs.length; i < size; i++) {
                    Tab tab = tabs[i];
                    adapter.addTab(tab);
                    // Only the fixed tab object itself is kept out of the strip; all tabs still go
                    // to the adapter, keeping pager order equal to array order.
                    if (tab != fixTab) {
                        TabLayout.Tab mTab = binding.slidingTabs.newTab();
                        mTab.setText(tab.getName());
                        mTab.setTag(tab);
                        binding.slidingTabs.addTab(mTab);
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

                    // While the fixed page is current, the strip's last entry still looks
                    // selected, so tapping it comes as a reselect and is handled as a selection to
                    // leave the fixed page.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        onTabSelected(tab);
                    }
                });
            }
            setSelectedTab(fixTab);
        }
    }

    /**
     * The binding's selected tab is set first, so the callbacks fired below (onPageSelected from
     * setCurrentItem, onTabSelected from select) come back with the same tab and stop at this
     * check.
     */
    private void setSelectedTab(Tab tab) {
        if (binding.getSelectedTab() != tab) {
            binding.setSelectedTab(tab);
            binding.setIsFixedTabSelected(binding.getFixedTab() == binding.getSelectedTab());
            if (adapter != null) {
                // For the fixed tab the index is 0, and the strip lookup at -1 yields no entry;
                // passing false to setCurrentItem jumps without smooth scrolling.
                int index = adapter.tabs.indexOf(tab);
                if (binding.viewpager.getCurrentItem() != index) {
                    binding.viewpager.setCurrentItem(index, false);
                }
                TabLayout.Tab mTab = binding.slidingTabs.getTabAt(index - 1);
                if (mTab != null && !mTab.isSelected()) {
                    mTab.select();
                }
                // The event url joins the page url and tab id with a slash, and the tab's pager
                // index goes with it.
                String itemId = LKUtil.getReferExceptId(mRefer.getReferId()) + "tab_" + tab.getId();
                MainApplication.instance().statisticService()
                        .trackBusinessEvent("tab_click",
                                HomeTabClickEvent.of(getPageUrl() + "/" + tab.getId(), itemId, mRefer.getReferId(), adapter.tabs.indexOf(tab), mRefer));
            }
        }
    }

    private class TabAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * Holds the page the pager last made primary.
         */
        private Fragment currentFragment;
        private final ArrayList<Tab> tabs = new ArrayList<>();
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
            return getFragment(tabs.get(position));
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
            Tab tab = tabs.get(position);
            setSelectedTab(tab);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Scrolling away from the fixed page 0 leaves the strip alone; from page 2 at offset
            // 0.25 the indicator sits a quarter of the way from strip entry 1 to entry 2.
            if (position > 0) {
                // The text update is held back only during a settle that no drag came before, such
                // as one started by setCurrentItem.
                final boolean updateSelectedText = !(mScrollState == ViewPager.SCROLL_STATE_SETTLING
                        && mPreviousScrollState != ViewPager.SCROLL_STATE_DRAGGING);
                binding.slidingTabs.setScrollPosition(position - 1, positionOffset, updateSelectedText);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The state before this one is kept for the settle check in onPageScrolled.
            mPreviousScrollState = mScrollState;
            mScrollState = state;
        }
    }


}
