/*
 * Adds a toolbar to BaseActivity. onActivityCreate inflates the subclass's layout, sets it as the
 * content view and offers it to onBindActivityView. It then finds the view with id toolbar and
 * installs it as the support action bar through the Display. If that toolbar contains a
 * toolbar_title text view, the built-in title is hidden and onTitleChanged copies each activity
 * title into that view instead.
 */
package com.renrirex.youxuan.base.ui;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renrirex.youxuan.R;

public abstract class ToolbarActivity extends BaseActivity {
    /**
     * Null when the toolbar has no toolbar_title child; onTitleChanged then leaves titles to the
     * default handling.
     */
    private TextView toolbarTitle;

    protected abstract @LayoutRes int getLayoutResource();

    @CallSuper
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        // The content must be set before setToolbar, which looks the toolbar up in this view
        // hierarchy.
        setActivityView(LayoutInflater.from(this).inflate(getLayoutResource(), null, false));
        setToolbar();
    }

    /**
     * Hook called right after setContentView with the inflated root, so subclasses can bind views
     * before the toolbar is set up.
     */
    protected void onBindActivityView(View view) {
        //do nothing
    }

    private void setActivityView(View view) {
        setContentView(view);
        onBindActivityView(view);
    }

    protected void setActionBarIcon(int icon) {
        getAppDisplay().getToolbar().setNavigationIcon(icon);
    }

    protected Toolbar getToolbar() {
        // Null before the display exists, for example after the login redirect in
        // BaseActivity.onCreate.
        return getAppDisplay() != null ? getAppDisplay().getToolbar() : null;
    }

    public void setToolbar(Toolbar toolbar) {
        if (toolbar != null) {
            if (getAppDisplay() != null) {
                getAppDisplay().setSupportActionBar(toolbar, true);
            }
            toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
            // With a custom title view present, the action bar's own title is turned off so the
            // text is not shown twice.
            if (toolbarTitle != null && getSupportActionBar() != null) {
                getSupportActionBar().setDisplayShowTitleEnabled(false);
            }
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    @CallSuper
    protected void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);
        // getAppDisplay() is non-null here, because onActivityCreate only runs after BaseActivity
        // created the display.
        getAppDisplay().setDisplayShowTitleEnabled(false);
    }
}
