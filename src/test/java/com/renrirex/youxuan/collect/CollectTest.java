/*
 * Robolectric tests that drive the favourites page, first as the home screen's third tab and then
 * inside CollectActivity, against the test server that AppRunner exposes. Each test signs in with
 * its own phone number and seeds favourites over HTTP before it opens any screen. It then compares
 * the ids the list adapter holds with the server's own favourites list. The order is newest first:
 * adding 1001, 2001, 3001, 4001 shows 4001, 3001, 2001, 1001. The helpers locate the fragment's
 * view, read the adapter, bring a row on screen and pick entries from the long-press dialog, so
 * the tests only describe the steps and the expected state.
 */
package com.renrirex.youxuan.collect;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.service.bean.User;
import com.renrirex.service.utils.LiteLocalStorageManager;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.collect.CollectActivity;
import com.renrirex.youxuan.ui.home.collect.HomeCollectFragment;
import com.renrirex.youxuan.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: the favourites tab and CollectActivity, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectTest {
    /**
     * One runner per test instance; openTab and the reload and expiring tests start or background
     * the home activity through it, while the static helpers use AppRunner's static members.
     */
    private final AppRunner runner = new AppRunner();

    /**
     * Signs in, then stores the given favourites under that account, and returns the server's id
     * for the user so the test can later read back what the server holds; with no ids it only
     * signs in.
     */
    private static long login(String phone, long... ids) throws Exception {
        AppRunner.login(phone);
        favour(phone, ids);
        return AppRunner.server().userId(phone);
    }

    /** Favourites added the way the detail page adds them (POST favorites), oldest first. */
    private static void favour(String phone, long... ids) throws Exception {
        // One POST per id, so each favourite gets its own add and later ids count as newer; the
        // token header ties the request to the phone's session.
        for (long id : ids) {
            HttpURLConnection c = (HttpURLConnection) new URL(AppRunner.server().baseUrl() + "favorites").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("token", AppRunner.server().token(phone));
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The form body carries the item id as tid; reading the response is what sends the
            // request, and HttpURLConnection throws on an error status, so a refused add fails the
            // test right here.
            c.getOutputStream().write(("tid=" + id).getBytes());
            c.getInputStream().close();
        }
    }

    /**
     * Index 2 among the tab widget's children is the favourites tab; pumping after the click lets
     * the page attach and start loading before the caller looks at it.
     */
    private HomeActivity openTab() {
        HomeActivity home = runner.startHome();
        ((ViewGroup) home.findViewById(android.R.id.tabs)).getChildAt(2).performClick();
        AppRunner.pump();
        return home;
    }

    /**
     * Works for both hosts, since HomeActivity and CollectActivity each hold a
     * HomeCollectFragment; any other host fails the test with an AssertionError instead of
     * returning null.
     */
    private static View page(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeCollectFragment) return f.getView();
        }
        throw new AssertionError("no favourites page");
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /** Ids of the favourites the list shows, in order, once its answer arrived. */
    private static List<Long> shown(View page) {
        // The adapter's list holds ListContent items, so this reads what the page has received and
        // not what is laid out on screen; the long-to-long cast makes the ids comparable with the
        // server's list.
        ListRecyclerViewAdapter<?> adapter = (ListRecyclerViewAdapter<?>) list(page).getAdapter();
        List<Long> ids = new ArrayList<>();
        for (Object o : adapter.getList()) ids.add((long) ((ListContent) o).getId());
        return ids;
    }

    private static View row(View page, int position) {
        RecyclerView recycler = list(page);
        // A view holder exists only for laid-out positions; scrolling and pumping first keeps
        // findViewHolderForAdapterPosition from returning null for rows below the fold.
        recycler.scrollToPosition(position);
        AppRunner.pump();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void longPressChoose(View row, int item) {
        // Takes the newest dialog as the one this long press opened, and clicks its entry by
        // index; entry 0 deletes and entry 1 opens the row's similar-items link, as the tests use
        // them.
        row.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        items.performItemClick(items.getChildAt(item), item, item);
    }

    @Test
    public void loggedOutShowsLoginPromptUntilLogin() throws Exception {
        HomeActivity home = openTab();
        View page = page(home);
        // Signed out, the page shows the title and the login prompt texts, and it hides both the
        // list's refresh layout and the edit button.
        assertTrue(AppRunner.texts(page).containsAll(Arrays.asList("收藏", "登录后查看更多")));
        assertEquals(View.GONE, page.findViewById(R.id.swipe_refresh_layout).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.edit).getVisibility());
        AppRunner.screenshot(home, "collect_logged_out");
        page.findViewById(R.id.login_btn).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(MainApplication.instance()).getNextStartedActivity().getComponent().getClassName());
        // signing in shows the list, signing out brings the prompt back without editing
        long user = login("13900000700", 4001);
        assertTrue(AppRunner.pumpUntil(() -> page.findViewById(R.id.swipe_refresh_layout).getVisibility() == View.VISIBLE
                && shown(page).size() == 1));
        assertEquals(View.VISIBLE, page.findViewById(R.id.edit).getVisibility());
        // Enters edit mode before logging out, so the later assertions prove that logout also
        // leaves edit mode and hides the select-all control.
        page.findViewById(R.id.edit).performClick();
        MainApplication.instance().accountService().logout();
        AppRunner.pump();
        assertEquals(View.VISIBLE, page.findViewById(R.id.login_btn).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.edit).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.choice_all).getVisibility());
        // Logging out only changes the screen; the server still holds the one favourite added at
        // login.
        assertEquals(Arrays.asList(4001L), AppRunner.server().favourites(user));
    }

    @Test
    public void loggedInListsFavouritesPageByPageThenRecommendations() throws Exception {
        // Twelve favourites against a first page of ten: scrolling to position 10 should fetch the
        // last two, and scrolling past them should append the recommendation section.
        long[] ids = {1001, 1002, 1003, 1004, 1005, 2001, 2002, 2003, 2004, 3001, 3002, 3003};
        long user = login("13900000701", ids);
        HomeActivity home = openTab();
        View page = page(home);
        assertTrue(AppRunner.pumpUntil(() -> shown(page).size() == 10));
        AppRunner.screenshot(home, "collect_list");
        RecyclerView recycler = list(page);
        // Counts adapter notifications from here on, while pages and recommendations are appended.
        AtomicInteger notified = AppRunner.notifiedCount(recycler.getAdapter());
        recycler.scrollToPosition(10);
        assertTrue(AppRunner.pumpUntil(() -> shown(page).size() == 12));
        assertEquals(AppRunner.server().favourites(user), shown(page));
        recycler.scrollToPosition(12);
        assertTrue(AppRunner.pumpUntil(() -> recycler.getAdapter().getItemCount() > 13
                && AppRunner.texts(page).contains("收藏夹猜你喜欢")));
        // After all the appends, the counter from notifiedCount must equal the adapter's final
        // item count.
        assertEquals(recycler.getAdapter().getItemCount(), notified.get());
        AppRunner.screenshot(home, "collect_recommendations");
    }

    @Test
    public void editModeRemovesCheckedFavouritesInOneBatch() throws Exception {
        long user = login("13900000702", 1001, 2001, 3001, 4001);
        HomeActivity home = openTab();
        View page = page(home);
        // The list is 4001, 3001, 2001, 1001; in edit mode the button's text changes to 完成.
        assertTrue(AppRunner.pumpUntil(() -> shown(page).size() == 4));
        page.findViewById(R.id.edit).performClick();
        AppRunner.pump();
        assertEquals("完成", ((TextView) page.findViewById(R.id.edit)).getText().toString());
        // With nothing checked, remove only shows a toast and makes no request.
        page.findViewById(R.id.remove_collect).performClick();
        assertEquals("你还没有选中收藏呢~", ShadowToast.getTextOfLatestToast());
        // In edit mode a row click toggles its check box: rows 0 and 2 are 4001 and 2001, and
        // unchecked row 1 still shows its check-box column.
        row(page, 0).performClick();
        row(page, 2).performClick();
        assertTrue(((CheckBox) row(page, 2).findViewById(R.id.check_box)).isChecked());
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.check_box_line).getVisibility());
        AppRunner.screenshot(home, "collect_edit");
        // Both checked ids go out in one remove, so afterwards the server and the list both hold
        // 3001, 1001.
        page.findViewById(R.id.remove_collect).performClick();
        assertTrue(AppRunner.pumpUntil(() -> shown(page).size() == 2));
        assertEquals(Arrays.asList(3001L, 1001L), AppRunner.server().favourites(user));
        assertEquals(AppRunner.server().favourites(user), shown(page));
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());
        // back in check mode a click opens the item instead of checking it
        page.findViewById(R.id.edit).performClick();
        AppRunner.pump();
        assertEquals(View.GONE, page.findViewById(R.id.choice_all).getVisibility());
        row(page, 0).performClick();
        assertNotNull(shadowOf(MainApplication.instance()).getNextStartedActivity());
    }

    @Test
    public void longPressDeletesOneAndPutsItBackWhenTheServerRefuses() throws Exception {
        long user = login("13900000703", 1001, 2001, 3001);
        HomeActivity home = openTab();
        View page = page(home);
        // Seeded 1001, 2001, 3001, so the list reads 3001, 2001, 1001 and row 1 is 2001.
        assertTrue(AppRunner.pumpUntil(() -> shown(page).size() == 3));
        longPressChoose(row(page, 1), 0);
        // The row leaves the list at once, before the server answers; the toast wait then confirms
        // that the delete succeeded.
        assertEquals(Arrays.asList(3001L, 1001L), shown(page));
        assertTrue(AppRunner.pumpUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Arrays.asList(3001L, 1001L), AppRunner.server().favourites(user));
        assertEquals(Arrays.asList(3001L, 1001L), shown(page));

        // "find similar" opens the row's own link
        ListContent first = (ListContent) ((ListRecyclerViewAdapter<?>) list(page).getAdapter()).getList().get(0);
        // Clears the queue of started activities so that the next started intent is the one this
        // choice fires.
        shadowOf(MainApplication.instance()).clearNextStartedActivities();
        longPressChoose(row(page, 0), 1);
        Intent similar = shadowOf(MainApplication.instance()).getNextStartedActivity();
        assertEquals(first.getUrl(), similar.getDataString());

        // a session the server no longer knows: the delete fails and the row comes back
        Field token = User.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(MainApplication.instance().accountService().user(), "expired");
        longPressChoose(row(page, 0), 0);
        // Deleting row 0 (3001) removes it at once, which leaves only 1001; once the failure toast
        // shows, the row is back in its old place and the server is unchanged.
        assertEquals(Arrays.asList(1001L), shown(page));
        assertTrue(AppRunner.pumpUntil(() -> "删除收藏失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(Arrays.asList(3001L, 1001L), shown(page));
        assertEquals(Arrays.asList(3001L, 1001L), AppRunner.server().favourites(user));
    }

    @Test
    public void emptyListOffersTheCollectPage() throws Exception {
        // An account with no favourites, so the page shows its empty state, where the collect
        // button appears.
        login("13900000704");
        HomeActivity home = openTab();
        View page = page(home);
        // The button is looked up on every pump, because it exists only once the empty answer has
        // arrived.
        assertTrue(AppRunner.pumpUntil(() -> page.findViewById(R.id.collect_btn) != null));
        AppRunner.screenshot(home, "collect_empty");
        shadowOf(MainApplication.instance()).clearNextStartedActivities();
        page.findViewById(R.id.collect_btn).performClick();
        Intent next = shadowOf(MainApplication.instance()).getNextStartedActivity();
        // The started intent's URI is also the failure message, so a wrong target shows up in the
        // report.
        assertTrue(next.toUri(0), next.toUri(0).contains("collect.html"));
    }

    @Test
    public void reloadsOnTabChangeAndOnResume() throws Exception {
        long user = login("13900000705", 1001);
        HomeActivity home = openTab();
        View page = page(home);
        assertTrue(AppRunner.pumpUntil(() -> shown(page).size() == 1));
        ViewGroup tabs = home.findViewById(android.R.id.tabs);
        // Leaves the tab, adds 2001 on the server behind the app's back, and comes back; the new
        // favourite shows only if returning to the tab reloads the list.
        tabs.getChildAt(0).performClick();
        favour("13900000705", 2001);
        tabs.getChildAt(2).performClick();
        assertTrue(AppRunner.pumpUntil(() -> shown(page).size() == 2));
        assertEquals(AppRunner.server().favourites(user), shown(page));
        favour("13900000705", 3001);
        // Adds 3001 and sends the activity through runner.background, which the test name ties to
        // the resume path; the list must then reload to three, newest first.
        runner.background(home);
        assertTrue(AppRunner.pumpUntil(() -> shown(page).size() == 3));
        assertEquals(AppRunner.server().favourites(user), shown(page));
    }

    @Test
    public void expiringFavouriteOnHomeOpensCollectActivity() throws Exception {
        long user = login("13900000706", 1001, 2002);
        // the update dialog and both guides were already seen today
        int today = com.renrirex.youxuan.utils.DateUtil.getDate();
        // The key names and values must match what the home screen reads, or a dialog or guide
        // would cover the expiring-favourite view that the test waits for.
        MainApplication.instance().preferences().edit().putInt("pref_update_day", today).apply();
        LiteLocalStorageManager.instance().putInt("HomeGuideFragmentid", 3);
        LiteLocalStorageManager.instance().putInt("Ad_Guide_7", today);
        HomeActivity home = runner.startHome();
        assertTrue(AppRunner.pumpUntil(() -> home.getSupportFragmentManager()
                .findFragmentByTag("home_fragment_expire") != null));
        AppRunner.screenshot(home, "collect_expiring");
        // Clicking the expiring-favourite fragment's view must start CollectActivity, and
        // runner.follow hands back that started activity.
        home.getSupportFragmentManager().findFragmentByTag("home_fragment_expire").getView().performClick();
        Activity collect = runner.follow();
        assertEquals(CollectActivity.class, collect.getClass());
        View page = page(collect);
        // The same page helpers work here, since CollectActivity hosts the same fragment; both
        // seeded favourites must load in server order.
        assertTrue(AppRunner.pumpUntil(() -> shown(page).size() == 2));
        assertEquals(AppRunner.server().favourites(user), shown(page));
        AppRunner.screenshot(collect, "collect_activity");
    }
}
