/*
 * Draws a horizontal divider under each row of a RecyclerView whose adapter is a
 * ListRecyclerViewAdapter, picking the drawable from the row's view type. Header, footer and
 * ordinary rows each use their own divider, and a set of view types gets none. getItemOffsets
 * reserves the divider's height below the row and onDraw paints into that space; both go through
 * getDividerForPosition, so spacing and drawing match. Instances come only from the Builder.
 */
package com.renrirex.youxuan.ui.base.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renrirex.youxuan.R;

/**
 * 用于区分多类型ViewHolder的列表分隔线
 */
public class VerticalListDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Drawable mDivider;//普通Item 分隔线
    private Drawable mHeaderDivider;//Header Item 分隔线
    private Drawable mFooterDivider;//Footer Item 分隔线
    /**
     * When false, the header at position header count minus one gets no divider.
     */
    private boolean showLastHeaderDivider;

    private VerticalListDividerItemDecoration() {
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        c.save();
        // Dividers span the parent's width inside its horizontal padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int position = params.getViewAdapterPosition();

            if (position < 0) {//没有有效的Adapter位置
                continue;
            }

            Drawable divider = getDividerForPosition(parent, position);

            if (divider != null) {
                // The divider starts just below the child's bottom margin and follows its
                // translation, so it moves with the row during item animations.
                final int top = child.getBottom() + params.bottomMargin +
                        Math.round(child.getTranslationY());
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
        c.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        int position = params.getViewAdapterPosition();
        Drawable divider = getDividerForPosition(parent, position);
        // Only the bottom edge is offset, by the same height onDraw draws, so rows without a
        // divider get no gap.
        outRect.set(0, 0, 0, divider == null ? 0 : divider.getIntrinsicHeight());
    }

    private Drawable getDividerForPosition(RecyclerView parent, int position) {
        Drawable divider = null;
        // The parent's adapter is cast, so this decoration works only with a
        // ListRecyclerViewAdapter.
        ListRecyclerViewAdapter adapter = (ListRecyclerViewAdapter) parent.getAdapter();
        int viewType = adapter.getItemViewType(position);
        if (viewType == 5
                || viewType == 4
                || viewType == 2
                || viewType == 3
                || viewType == 1) {
            //这些类型不画分隔线
        } else if (adapter.isHeaderViewType(viewType)) {//HeaderViewHolder
            // This reduces to the flag or not-the-last-header; for example, with 3 headers and the
            // flag false, positions 0 and 1 get the header divider and position 2 gets none.
            if (showLastHeaderDivider
                    || (!showLastHeaderDivider && position != (adapter.getHeaderViewCount() - 1))) {
                divider = mHeaderDivider;
            }
        } else if (adapter.isFooterViewType(viewType)) {//FooterViewHolder
            // A header or footer divider left unset on the Builder is null, which means no divider
            // and no gap for those rows.
            divider = mFooterDivider;
        } else {//ItemViewHolder
            divider = mDivider;
        }
        return divider;
    }

    public static final class Builder {

        private Context context;
        /**
         * The decoration is filled in place, and build returns this same instance.
         */
        VerticalListDividerItemDecoration decoration;

        public Builder(Context context) {
            this.context = context;
            this.decoration = new VerticalListDividerItemDecoration();
        }

        public Builder divider(@DrawableRes int dividerResId) {
            decoration.mDivider = ContextCompat.getDrawable(context, dividerResId);
            return this;
        }

        public Builder divider(Drawable divider) {
            decoration.mDivider = divider;
            return this;
        }

        public Builder headerDivider(@DrawableRes int dividerResId) {
            decoration.mHeaderDivider = ContextCompat.getDrawable(context, dividerResId);
            return this;
        }

        public Builder headerDivider(Drawable divider) {
            decoration.mHeaderDivider = divider;
            return this;
        }

        public Builder footerDivider(@DrawableRes int dividerResId) {
            decoration.mFooterDivider = ContextCompat.getDrawable(context, dividerResId);
            return this;
        }

        public Builder footerDivider(Drawable divider) {
            decoration.mFooterDivider = divider;
            return this;
        }

        public Builder showLastHeaderDivider(boolean showLastHeaderDivider) {
            decoration.showLastHeaderDivider = showLastHeaderDivider;
            return this;
        }

        public VerticalListDividerItemDecoration build() {
            if (decoration.mDivider == null) {
                // After build an item divider is always present; a default drawable is used when
                // none was given.
                decoration.mDivider = ContextCompat.getDrawable(context, R.drawable.divider_vertical_bright);
            }
            // The builder drops its Context reference once the decoration is handed out.
            context = null;
            return decoration;
        }
    }
}
