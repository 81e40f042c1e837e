/*
 * Search results screen with three tabs, each a SearchResultFragment for the same keyword that
 * differs only in its sortType argument. start copies the keyword into the StatisticRefer and
 * sends both in the Intent. The keyword is read in setTabs, and onActivityCreate then shows it in
 * the toolbar search field, which reopens the search screen when tapped.
 */
package com.renrirex.youxuan.ui.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.base.ui.TabLayoutActivity;
import com.renrirex.youxuan.utils.ActivityUtils;
import com.renrirex.youxuan.utils.LKUtil;

public class SearchResultActivity extends TabLayoutActivity {

    private String keyWord;

    public static void start(Context context, String keyWord, StatisticRefer refer) {
        // The keyword is written into the refer before it is put in the Intent, so the refer that
        // is sent carries it.
        refer.setKeyword(keyWord);

        Intent intent = ActivityUtils.generateAppIntent("searchresult");
        intent.putExtra("keyword", keyWord);
        intent.putExtra("statistic_refer", refer);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_search_tab_layout;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // keyWord is set in setTabs, so it must have run during super.onActivityCreate for this
        // text to be non-null.
        TextView searchTv = (TextView)findViewById(R.id.toolbar_search);
        searchTv.setText(keyWord);
        // Tapping the field returns to SearchActivity with the current keyword filled into its
        // search bar.
        searchTv.setOnClickListener(v -> SearchActivity.start(this, keyWord));
    }

    @Override
    protected void setTabs() {
        keyWord = LKUtil.getIntentExtraString(getIntent(), "keyword");
        Bundle args1 = new Bundle();
        Bundle args2 = new Bundle();
        Bundle args3 = new Bundle();

        args1.putString("keyword", keyWord);
        args2.putString("keyword", keyWord);
        args3.putString("keyword", keyWord);

        // Each tab gets its own sortType, 0, 1 or 2, matching the order of the tabs added below.
        args1.putInt("sortType", 0);
        args2.putInt("sortType", 1);
        args3.putInt("sortType", 2);

        args1.putParcelable("statistic_refer", mRefer);
        args2.putParcelable("statistic_refer", mRefer);
        args3.putParcelable("statistic_refer", mRefer);
        // The titles read "default order", "lowest price" and "highest sales", in the same order
        // as sortType 0 to 2.
        addTab("默认排序", SearchResultFragment.class, args1);
        addTab("价格最低", SearchResultFragment.class, args2);
        addTab("销量最高", SearchResultFragment.class, args3);
    }
}
