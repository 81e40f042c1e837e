/*
 * Draws three dots in a row that each shrink to nothing and grow back on a repeating cycle, offset
 * in time so they pulse one after another. initAnimations builds one ValueAnimator per dot. Its
 * update listener writes the current scale into mScaleFloat at that dot's index and requests a
 * redraw, and drawAnimation reads those scales when painting. showView starts all three animators
 * and shows the view once, tracked by mIsLoading, while hideView and onDestroy end them and hide
 * the view on every call.
 */
package com.renrirex.youxuan.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.utils.LKUtil;

public class YxScaleLoadingView extends View {

    private static int CIRCLE_RIDUSE = LKUtil.dip2px(MainApplication.instance(), 3);
    private static int CIRCLE_SPACE = 4 * CIRCLE_RIDUSE;

    private ValueAnimator mAnimators[] = new ValueAnimator[3];
    /**
     * Current scale of each dot, which stays at full size until that dot's animator first updates
     * it.
     */
    private Float mScaleFloat[] = {1.0f, 1.0f, 1.0f};
    private Paint mPaint = new Paint();

    private boolean mIsLoading = false;

    public YxScaleLoadingView(Context context) {
        this(context, null);
    }

    public YxScaleLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxScaleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initAnimations();
    }

    private void initView() {
        mPaint.setColor(getResources().getColor(R.color.colorAccent));
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    public void showView() {
        if (!mIsLoading) {
            startAnimation();
            setVisibility(VISIBLE);
        }
    }

    public void hideView() {
        // Unlike showView this has no guard, so every call ends the animators and sets the view to
        // GONE.
        stopAnimation();
        setVisibility(GONE);
    }

    public void onDestroy() {
        hideView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three slots, each one diameter plus one gap wide (6r), and a height of one diameter plus
        // two gaps. With a 3 px radius that gives 54 by 30 px.
        int width = mAnimators.length * (2 * CIRCLE_RIDUSE + CIRCLE_SPACE);
        int height = 2 * CIRCLE_RIDUSE + CIRCLE_SPACE * 2;

        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAnimation(canvas);
    }

    private void startAnimation() {
        if (!mIsLoading) {
            for (ValueAnimator animator : mAnimators) {
                animator.start();
            }
            mIsLoading = true;
        }
    }

    private void stopAnimation() {
        if (mAnimators != null) {
            for (ValueAnimator animator : mAnimators) {
                animator.end();
            }
            mIsLoading = false;
        }
    }

    private void drawAnimation(Canvas canvas) {
        // Starts one step (diameter plus gap) left of centre so that the middle dot sits on the
        // horizontal centre. For a 54 px wide view with a 3 px radius, cx is 27 - 18 = 9 and the
        // centres fall at 9, 27 and 45.
        float cx = getWidth() / 2 - (2 * CIRCLE_RIDUSE + CIRCLE_SPACE);
        float cy = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = cx + CIRCLE_RIDUSE * 2 * i + CIRCLE_SPACE * i;
            canvas.translate(translateX, cy);
            // Scaling after the translate shrinks each dot about its own centre.
            canvas.scale(mScaleFloat[i], mScaleFloat[i]);
            canvas.drawCircle(0, 0, CIRCLE_RIDUSE, mPaint);
            canvas.restore();
        }
    }

    private void initAnimations() {
        // A start delay applies only to the first run, so the dots stay staggered by these offsets
        // across all later repeats.
        int[] delay = new int[] { 100, 250, 450 };
        for (int i = 0; i < 3; i++) {
            final int index = i;
            // With keyframes 1, 0, 0, 1 the dot shrinks to nothing, holds there, then grows back
            // within each 1000 ms cycle.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(1.0f, 0f, 0f,1.0f);
            scaleAnim.setDuration(1000);
            scaleAnim.setRepeatCount(ValueAnimator.INFINITE);
            scaleAnim.setStartDelay(delay[i]);
            scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mScaleFloat[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            mAnimators[i] = scaleAnim;
        }
    }
}
