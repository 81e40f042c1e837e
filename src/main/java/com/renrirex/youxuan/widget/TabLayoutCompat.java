/*
 * Adds horizontal spacing between the tabs of a support-library TabLayout. It reaches the private
 * mTabStrip field by reflection and gives that LinearLayout a transparent divider as wide as the
 * given dimension. Any exception, for instance when the field is absent or not a LinearLayout, is
 * swallowed and the tabs are left as they were.
 */
package com.renrirex.youxuan.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DimenRes;
import android.support.design.widget.TabLayout;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public final class TabLayoutCompat {

    public static void fixSlidingTabStripProblem(Context context, TabLayout tabLayout, @DimenRes int tabDividerPadding) {
        if (tabLayout == null) {
            return;
        }

        try {
            Field tabStripField = TabLayout.class
                    .getDeclaredField("mTabStrip");
            tabStripField.setAccessible(true);
            LinearLayout tabStrip = (LinearLayout) tabStripField
                    .get(tabLayout);
            // SHOW_DIVIDER_MIDDLE places the divider only between tabs, not before the first or
            // after the last.
            tabStrip.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(Color.TRANSPARENT);
            // Width comes from the dimension resource and height is 0, so the divider adds a gap
            // only along the row.
            divider.setSize(context.getResources().getDimensionPixelOffset(tabDividerPadding), 0);
            tabStrip.setDividerDrawable(divider);
        } catch (Exception ignore) {
        }
    }

}
