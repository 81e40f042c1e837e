/*
 * Robolectric test that opens the rank list from the home screen's rank header and walks its pages
 * in order. The pager's first page is the site-wide list, shown in the fixed tabs_content area.
 * Tab 0 (女装) and tab 1 (美食) match pager items 1 and 2. Each page except the last ends in a row
 * that moves to the next page, and the test follows that chain to the end.
 */
package com.renrirex.youxuan.content;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.rank.RankListActivity;
import com.renrirex.youxuan.ui.home.viewholder.HomeRankViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static com.renrirex.youxuan.content.UiFinder.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 11: the rank list (GET column/{id}, GET sub_column/{id}/items per tab) from the home rank header. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RankListTest {

    @Test
    public void homeRankHeaderOpensRanksAndFooterMovesToNextTab() {
        AppRunner runner = new AppRunner();
        HomeActivity home = runner.startHome();
        // Clicks the header's hint text view itself rather than the whole holder, so that view
        // must carry the click.
        click(holder(home, HomeRankViewHolder.class).itemView.findViewById(R.id.hint_tv));
        Activity rank = runner.follow();
        assertEquals(RankListActivity.class, rank.getClass());
        ViewPager pager = rank.findViewById(R.id.viewpager);
        TabLayout tabs = rank.findViewById(R.id.sliding_tabs);
        // Waits until the adapter exists and the first page has loaded down to its footer row, so
        // the whole list is present before it is read.
        assertTrue(AppRunner.pumpUntil(() -> pager.getAdapter() != null
                && rowTexts(currentPage(pager)).contains("继续看女装榜")));
        assertTrue(text(rank.findViewById(R.id.tabs_content), "全站").isShown());
        assertEquals("女装", tabs.getTabAt(0).getText());
        assertEquals("美食", tabs.getTabAt(1).getText());
        List<String> all = rowTexts(currentPage(pager));
        // best sellers first: 每日坚果 (1.6万) before 玻尿酸面膜 (1.2万)
        assertEquals("全站热销总榜", all.get(0));
        // The site-wide list is sorted by sales, so an item with more sales must come before one
        // with fewer.
        assertTrue(all.toString(), all.indexOf("每日坚果") < all.indexOf("玻尿酸面膜"));
        AppRunner.screenshot(rank, "rank_list");

        // The footer on item 0 moves to item 1, and selects tab 0, because the tabs are one behind
        // the pager's items.
        click(text(currentPage(pager), "继续看女装榜"));
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getTabAt(0).isSelected());
        assertTrue(AppRunner.pumpUntil(() -> rowTexts(currentPage(pager)).contains("继续看美食榜")));
        List<String> dresses = rowTexts(currentPage(pager));
        assertEquals("女装热销榜", dresses.get(0));
        // The category page holds only its own items, so the site-wide best seller must not appear
        // there.
        assertFalse(dresses.contains("每日坚果"));

        click(text(currentPage(pager), "继续看美食榜"));
        assertEquals(2, pager.getCurrentItem());
        assertTrue(AppRunner.pumpUntil(() -> rowTexts(currentPage(pager)).contains("冷泡花果茶")));
        // Item 2 is the last page, so no footer row offers a next list.
        assertFalse(rowTexts(currentPage(pager)).toString().contains("继续看"));
        AppRunner.screenshot(rank, "rank_list_last_tab");
    }
}
