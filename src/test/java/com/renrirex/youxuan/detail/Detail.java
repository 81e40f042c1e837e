package com.renrirex.youxuan.detail;

import android.app.Activity;
import android.app.Dialog;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.databinding.ViewholderListBinding;
import com.renrirex.youxuan.ui.detail.commodity.CommodityDetailActivity;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** What the commodity tests share: opening a product from the home feed, reading the server. */
final class Detail {
    private Detail() {
    }

    /** Starts the app, finds the product in the home feed, taps it and opens the page it starts. */
    static CommodityDetailActivity openFromFeed(AppRunner runner, long id) {
        View item = findFeedItem(runner.startHome().getWindow().getDecorView(), id);
        assertNotNull("product " + id + " in the home feed", item);
        item.performClick();
        Activity detail = runner.follow();
        assertTrue(detail instanceof CommodityDetailActivity);
        AppRunner.pumpUntil(() -> detail.findViewById(com.renrirex.youxuan.R.id.title_tv) != null);
        return (CommodityDetailActivity) detail;
    }

    private static View findFeedItem(View root, long id) {
        if (root instanceof RecyclerView && root.isShown()) {
            RecyclerView list = (RecyclerView) root;
            for (int i = 0; i < 40; i++) {
                for (int c = 0; c < list.getChildCount(); c++) {
                    ViewDataBinding b = DataBindingUtil.getBinding(list.getChildAt(c));
                    if (b instanceof ViewholderListBinding && ((ViewholderListBinding) b).getContent().getId() == id) {
                        return list.getChildAt(c);
                    }
                }
                list.scrollBy(0, 400);
                AppRunner.pump();
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findFeedItem(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lets the app's delayed work (posted scrolls, animations, toasts' timers) run: moves the clock on. */
    static void settle(long millis) {
        AppRunner.pump();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        AppRunner.pump();
    }

    /** The data of a GET answer of the server stand-in. */
    static JsonObject get(String path) {
        try (Reader reader = new InputStreamReader(new URL(AppRunner.server().baseUrl() + path).openStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("data");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static void shot(Activity activity, String name) {
        shot(activity.getWindow().getDecorView(), name);
    }

    static void shot(Dialog dialog, String name) {
        shot(dialog.getWindow().getDecorView(), name);
    }

    /**
     * Draws a window (a dialog's too) into target/screens/NAME.png: twice, the clock moved on
     * between, so pictures that fade in once drawn are there.
     */
    static void shot(View root, String name) {
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        settle(500);
        AppRunner.screenshot(root, name);
    }
}
