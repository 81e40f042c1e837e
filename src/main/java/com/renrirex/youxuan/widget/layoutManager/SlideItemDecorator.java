/*
 * Uses the RecyclerView drawing pass to decide, on every frame, whether a fixed header outside the
 * list should be shown. onDrawOver walks the attached children in layout order and asks the
 * SlideItemListener about each child's adapter position. If the first child sits at a position the
 * listener calls gone, the static header is shown and the walk stops. Otherwise each child at a
 * sticky-header position reports whether its top has scrolled above the list. Item offsets and
 * onDraw add nothing beyond the defaults.
 */
package com.renrirex.youxuan.widget.layoutManager;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SlideItemDecorator extends RecyclerView.ItemDecoration {
    private Paint mBackgroundPaint;
    private Paint mTextPaint;

    private int mHeaderHeight = 100;
    private SlideItemListener mSlideListener;

    public SlideItemDecorator(SlideItemListener slideItemListener) {
        mSlideListener = slideItemListener;

        mBackgroundPaint = new Paint();
        mTextPaint = new Paint();
        mBackgroundPaint.setColor(Color.WHITE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int pos = parent.getChildAdapterPosition(view);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        int childCount = state.getItemCount();
        int childCount2 = parent.getChildCount();
        int pos;
        int left = parent.getLeft() + parent.getPaddingLeft();
        int right = parent.getRight() - parent.getPaddingRight();
        for (int i = 0; i < childCount2; i++) {
            View headerView = parent.getChildAt(i);
            pos = parent.getChildAdapterPosition(headerView);


            // Only the first attached child is checked here, and breaking skips the rest, so no
            // later child can hide the header in this pass.
            if (i == 0 && mSlideListener != null && mSlideListener.isStickHeaderGone(pos)) {
                mSlideListener.showStaticHeaderView(true);
                break;
            }

            if (mSlideListener != null && mSlideListener.isStickHeaderPos(pos)) {
                // This is called once for each matching child, so when several sticky positions
                // are on screen the last one in layout order decides. A negative top means the
                // child has begun to move past the top edge.
                mSlideListener.showStaticHeaderView(headerView.getTop() < 0);
            }

        }

    }

    /**
     * The listener decides which adapter positions count as sticky or gone and how the static
     * header is shown. It may receive RecyclerView.NO_POSITION for a child that has no adapter
     * position.
     */
    public interface SlideItemListener {
        boolean isStickHeaderGone(int position);

        boolean isStickHeaderPos(int position);

        void showStaticHeaderView(boolean isCross);
    }
}
