package com.renrirex.youxuan.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.profile.HomeProfileFragment;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static com.renrirex.youxuan.AppRunner.pump;
import static com.renrirex.youxuan.AppRunner.pumpUntil;
import static com.renrirex.youxuan.AppRunner.server;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Steps the account tests share: the profile tab from the app's start, typing, signing in. */
final class Steps {
    private Steps() {
    }

    /** Starts the app and taps the profile tab, the last of the four. */
    static HomeActivity profileTab(AppRunner runner) {
        HomeActivity home = runner.startHome();
        ((ViewGroup) home.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        pump();
        return home;
    }

    static View profile(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeProfileFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no profile tab");
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static View root(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    static View findByText(View root, String text) {
        ArrayList<View> out = new ArrayList<>();
        root.findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        assertFalse(text, out.isEmpty());
        return out.get(0);
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    /** Types the phone, asks for a code, types the code the server printed and taps login. */
    static void signIn(View root, String phone) {
        requestCode(root, phone);
        type(root, R.id.identify_code, server().lastSmsCode(phone));
        assertTrue(root.findViewById(R.id.login).isEnabled());
        root.findViewById(R.id.login).performClick();
    }

    static void requestCode(View root, String phone) {
        type(root, R.id.phone, phone);
        assertTrue(root.findViewById(R.id.send_identify_code).isEnabled());
        root.findViewById(R.id.send_identify_code).performClick();
        assertTrue(pumpUntil(() -> server().lastSmsCode(phone) != null));
        pump();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /** Taps the positive button of the latest AlertDialog. */
    static void yes() {
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pump();
    }

    /** Draws a dialog's window into target/screens/NAME.png. */
    static void shot(Dialog dialog, String name) {
        AppRunner.screenshot(root(dialog), name);
    }

    /** Taps the confirm button of the app's own YXDialog. */
    static void confirm() {
        dialog().findViewById(R.id.confirm).performClick();
        pump();
    }
}
