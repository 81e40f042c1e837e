/*
 * Sets up an activity whose ViewPager and TabLayout share one adapter over a growing list of
 * TabInfo entries, each a title, a BaseFragment class and arguments. onActivityCreate finds the
 * views, attaches the adapter, links the strip to the pager and then calls setTabs, so addTab
 * works from there on. Pages are created by class name in getItem. Any page that is a TabFragment
 * receives its strip tab and title when the pager instantiates it.
 */
package com.renrirex.youxuan.ui.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.BaseFragment;
import com.renrirex.youxuan.base.ui.ToolbarActivity;

import java.util.ArrayList;

public abstract class TabLayoutActivity extends ToolbarActivity {
    private TabsAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * The page the pager most recently made primary.
     */
    private BaseFragment currentFragment;

    protected abstract void setTabs();

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // The views must be found before the adapter and strip are wired to them.
        setupView();
        adapter = new TabsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Links the strip to the pager, so strip titles come from the adapter's getPageTitle.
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
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Works only after onActivityCreate has created the adapter; called earlier, adapter is still
     * null.
     */
    public void addTab(String name, Class<? extends BaseFragment> clazz, Bundle args) {
        TabInfo tabInfo = new TabInfo(name, clazz, args);
        adapter.addTabInfo(tabInfo);
    }

    private void setupView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
    }

    protected class TabsAdapter extends FragmentStatePagerAdapter {

        protected ArrayList<TabInfo> mTabItems = new ArrayList<>();

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either a new page from getItem or one the fragment manager restored,
            // so both kinds get their tab and title here. The TabFragment fields are private but
            // reachable because both classes are nested in this class.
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
            // Fragment.instantiate creates the page by reflection from its class name, so each
            // page class needs a public no-argument constructor.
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
            if (getCurrentFragment() != object) {
                // The cast holds because getItem only builds subclasses of BaseFragment.
                currentFragment = (BaseFragment) object;
            }
            super.setPrimaryItem(container, position, object);
        }

        public BaseFragment getCurrentFragment() {
            return currentFragment;
        }

        public void addTabInfo(TabInfo tabInfo) {
            mTabItems.add(tabInfo);
            notifyDataSetChanged();
            // Only ever switches to scrolling: the sixth tab added turns it on, and nothing here
            // turns it off again.
            if (mTabItems.size() > 5) {
                tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            }
        }

    }

    public static final class TabInfo {

        private final String name;
        private final Class<? extends BaseFragment> clss;
        private final Bundle args;

        TabInfo(String _name, Class<? extends BaseFragment> _class, Bundle _args) {
            name = _name;
            clss = _class;
            args = _args;
        }
    }

    public static abstract class TabFragment extends BaseFragment {

        private TabLayout.Tab tab;
        private CharSequence tabTitle;

        @LayoutRes
        private int customTabViewId;
        private View customTabView;

        public View getCustomTabView() {
            // Uses customTabView when set, otherwise the strip tab's custom view; that needs
            // instantiateItem to have set tab first, since getTab() is null before then.
            return customTabView == null ? getTab().getCustomView() : customTabView;
        }

        public TabLayout.Tab getTab() {
            return tab;
        }

        public final CharSequence getTabTitle() {
            return tabTitle;
        }
    }
}
