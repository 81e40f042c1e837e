/*
 * Fills the big home grid cell from one ImageLink variable, set through setGrid. The setter stores
 * the link, raises bit 0x1, notifies the property and requests a rebind. executeBindings then
 * reads the title, text and image URL from the link and writes them to the two text views and the
 * NetworkImageView. Every view depends on that single variable, so any pass with a dirty bit
 * rewrites all three.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.widget.NetworkImageView;

/**
 * Shows the big home grid cell from one ImageLink: title, text and image. A null grid empties all
 * three views.
 */
public class HomeGridBigLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final NetworkImageView mboundView3;
    // variables
    @Nullable
    private ImageLink mGrid;
    // dirty flags: 0x1 grid, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeGridBigLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four tagged slots: 0 root, 1 title, 2 text, 3 image.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (NetworkImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; together with 0x1 it makes up the mask 0x3 that
                // executeBindings tests.
                mDirtyFlags = 0x2L;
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
        // Only the numeric id for grid is accepted; any other id returns false, and a value that
        // is not an ImageLink throws ClassCastException.
        if (27 == variableId) {
            setGrid((ImageLink) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGrid(@Nullable ImageLink Grid) {
        this.mGrid = Grid;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Nullable
    public ImageLink getGrid() {
        return mGrid;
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
        java.lang.String gridImageUrl = null;
        java.lang.String gridTitle = null;
        java.lang.String gridText = null;
        com.renrirex.youxuan.bean.ImageLink grid = mGrid;

        if ((dirtyFlags & 0x3L) != 0) {
                // The three getters run only on a non-null grid; with null, the three locals stay
                // null and are written as null below.
                if (grid != null) {
                    // read grid.imageUrl
                    gridImageUrl = grid.getImageUrl();
                    // read grid.title
                    gridTitle = grid.getTitle();
                    // read grid.text
                    gridText = grid.getText();
                }
        }
        // Uses the same mask as above, so the views are set in the same pass that read their
        // values.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, gridTitle);
            TextViewBindingAdapter.setText(this.mboundView2, gridText);
            // The URL is handed on even when null, leaving it to NetworkImageView to decide what
            // an empty cell shows.
            this.mboundView3.setImageUrl(gridImageUrl);
        }
    }

    @NonNull
    public static HomeGridBigLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag is this layout's tag; a null tag fails
        // too.
        if (!"layout/home_grid_big_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeGridBigLayoutBinding(bindingComponent, view);
    }
}
