/*
 * Opens a product from the home feed through Detail.openFromFeed and drives
 * CommodityDetailActivity on a 360 by 640 dp screen. The first test reads the header texts and
 * takes the expected recommendation title from the server's own answer through Detail.get. It then
 * scrolls the page's RecyclerView until that title is shown and the adapter has reported every
 * item. The second test scrolls the page, taps each radio button of the tab bar and the float
 * button, and checks the list position, the checked button and which views show. Each posting step
 * is followed by Detail.settle or AppRunner.pumpUntil so the main looper has run before anything
 * is asserted.
 */
package com.renrirex.youxuan.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.detail.commodity.CommodityDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 10: the commodity page opened from the home feed, its tab bar and back-to-top. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class CommodityDetailTest {

    @Test
    public void feedItemShowsTitlePriceSkusAndRecommendations() {
        CommodityDetailActivity detail = Detail.openFromFeed(new AppRunner(), 1001);
        View root = detail.getWindow().getDecorView();
        // endsWith rather than equals, so any text the activity puts before the title still
        // passes.
        assertTrue(((TextView) detail.findViewById(R.id.title_tv)).getText().toString().endsWith("法式碎花连衣裙"));
        List<String> texts = AppRunner.texts(root);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("¥129-139", "选择规格", "立即购买")));
        Detail.shot(detail, "commodity_detail");

        RecyclerView list = detail.findViewById(R.id.recycler_view);
        // Taken before the scrolling starts; the assertion after the loop needs this count to
        // equal the adapter's final item count.
        AtomicInteger notified = AppRunner.notifiedCount(list.getAdapter());
        // The first entry of data.list in the recommendation answer for product 1001 is the title
        // the list must end up showing.
        String recommended = Detail.get("commodity/recs?id=1001").getAsJsonArray("list").get(0)
                .getAsJsonObject().get("title").getAsString();
        // Each round jumps to the current last position, because the item count can grow as
        // recommendations arrive, and the loop ends once the title is among the list's texts.
        assertTrue(AppRunner.pumpUntil(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return AppRunner.texts(list).contains(recommended);
        }));
        assertEquals(list.getAdapter().getItemCount(), notified.get());
        Detail.shot(detail, "commodity_recommend");
    }

    @Test
    public void tabBarFollowsScrollAndScrollsToSections() {
        CommodityDetailActivity detail = Detail.openFromFeed(new AppRunner(), 1002);
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        View floatBtn = detail.findViewById(R.id.float_btn);
        float dp = detail.getResources().getDisplayMetrics().density;

        // Swiping down the page brings the recommendations; the bar follows the section on top.
        assertTrue(AppRunner.pumpUntil(() -> {
            list.scrollBy(0, 1000);
            return checked(detail, R.id.recommend_radio_btn);
        }));
        // With the recommendations on top, the float button and the recommend locator view show,
        // while the commodity locator view is gone.
        assertEquals(View.VISIBLE, floatBtn.getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.recommend_loc_view).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.commodity_loc_view).getVisibility());
        Detail.shot(detail, "commodity_tabs");

        detail.findViewById(R.id.commodity_radio_btn).performClick();
        Detail.settle(300);
        // Tapping the commodity tab must bring the list back to position 0 and check that tab.
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertTrue(checked(detail, R.id.commodity_radio_btn));

        detail.findViewById(R.id.info_radio_btn).performClick();
        Detail.settle(300);
        // The row at position 1 must have its top at 56 + 36 + 48 dp, rounded to pixels; at a
        // density of 2.0 that is 280 pixels.
        assertEquals(Math.round((56 + 36 + 48) * dp), layout.findViewByPosition(1).getTop());
        assertTrue(checked(detail, R.id.info_radio_btn));

        detail.findViewById(R.id.recommend_radio_btn).performClick();
        Detail.settle(300);
        assertTrue(checked(detail, R.id.recommend_radio_btn));
        assertTrue(AppRunner.texts(list).contains("为你推荐"));

        floatBtn.performClick();
        Detail.settle(300);
        assertEquals(0, layout.findFirstVisibleItemPosition());
        assertTrue(checked(detail, R.id.commodity_radio_btn));
        // Back at the top, the float button hides again.
        assertEquals(View.GONE, floatBtn.getVisibility());
    }

    /**
     * Reads the checked state of one of the tab bar's radio buttons; the cast fails if id names
     * another kind of view.
     */
    private static boolean checked(CommodityDetailActivity detail, int id) {
        return ((RadioButton) detail.findViewById(id)).isChecked();
    }
}
