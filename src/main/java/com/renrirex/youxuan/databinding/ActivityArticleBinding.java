/*
 * Binds the article screen's layout, which carries no data variables. It only exposes its app bar,
 * header image, toolbar parts and list as public fields for the activity to drive directly. Views
 * are located by resource id during construction, and while the dirty-flag cycle exists,
 * executeBindings has nothing to apply.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.widget.NetworkImageView;

public class ActivityArticleBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * These views are public so callers can configure them directly; only the root
     * CoordinatorLayout stays private.
     */
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final NetworkImageView headImg;
    @NonNull
    private final CoordinatorLayout rootLayout;
    @NonNull
    public final Toolbar mytoolbar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageButton toolbarBackIb;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Only bit 1 is used, and invalidateAll sets it; the initial -1 also counts as pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, leaving slot 0 for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.head_img, 2);
        sViewsWithIds.put(R.id.mytoolbar, 3);
        sViewsWithIds.put(R.id.toolbar_back_ib, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }

    public ActivityArticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Returns seven slots: the root at 0 and the id-mapped views at 1 to 6.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.appbar = (AppBarLayout) bindings[1];
        this.headImg = (NetworkImageView) bindings[2];
        this.rootLayout = (CoordinatorLayout) bindings[0];
        // Only the root has its tag cleared; the id-mapped views are taken as found.
        this.rootLayout.setTag(null);
        this.mytoolbar = (Toolbar) bindings[3];
        this.recyclerView = (RecyclerView) bindings[6];
        this.toolbarBackIb = (ImageButton) bindings[4];
        this.toolbarTitle = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value without storing anything, since this binding holds no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind: with no expressions to apply, hasPendingBindings
        // turns false after one pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityArticleBinding) DataBindingUtil.inflate(inflater, R.layout.activity_article, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag and binds.
        return bind(inflater.inflate(R.layout.activity_article, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's root tag, so a view
        // inflated from another layout is rejected.
        if ("layout/activity_article_0".equals(view.getTag())) {
            return new ActivityArticleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
