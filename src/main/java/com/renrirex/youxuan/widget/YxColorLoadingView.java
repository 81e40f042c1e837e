/*
 * Draws a row of filled dots with a text label under it, and moves a dark highlight across the
 * dots to show loading. The constructor reads the count, colours and text style from XML
 * attributes and builds one repeating ObjectAnimator that drives the drawingIndex property. Each
 * new value goes through setDrawingIndex, which invalidates so that onDraw repaints with the
 * matching dot dark. showView and hideView start or end the animator and switch visibility,
 * guarded by mIsLoading, while onDestroy ends it whatever the state. onMeasure sizes the view from
 * the dot row and the measured text, and drawAnimation lays both out from the same radius and gap
 * values.
 */
package com.renrirex.youxuan.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.utils.LKUtil;

public class YxColorLoadingView extends View {

    /**
     * Dot radius in pixels, converted from 4 dp with the application context when the class loads;
     * the gap between dots is one diameter.
     */
    private static int CIRCLE_RIDUSE = LKUtil.dip2px(MainApplication.instance(), 4);
    private static int CIRCLE_SPACE = 2 * CIRCLE_RIDUSE;

    private int mCount;
    private int mDrawingIndex;
    private int mIndicatorLightColor;
    private int mIndicatorDarkColor;
    /**
     * Holds the single animator built in initAnimations; onStart and onStop loop over this array.
     */
    private ValueAnimator mAnimators[] = new ValueAnimator[1];
    private String mLoadingText = "";

    private Paint mPaint = new Paint();
    private Paint mTextPaint = new Paint();
    private boolean mIsLoading = false;

    private Rect rect;

    public YxColorLoadingView(Context context) {
        this(context, null);
    }

    public YxColorLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YxColorLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.YxColorLoadingView,
                defStyleAttr, 0);

        // A missing attribute gives null, so it is replaced with an empty string because onMeasure
        // calls length() and getTextBounds on it.
        mLoadingText = typedArray.getString(R.styleable.YxColorLoadingView_loading_text);
        if (mLoadingText == null) {
            mLoadingText = "";
        }
        int textColor = typedArray.getColor(R.styleable.YxColorLoadingView_loading_text_color,
                getResources().getColor(R.color.text_light_dark));
        float textSize = typedArray.getDimension(R.styleable.YxColorLoadingView_loading_text_size,
                getResources().getDimensionPixelOffset(R.dimen.text_small));

        rect = new Rect();
        // Defaults to four dots when the attribute is absent.
        mCount = typedArray.getInt(R.styleable.YxColorLoadingView_indicator_count, 4);
        mIndicatorLightColor = typedArray.getColor(R.styleable.YxColorLoadingView_indicator_color_light,
                getResources().getColor(R.color.view_light_gray_background));
        mIndicatorDarkColor = typedArray.getColor(R.styleable.YxColorLoadingView_indicator_color_dark,
                getResources().getColor(R.color.dark_gray));
        // Every attribute is read before this call, because a recycled TypedArray must not be used
        // again.
        typedArray.recycle();
        initView(textColor, textSize);
        initAnimations();
    }

    private void initView(int textColor, float textSize) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mTextPaint.setColor(textColor);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
    }

    public void showView() {
        if (!mIsLoading) {
            onStart();
            setVisibility(VISIBLE);
        }
    }

    public void hideView() {
        // Acts only while loading, so a second call leaves the visibility unchanged.
        if (mIsLoading) {
            onStop();
            setVisibility(GONE);
        }
    }

    public void onDestroy() {
        onStop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes one diameter plus one gap (4r in all), and the height is one diameter
        // with a gap above and below. For example, with an 8 px radius and 4 dots the row is 128
        // px wide and 48 px high before the text is added.
        int width = mCount * (2 * CIRCLE_RIDUSE + CIRCLE_SPACE);
        int height = 2 * CIRCLE_RIDUSE + CIRCLE_SPACE * 2;

        rect.setEmpty();
        // The text bounds are measured into the shared rect. The label gets a gap on each side and
        // one gap of extra height, and the wider of the dot row and the label sets the width.
        mTextPaint.getTextBounds(mLoadingText, 0, mLoadingText.length(), rect);
        int textWidth = rect.width() + CIRCLE_SPACE * 2;
        int textHeight = rect.height() + CIRCLE_SPACE;

        width = Math.max(width, textWidth);
        height += textHeight;

        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAnimation(canvas);
    }

    public int getDrawingIndex() {
        return mDrawingIndex;
    }

    /**
     * The animator calls this by reflection on the property name drawingIndex, so renaming this
     * setter or its getter stops the animation. It redraws only when the index actually changes.
     */
    public void setDrawingIndex(int drawingIndex) {
        Log.d("YxColorLoadingView", String.valueOf(drawingIndex));
        if (mDrawingIndex != drawingIndex) {
            mDrawingIndex = drawingIndex;
            invalidate();
        }
    }

    private void onStart() {
        if (!mIsLoading) {
            for (ValueAnimator animator : mAnimators) {
                animator.start();
            }
            mIsLoading = true;
        }
    }

    private void onStop() {
        for (ValueAnimator animator : mAnimators) {
            animator.end();
        }
        mIsLoading = false;
    }

    private void drawAnimation(Canvas canvas) {
        // The text baseline sits one gap above the bottom edge, inside the extra height that
        // onMeasure adds for the label.
        float translateYR = getHeight() - CIRCLE_SPACE;
        // Subtracts half the span of mCount diameters plus (mCount - 1) gaps. For example, 4 dots
        // give 4r + 1.5 gaps. Adding one radius puts the first centre one radius inside that edge.
        float cx = getWidth() / 2 - (CIRCLE_RIDUSE * mCount + (CIRCLE_SPACE * ((mCount - 1)/2.0f))) + CIRCLE_RIDUSE;
        // Dot centres lie one radius plus one gap below the top, which matches the top gap that
        // onMeasure reserves.
        float cy = CIRCLE_RIDUSE + CIRCLE_SPACE;

        for (int i = 0; i < mCount; i++) {
            canvas.save();
            // Each centre is one diameter plus one gap further right than the last; save and
            // restore stop the translations from adding up.
            float translateX = cx + CIRCLE_RIDUSE * 2 * i + CIRCLE_SPACE * i;
            canvas.translate(translateX, cy);
            // The animator runs from 0 to mCount, so when it reports mCount no dot matches and
            // every dot is drawn light.
            mPaint.setColor(i == mDrawingIndex ? mIndicatorDarkColor : mIndicatorLightColor);
            canvas.drawCircle(0, 0, CIRCLE_RIDUSE, mPaint);
            canvas.restore();
        }
        float x = translateYR;
        // The label starts one gap in from the left edge and is not centred under the dots.
        canvas.drawText(mLoadingText, CIRCLE_SPACE, x, mTextPaint);
    }

    private void initAnimations() {
        // Linear timing over 2000 ms gives each index an equal share of the cycle, about 500 ms
        // per dot when there are four dots.
        ObjectAnimator objectAnim = ObjectAnimator.ofInt(this, "drawingIndex", 0, mCount);
        objectAnim.setDuration(2000);
        objectAnim.setRepeatCount(ValueAnimator.INFINITE);
        objectAnim.setInterpolator(new LinearInterpolator());
        mAnimators[0] = objectAnim;
    }
}
