/*
 * Hosts a ViewPager of fragments that is driven by a TabLayout, with the tabs declared by
 * subclasses. onActivityCreate finds both views, attaches a TabsAdapter and links the TabLayout to
 * the pager, then calls setTabs, where a subclass calls addTab for each page. Each addTab appends
 * a TabInfo to the adapter, which creates that page's fragment on demand from its class and
 * arguments. The adapter records the page the pager makes primary in the shared currentFragment
 * field, which getCurrentFragmet reads. The page and tab listener callbacks are empty hooks for
 * subclasses, registered only between onResume and onPause.
 */
package com.renrirex.youxuan.base.ui;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;

import java.util.ArrayList;

public abstract class TabLayoutActivity
        extends ToolbarActivity
        implements ViewPager.OnPageChangeListener, TabLayout.OnTabSelectedListener {
    private BaseFragment currentFragment;
    private TabsAdapter adapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // setupView looks the views up by id, so the layout has to be in place once this call
        // returns; otherwise viewPager and tabLayout stay null and the lines below fail.
        super.onActivityCreate(savedInstanceState);

        setupView();

        // The adapter is created and linked before setTabs because addTab writes straight into it,
        // and calling addTab earlier would hit a null adapter.
        adapter = new TabsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Linking the TabLayout to the pager makes it build its tabs from the adapter's page
        // titles, so the tabs follow the later notifyDataSetChanged calls made by addTabInfo.
        tabLayout.setupWithViewPager(viewPager);

        setTabs();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tab_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are attached here and detached in onPause, so the empty hooks below get no
        // events while the activity is paused, and each resume leaves exactly one registration.
        viewPager.addOnPageChangeListener(this);
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewPager.removeOnPageChangeListener(this);
        tabLayout.removeOnTabSelectedListener(this);
    }

    public void setCurrentFragment(int index) {
        // This smooth-scrolls the pager, and the TabLayout follows because it was linked with
        // setupWithViewPager.
        viewPager.setCurrentItem(index, true);
    }

    public void setCurrentFragment(String title) {
        // An unknown title maps to index 0, so it selects the first tab instead of failing. A null
        // title throws, because the lookup calls equals on it.
        int index = adapter.getFragmentIndexForTitle(title);
        setCurrentFragment(index);
    }

    protected void setCustomTabView(@LayoutRes int customViewId) {
        // This applies the layout to every tab present at the time of the call. Before setTabs has
        // added any tabs, the count is zero and nothing changes.
        for (int i = 0; i < getTabLayout().getTabCount(); i++) {
            TabLayout.Tab tab = getTabLayout().getTabAt(i);
            if (tab != null)
                tab.setCustomView(customViewId);
        }
    }

    protected void setCustomTabView(View customView) {
        // This is the same loop as the layout-id overload, but it hands the single given view to
        // each tab.
        for (int i = 0; i < getTabLayout().getTabCount(); i++) {
            TabLayout.Tab tab = getTabLayout().getTabAt(i);
            if (tab != null)
                tab.setCustomView(customView);
        }
    }

    public BaseFragment getCurrentFragmet() {
        // Returns the fragment last recorded by TabsAdapter.setPrimaryItem, which is null until
        // the pager has made a page primary.
        return ((TabsAdapter) viewPager.getAdapter()).getCurrentFragment();
    }

    /**
     * Called once from onActivityCreate after the adapter is attached; implementations add their
     * pages here with addTab.
     */
    protected abstract void setTabs();

    public void addTab(String name, Class<? extends BaseFragment> clazz) {
        addTab(name, clazz, (Bundle) null);
    }

    public void addTab(String name, Class<? extends BaseFragment> clazz, Bundle args) {
        // Tabs appear in the order addTab is called, and the class is instantiated only when the
        // pager needs that page.
        TabInfo info = new TabInfo(name, clazz, args);
        adapter.addTabInfo(info);
    }

    private void setupView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    }

    public final ViewPager getViewPager() {
        return viewPager;
    }

    public final TabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Immutable description of one page: its tab title, the fragment class to create and the
     * arguments handed to that fragment.
     */
    public static final class TabInfo {
        private final String name;
        private final Class<? extends BaseFragment> clss;
        private final Bundle args;

        TabInfo(String tabName, Class<? extends BaseFragment> tabClass, Bundle tabArgs) {
            name = tabName;
            clss = tabClass;
            args = tabArgs;
        }
    }

    /**
     * A page that learns its own tab and title, because TabsAdapter.instantiateItem fills tab and
     * tabTitle each time the page is instantiated.
     */
    public static abstract class TabFragment extends BaseFragment {
        private TabLayout.Tab tab;
        private CharSequence tabTitle;

        @LayoutRes
        private int customTabViewId;
        private View customTabView;

        public View getCustomTabView() {
            // Prefers an explicitly held view and otherwise falls back to the custom view
            // currently set on the tab.
            return customTabView == null ?
                    getTab().getCustomView() :
                    customTabView;
        }

        public TabLayout.Tab getTab() {
            return tab;
        }

        public final CharSequence getTabTitle() {
            return tabTitle;
        }
    }

    /**
     * Keeps pages as TabInfo entries and creates fragments from them on demand. As a
     * FragmentStatePagerAdapter, it may destroy pages that leave the pager's range and later
     * recreate them from their saved state.
     */
    protected class TabsAdapter extends FragmentStatePagerAdapter {
        protected ArrayList<TabInfo> mTabItems = new ArrayList<>();

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass either returns a restored fragment or calls getItem, and the tab
            // fields are filled afterwards so that both paths receive them.
            Fragment f = (Fragment) super.instantiateItem(container, position);
            if (f instanceof TabFragment) {
                ((TabFragment) f).tab = tabLayout.getTabAt(position);
                ((TabFragment) f).tabTitle = getPageTitle(position);
            }
            return f;
        }

        @Override
        public Fragment getItem(int position) {
            TabInfo info = mTabItems.get(position);
            // Fragment.instantiate creates the class through its public no-argument constructor
            // and sets info.args as its arguments.
            return Fragment.instantiate(TabLayoutActivity.this, info.clss.getName(), info.args);
        }

        @Override
        public int getCount() {
            return mTabItems.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTabItems.get(position).name;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The pager calls this repeatedly, but the field changes only when a different page
            // becomes primary. The cast holds because getItem only builds subclasses of
            // BaseFragment.
            if (getCurrentFragment() != object) {
                currentFragment = (BaseFragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }

        public void addTabInfo(TabInfo info) {
            mTabItems.add(info);
            notifyDataSetChanged();
            // Adding a sixth tab switches the layout to scrollable mode, because fixed mode
            // squeezes every tab into the available width; nothing here switches it back.
            if (mTabItems.size() > 5) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }

        private int getFragmentIndexForTitle(@NonNull String title) {
            // A linear scan that returns the first page whose name matches, so duplicate titles
            // resolve to the lowest index.
            for (int i = 0; i < mTabItems.size(); i++) {
                if (title.equals(mTabItems.get(i).name)) {
                    return i;
                }
            }
            return 0;
        }
    }
}
