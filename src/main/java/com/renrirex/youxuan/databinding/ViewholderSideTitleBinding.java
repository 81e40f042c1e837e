/*
 * Shows a Category's cname as the text of the title TextView in the viewholder_side_title layout.
 * setCategory stores the category, sets dirty bit 0x1, notifies listeners and requests a rebind.
 * The next executeBindings pass reads cname and passes it to TextViewBindingAdapter.setText. The
 * constructor's invalidateAll sets bit 0x2 instead, so the first pass writes the text even when no
 * category has been set yet. The inflate and bind overloads all end in the constructor after the
 * root's tag has been checked.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Category;

public class ViewholderSideTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView mTitleView;
    // variables
    @Nullable
    private Category mCategory;

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setCategory that runs after this point
        // sets its bit again for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String categoryCname = null;
        // Reads the field once into a local, so both steps below work from the same category.
        com.renrirex.youxuan.bean.Category category = mCategory;

        // The mask 0x3 covers bit 0x1 from setCategory and bit 0x2 from invalidateAll. After
        // construction the flags are 0x2, and 0x2 & 0x3 = 2, so the title is written on the first
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no category set, categoryCname stays null and the title is given null text.
                if (category != null) {
                    // read category.cname
                    categoryCname = category.getCname();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, categoryCname);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public ViewholderSideTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for two slots, the LinearLayout root at 0 and the title TextView at 1; no id map is
        // passed, so the title's slot comes from the layout's own binding tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (TextView) bindings[1];
        // Clears the binding tags on both views, including the layout marker that bind checked on
        // the root.
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a bit 0x1 from an earlier setCategory is replaced; the
            // 0x3 mask still rebinds the text from the current category.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Handles only variable id 9; a value for that id that is not a Category throws
        // ClassCastException at the cast.
        if (9 == variableId) {
            setCategory((Category) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the category first, then marks it dirty under the lock, then notifies and requests
     * the rebind, so the pass that follows reads the new value.
     */
    public void setCategory(@Nullable Category Category) {
        this.mCategory = Category;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change callbacks registered on this binding that variable id 9
        // changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Nullable
    public Category getCategory() {
        return mCategory;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ViewholderSideTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderSideTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewholderSideTitleBinding)DataBindingUtil.<ViewholderSideTitleBinding>inflate(inflater, R.layout.viewholder_side_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewholderSideTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderSideTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.viewholder_side_title, null, false), bindingComponent);
    }
    @NonNull
    public static ViewholderSideTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderSideTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag throws a RuntimeException that quotes the tag it
        // found.
        if (!"layout/viewholder_side_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderSideTitleBinding(bindingComponent, view);
    }
}
