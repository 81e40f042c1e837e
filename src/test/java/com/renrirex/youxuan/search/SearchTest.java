/*
 * Exercises search from the home toolbar: the hot-word grid, typed keywords and their history in
 * shared preferences, and the results screen with its three sort tabs. The expected titles for
 * each sort are read straight from the server over HTTP, first from search and then from
 * search_more. They are compared, in order, with the titles the matching tab shows. The tests run
 * with a 1200dp screen height qualifier.
 */
package com.renrirex.youxuan.search;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.TabLayoutActivity;
import com.renrirex.youxuan.ui.search.SearchActivity;
import com.renrirex.youxuan.ui.search.SearchResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Job 9: search and its results, from the home tab's search box. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1200dp")
public class SearchTest {
    /**
     * Preferences key under which the search screen keeps its history, as one string of words
     * joined by |.
     */
    private static final String HISTORY = "SEARCH_TEXT_HISTORY_KEY";
    private final AppRunner runner = new AppRunner();

    /**
     * Starts the home screen and opens search from its toolbar box, returning the search activity.
     */
    private SearchActivity openSearch() {
        runner.startHome().findViewById(R.id.toolbar_search).performClick();
        return (SearchActivity) runner.follow();
    }

    private static EditText bar(Activity search) {
        return search.findViewById(R.id.search_et);
    }

    /**
     * Returns the texts of one word grid, or none while the grid is hidden; the history grid is
     * hidden once history is empty.
     */
    private static List<String> words(Activity search, int grid) {
        ViewGroup group = search.findViewById(grid);
        return group.getVisibility() == View.VISIBLE ? AppRunner.texts(group) : new ArrayList<>();
    }

    private static String history() {
        return MainApplication.instance().preferences().getString(HISTORY, "");
    }

    /** Titles the server stand-in answers for one sort: search, then search_more. */
    private static List<String> serverTitles(String word, int sort) throws Exception {
        List<String> titles = new ArrayList<>();
        for (String path : new String[]{"search", "search_more"}) {
            // Each request asks for the first page (start=0) of one sort, with the word
            // URL-encoded as UTF-8, and reads the titles from data.list.
            URL url = new URL(AppRunner.server().baseUrl() + path + "?word="
                    + URLEncoder.encode(word, "UTF-8") + "&sort=" + sort + "&start=0");
            try (InputStreamReader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                for (JsonElement e : new JsonParser().parse(in).getAsJsonObject()
                        .getAsJsonObject("data").getAsJsonArray("list")) {
                    titles.add(e.getAsJsonObject().get("title").getAsString());
                }
            }
        }
        return titles;
    }

    /** Selects a sort tab and returns the titles its list shows, in order. */
    private static List<String> tabTitles(SearchResultActivity result, int tab, List<String> known) {
        ((TabLayout) result.findViewById(R.id.sliding_tabs)).getTabAt(tab).select();
        // Waits until the tab's fragment exists and shows every expected title, since the list
        // loads only after the tab is selected.
        AppRunner.pumpUntil(() -> ((TabLayoutActivity) result).getCurrentFragmet() != null
                && AppRunner.texts(((TabLayoutActivity) result).getCurrentFragmet().getView()).containsAll(known));
        List<String> shown = new ArrayList<>();
        // Keeps only the known titles, in view order, so other texts on the page do not count.
        for (String text : AppRunner.texts(((TabLayoutActivity) result).getCurrentFragmet().getView())) {
            if (known.contains(text)) shown.add(text);
        }
        return shown;
    }

    /**
     * Eight hot words load from the server, and tapping the first fills the box and opens results
     * for it. For each sort from 0 to 2, the server's two titles must appear in that order on the
     * tab of the same index, and the 更多淘宝优惠券 header appears as well.
     */
    @Test
    public void hotWordShowsServerResultsInThreeSortOrders() throws Exception {
        SearchActivity search = openSearch();
        // pumpUntil returns whether the grid filled in time, so a load that never completes fails
        // here.
        assertTrue(AppRunner.pumpUntil(() -> words(search, R.id.hotwords_gridlayout).size() == 8));
        assertEquals(Arrays.asList("连衣裙", "面膜", "坚果", "口红", "收纳", "四件套", "T恤", "龙井"),
                words(search, R.id.hotwords_gridlayout));
        assertEquals("搜索商品名称，领券更优惠", bar(search).getHint().toString());
        AppRunner.screenshot(search, "search");
        ((ViewGroup) search.findViewById(R.id.hotwords_gridlayout)).getChildAt(0).performClick();
        assertEquals("连衣裙", bar(search).getText().toString());
        SearchResultActivity result = (SearchResultActivity) runner.follow();
        assertEquals("连衣裙", ((TextView) result.findViewById(R.id.toolbar_search)).getText().toString());
        TabLayout tabs = result.findViewById(R.id.sliding_tabs);
        assertEquals(3, tabs.getTabCount());
        for (int sort = 0; sort < 3; sort++) {
            List<String> expected = serverTitles("连衣裙", sort);
            assertEquals(2, expected.size());
            assertEquals(expected, tabTitles(result, sort, expected));
        }
        assertTrue(AppRunner.texts(result.getWindow().getDecorView()).contains("更多淘宝优惠券"));
        AppRunner.screenshot(result, "search_result");
    }

    /**
     * A typed keyword becomes the only history entry as the results open. The default and price
     * sorts must show the server's two different orders.
     */
    @Test
    public void typedKeywordLandsInHistoryAndSortsTheResults() throws Exception {
        SearchActivity search = openSearch();
        bar(search).setText("女装");
        search.findViewById(R.id.search_btn).performClick();
        SearchResultActivity result = (SearchResultActivity) runner.follow();
        assertEquals("女装", history());
        List<String> byDefault = serverTitles("女装", 0);
        List<String> byPrice = serverTitles("女装", 1);
        // The two sorts must differ, or the tab checks below could not tell them apart.
        assertNotEquals(byDefault, byPrice);
        assertEquals(byDefault, tabTitles(result, 0, byDefault));
        assertEquals(byPrice, tabTitles(result, 1, byPrice));
        AppRunner.screenshot(result, "search_result_price");
        // the keyword on the results page reopens search, filled, with the keyword in history
        result.findViewById(R.id.toolbar_search).performClick();
        SearchActivity again = (SearchActivity) runner.follow();
        assertEquals("女装", bar(again).getText().toString());
        assertEquals(Arrays.asList("女装"), words(again, R.id.history_gridlayout));
        AppRunner.screenshot(again, "search_history");
    }

    /**
     * Seeds a full history of w1 to w30. Searching w5 moves it to the front without repeating it
     * and keeps 30 entries: w5, w1, w2, w3, w4, w6 and so on. Searching " 新词 " stores it trimmed
     * at the front and pushes the oldest, w30, out.
     */
    @Test
    public void historyKeepsThirtyNewestWithoutRepeatsAndClears() {
        StringBuilder seeded = new StringBuilder("w1");
        for (int i = 2; i <= 30; i++) seeded.append("|w").append(i);
        MainApplication.instance().preferences().edit().putString(HISTORY, seeded.toString()).apply();
        SearchActivity search = openSearch();
        assertEquals("w1", words(search, R.id.history_gridlayout).get(0));
        // the keyboard's search action searches too; a repeat moves to the front
        bar(search).setText("w5");
        bar(search).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> after = Arrays.asList(history().split("\\|"));
        assertEquals(30, after.size());
        assertEquals(Arrays.asList("w5", "w1", "w2", "w3", "w4", "w6"), after.subList(0, 6));
        bar(search).setText(" 新词 ");
        search.findViewById(R.id.search_btn).performClick();
        after = Arrays.asList(history().split("\\|"));
        assertEquals(30, after.size());
        assertEquals("新词", after.get(0));
        assertFalse(after.contains("w30"));
        // an empty query opens the results with no keyword and leaves history alone
        org.robolectric.Shadows.shadowOf(MainApplication.instance()).clearNextStartedActivities();
        bar(search).setText("   ");
        search.findViewById(R.id.search_btn).performClick();
        assertEquals(after, Arrays.asList(history().split("\\|")));
        SearchResultActivity result = (SearchResultActivity) runner.follow();
        assertEquals("", ((TextView) result.findViewById(R.id.toolbar_search)).getText().toString());
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(result.getWindow().getDecorView()).contains("请输入搜索关键词")));
        // Clearing history empties the stored string and hides the history grid.
        search.findViewById(R.id.remove_history_iv).performClick();
        assertEquals("", history());
        assertEquals(View.GONE, search.findViewById(R.id.history_gridlayout).getVisibility());
    }

    /**
     * 半身裙 finds results only from search_more, so they are shown without the 更多淘宝优惠券 header. A
     * word with no results at all shows the not-found message.
     */
    @Test
    public void moreHeaderNeedsMainResultsAndNothingFoundShowsOneEmptyPage() {
        SearchActivity search = openSearch();
        bar(search).setText("半身裙");
        search.findViewById(R.id.search_btn).performClick();
        Activity onlyMore = runner.follow();
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(onlyMore.getWindow().getDecorView()).contains("高腰A字半身裙")));
        assertFalse(AppRunner.texts(onlyMore.getWindow().getDecorView()).contains("更多淘宝优惠券"));
        bar(search).setText("没有这种东西");
        search.findViewById(R.id.search_btn).performClick();
        Activity none = runner.follow();
        assertTrue(AppRunner.pumpUntil(() -> AppRunner.texts(none.getWindow().getDecorView()).contains("熊猫一时没找到你要的商品")));
        AppRunner.screenshot(none, "search_nothing_found");
    }
}
