package com.renrirex.youxuan.content;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.base.application.MainApplication;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Finds views, list rows and started screens the way a user's eye would: by class and text. */
public final class UiFinder {
    private UiFinder() {
    }

    public static <T extends View> List<T> views(View root, Class<T> cls) {
        List<T> out = new ArrayList<>();
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return out;
    }

    public static View text(View root, String text) {
        for (TextView v : views(root, TextView.class)) {
            if (v.isShown() && text.contentEquals(v.getText())) return v;
        }
        return null;
    }

    /** Taps the view or, as a finger would, its nearest clickable ancestor. */
    public static void click(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        AppRunner.pump();
    }

    /** The view of the page a pager shows now. */
    public static View currentPage(ViewPager pager) {
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    /** Scrolls the screen's lists until a row of the given holder class is laid out. */
    public static <T> T holder(Activity activity, Class<T> cls) {
        for (RecyclerView list : views(activity.getWindow().getDecorView(), RecyclerView.class)) {
            for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppRunner.pump();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (cls.isInstance(holder)) return cls.cast(holder);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName() + " on " + activity);
    }

    /** The texts of every row of the lists under root, scrolled into view one after another. */
    public static List<String> rowTexts(View root) {
        List<String> out = new ArrayList<>();
        for (RecyclerView list : views(root, RecyclerView.class)) {
            for (int i = 0; list.isShown() && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                AppRunner.pump();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                if (holder != null) out.addAll(AppRunner.texts(holder.itemView));
            }
        }
        return out;
    }

    /** Draws a window's view (a dialog's, say) into target/screens/NAME.png. */
    public static void shot(View root, String name) {
        AppRunner.screenshot(root, name);
    }

    /** The screen an intent the app started opens: its component or the manifest filter it hits. */
    public static String screen(Intent intent) {
        if (intent.getComponent() != null) return intent.getComponent().getClassName();
        return MainApplication.instance().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    /** Taps the views one after another (a banner's pages) until one starts a link containing part. */
    public static void clickUntilLink(List<? extends View> views, String part) {
        for (View view : views) {
            view.performClick();
            Intent next = shadowOf(MainApplication.instance()).peekNextStartedActivity();
            if (next != null && String.valueOf(next.getData()).contains(part)) return;
            shadowOf(MainApplication.instance()).getNextStartedActivity();
        }
        throw new AssertionError("no view opens " + part);
    }
}
