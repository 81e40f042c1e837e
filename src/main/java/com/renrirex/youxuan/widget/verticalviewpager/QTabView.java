/*
 * Builds one tab as a FrameLayout holding a full-width title TextView, which also carries the icon
 * as its top compound drawable, and a small badge TextView pinned to the top-end corner. setTitle
 * and setIcon store their data and call refreshState, which picks the text color and icon from
 * mChecked. setChecked updates mChecked, refreshes, and invalidates so the next draw repaints the
 * checked look. dispatchDraw paints the white ground beneath the children and the indicator bar
 * over them, so the order of the two drawRect calls decides what stays visible.
 */
package com.renrirex.youxuan.widget.verticalviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.renrirex.youxuan.R;

/**
 * Tab with a centered title, an optional icon above it and an optional number badge in its top
 * right corner. The checked tab shows its title in the selected color on a white ground, with a
 * bar of that color along its left edge.
 */
public class QTabView extends TabView {

    /**
     * ARGB fill of the badge's rounded background.
     */
    private static final int BADGE_COLOR = 0xFFF44336;

    private final TextView mTitleView;
    private final TextView mBadgeView;
    /**
     * Takes the title's selected color in refreshState and keeps its default color until a title
     * is set, which is why dispatchDraw also checks mTitle before drawing the bar.
     */
    private final Paint mIndicatorPaint = new Paint();
    private final Paint mCheckedPaint = new Paint();
    /**
     * Width of the checked bar: 3dp in pixels, e.g. 6px at density 2.0.
     */
    private final float mIndicatorWidth;
    /**
     * Null until setTitle is called; refreshState leaves the text colors untouched while it is
     * null.
     */
    private TabTitle mTitle;
    private TabIcon mIcon;
    private boolean mChecked;

    public QTabView(Context context) {
        super(context);
        // Converts dp to pixels; the int casts truncate, so at density 1.5 the 8dp side padding is
        // 12px and the 16dp vertical padding is 24px.
        float density = getResources().getDisplayMetrics().density;
        mIndicatorWidth = 3 * density;
        mCheckedPaint.setColor(Color.WHITE);

        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setPadding((int) (8 * density), (int) (16 * density), (int) (8 * density), (int) (16 * density));
        // The title spans the full width, so its own CENTER gravity is what centers the text and
        // icon.
        addView(mTitleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mBadgeView = new TextView(context);
        mBadgeView.setTextColor(Color.WHITE);
        mBadgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadgeView.setGravity(Gravity.CENTER);
        // The minimum width and height keep a one-digit badge square, and half that size as corner
        // radius makes it a circle; longer text such as "99+" widens it into a pill.
        int badgeSize = (int) (16 * density);
        mBadgeView.setMinWidth(badgeSize);
        mBadgeView.setMinHeight(badgeSize);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(BADGE_COLOR);
        badgeBackground.setCornerRadius(badgeSize / 2f);
        mBadgeView.setBackground(badgeBackground);
        // Hidden until setBadge gets a positive count.
        mBadgeView.setVisibility(View.GONE);
        LayoutParams badgeParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        badgeParams.topMargin = (int) (4 * density);
        badgeParams.rightMargin = (int) (4 * density);
        addView(mBadgeView, badgeParams);
    }

    /**
     * title must not be null: its fields are read at once. mTextSize is applied as sp.
     */
    public void setTitle(TabTitle title) {
        mTitle = title;
        mTitleView.setText(title.mContent);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.mTextSize);
        // Refreshing here lets setTitle and setChecked be called in either order and still end
        // with the right color.
        refreshState();
    }

    /**
     * null removes the icon.
     */
    public void setIcon(TabIcon icon) {
        // Passing null makes refreshState use resource 0, which removes the top drawable.
        mIcon = icon;
        refreshState();
    }

    /**
     * 0 or less hides the badge; more than 99 shows "99+".
     */
    public void setBadge(int count) {
        // The text is set even for a hidden badge: 150 shows "99+", 7 shows "7", and 0 or -3 only
        // hides it.
        mBadgeView.setText(count > 99 ? "99+" : String.valueOf(count));
        mBadgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        // setSelected also reaches the child views, so selector drawables in them or in the tab
        // background follow the checked state.
        setSelected(checked);
        refreshState();
        // The white ground and the bar are drawn in dispatchDraw rather than by a child view, so
        // nothing else would redraw them when the state changes.
        invalidate();
    }

    private void refreshState() {
        if (mTitle != null) {
            mTitleView.setTextColor(mChecked ? mTitle.mSelectedColor : mTitle.mNormalColor);
            mIndicatorPaint.setColor(mTitle.mSelectedColor);
        }
        // 0 clears the icon; otherwise the selected or normal resource is chosen by mChecked.
        int iconRes = mIcon == null ? 0 : (mChecked ? mIcon.mSelectedIcon : mIcon.mNormalIcon);
        mTitleView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn before the children so the title and badge stay on top of the white ground.
        if (mChecked) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), mCheckedPaint);
        }
        super.dispatchDraw(canvas);
        // Drawn after the children, so the bar covers the leftmost mIndicatorWidth pixels of
        // whatever is there.
        if (mChecked && mTitle != null) {
            canvas.drawRect(0, 0, mIndicatorWidth, getHeight(), mIndicatorPaint);
        }
    }

    /**
     * Icons shown above the title, by drawable resource, for the checked and unchecked tab.
     */
    public static class TabIcon {
        private final int mSelectedIcon;
        private final int mNormalIcon;

        public TabIcon(int selectedIcon, int normalIcon) {
            mSelectedIcon = selectedIcon;
            mNormalIcon = normalIcon;
        }
    }

    /**
     * Immutable; only Builder can create one, as the constructor is private.
     */
    public static class TabTitle {
        private final String mContent;
        private final int mTextSize;
        private final int mSelectedColor;
        private final int mNormalColor;

        private TabTitle(Builder builder) {
            mContent = builder.content;
            mTextSize = builder.textSize;
            mSelectedColor = builder.selectedColor;
            mNormalColor = builder.normalColor;
        }

        /**
         * Defaults: empty text, 16sp, the accent color when selected and dark text otherwise.
         */
        public static class Builder {
            private String content = "";
            private int textSize = 16;
            private int selectedColor;
            private int normalColor;

            public Builder(Context context) {
                // Colors are resolved from resources when the builder is made; setTextColor
                // replaces them with plain color ints.
                selectedColor = ContextCompat.getColor(context, R.color.colorAccent);
                normalColor = ContextCompat.getColor(context, R.color.text_dark);
            }

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            /**
             * In sp.
             */
            public Builder setTextSize(int textSize) {
                this.textSize = textSize;
                return this;
            }

            /**
             * Takes ARGB color ints, not color resource ids.
             */
            public Builder setTextColor(int selectedColor, int normalColor) {
                this.selectedColor = selectedColor;
                this.normalColor = normalColor;
                return this;
            }

            /**
             * Copies the builder's current values, so later setter calls on the same builder do
             * not change a title already built.
             */
            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }
}
