package com.renrirex.youxuan.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * Keeps a view clear of the soft keyboard: while the keyboard covers the bottom of the view's
 * window, the view gets that much extra bottom padding, which lifts a bottom-anchored panel (such
 * as a bottom sheet) above the keyboard.
 */
public final class KeyboardAdjustPan {

    private final View mView;
    private final int mScreenHeight;
    private final int mPaddingBottom;
    private final Rect mVisibleFrame = new Rect();
    private final int[] mLocation = new int[2];
    private int mCoveredHeight;

    private KeyboardAdjustPan(Activity activity, View view) {
        mView = view;
        mScreenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        mPaddingBottom = view.getPaddingBottom();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjust();
            }
        });
    }

    /**
     * The adjustment lasts as long as the view's view tree.
     */
    public static KeyboardAdjustPan of(Activity activity, View view) {
        return new KeyboardAdjustPan(activity, view);
    }

    private void adjust() {
        View root = mView.getRootView();
        root.getWindowVisibleDisplayFrame(mVisibleFrame);
        root.getLocationOnScreen(mLocation);
        // Whatever the window's soft input mode already did (resize or pan) is reflected in the
        // window's position and size, so only the part still covered is added.
        int covered = mLocation[1] + root.getHeight() - mVisibleFrame.bottom;
        // A small difference is a system bar, not the keyboard.
        if (covered < mScreenHeight / 4) {
            covered = 0;
        }
        if (covered != mCoveredHeight) {
            mCoveredHeight = covered;
            mView.setPadding(mView.getPaddingLeft(), mView.getPaddingTop(), mView.getPaddingRight(),
                    mPaddingBottom + covered);
        }
    }

    /**
     * Does nothing when the activity is gone.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        View target = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
    }
}
