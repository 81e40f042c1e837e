/*
 * Walks the category features from the app's start: the category tab's top-level tabs and their
 * vertical side pages, the retry after a failed category load, the sub-category lists with their
 * three sort orders, the side banner and the second-level categories reached from the home grid.
 * Each view is found by its visible text. The find and click helpers walk the view tree themselves
 * and skip hidden subtrees, so pages of a pager that are not on screen do not match. Network
 * answers arrive asynchronously, so sidePage and titles are used inside pumpUntil, which polls
 * them until the expected fragments have content.
 */
package com.renrirex.youxuan.category;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.category.CategoryActivity;
import com.renrirex.youxuan.ui.home.category.SideFragment;
import com.renrirex.youxuan.ui.home.categoryInfo.CategoryInfoActivity;
import com.renrirex.youxuan.ui.home.categoryInfo.CategoryInfoFragment;
import com.renrirex.youxuan.ui.search.SearchActivity;
import com.renrirex.youxuan.widget.verticalviewpager.VerticalViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 4: the category tab, its side pages and the category lists, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CategoryTest {
    /**
     * JUnit builds a new runner for each test.
     */
    private final AppRunner runner = new AppRunner();

    /** The visible views showing exactly this text under root. */
    private static List<View> find(View root, String text, List<View> out) {
        // A view that is not VISIBLE hides its whole subtree, so the search stops there.
        if (root.getVisibility() != View.VISIBLE) return out;
        // contentEquals compares the text itself, so spanned and plain text both match, but only
        // when the whole text is equal.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), text, out);
        }
        return out;
    }

    private static void click(View root, String text) {
        click(root, text, 0);
    }

    /** Clicks the n-th view showing the text, or its nearest ancestor that takes clicks. */
    private static void click(View root, String text, int n) {
        // get(n) throws when fewer than n + 1 views show the text, so the test fails at the
        // missing view.
        View v = find(root, text, new java.util.ArrayList<>()).get(n);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new AssertionError("nothing to click for " + text);
        v.performClick();
        // Lets smooth scrolls (pager pages, tab strips) finish on the looper's clock.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppRunner.pump();
    }

    /**
     * The category tab is the second of the home tabs, at index 1.
     */
    private HomeActivity openCategoryTab() {
        HomeActivity home = runner.startHome();
        ((ViewGroup) home.findViewById(android.R.id.tabs)).getChildAt(1).performClick();
        AppRunner.pump();
        return home;
    }

    /** The view of the side page of one top category, once its answer arrived. */
    private static View sidePage(HomeActivity home, int categoryId) {
        // A one-element array lets the polling lambda hand its find back out.
        View[] page = new View[1];
        AppRunner.pumpUntil(() -> {
            for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    // A page counts as loaded only when its view shows more than one text, that is
                    // the category title and at least one child; the title alone means the answer
                    // has not arrived.
                    if (f instanceof SideFragment && f.getArguments().getInt("parentId") == categoryId
                            && f.getView() != null && AppRunner.texts(f.getView()).size() > 1) {
                        page[0] = f.getView();
                    }
                }
            }
            return page[0] != null;
        });
        // Stays null if the page never loads within pumpUntil, since the poll's result is ignored
        // here.
        return page[0];
    }

    /** The commodity titles the list page of one sort order shows, in order. */
    private static List<String> titles(Activity activity, int sortType, String... candidates) {
        // The list grows while it is walked, adding each fragment's children, so nested fragments
        // are searched in breadth-first order; an index loop is used because a for-each loop would
        // throw on the added elements.
        List<Fragment> fragments = new java.util.ArrayList<>(((CategoryInfoActivity) activity).getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            fragments.addAll(f.getChildFragmentManager().getFragments());
            if (f instanceof CategoryInfoFragment && f.getView() != null && f.getArguments().getInt("sortType") == sortType) {
                // Keeps only the expected titles, in the order the page shows them, so prices and
                // other texts do not get in the way.
                return AppRunner.texts(f.getView()).stream().filter(Arrays.asList(candidates)::contains)
                        .collect(Collectors.toList());
            }
        }
        // Empty until the fragment for this sort order exists and has a view, which lets callers
        // poll on the size.
        return java.util.Collections.emptyList();
    }

    @Test
    public void tabListsCategoriesAndSwitchesSidePages() {
        HomeActivity home = openCategoryTab();
        View tabs = home.findViewById(R.id.tablayout);
        // The tab strip shows the four top categories in server order.
        assertEquals(Arrays.asList("女装", "美妆", "美食", "家居"), AppRunner.texts(tabs));
        List<String> first = AppRunner.texts(sidePage(home, 1));
        assertEquals(Arrays.asList("女装", "连衣裙", "T恤", "半身裙"), first);
        AppRunner.screenshot(home, "category_tab");

        click(tabs, "家居");
        // Tapping the fourth tab moves the vertical pager to index 3.
        assertEquals(3, ((VerticalViewPager) home.findViewById(R.id.vertical_viewpager)).getCurrentItem());
        // Top category 4 has only two children, so its page shows three texts.
        assertEquals(Arrays.asList("家居", "收纳", "床品"), AppRunner.texts(sidePage(home, 4)));
        AppRunner.screenshot(home, "category_tab_home");

        home.findViewById(R.id.toolbar_search).performClick();
        assertTrue(runner.follow() instanceof SearchActivity);
    }

    @Test
    public void errorViewRetriesTheCategories() {
        // Makes the next single GET of categories fail, so the tab opens on its error view.
        AppRunner.server().failNext("GET categories", 1);
        HomeActivity home = openCategoryTab();
        View error = home.findViewById(R.id.errorView);
        assertTrue(AppRunner.pumpUntil(() -> error.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, home.findViewById(R.id.content).getVisibility());
        AppRunner.screenshot(home, "category_error");

        home.findViewById(R.id.error_image).performClick();
        // Tapping the error image reloads; once the error view hides, the same content as in a
        // normal start must show.
        AppRunner.pumpUntil(() -> error.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, home.findViewById(R.id.content).getVisibility());
        assertEquals(Arrays.asList("女装", "美妆", "美食", "家居"), AppRunner.texts(home.findViewById(R.id.tablayout)));
        assertEquals(Arrays.asList("女装", "连衣裙", "T恤", "半身裙"), AppRunner.texts(sidePage(home, 1)));
    }

    @Test
    public void subCategoryListsSortedThreeWays() {
        HomeActivity home = openCategoryTab();
        click(home.findViewById(R.id.tablayout), "家居");
        click(sidePage(home, 4), "床品");
        Activity list = runner.follow();
        assertTrue(list instanceof CategoryInfoActivity);
        String[] beds = {"全棉四件套", "天然乳胶枕", "记忆棉靠垫"};
        // The poll's result is not asserted; the equality check below reports any missing titles.
        AppRunner.pumpUntil(() -> titles(list, 0, beds).size() == 3);
        assertTrue(AppRunner.texts(list.getWindow().getDecorView()).containsAll(Arrays.asList("默认排序", "价格最低", "销量最高")));
        // Sort type 0 is the default order.
        assertEquals(Arrays.asList("全棉四件套", "天然乳胶枕", "记忆棉靠垫"), titles(list, 0, beds));
        AppRunner.screenshot(list, "category_info_sorted");

        click(list.getWindow().getDecorView(), "价格最低");
        // Each sort label selects its own pager page; price-lowest is page 1 and sales-highest
        // page 2.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        AppRunner.pumpUntil(() -> titles(list, 1, beds).size() == 3);
        // The same three goods appear in a different order on each sort page.
        assertEquals(Arrays.asList("记忆棉靠垫", "天然乳胶枕", "全棉四件套"), titles(list, 1, beds));

        click(list.getWindow().getDecorView(), "销量最高");
        assertEquals(2, ((ViewPager) list.findViewById(R.id.viewpager)).getCurrentItem());
        AppRunner.pumpUntil(() -> titles(list, 2, beds).size() == 3);
        assertEquals(Arrays.asList("天然乳胶枕", "全棉四件套", "记忆棉靠垫"), titles(list, 2, beds));
        AppRunner.screenshot(list, "category_info_by_sales");
    }

    @Test
    public void subCategoryWithoutSortingListsPlainly() {
        HomeActivity home = openCategoryTab();
        click(home.findViewById(R.id.tablayout), "家居");
        click(sidePage(home, 4), "收纳");
        Activity list = runner.follow();
        String[] boxes = {"桌面收纳盒三件套", "可折叠收纳箱"};
        assertTrue(AppRunner.pumpUntil(() -> titles(list, 0, boxes).size() == 2));
        // This sub-category has no sort tabs, so the price-lowest label never appears.
        assertFalse(AppRunner.texts(list.getWindow().getDecorView()).contains("价格最低"));
    }

    @Test
    public void sideBannerOpensTheCommodityList() {
        HomeActivity home = openCategoryTab();
        click(home.findViewById(R.id.tablayout), "美食");
        View page = sidePage(home, 3);
        ((ViewGroup) page.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        Activity list = runner.follow();
        assertTrue(list instanceof CategoryActivity);
        AppRunner.pumpUntil(() -> AppRunner.texts(list.getWindow().getDecorView()).contains("每日坚果"));
        List<String> texts = AppRunner.texts(list.getWindow().getDecorView());
        // The commodity list is titled with the category that was tapped.
        assertEquals("美食", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(texts.containsAll(Arrays.asList("每日坚果", "手撕牛肉干", "明前龙井绿茶", "冷泡花果茶")));
        AppRunner.screenshot(list, "category_commodity_list");
    }

    @Test
    public void homeGridOpensSecondCategories() {
        HomeActivity home = runner.startHome();
        // The tab strip of the home tab shows 美妆 first, then its grid.
        click(home.findViewById(R.id.viewpager), "美妆", 1);
        Activity second = runner.follow();
        assertTrue(second instanceof com.renrirex.youxuan.ui.home.secondcategory.CategoryActivity);
        AppRunner.pumpUntil(() -> AppRunner.texts(second.getWindow().getDecorView()).contains("面膜"));
        // The second-category screen shows only its title and two children, in this order.
        assertEquals(Arrays.asList("美妆", "面膜", "口红"), AppRunner.texts(second.getWindow().getDecorView()));
        AppRunner.screenshot(second, "category_second");

        click(second.getWindow().getDecorView(), "面膜");
        Activity list = runner.follow();
        assertTrue(list instanceof CategoryInfoActivity);
        // Both face-mask goods must show on the default sort page.
        assertTrue(AppRunner.pumpUntil(() -> titles(list, 0, "补水保湿面膜", "玻尿酸面膜").size() == 2));
    }
}
