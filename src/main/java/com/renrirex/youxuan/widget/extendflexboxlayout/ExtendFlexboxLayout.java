package com.renrirex.youxuan.widget.extendflexboxlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

/**
 * FlexboxLayout that shows only its first COLLAPSED_LINES lines until it is expanded. toggle()
 * animates the height between the collapsed lines and all lines; lines past the height are clipped.
 */
public class ExtendFlexboxLayout extends FlexboxLayout {

    public static final int STATE_COLLAPSED = 0;
    public static final int STATE_COLLAPSING = 1;
    public static final int STATE_EXPANDING = 2;
    public static final int STATE_EXPANDED = 3;

    /**
     * Lines shown while collapsed.
     */
    private static final int COLLAPSED_LINES = 3;
    private static final long DURATION = 300;

    /**
     * 0 is collapsed, 1 is expanded.
     */
    private float mExpansion;
    private int mState = STATE_COLLAPSED;
    private ValueAnimator mAnimator;
    private OnExpansionUpdateListener mListener;

    public ExtendFlexboxLayout(Context context) {
        super(context);
    }

    public ExtendFlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnExpansionUpdateListener {
        /**
         * Called whenever the expansion changes, once per animation frame.
         *
         * @param expansionFraction 0 when collapsed to 1 when expanded
         * @param state             one of the STATE_ constants; STATE_COLLAPSED and STATE_EXPANDED
         *                          are reported once, when the animation ends
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        mListener = listener;
    }

    /**
     * True while expanded or expanding.
     */
    public boolean isExpanded() {
        return mState == STATE_EXPANDED || mState == STATE_EXPANDING;
    }

    public void toggle() {
        animateTo(isExpanded() ? 0f : 1f);
    }

    private void animateTo(final float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mState = target == 0f ? STATE_COLLAPSING : STATE_EXPANDING;
        mAnimator = ValueAnimator.ofFloat(mExpansion, target);
        mAnimator.setDuration(DURATION);
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(animation -> {
            float expansion = (float) animation.getAnimatedValue();
            if (expansion != mExpansion) {
                setExpansion(expansion);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A canceled animation is followed by a new one, which reports the end state.
                if (!canceled) {
                    mState = target == 0f ? STATE_COLLAPSED : STATE_EXPANDED;
                    setExpansion(target);
                }
            }
        });
        mAnimator.start();
    }

    private void setExpansion(float expansion) {
        mExpansion = expansion;
        requestLayout();
        if (mListener != null) {
            mListener.onExpansionUpdate(expansion, mState);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        List<FlexLine> lines = getFlexLines();
        if (lines.size() <= COLLAPSED_LINES) {
            return;
        }
        int fullHeight = getMeasuredHeight();
        int collapsedHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < COLLAPSED_LINES; i++) {
            collapsedHeight += lines.get(i).getCrossSize();
        }
        int height = Math.round(collapsedHeight + (fullHeight - collapsedHeight) * mExpansion);
        setMeasuredDimension(getMeasuredWidth(), height);
    }
}
