/*
 * Shows a vertical column of category tabs beside a vertically paged set of SideFragment pages,
 * filled from one API request. initView fetches the selected categories and, on success, builds
 * the tab adapter and the pager adapter from the same array so tab index and page index match. It
 * then links the two both ways: picking a tab moves the pager, and landing on a page highlights
 * its tab and logs a click event. On failure it hides the content and shows an error view whose
 * image reruns initView. The pending request is held in categorySubscription until onDestroyView
 * unsubscribes it.
 */
package com.renrirex.youxuan.ui.home.category;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseActivity;
import com.renrirex.youxuan.base.ui.TabsPagerActivity;
import com.renrirex.youxuan.bean.Category;
import com.renrirex.youxuan.bean.SelectedCategory;
import com.renrirex.youxuan.databinding.FragmentCategoryBinding;
import com.renrirex.youxuan.ui.search.SearchActivity;
import com.renrirex.youxuan.widget.verticalviewpager.QTabView;
import com.renrirex.youxuan.widget.verticalviewpager.TabAdapter;
import com.renrirex.youxuan.widget.verticalviewpager.TabView;
import com.renrirex.youxuan.widget.verticalviewpager.VerticalTabLayout;

import rx.Subscription;

public class HomeCategoryFragment extends TabsPagerActivity.TabFragment implements TabsPagerActivity.OnFragmentTabEventListener {

    /**
     * Set in onBindActivityView; every later use, including the asynchronous request callbacks,
     * dereferences it without a null check.
     */
    private FragmentCategoryBinding binding;

    /**
     * Kept so onDestroyView can cancel the request; a retry from the error image replaces it with
     * the new request's subscription.
     */
    private Subscription categorySubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected void onBindActivityView(View parentView) {
        super.onBindActivityView(parentView);
        binding = DataBindingUtil.bind(parentView);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.toolbarSearch.setOnClickListener((v) -> SearchActivity.start(v.getContext()));
        initView();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view is torn down stops the callbacks from touching the
        // binding's views afterwards; nulling the field makes a second call skip this step.
        if (categorySubscription != null) {
            categorySubscription.unsubscribe();
            categorySubscription = null;
        }
        super.onDestroyView();
    }

    private void initView() {
        // The search box text is set only when a config is loaded; otherwise whatever the layout
        // supplies stays.
        if(MainApplication.instance().configService().config() != null) {
            binding.toolbarSearch.setText(MainApplication.instance().configService().config().getSearchWord());
        }
        // The response is mapped to its Category array, which both adapters index by position, so
        // position n is the same category in the tab list and in the pager.
        categorySubscription = ApiFactory.instance().getSelectedCategories(false ,0)
                .map(SelectedCategory::getCategories)
                .subscribe(categories -> {

                    // Restores the content and hides the error view, which matters when this run
                    // is a retry after an earlier failure.
                    binding.content.setVisibility(View.VISIBLE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                    binding.tablayout.setTabAdapter(new CategoryTabAdapter(categories));
                    binding.tablayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
                        @Override
                        public void onTabSelected(TabView tab, int position) {
                            binding.verticalViewpager.setCurrentItem(position);
                        }

                        @Override
                        public void onTabReselected(TabView tab, int position) {
                        }
                    });
                    binding.verticalViewpager.setAdapter(new CategoryViewPagerAdapter(getChildFragmentManager(), categories));
                    binding.verticalViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Example: swiping to page 2 whose category id is 15 logs button
                            // "category_15" with the_index 2.
                            MainApplication.instance().statisticService().trackBusinessEvent("click",
                                    Pair.create("page", "class"),
                                    Pair.create("button", "category_" + categories[position].getId()),
                                    Pair.create("the_index", position));

                            // Keeps the highlighted tab in step when the user changes page by
                            // swiping rather than tapping a tab.
                            binding.tablayout.setTabSelected(position);

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                }, throwable -> {
                    // Error path: each tap on the error image calls initView again, which issues a
                    // fresh request and overwrites categorySubscription.
                    binding.content.setVisibility(View.GONE);
                    binding.errorView.errorImage.setOnClickListener((v) -> {
                        initView();
                    });

                    binding.errorView.getRoot().setVisibility(View.VISIBLE);
                }, () -> {
                    // Runs only when the request completes, not after an error, and highlights the
                    // first tab.
                    binding.tablayout.setTabSelected(0);
                });

    }

    /**
     * Hands a subscription to the host activity, which is cast to BaseActivity; when the fragment
     * is detached the subscription is not registered anywhere.
     */
    public void addViewSubscription(Subscription subscription) {
        if(getActivity() != null) {
            ((BaseActivity) getActivity()).addSubscription(subscription);
        }
    }

    @Override
    public void onFragmentTabClicked(View tagView) {

    }

    @Override
    public void onFragmentTabChanged() {
        // Logs a page_view for the "class" page each time this tab becomes the current one.
        MainApplication.instance().statisticService().trackBusinessEvent("page_view",
                Pair.create("page", "class"));
    }

    /**
     * Supplies one tab per category showing only a text title: badge 0, no icon and background 0
     * for every position.
     */
    private class CategoryTabAdapter implements TabAdapter {

        private Category[] categories;

        CategoryTabAdapter(Category[] categories) {
            this.categories = categories;
        }

        @Override
        public int getCount() {
            return categories.length;
        }

        @Override
        public int getBadge(int position) {
            return 0;
        }

        @Override
        public QTabView.TabIcon getIcon(int position) {
            return null;
        }

        @Override
        public QTabView.TabTitle getTitle(int position) {
            // The title is the category name at size 14; selected_color and text_light_dark are
            // passed to the builder in that order.
            return new QTabView.TabTitle.Builder(getContext())
                    .setContent(categories[position].getCname())
                    .setTextSize(14)
                    .setTextColor(getResources().getColor(R.color.selected_color), getResources().getColor(R.color.text_light_dark)).build();
        }

        @Override
        public int getBackground(int position) {
            return 0;
        }
    }

    /**
     * Creates a SideFragment for a page only when the pager asks for it, passing that category's
     * id; being a state adapter, pages far from the current one can be destroyed and rebuilt from
     * saved state.
     */
    private class CategoryViewPagerAdapter extends FragmentStatePagerAdapter {

        Category[] categories;

        CategoryViewPagerAdapter(FragmentManager fm, Category[] categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public Fragment getItem(int position) {
            return SideFragment.newInstance(categories[position].getId());
        }

        @Override
        public int getCount() {
            return categories.length;
        }
    }
}
