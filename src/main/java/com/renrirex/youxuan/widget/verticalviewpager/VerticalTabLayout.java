package com.renrirex.youxuan.widget.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Scrollable column of tabs built from a TabAdapter. One tab at a time is checked; selecting a tab
 * scrolls it into the middle of the column and tells the listeners.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout mTabContainer;
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private int mSelectedPosition = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        mTabContainer = new LinearLayout(context);
        mTabContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mTabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        /**
         * The tab at position was selected again while already checked.
         */
        void onTabReselected(TabView tab, int position);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Replaces all tabs. None is checked until setTabSelected is called.
     */
    public void setTabAdapter(TabAdapter adapter) {
        mTabContainer.removeAllViews();
        mSelectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            QTabView tab = new QTabView(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setIcon(adapter.getIcon(i));
            tab.setBadge(adapter.getBadge(i));
            if (adapter.getBackground(i) != 0) {
                tab.setBackgroundResource(adapter.getBackground(i));
            }
            tab.setChecked(false);
            final int position = i;
            tab.setOnClickListener(v -> setTabSelected(position));
            mTabContainer.addView(tab, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * A position outside the tabs is ignored.
     */
    public void setTabSelected(int position) {
        if (position < 0 || position >= mTabContainer.getChildCount()) {
            return;
        }
        TabView tab = (TabView) mTabContainer.getChildAt(position);
        if (position == mSelectedPosition) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (mSelectedPosition != -1) {
            ((TabView) mTabContainer.getChildAt(mSelectedPosition)).setChecked(false);
        }
        mSelectedPosition = position;
        tab.setChecked(true);
        scrollToTab(tab);
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onTabSelected(tab, position);
        }
    }

    private void scrollToTab(TabView tab) {
        // Waits for layout, since tabs added just now have no position yet.
        post(() -> smoothScrollTo(0, tab.getTop() + tab.getHeight() / 2 - getHeight() / 2));
    }
}
