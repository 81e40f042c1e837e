/*
 * Drives ListRecyclerViewAdapter through TitleAdapter, a subclass whose rows are bare TextViews
 * holding item titles and whose pages come from a function given to it. show() hosts the adapter
 * in a RecyclerView inside a bare activity, and rows() forces a full layout and reads every row's
 * text. The paging test injects one failure into the first page request and one into the second,
 * then walks through the full-page error row, its retry, the error row after the first ten items,
 * its retry and the bottom row. The other test searches for a term with no results and checks the
 * single empty row.
 */
package com.renrirex.youxuan.shell;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: the list adapter pages through the server, shows its error rows with retry and its empty page. */
@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

    /**
     * The adapter shows this text both in the full-page error row and in the error row after
     * loaded items; the tests find both by comparing row texts with it.
     */
    private static final String NETWORK_ERROR = "网络不好，点击页面空白处，进行刷新";

    /** Rows are the items' titles; pages come from the given request. */
    static class TitleAdapter extends ListRecyclerViewAdapter<ListContent> {
        /**
         * Maps the offset the base adapter asks for to a server request; TitleAdapter keeps no
         * paging state of its own.
         */
        final Func1<Integer, Observable<ResultList<ListContent>>> pages;

        TitleAdapter(Func1<Integer, Observable<ResultList<ListContent>>> pages) {
            this.pages = pages;
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getList().get(position).getTitle());
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            // A bare TextView makes each row give AppRunner.texts exactly one string, the item's
            // title.
            return new BaseViewHolder(new TextView(context));
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextPage) {
            // The base adapter supplies nextPage; the failure rules below target the request
            // without a start and the one with start=10, so the first page is ten items.
            return pages.call(nextPage);
        }
    }

    /**
     * The AppRunner is built and dropped at once, so only the effects of its constructor matter
     * here, before any request is made.
     */
    private static RecyclerView show(TitleAdapter adapter) {
        new AppRunner();
        // setup() takes the activity through its lifecycle so the list is attached to a live
        // window when it is laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        return list;
    }

    private static List<String> rows(RecyclerView list) {
        // Measuring at an exact 480 by 4000 and laying out makes the RecyclerView bind holders for
        // all rows, not just a screenful; 4000 is tall enough that all 19 rows the paging test
        // expects get laid out and read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return AppRunner.texts(list);
    }

    @Test
    public void pagesThroughServerWithErrorRowsAndRetry() {
        // The first page fails once, then the second page fails once.
        AppRunner.server().failNext("GET column/1/items", 1);
        AppRunner.server().failNext("GET column/1/items?start=10", 1);
        TitleAdapter adapter = new TitleAdapter(next -> ApiFactory.instance().getColumnItems(1, next));
        RecyclerView list = show(adapter);

        // With no items loaded yet, the failed first page shows as a single row at position 0 with
        // ERROR_PAGE_ID; clicking that row requests the first page again.
        assertTrue(AppRunner.pumpUntil(() -> rows(list).contains(NETWORK_ERROR)));
        assertEquals(ListRecyclerViewAdapter.ERROR_PAGE_ID, adapter.getItemViewType(0));
        list.getChildAt(0).performClick();

        // Retry loads the first ten, whose loading row asks for the next page, which fails.
        assertTrue(AppRunner.pumpUntil(() -> adapter.isError() && adapter.getListCount() == 10));
        List<String> rows = rows(list);
        assertEquals(11, rows.size());
        assertEquals(NETWORK_ERROR, rows.get(10));
        assertEquals(ListRecyclerViewAdapter.ERROR_ITEM_ID, adapter.getItemViewType(10));
        list.getChildAt(10).performClick();

        // The second retry succeeds and the server has no further page, so the list ends with 8
        // more items: 18 items plus the bottom row gives 19.
        assertTrue(AppRunner.pumpUntil(() -> adapter.isEnd()));
        rows = rows(list);
        assertEquals(19, rows.size());
        assertEquals(19, rows.stream().distinct().count()); // 18 different products, then the bottom row
        assertEquals("没有更多了", rows.get(18));
    }

    @Test
    public void emptyResultShowsTheServersEmptyMessage() {
        // A term with no matches; the first response is empty, so the adapter ends at once with
        // one row carrying the server's empty message, typed EMPTY_ID.
        TitleAdapter adapter = new TitleAdapter(next -> ApiFactory.instance().getSearchList("无此商品", 0, next, 0));
        RecyclerView list = show(adapter);
        assertTrue(AppRunner.pumpUntil(() -> adapter.isEnd()));
        assertEquals("[没有找到“无此商品”相关的商品]", rows(list).toString());
        assertEquals(ListRecyclerViewAdapter.EMPTY_ID, adapter.getItemViewType(0));
    }
}
