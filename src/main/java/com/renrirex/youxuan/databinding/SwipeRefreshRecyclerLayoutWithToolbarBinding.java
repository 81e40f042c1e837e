/*
 * Wraps an inflated layout through its root LinearLayout only and exposes no child view, since no
 * id is mapped and no view holds a binding tag. Construction maps the single slot, clears the
 * root's layout tag, attaches this binding to the root and requests a pass. executeBindings then
 * only zeroes the dirty flag, and bind checks the layout tag before building an instance.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.renrirex.youxuan.R;

/**
 * Binds swipe_refresh_recycler_layout_with_toolbar. No caller reads a view of it, so only the root
 * is mapped.
 */
public class SwipeRefreshRecyclerLayoutWithToolbarBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no id table, mapBindings finds only tagged views, and here the root is the only
        // one.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SwipeRefreshRecyclerLayoutWithToolbarBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 1: slot 0, the root, is all this layout yields.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes hasPendingBindings return true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the sole flag and means the whole binding is stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Stores nothing and returns true for any id.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // No view is set from data, so a pass only clears the flags.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static SwipeRefreshRecyclerLayoutWithToolbarBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An untagged view also fails equals, so it throws rather than binding.
        if (!"layout/swipe_refresh_recycler_layout_with_toolbar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SwipeRefreshRecyclerLayoutWithToolbarBinding(bindingComponent, view);
    }
}
