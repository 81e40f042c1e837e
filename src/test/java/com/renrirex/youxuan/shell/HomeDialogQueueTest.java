package com.renrirex.youxuan.shell;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.dialog.HomeExpireFragment;
import com.renrirex.youxuan.ui.home.dialog.HomeGuideFragment;
import com.renrirex.youxuan.widget.MarketDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job 2: the home dialog queue shows the first step that has something to show, one per start. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeDialogQueueTest {

    private final AppRunner runner = new AppRunner();

    /** Starts the home screen again and waits until the queue stopped at a dialog or fragment. */
    private HomeActivity restart(int dialogsBefore, String fragmentTag) {
        HomeActivity home = runner.launch(HomeActivity.class, null);
        assertTrue(AppRunner.pumpUntil(() -> fragmentTag == null
                ? ShadowDialog.getShownDialogs().size() > dialogsBefore
                : home.getSupportFragmentManager().findFragmentByTag(fragmentTag) != null));
        AppRunner.pump();
        return home;
    }

    private static String texts(Dialog dialog) {
        return AppRunner.texts(dialog.getWindow().getDecorView()).toString();
    }

    @Test
    public void eachStartShowsTheNextStepOfTheQueueOnly() {
        // Force-close popup first: it stops the queue, so the update dialog waits.
        AppRunner.server().setPopup(true);
        try {
            runner.startHome();
            assertTrue(AppRunner.pumpUntil(() -> ShadowDialog.getLatestDialog() != null));
        } finally {
            AppRunner.server().setPopup(false);
        }
        AppRunner.pump();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(popup), texts(popup).contains("系统维护通知"));
        popup.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(popup.isShowing());

        // Next start: the config's version 156 is newer than the app's 155.
        restart(1, null);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertTrue(texts(update).contains(MainApplication.instance().getString(R.string.has_new_version)));
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        // The update dialog shows once a day; the home guide comes next, then the announcement.
        HomeActivity home = restart(2, "home_fragment_guide");
        Fragment guide = home.getSupportFragmentManager().findFragmentByTag("home_fragment_guide");
        assertEquals(3, ((ImageLink) guide.getArguments().getParcelable("banner")).getId());
        AppRunner.screenshot(home, "home_guide");
        guide.getView().findViewById(R.id.close).performClick();
        AppRunner.pump();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("home_fragment_guide"));

        home = restart(2, "home_fragment_guide");
        guide = home.getSupportFragmentManager().findFragmentByTag("home_fragment_guide");
        assertEquals(7, ((ImageLink) guide.getArguments().getParcelable("banner")).getId());
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        // Back closes the overlay first, without the exit toast.
        home.onBackPressed();
        AppRunner.pump();
        assertNull(home.getSupportFragmentManager().findFragmentByTag("home_fragment_guide"));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(home.isFinishing());

        // Market rating after 45 commodity pages and a payment, when the config allows it.
        for (int i = 0; i < 45; i++) {
            MainApplication.instance().behaviorService().openCommodityPage(home);
        }
        MainApplication.instance().behaviorService().paySuccess(home);
        restart(2, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MarketDialog);

        // Last, a favourite whose coupon runs out within three days.
        AppRunner.login("13900000401");
        ApiFactory.instance().collect(2002).subscribe();
        AppRunner.pumpUntil(() -> !AppRunner.server().favourites(AppRunner.server().userId("13900000401")).isEmpty());
        home = restart(3, "home_fragment_expire");
        Fragment expire = home.getSupportFragmentManager().findFragmentByTag("home_fragment_expire");
        assertTrue(expire instanceof HomeExpireFragment);
        assertEquals(R.id.last_commodity_fragment, ((android.view.View) expire.getView().getParent()).getId());
        assertTrue(AppRunner.texts(expire.getView()).toString(), AppRunner.texts(expire.getView()).contains("玻尿酸面膜"));
        assertEquals(3, ShadowDialog.getShownDialogs().size());
        AppRunner.screenshot(home, "home_expire");
    }
}
