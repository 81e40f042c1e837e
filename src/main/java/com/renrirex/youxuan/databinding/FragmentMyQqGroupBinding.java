/*
 * Holds typed references to the views of its layout, under a ConstraintLayout root. It declares no
 * variables and no expressions, so its work is to locate the views once through mapBindings and to
 * check the root tag in bind. executeBindings only clears the dirty bits.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentMyQqGroupBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every child is found by id, in slots 1 to 5, so only the root is found by binding tag.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrirex.youxuan.R.id.title_view, 1);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.title_tv, 2);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.recycler_view, 3);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.tip_tv, 4);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.close, 5);
    }
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView tipTv;
    @NonNull
    public final android.widget.TextView titleTv;
    @NonNull
    public final android.view.View titleView;
    private long mDirtyFlags = -1L;

    public FragmentMyQqGroupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No observed-field slots, since nothing here is observed.
        super(bindingComponent, root, 0);
        // Six slots: 0 is the root and 1 to 5 are the id-mapped views above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.close = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The root's binding tag is cleared here and then replaced by setRootTag.
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.tipTv = (android.widget.TextView) bindings[4];
        this.titleTv = (android.widget.TextView) bindings[2];
        this.titleView = (android.view.View) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit stands for rebind everything. With nothing to bind, its only
                // effect is that hasPendingBindings reports true until the next pass.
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
        // Returns true for any id and any value, without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch means every field change returns false and never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is the whole pass, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentMyQqGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyQqGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentMyQqGroupBinding)DataBindingUtil.<FragmentMyQqGroupBinding>inflate(inflater, com.renrirex.youxuan.R.layout.fragment_my_qq_group, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentMyQqGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyQqGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root to bind for the tag
        // check.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.fragment_my_qq_group, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentMyQqGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMyQqGroupBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this tag, including an untagged one, makes bind throw a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_my_qq_group_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyQqGroupBinding(bindingComponent, view);
    }
}
