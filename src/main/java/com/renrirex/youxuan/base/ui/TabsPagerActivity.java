package com.renrirex.youxuan.base.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.widget.PageEnableViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages in a pager with a bottom tab bar. The layout must hold a PageEnableViewPager with id
 * viewpager and a LinearLayout with id android:id/tabs. Each addTab inflates one indicator into
 * that bar; its TextView with id android:id/title gets the tab's title, and the indicator of the
 * current page is marked selected.
 *
 * The pages live in a FragmentPagerAdapter, which calls setUserVisibleHint(true) on the page
 * that becomes current and setUserVisibleHint(false) on the one it replaces.
 */
public abstract class TabsPagerActivity extends ToolbarActivity {
    private PageEnableViewPager viewPager;
    private LinearLayout tabBar;
    private TabsAdapter adapter;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The views are looked up after the super call has set the content view.
        super.onActivityCreate(savedInstanceState);
        viewPager = (PageEnableViewPager) findViewById(R.id.viewpager);
        tabBar = (LinearLayout) findViewById(android.R.id.tabs);
        adapter = new TabsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelectedIndicator(position);
            }
        });
    }

    /**
     * Tabs appear in the order they are added. The fragment class is created by name, so it needs
     * a public no-argument constructor; it gets no arguments.
     */
    public void addTab(String title, @LayoutRes int indicatorLayoutId, Class<? extends TabFragment> clazz) {
        final int position = adapter.getCount();
        View indicator = getLayoutInflater().inflate(indicatorLayoutId, tabBar, false);
        TextView titleView = indicator.findViewById(android.R.id.title);
        if (titleView != null) {
            titleView.setText(title);
        }
        // The tabs share the bar's width equally.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) indicator.getLayoutParams();
        params.width = 0;
        params.weight = 1;
        indicator.setOnClickListener(v -> onTabClicked(position, v));
        tabBar.addView(indicator, params);

        adapter.addTab(clazz);
        // Every page is kept alive, so switching tabs never rebuilds a page's view.
        viewPager.setOffscreenPageLimit(Math.max(1, adapter.getCount() - 1));
        updateSelectedIndicator(viewPager.getCurrentItem());
    }

    /**
     * Turns off swiping between pages; tabs then change only through the tab bar.
     */
    protected void disablePageScroll() {
        viewPager.setPagingEnabled(false);
    }

    /**
     * A tap on another tab switches to its page. A tap on the current tab is passed to that page
     * as onFragmentTabClicked.
     */
    private void onTabClicked(int position, View indicator) {
        if (viewPager.getCurrentItem() == position) {
            Fragment current = adapter.getCurrentFragment();
            if (current instanceof OnFragmentTabEventListener) {
                ((OnFragmentTabEventListener) current).onFragmentTabClicked(indicator);
            }
        } else {
            viewPager.setCurrentItem(position, false);
        }
    }

    private void updateSelectedIndicator(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == position);
        }
    }

    /**
     * Events a tab page receives from the tab bar.
     */
    public interface OnFragmentTabEventListener {
        /**
         * The tab of the page that is already current was tapped again.
         */
        void onFragmentTabClicked(View tabView);

        /**
         * The page became the current one, including the first page when it is first shown.
         */
        void onFragmentTabChanged();
    }

    /**
     * Base for the pages added with addTab.
     */
    public static abstract class TabFragment extends BaseFragment {
    }

    private class TabsAdapter extends FragmentPagerAdapter {
        private final List<Class<? extends TabFragment>> tabs = new ArrayList<>();
        private Fragment currentFragment;

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        void addTab(Class<? extends TabFragment> clazz) {
            tabs.add(clazz);
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return Fragment.instantiate(TabsPagerActivity.this, tabs.get(position).getName());
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (currentFragment != object) {
                currentFragment = (Fragment) object;
                // Told before super makes the page visible, so a page that starts loading when it
                // becomes visible is not asked to refresh that same first load.
                if (object instanceof OnFragmentTabEventListener) {
                    ((OnFragmentTabEventListener) object).onFragmentTabChanged();
                }
            }
            super.setPrimaryItem(container, position, object);
        }

        Fragment getCurrentFragment() {
            return currentFragment;
        }
    }
}
