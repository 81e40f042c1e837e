/*
 * Search entry screen: a search bar, hot keywords loaded from the API, and a recent-search history
 * kept in preferences. The history is stored as one string joined with "|", newest first, with at
 * most 30 entries, and is reloaded on every onResume. Tapping a hot or history word only fills the
 * search bar through mKeywordChangeListener. Submitting a search records it and opens
 * SearchResultActivity. Text passed in the Intent is put into the search bar on create and again
 * in onNewIntent.
 */
package com.renrirex.youxuan.ui.search;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ActivitySearchBinding;
import com.renrirex.youxuan.utils.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SearchActivity extends ToolbarActivity{
    /**
     * Preference key under which the "|"-joined history string is stored.
     */
    private static String SEARCH_TEXT_HISTORY_KEY = "SEARCH_TEXT_HISTORY_KEY";
    private static String EXTRA_PARAMS_SEARCH_TEXT = "EXTRA_PARAMS_SEARCH_TEXT";

    private ActivitySearchBinding binding;

    private OnSearchKeywordChangeListener mKeywordChangeListener;

    public static void start(Context context) {
        start(context, "");
    }

    public static void start(Context context, String searchText) {
        Intent intent = ActivityUtils.generateAppIntent("search");
        intent.putExtra(EXTRA_PARAMS_SEARCH_TEXT, searchText);
        // CLEAR_TOP removes activities above an existing search screen in the task; when that
        // instance receives the Intent, onNewIntent puts the new text into the bar.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parseIntent uses binding, which is assigned in onBindActivityView, so that callback must
        // already have run inside super.onCreate.
        parseIntent(getIntent());
        mKeywordChangeListener = keyword -> binding.searchBar.setSearchText(keyword);

        MainApplication.instance().statisticService()
                .trackBusinessEvent("page_view", Pair.create("page", "search"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
    }

    private void parseIntent(Intent intent) {
        if (intent != null) {
            String searchText = intent.getStringExtra(EXTRA_PARAMS_SEARCH_TEXT);
            binding.searchBar.setSearchText(searchText);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);

        binding.historyGridlayout.setMaxLines(3);

        binding.removeHistoryIv.setOnClickListener(v -> {
            // Clearing stores an empty string, which getHistory and getHistoryList both treat as
            // having no history.
            MainApplication.instance()
                    .preferences()
                    .edit()
                    .putString(SEARCH_TEXT_HISTORY_KEY, "")
                    .apply();
            binding.historyGridlayout.setHotWords((String[]) null, "history_search", null);
        });

        binding.searchBar.setOnSearchListener(keyWord -> {
            // The keyword is saved before the results screen opens, so it appears at the top of
            // the history when the user returns and onResume reloads it.
            addHistoryList(keyWord);
            SearchResultActivity.start(this, keyWord,
                    new StatisticRefer.Builder(mRefer).referId("search").build());
        });

        // The hint comes from the remote config when one is loaded and otherwise from the
        // search_hint resource.
        if (MainApplication.instance().configService().config() != null) {
            binding.searchBar.setSearchHint(MainApplication.instance().configService().config().getSearchWord());
        } else {
            binding.searchBar.setSearchHint(getResources().getString(R.string.search_hint));
        }
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        getHotWords();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHistory();
    }

    private void getHotWords() {
        // The subscription is registered through addSubscription; on error the hot-word area is
        // left unchanged.
        addSubscription(ApiFactory.instance()
                .getHotwordsV2()
                .subscribe(
                        hotwordResult -> {
                            binding.hotwordsGridlayout.setHotWords(
                                    hotwordResult.getHotWords(),
                                    "hot_search",
                                    mKeywordChangeListener);
                        },
                        throwable -> {
                        }
                ));
    }

    private void getHistory() {
        String listString = MainApplication.instance()
                .preferences()
                .getString(SEARCH_TEXT_HISTORY_KEY, "");
        if (TextUtils.isEmpty(listString)) {
            binding.historyGridlayout.setHotWords((String[]) null, "history_search", null);
        } else {
            // The pipe is escaped because split takes a regular expression.
            String[] words = listString.split("\\|");
            binding.historyGridlayout.setHotWords(words, "history_search", mKeywordChangeListener);
        }
    }

    private void addHistoryList(String searchText) {
        // Empty keywords are never recorded, so the joined string never gets an empty entry from a
        // blank search.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }

        String[] historyArray = getHistoryList();
        ArrayList<String> newHistoryList = new ArrayList<>(Arrays.asList(historyArray));
        // Existing duplicates are moved rather than repeated: with history "a|b|c" and a search
        // for "b", the list becomes b, a, c.
        if (newHistoryList.contains(searchText)) {
            newHistoryList.remove(searchText);
        }
        newHistoryList.add(0, searchText);

        StringBuilder result = new StringBuilder();
        // Only the first 30 entries are kept, so the oldest ones drop off once 30 is exceeded.
        for (int i = 0; i < newHistoryList.size() && i < 30; i++) {
            String item = newHistoryList.get(i);
            result.append(item).append("|");
        }
        // This removes the trailing "|" left by the loop; the list always holds at least the new
        // keyword, so the builder is never empty here.
        result.deleteCharAt(result.length() - 1);

        MainApplication.instance()
                .preferences()
                .edit()
                .putString(SEARCH_TEXT_HISTORY_KEY, result.toString())
                .apply();
    }

    private String[] getHistoryList() {
        String listString = MainApplication.instance()
                .preferences()
                .getString(SEARCH_TEXT_HISTORY_KEY, "");

        // An empty or missing value gives an empty array, so addHistoryList always has a non-null
        // list to build on.
        return TextUtils.isEmpty(listString) ? new String[0] : listString.split("\\|");
    }

    public interface OnSearchKeywordChangeListener {
        void keywordChange(String keyword);
    }
}
