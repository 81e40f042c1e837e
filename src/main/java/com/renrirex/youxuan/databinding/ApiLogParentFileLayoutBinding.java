/*
 * Wraps the inflated parent-folder row, a LinearLayout root that receives no data, and keeps the
 * data binding lifecycle working for it. The inflate overloads create a binding by inflating the
 * layout, and bind creates one from a view after checking that view's tag. The constructor maps
 * the view tree, clears the root's tag, registers the binding on the root and requests one pass
 * through executeBindings, which only resets the dirty flags.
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

import com.renrirex.youxuan.R;

/**
 * Binds the "go to parent folder" row of the API log browser. It has no variables and maps
 * no views; the caller handles the click on the root.
 */
public class ApiLogParentFileLayoutBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id lookups, so mapBindings finds the root only through
     * its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Expects the root of this layout; bind checks the tag before it calls this constructor.
     */
    public ApiLogParentFileLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree into a one-slot array, where slot 0 is the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the binding tag the layout gave the root, now that the root has been mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the single bit already stands for a full pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true until the first pass runs, since the field starts with every bit set.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view is set from data, so a pass only clears the flags.
    }

    @NonNull
    public static ApiLogParentFileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApiLogParentFileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ApiLogParentFileLayoutBinding>inflate(inflater, R.layout.api_log_parent_file_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ApiLogParentFileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApiLogParentFileLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent, the root's layout parameters from its XML are not applied; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.api_log_parent_file_layout, null, false), bindingComponent);
    }
    @NonNull
    public static ApiLogParentFileLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ApiLogParentFileLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout, or a view with no tag, fails the equals check and throws.
        if (!"layout/api_log_parent_file_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ApiLogParentFileLayoutBinding(bindingComponent, view);
    }
}
