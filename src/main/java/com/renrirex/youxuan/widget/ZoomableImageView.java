/*
 * Draws the drawable through an image matrix made of two parts: mBaseMatrix fits the drawable into
 * the view, and mSuppMatrix holds the user's zoom and pan. getDrawMatrix combines the two into
 * mDrawMatrix. Each gesture or animation frame edits mSuppMatrix and then calls applyMatrix, which
 * corrects the position and installs the result. A new drawable or a new view size goes through
 * resetMatrix, which throws away the user's zoom. onTouchEvent passes every event to both
 * detectors and also decides whether the parent may intercept.
 */
package com.renrirex.youxuan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.OnViewTapListener;

/**
 * Photo view loaded from a URL. The picture first fits the view; it can be pinched between 1x and
 * 3x, double-tapped to 2x and back, and dragged while enlarged. Once a drag reaches the picture's
 * left or right edge, the parent (a ViewPager) may take the gesture over.
 */
public class ZoomableImageView extends AppCompatImageView {

    /**
     * Scales are read from mSuppMatrix alone, so 1 is the fitted size and 3 is three times the
     * fitted size.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;
    private static final long ZOOM_DURATION = 200;

    /**
     * Fits the drawable into the view.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * The user's zoom and drag, applied on top of the base matrix.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch array reused by getScale, so no allocation happens per frame.
     */
    private final float[] mValues = new float[9];

    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;
    private ValueAnimator mZoomAnimator;

    private Drawable mPlaceDrawable;
    private OnViewTapListener mOnViewTapListener;

    public ZoomableImageView(Context context) {
        this(context, null);
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                // Example: at 2.8x with a factor of 1.2 the target is min(3, 3.36) = 3, so the
                // applied factor is 3 / 2.8 ≈ 1.07. The focus point stays put on screen.
                float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                float factor = target / scale;
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Skipped during a pinch so that moving two fingers does not pan as well.
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                // distanceX and distanceY are the previous minus the current position, so negating
                // them moves the picture with the finger.
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                RectF rect = getDisplayRect();
                // Dragging further past an edge belongs to the pager.
                boolean atLeftEdge = rect.left >= 0 && distanceX < 0;
                // These are read after applyMatrix has corrected the position. rect.right <= width
                // with the finger moving left means no more picture is left to reveal on the
                // right.
                boolean atRightEdge = rect.right <= getWidth() && distanceX > 0;
                if (atLeftEdge || atRightEdge) {
                    requestParentDisallowIntercept(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Below 2x a double tap zooms to 2x; at 2x or more, including 3x reached by
                // pinching, it returns to 1x, centered on the tap.
                zoomTo(getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnViewTapListener != null) {
                    mOnViewTapListener.onViewTap(ZoomableImageView.this, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    /**
     * Shown while the picture loads.
     */
    public void setPlaceDrawable(Drawable placeDrawable) {
        mPlaceDrawable = placeDrawable;
    }

    public void setImageUrl(String url) {
        Glide.with(getContext())
                .load(url)
                .placeholder(mPlaceDrawable)
                .dontAnimate()
                .into(this);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mOnViewTapListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor may set a drawable before the matrices exist.
        if (mSuppMatrix != null) {
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size refits the picture and drops any zoom.
        resetMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (mZoomAnimator != null) {
                    // A new touch stops a running double-tap zoom, so the finger takes over from
                    // the scale reached so far.
                    mZoomAnimator.cancel();
                }
                // Unzoomed, the pager may page right away; zoomed, drags move the picture first.
                requestParentDisallowIntercept(getScale() > MIN_SCALE);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger means a pinch, so the pager must not take the gesture.
                requestParentDisallowIntercept(true);
                break;
            default:
                break;
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Consuming every event keeps the rest of the gesture coming here; the parent can still
        // take it by intercepting.
        return true;
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }

    private void zoomTo(float targetScale, final float focusX, final float focusY) {
        if (mZoomAnimator != null) {
            mZoomAnimator.cancel();
        }
        mZoomAnimator = ValueAnimator.ofFloat(getScale(), targetScale);
        mZoomAnimator.setDuration(ZOOM_DURATION);
        mZoomAnimator.addUpdateListener(animation -> {
            // Each frame applies the ratio of the new value to the current scale. Example: at 1.5x
            // with a value of 1.8 the factor is 1.2, so the scale follows the animated value even
            // though applyMatrix also moves the picture.
            float factor = (float) animation.getAnimatedValue() / getScale();
            mSuppMatrix.postScale(factor, factor, focusX, focusY);
            applyMatrix();
        });
        mZoomAnimator.start();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // mSuppMatrix only gets equal-factor scales and translations, so its x scale entry is the
        // whole zoom.
        return mValues[Matrix.MSCALE_X];
    }

    private void resetMatrix() {
        if (mZoomAnimator != null) {
            mZoomAnimator.cancel();
        }
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // A drawable without its own size, such as a color placeholder, simply fills the view.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewWidth > 0 && viewHeight > 0) {
            // CENTER scales by one factor so the whole drawable fits. A 1000×500 drawable in a
            // 500×800 view becomes 500×250, with its top at 275.
            mBaseMatrix.setRectToRect(
                    new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the picture centered on an axis where it is smaller than the view, and without gaps at
     * the edges where it is larger, then shows it.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        float dx = 0;
        float dy = 0;
        // Example: a picture 250 tall in an 800-tall view with its top at 100 gets dy = 275 − 100
        // = 175. A taller picture whose top is at 40 is moved up by 40.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        // The correction goes into mSuppMatrix, so the next gesture starts from the corrected
        // position.
        mSuppMatrix.postTranslate(dx, dy);
        setImageMatrix(getDrawMatrix());
    }

    private Matrix getDrawMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        // Post-concatenating applies mSuppMatrix after the base fit, so zoom focus points and drag
        // distances work in view coordinates.
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            // A view-sized rect leads applyMatrix to a correction of zero on both axes.
            mDisplayRect.set(0, 0, getWidth(), getHeight());
            return mDisplayRect;
        }
        mDisplayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }
}
