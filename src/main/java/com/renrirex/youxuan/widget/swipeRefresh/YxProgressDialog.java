/*
 * Builds its layout in code: a vertical, centered LinearLayout with a white rounded background
 * holds a YxScaleLoadingView and a TextView that stays hidden until setText gets non-empty text.
 * The window background is made transparent so only the rounded card shows, not the default dialog
 * frame. onStart calls showView and onStop calls hideView, tying the dots to the dialog being on
 * screen.
 */
package com.renrirex.youxuan.widget.swipeRefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.widget.YxScaleLoadingView;

/**
 * Small centered card with the app's loading dots and a line of text under them. The dots run
 * only while the dialog is showing.
 */
public class YxProgressDialog extends AppCompatDialog {

    private final YxScaleLoadingView mLoadingView;
    private final TextView mTextView;

    public YxProgressDialog(@NonNull Context context) {
        super(context);
        // Requested before setContentView, as window features must be, so no title bar appears
        // above the card.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Example: at density 2 the card is at least 240 px wide, with 32 px padding and a 16 px
        // corner radius.
        content.setMinimumWidth((int) (120 * density));
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        content.setBackground(background);

        mLoadingView = new YxScaleLoadingView(context);
        content.addView(mLoadingView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTextView.setTextColor(0xFF666666);
        mTextView.setGravity(Gravity.CENTER);
        // Starts gone, so a dialog that never gets text shows only the dots.
        mTextView.setVisibility(View.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (8 * density);
        content.addView(mTextView, textParams);

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * An empty text hides the line, leaving the dots alone.
     */
    public void setText(String text) {
        mTextView.setText(text);
        mTextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLoadingView.showView();
    }

    @Override
    protected void onStop() {
        // Stopping the dots here keeps them from running after the dialog is dismissed or hidden.
        mLoadingView.hideView();
        super.onStop();
    }
}
