package com.renrirex.youxuan.widget.verticalviewpager;

/**
 * Describes the tabs of a VerticalTabLayout, one call per tab position.
 */
public interface TabAdapter {

    int getCount();

    /**
     * Number shown in the tab's badge; 0 or less shows none.
     */
    int getBadge(int position);

    /**
     * null for a tab without an icon.
     */
    QTabView.TabIcon getIcon(int position);

    QTabView.TabTitle getTitle(int position);

    /**
     * Background drawable resource of the tab; 0 keeps the default.
     */
    int getBackground(int position);
}
