package com.renrirex.youxuan.widget.swipeRefresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;

/**
 * Hint text drawn by MySwipeRefreshLayout under its spinner. The layout reports the pull progress
 * through setPercent: 0 is hidden, 1 is the refreshing position. The text fades in with the
 * progress and is centered in the bounds the layout gives it.
 */
public class DefaultRefreshDrawable extends Drawable {

    private static final int TEXT_COLOR = 0xFF999999;

    protected float mPercent;
    protected float oldPercent;

    private String mText;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mAlpha = 255;

    DefaultRefreshDrawable(Context context, MySwipeRefreshLayout refreshLayout) {
        mPaint.setColor(TEXT_COLOR);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        // The layout draws this drawable itself, so invalidateSelf redraws the layout.
        setCallback(refreshLayout);
    }

    public void setPercent(float percent) {
        mPercent = percent;
        oldPercent = percent;
        invalidateSelf();
    }

    public void setmText(String text) {
        if (!TextUtils.equals(mText, text)) {
            mText = text;
            invalidateSelf();
        }
    }

    /**
     * Height of one line of the hint, so the layout can size the bounds.
     */
    int getTextHeight() {
        Paint.FontMetricsInt metrics = mPaint.getFontMetricsInt();
        return metrics.descent - metrics.ascent;
    }

    @Override
    public void draw(Canvas canvas) {
        if (TextUtils.isEmpty(mText) || mPercent <= 0) {
            return;
        }
        Rect bounds = getBounds();
        Paint.FontMetricsInt metrics = mPaint.getFontMetricsInt();
        float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2f;
        mPaint.setAlpha((int) (mAlpha * Math.min(1f, mPercent)));
        canvas.drawText(mText, bounds.exactCenterX(), baseline, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        if (mAlpha != alpha) {
            mAlpha = alpha;
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
