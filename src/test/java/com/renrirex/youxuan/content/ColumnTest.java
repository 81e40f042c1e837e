/*
 * Robolectric tests for the column screen, reached either from a home feed link or by starting a
 * column URL directly. A column with sub-columns shows a pager, with the column's own page first
 * and one tab per sub-column after it. A column with none shows its items in the large layout, and
 * an unknown id shows the server's message on the error page. Each test pumps until the server's
 * data has reached the views, and only then asserts.
 */
package com.renrirex.youxuan.content;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.ui.column.ColumnActivity;
import com.renrirex.youxuan.ui.column.ListLargeViewHolder;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.viewholder.HomeActivityViewHolder;
import com.renrirex.youxuan.ui.home.viewholder.MultiBannerViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.widget.NetworkImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static com.renrirex.youxuan.content.UiFinder.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 11: columns (youxuan://column?id=, GET column/{id}) opened from the home feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColumnTest {

    @Test
    public void bannerOpensColumnWithSubColumnTabs() {
        // Every test builds its own runner and home screen, so no column state carries over
        // between tests.
        AppRunner runner = new AppRunner();
        HomeActivity home = runner.startHome();
        // Searches the banner's image views for the one that links to column 2, then follows the
        // activity it starts.
        clickUntilLink(views(holder(home, MultiBannerViewHolder.class).itemView, NetworkImageView.class), "column?id=2");
        Activity column = runner.follow();
        assertEquals(ColumnActivity.class, column.getClass());
        ViewPager pager = column.findViewById(R.id.viewpager);
        // The pager's adapter is set only once the column's data has arrived, so its presence
        // means the tabs can be read.
        assertTrue(AppRunner.pumpUntil(() -> pager != null && pager.getAdapter() != null));
        assertEquals("夏日穿搭", ((TextView) column.findViewById(R.id.toolbar_title)).getText().toString());
        TabLayout tabs = column.findViewById(R.id.sliding_tabs);
        // The column's own page title sits in the fixed tabs_content area, outside the TabLayout,
        // while tab 0 and tab 1 are the two sub-columns.
        assertNotNull(text(column.findViewById(R.id.tabs_content), "连衣裙"));
        assertEquals(Arrays.asList("T恤", "半身裙"), Arrays.asList(tabs.getTabAt(0).getText(), tabs.getTabAt(1).getText()));
        // The first page shows the column's own items; the test waits for one title, then checks a
        // second title from the same page.
        assertTrue(AppRunner.pumpUntil(() -> rowTexts(currentPage(pager)).contains("法式碎花连衣裙")));
        assertTrue(rowTexts(currentPage(pager)).contains("雪纺长裙"));
        AppRunner.screenshot(column, "column_sub_columns");

        // Tabs are offset by one from the pager: selecting tab 0 (T恤) moves the pager to item 1,
        // because item 0 is the column's own page.
        tabs.getTabAt(0).select();
        AppRunner.pump();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(AppRunner.pumpUntil(() -> rowTexts(currentPage(pager)).contains("纯棉短袖T恤")));
        List<String> tShirts = rowTexts(currentPage(pager));
        // The sub-column page lists only its own items, so the dress from page 0 must not be
        // there.
        assertTrue(tShirts.toString(), tShirts.contains("宽松条纹T恤") && !tShirts.contains("法式碎花连衣裙"));
    }

    @Test
    public void activityOpensColumnWithoutSubColumnsInLargeLayout() {
        AppRunner runner = new AppRunner();
        HomeActivity home = runner.startHome();
        // Column 3 is linked from the home activity section and has no sub-columns, so its items
        // show in the large layout instead of a pager.
        clickUntilLink(views(holder(home, HomeActivityViewHolder.class).itemView, NetworkImageView.class), "column?id=3");
        Activity column = runner.follow();
        assertTrue(AppRunner.pumpUntil(() -> text(column.getWindow().getDecorView(), "大牌好价") != null));
        // The row texts are joined into one string, so each title check is a substring match and
        // the whole list prints when an assertion fails.
        String texts = rowTexts(column.getWindow().getDecorView()).toString();
        for (String title : new String[]{"补水保湿面膜", "丝绒哑光口红", "玻尿酸面膜", "滋润口红礼盒"}) {
            assertTrue(texts, texts.contains(title));
        }
        AppRunner.screenshot(column, "column_large");
        // A large-layout row must start some activity; the test does not check which one.
        click(holder(column, ListLargeViewHolder.class).itemView);
        assertNotNull(shadowOf(MainApplication.instance()).getNextStartedActivity());
    }

    /** A column the server doesn't know shows its message on the error page. */
    @Test
    public void unknownColumnShowsServerMessage() {
        AppRunner runner = new AppRunner();
        HomeActivity home = runner.startHome();
        // Starts the link directly, since no feed entry points at column 99; the assertion expects
        // the server's message for a missing column on the page.
        ActivityUtils.startUrlActivity(home, "youxuan://column?id=99");
        Activity column = runner.follow();
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(column.getWindow().getDecorView()).toString().contains("专栏不存在")));
    }
}
