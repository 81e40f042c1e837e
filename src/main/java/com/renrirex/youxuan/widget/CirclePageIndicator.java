/*
 * Draws a horizontally centered row of dots whose size comes from the screen density, and fills
 * the dot at the pager position reduced modulo mCount. setViewPager registers this view as the
 * pager's page-change listener. From then on, onPageSelected moves the filled dot, and every pager
 * callback is also passed to the listener set through setOnPageChangeListener. setViewPager must
 * run before setCurrentItem, which throws while no pager is bound. onMeasure and onDraw both work
 * out the row from the same three values: mCount, mRadius and mGap.
 */
package com.renrirex.youxuan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.renrirex.youxuan.R;

/**
 * A row of dots, one per real page, with the current one in the accent color. Pager positions
 * are taken modulo the page count, so it also follows a pager with a looping adapter.
 */
public class CirclePageIndicator extends View implements PageIndicator {

    /**
     * Light gray, visible both on pictures and on a white background.
     */
    private static final int PAGE_COLOR = 0xCCDDDDDD;

    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In pixels: at density 2 a dot has a radius of 6px and the gap between dots is 12px.
     */
    private final float mRadius;
    private final float mGap;

    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mCount;
    private int mCurrentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 6 * density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(PAGE_COLOR);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(ContextCompat.getColor(context, R.color.colorAccent));
    }

    /**
     * @param count number of dots, i.e. the real page count when the pager's adapter loops
     */
    @Override
    public void setViewPager(ViewPager view, int count) {
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // Binding again, even to the same pager, must not register this listener twice.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = view;
        mCount = count;
        mViewPager.addOnPageChangeListener(this);
        // Read from the pager so the right dot is filled even when the pager has already moved;
        // with 3 dots, position 3000 of a looping adapter maps to dot 0.
        mCurrentPage = toDot(mViewPager.getCurrentItem());
        requestLayout();
        invalidate();
    }

    /**
     * @param count           number of dots, as in setViewPager(ViewPager, int)
     * @param initialPosition pager position to show once bound
     */
    @Override
    public void setViewPager(ViewPager view, int count, int initialPosition) {
        setViewPager(view, count);
        // Order matters, since setCurrentItem throws until setViewPager has stored the pager.
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // Set here directly, not left to onPageSelected alone.
        mCurrentPage = toDot(item);
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        // mCount stays as it was, so a different page count needs another setViewPager call.
        requestLayout();
        invalidate();
    }

    private int toDot(int position) {
        // Example: with 4 dots, position 4002 maps to dot 2; a count of 0 gives dot 0 instead of
        // dividing by zero.
        return mCount > 0 ? position % mCount : 0;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = toDot(position);
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 3 dots at density 2 the row is 3 × 12 + 2 × 12 = 60px plus padding; the max keeps
        // an empty indicator from getting a negative gap.
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + mCount * 2 * mRadius + Math.max(0, mCount - 1) * mGap);
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + 2 * mRadius);
        // resolveSize lets an exact or at-most size from the parent override the wanted size.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also keeps the (mCount - 1) gap term below from going negative.
        if (mCount <= 0) {
            return;
        }
        float rowWidth = mCount * 2 * mRadius + (mCount - 1) * mGap;
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // If the view is narrower than the row, left moves inside the padding, and the dots
        // overflow on both sides equally.
        float left = getPaddingLeft() + (contentWidth - rowWidth) / 2f;
        float cy = getPaddingTop() + contentHeight / 2f;
        for (int i = 0; i < mCount; i++) {
            // Dot centers are 2 × radius + gap apart; at density 2, dot i = 2 sits at left + 6 + 2
            // × 24 = left + 54.
            float cx = left + mRadius + i * (2 * mRadius + mGap);
            canvas.drawCircle(cx, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }
}
