/*
 * Creates one child per adapter option, remembers the one selected child index, and places
 * children in rows that wrap when the next child would pass the width inside the padding.
 * setAdapter attaches the click handlers, and each tap updates the selected state of at most two
 * children before notifying the listener. onMeasure and onLayout apply the same wrapping and
 * spacing, except that measuring with an unspecified width keeps every option on one row. Every
 * child uses MarginLayoutParams, and its margins count toward the row size.
 */
package com.renrirex.youxuan.widget.optionsDialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays option views out left to right, wrapping onto new rows, and keeps at most one of them
 * selected. Tapping an option selects it; tapping the selected one clears the selection. Disabled
 * options are shown but cannot be tapped. Selection is shown through the views' selected state,
 * so item backgrounds and text colors can use state_selected and state_enabled selectors.
 */
public class OptionsFlowLayout extends ViewGroup {

    private static final int SPACING_DP = 10;

    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;
    /**
     * -1 means no selection; otherwise it is a child index, which matches the adapter position
     * because children are added in adapter order.
     */
    private int mCheckedPosition = -1;
    private OnItemCheckedListener mOnItemCheckedListener;

    public OptionsFlowLayout(Context context) {
        this(context, null);
    }

    public OptionsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 3 the gap between options, across a row and between rows, is 30 px.
        int spacing = (int) (SPACING_DP * getResources().getDisplayMetrics().density);
        mHorizontalSpacing = spacing;
        mVerticalSpacing = spacing;
    }

    public interface OnItemCheckedListener {
        /**
         * @param position  index of the option in the adapter
         * @param isChecked false when the selected option was tapped again and is now cleared
         */
        void onSelected(int position, boolean isChecked);
    }

    public void setOnItemCheckedListener(OnItemCheckedListener listener) {
        mOnItemCheckedListener = listener;
    }

    /**
     * Replaces all option views. The first option the adapter reports as selected becomes the
     * selection, without calling the listener.
     */
    @SuppressWarnings("unchecked")
    public void setAdapter(OptionAdapter adapter) {
        removeAllViews();
        // Reset so an index from the previous adapter cannot point at a removed child.
        mCheckedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            Object option = adapter.getItem(i);
            View view = adapter.getView(this, i, option);
            // Only the first option the adapter reports as selected is kept. Example: if options 1
            // and 3 both report selected, only 1 shows as selected.
            boolean selected = mCheckedPosition == -1 && adapter.isSelected(i, option);
            if (selected) {
                mCheckedPosition = i;
            }
            view.setSelected(selected);
            // Enabled state goes to every descendant so nested text and icons can follow
            // state_enabled selectors, and a disabled view does not perform the click set below.
            setEnabledDeep(view, adapter.isEnabled(i, option));
            final int position = i;
            view.setOnClickListener(v -> onOptionClicked(position));
            addView(view);
        }
    }

    private static void setEnabledDeep(View view, boolean enabled) {
        view.setEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setEnabledDeep(group.getChildAt(i), enabled);
            }
        }
    }

    private void onOptionClicked(int position) {
        // Example: with 2 selected, tapping 5 clears 2, selects 5 and reports (5, true); tapping 5
        // again reports (5, false) and leaves the index at -1.
        boolean isChecked = position != mCheckedPosition;
        if (mCheckedPosition != -1) {
            // The old child is cleared before the tapped one is set, so when they are the same
            // child the line below decides its final state.
            getChildAt(mCheckedPosition).setSelected(false);
        }
        mCheckedPosition = isChecked ? position : -1;
        getChildAt(position).setSelected(isChecked);
        if (mOnItemCheckedListener != null) {
            mOnItemCheckedListener.onSelected(position, isChecked);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // An unspecified width gives no limit to wrap against, so the measured width becomes the
        // full row length.
        boolean wraps = widthMode != MeasureSpec.UNSPECIFIED;

        int lineWidth = 0;
        int lineHeight = 0;
        int usedHeight = 0;
        int maxLineWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a child wider than the space on its own row instead of leaving
            // an empty row before it. Example: available 200, spacing 10, row at 120, next child
            // 90: 120 + 10 + 90 = 220 > 200, so it starts a new row.
            if (wraps && lineWidth > 0 && lineWidth + mHorizontalSpacing + childWidth > available) {
                usedHeight += lineHeight + mVerticalSpacing;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? mHorizontalSpacing : 0) + childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
            maxLineWidth = Math.max(maxLineWidth, lineWidth);
        }
        // The last row's height is added here because the loop only adds a row when a later child
        // wraps; with no visible children the height is only padding.
        usedHeight += lineHeight;

        int width = maxLineWidth + getPaddingLeft() + getPaddingRight();
        int height = usedHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x counts from the left padding and y from the top padding; each new row moves down by
        // the tallest child of the previous row plus the vertical spacing.
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (x > 0 && x + mHorizontalSpacing + childWidth > available) {
                y += lineHeight + mVerticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            if (x > 0) {
                x += mHorizontalSpacing;
            }
            int left = getPaddingLeft() + x + lp.leftMargin;
            int top = y + lp.topMargin;
            // Margins offset the child but stay outside its own bounds; they only widen its share
            // of the row.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        // Keeps existing margins when the params already carry them.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Returning false for plain LayoutParams makes addView convert them through
        // generateLayoutParams, so the MarginLayoutParams casts in measure and layout hold.
        return p instanceof MarginLayoutParams;
    }
}
