/*
 * Holds the icon, label and count views of an inflated order_count_view root, so callers can reach
 * them without findViewById. bind accepts the root only when its tag names that layout. The
 * constructor then fills the fields from one mapBindings pass and schedules an initial rebind.
 * Because no data variable is declared, the rebind just resets the dirty flags.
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
 * Binds the order-state entry: icon, label and count badge. OrderCountView sets all three itself.
 */
public class OrderCountViewBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings has no child binding to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views below are found by id.
        sViewsWithIds = new SparseIntArray();
        // These ids map to slots 1 to 3. Adding a view means giving it a new slot and raising the
        // count of 4 in the constructor.
        sViewsWithIds.put(R.id.image_iv, 1);
        sViewsWithIds.put(R.id.state_tv, 2);
        sViewsWithIds.put(R.id.count_tv, 3);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.ImageView imageIv;
    @NonNull
    public final android.widget.TextView stateTv;
    @NonNull
    public final android.widget.TextView countTv;
    // dirty flag: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OrderCountViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 4 covers the root in slot 0 plus the three mapped views. A slot at or past the
        // count would not fit in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageIv = (android.widget.ImageView) bindings[1];
        this.stateTv = (android.widget.TextView) bindings[2];
        this.countTv = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Called last, so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, since the flags start with every
        // bit set and invalidateAll leaves 0x1.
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero observable fields.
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
    public static OrderCountViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws for any root not inflated from order_count_view, including a root with a null
        // tag.
        if (!"layout/order_count_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderCountViewBinding(bindingComponent, view);
    }
}
