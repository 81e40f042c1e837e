/*
 * Binds a Column to the viewholder_column_header layout, showing its cover image and description.
 * setColumn stores the column and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings
 * takes and clears those bits under the lock and, when either was set, derives two visibilities
 * from whether the cover and description are empty, then writes them with the values to the bound
 * views. The static inflate and bind methods create instances, and bind rejects views whose tag
 * does not belong to this layout.
 */
package com.renrirex.youxuan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class ViewholderColumnHeaderBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public final com.renrirex.youxuan.widget.NetworkImageView cover;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView textView;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @Nullable
    private com.renrirex.youxuan.bean.Column mColumn;

    /**
     * All bits are set at first, so a pending rebind is reported until the constructor's
     * invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewholderColumnHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: the root at 0, and cover, icon and textView at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cover = (com.renrirex.youxuan.widget.NetworkImageView) bindings[1];
        this.cover.setTag(null);
        this.icon = (android.widget.ImageView) bindings[2];
        this.icon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (android.widget.TextView) bindings[3];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 16 is accepted; any other id returns false, so a caller can tell the variable does
     * not belong to this layout.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 16 is the generated id of the "column" variable
        if (16 == variableId) {
            setColumn((com.renrirex.youxuan.bean.Column) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * A null column leaves cover and description null, which hides the cover, icon and text in the
     * next executeBindings.
     */
    public void setColumn(@Nullable com.renrirex.youxuan.bean.Column Column) {
        this.mColumn = Column;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public com.renrirex.youxuan.bean.Column getColumn() {
        return mColumn;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean columnDescriptionIsEmpty = false;
        java.lang.String columnCover = null;
        // The column is read once, so both fields come from the same object even if setColumn runs
        // concurrently.
        com.renrirex.youxuan.bean.Column column = mColumn;
        java.lang.String columnDescription = null;
        boolean columnCoverIsEmpty = false;
        int columnCoverViewVISIBLEViewGONE = 0;
        int columnDescriptionViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (column != null) {
                // read column.cover
                columnCover = column.getCover();
                // read column.description
                columnDescription = column.getDescription();
            }


            // read TextUtils.isEmpty(column.cover)
            columnCoverIsEmpty = android.text.TextUtils.isEmpty(columnCover);
            // read TextUtils.isEmpty(column.description)
            columnDescriptionIsEmpty = android.text.TextUtils.isEmpty(columnDescription);
            if ((dirtyFlags & 0x3L) != 0) {
                if (columnCoverIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (columnDescriptionIsEmpty) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read TextUtils.isEmpty(column.cover) ? View.GONE : View.VISIBLE
            columnCoverViewVISIBLEViewGONE = columnCoverIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
            // read TextUtils.isEmpty(column.description) ? View.GONE : View.VISIBLE
            columnDescriptionViewVISIBLEViewGONE = columnDescriptionIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.cover.setVisibility(columnCoverViewVISIBLEViewGONE);
            // The URL is handed to the image view even when it is empty and the view has just been
            // set to GONE.
            this.cover.setImageUrl(columnCover);
            this.icon.setVisibility(columnDescriptionViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, columnDescription);
            this.textView.setVisibility(columnDescriptionViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static ViewholderColumnHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderColumnHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewholderColumnHeaderBinding>inflate(inflater, com.renrirex.youxuan.R.layout.viewholder_column_header, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderColumnHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderColumnHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The view is inflated without a parent and then passed through bind's tag check.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.viewholder_column_header, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderColumnHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderColumnHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this layout's, including null, throws a RuntimeException that names
        // the tag.
        if (!"layout/viewholder_column_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.renrirex.youxuan.databinding.ViewholderColumnHeaderBinding(bindingComponent, view);
    }
}
