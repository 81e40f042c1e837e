package com.renrirex.youxuan.widget.swipeRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * SwipeRefreshLayout that writes a hint (YxRefreshDrable) under its spinner while it is pulled and
 * while it refreshes.
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {

    private final DefaultRefreshDrawable mRefreshDrawable;
    /**
     * The spinner view SwipeRefreshLayout adds as its only child in its constructor.
     */
    private final View mCircleView;
    private final int mTextGap;
    private float mLastPercent;

    private final ViewTreeObserver.OnPreDrawListener mPreDrawListener = () -> {
        updatePercent();
        return true;
    };

    public MySwipeRefreshLayout(@NonNull Context context) {
        this(context, null);
    }

    public MySwipeRefreshLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mCircleView = getChildAt(0);
        mTextGap = (int) (4 * getResources().getDisplayMetrics().density);
        mRefreshDrawable = new YxRefreshDrable(context, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(mPreDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnPreDrawListener(mPreDrawListener);
        super.onDetachedFromWindow();
    }

    /**
     * The spinner is moved by offsetting its view, which does not always redraw this layout, so
     * its position is checked before every frame. 1 means the spinner rests at the refreshing
     * position; pulling further goes above 1.
     */
    private void updatePercent() {
        float percent = 0f;
        if (mCircleView != null && mCircleView.getVisibility() == VISIBLE) {
            int distance = getProgressViewEndOffset();
            if (distance > 0) {
                percent = Math.max(0f, (mCircleView.getTop() - getProgressViewStartOffset()) / (float) distance);
            }
            int top = mCircleView.getBottom() + mTextGap;
            Rect bounds = mRefreshDrawable.getBounds();
            if (bounds.top != top || bounds.right != getWidth()) {
                mRefreshDrawable.setBounds(0, top, getWidth(), top + mRefreshDrawable.getTextHeight());
                invalidate();
            }
            // Fades out together with the spinner when it shrinks away after a refresh.
            mRefreshDrawable.setAlpha((int) (255 * Math.max(0f, Math.min(1f, mCircleView.getScaleX()))));
        }
        if (percent != mLastPercent) {
            mLastPercent = percent;
            mRefreshDrawable.setPercent(percent);
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mLastPercent > 0 && mCircleView != null && mCircleView.getVisibility() == VISIBLE) {
            mRefreshDrawable.draw(canvas);
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == mRefreshDrawable || super.verifyDrawable(who);
    }
}
