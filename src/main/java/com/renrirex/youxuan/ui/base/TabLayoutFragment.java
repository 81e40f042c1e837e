/*
 * Same tab-pager setup as the activity version, run inside a fragment. Each time the view is
 * created, a new adapter over the child fragment manager is attached and setTabs is called, so
 * tabs are added again for every view. Pages are TabInfo entries of title, BaseFragment class and
 * arguments. getItem builds them by class name, and instantiateItem hands any TabFragment page its
 * strip tab and title.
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

import java.util.ArrayList;

public abstract class TabLayoutFragment extends BaseFragment {

    private TabsAdapter adapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private BaseFragment currentFragment;

    protected abstract void setTabs();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view);
        // A fresh adapter for each view means tabs added for an earlier view are not kept; the
        // child manager scopes the pages to this fragment.
        adapter = new TabsAdapter(getChildFragmentManager());
        viewPager.setAdapter(adapter);
        // The strip then takes its titles from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        setTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_layout_fragment;
    }

    /**
     * Valid only once onViewCreated has made the adapter.
     */
    public void addTab(String name, Class<? extends BaseFragment> clazz, Bundle args) {
        TabInfo tabInfo = new TabInfo(name, clazz, args);
        adapter.addTabInfo(tabInfo);
    }

    private void setupView(View view) {
        // The views are looked up in this fragment's own view, not the activity's.
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
    }

    protected class TabsAdapter extends FragmentStatePagerAdapter {

        protected ArrayList<TabInfo> mTabItems = new ArrayList<>();

        public TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Restored and newly built pages both pass through here, so each TabFragment gets the
            // strip tab at the same position and its title.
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
            // getContext supplies the context for reflective creation, and the page class needs a
            // public no-argument constructor.
            return Fragment.instantiate(getContext(), info.clss.getName(), info.args);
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
                // The cast holds because every page comes from a BaseFragment subclass.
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
            // Six or more tabs switch the strip to scrolling; with fewer, the mode set by the
            // layout stays as it is.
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
            // Falls back to the strip tab's custom view, which needs instantiateItem to have
            // assigned tab first, since getTab() is null until then.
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
