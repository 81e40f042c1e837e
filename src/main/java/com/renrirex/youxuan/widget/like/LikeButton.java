/*
 * Fills or outlines a heart path that onSizeChanged rebuilds for each new size, choosing the paint
 * from the liked flag. A tap runs toggle, which flips the flag through setLiked, plays a scale pop
 * only when the heart becomes liked, and then passes the new state to the listener. onMeasure asks
 * for a 24 dp square plus padding.
 */
package com.renrirex.youxuan.widget.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import com.renrirex.youxuan.R;

/**
 * Heart that toggles between liked (filled in the accent color) and not liked (gray outline) when
 * tapped, and reports each tap to its OnLikeListener. setLiked changes the state without calling
 * the listener.
 */
public class LikeButton extends View {

    private static final int DEFAULT_SIZE_DP = 24;

    private final Paint mLikedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnlikedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mHeart = new Path();
    private boolean mLiked;
    private OnLikeListener mOnLikeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        mLikedPaint.setStyle(Paint.Style.FILL);
        mLikedPaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        mUnlikedPaint.setStyle(Paint.Style.STROKE);
        // This stroke width is also the inset used when the path is built, so changing it changes
        // the heart's size.
        mUnlikedPaint.setStrokeWidth(1.5f * density);
        mUnlikedPaint.setColor(ContextCompat.getColor(context, R.color.text_hint_gray));
        setOnClickListener(v -> toggle());
    }

    public void setOnLikeListener(OnLikeListener onLikeListener) {
        mOnLikeListener = onLikeListener;
    }

    /**
     * Repaints only on a real change; passing the current state does nothing.
     */
    public void setLiked(boolean liked) {
        if (mLiked != liked) {
            mLiked = liked;
            invalidate();
        }
    }

    public boolean isLiked() {
        return mLiked;
    }

    private void toggle() {
        // The flag flips first so that the pop check and the listener both see the new state.
        setLiked(!mLiked);
        if (mLiked) {
            // A short pop when liked.
            setScaleX(0.6f);
            setScaleY(0.6f);
            animate().scaleX(1f).scaleY(1f).setDuration(250).setInterpolator(new OvershootInterpolator(3f)).start();
        }
        if (mOnLikeListener != null) {
            mOnLikeListener.onLikeChanged(this, mLiked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: at density 2 this is 48 px, and resolveSize lets an exact parent size, or a
        // smaller at-most size, win.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float inset = mUnlikedPaint.getStrokeWidth();
        // The heart sits in a square of the smaller of the two spaces left after padding and the
        // stroke inset on both sides, centered in the other direction. Example: w 60, h 48, no
        // padding, inset 3 gives width 54, height 42, size 42, left 3 + 6 = 9 and top 3.
        float width = w - getPaddingLeft() - getPaddingRight() - 2 * inset;
        float height = h - getPaddingTop() - getPaddingBottom() - 2 * inset;
        float size = Math.min(width, height);
        float left = getPaddingLeft() + inset + (width - size) / 2;
        float top = getPaddingTop() + inset + (height - size) / 2;
        // Two cubic curves from the bottom point up around each lobe to the notch at the top.
        mHeart.reset();
        // Starts at the bottom tip; the control points at -0.05 and 1.05 of size let the lobes
        // reach a little past the square, where the stroke inset leaves room.
        mHeart.moveTo(left + size / 2, top + size * 0.95f);
        mHeart.cubicTo(left - size * 0.05f, top + size * 0.55f,
                left + size * 0.05f, top + size * 0.02f,
                left + size / 2, top + size * 0.28f);
        mHeart.cubicTo(left + size * 0.95f, top + size * 0.02f,
                left + size * 1.05f, top + size * 0.55f,
                left + size / 2, top + size * 0.95f);
        mHeart.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(mHeart, mLiked ? mLikedPaint : mUnlikedPaint);
    }
}
