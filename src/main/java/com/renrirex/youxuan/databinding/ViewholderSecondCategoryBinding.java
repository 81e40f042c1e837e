/*
 * Binds the viewholder_second_category layout, whose root is a ConstraintLayout holding an
 * ExtendFlexboxLayout and three plain views. Each inflate overload either goes through
 * DataBindingUtil or inflates the layout itself and hands the root to bind. bind checks the root's
 * tag before it runs the constructor. The constructor collects the views with mapBindings and then
 * schedules a first binding pass. The single variable, the type name, is only stored:
 * executeBindings clears the dirty flags but writes to no view. The flags are read and written
 * under the object's lock.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.widget.extendflexboxlayout.ExtendFlexboxLayout;

public class ViewholderSecondCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Gives each view id its slot in the array that mapBindings returns; slot 0 is kept for
        // the root, so these ids take slots 1 through 4.
        final SparseIntArray viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view, 1);
        viewIdMap.put(R.id.extend_layout, 2);
        viewIdMap.put(R.id.view1, 3);
        viewIdMap.put(R.id.view2, 4);
        sViewsWithIds = viewIdMap;
    }

    // views
    @NonNull
    public final ExtendFlexboxLayout extendLayout;
    @NonNull
    private final ConstraintLayout mRootLayout;
    @NonNull
    public final View view;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    // variables
    @Nullable
    private String mTypeName;

    /**
     * Takes and clears the pending flags under the lock; since no view depends on the type name,
     * no view is updated, and clearing the flags only turns hasPendingBindings back to false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public ViewholderSecondCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 5 slots, the root plus the four mapped ids; the casts below expect the views at
        // these slots to have these types.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.extendLayout = (ExtendFlexboxLayout) bindings[2];
        this.mRootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout marker tag that bind checked, so the root's tag no longer carries it.
        this.mRootLayout.setTag(null);
        this.view = (View) bindings[1];
        this.view1 = (View) bindings[3];
        this.view2 = (View) bindings[4];
        setRootTag(root);
        // Sets the pending flag and requests the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so after this 0x2 is the only bit set; hasPendingBindings
            // reports true until executeBindings clears it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles only variable id 83 and returns false for any other id, so the caller can tell the
     * value went unused; a non-String value for id 83 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (83 == variableId) {
            setTypeName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the value without setting a dirty bit or requesting a rebind, so calling it does not
     * by itself schedule executeBindings.
     */
    public void setTypeName(@Nullable String TypeName) {
        this.mTypeName = TypeName;
    }

    @Nullable
    public String getTypeName() {
        return mTypeName;
    }

    /**
     * No observable fields are registered (the base constructor got 0), so a field change never
     * requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ViewholderSecondCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderSecondCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewholderSecondCategoryBinding)DataBindingUtil.<ViewholderSecondCategoryBinding>inflate(inflater, R.layout.viewholder_second_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewholderSecondCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderSecondCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind's tag check to reject
        // a root that did not come from this layout.
        return bind(inflater.inflate(R.layout.viewholder_second_category, null, false), bindingComponent);
    }
    @NonNull
    public static ViewholderSecondCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderSecondCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without the expected layout tag, for example one inflated from another layout
        // with a tag of null, throws a RuntimeException that quotes the tag it found.
        if (!"layout/viewholder_second_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderSecondCategoryBinding(bindingComponent, view);
    }
}
