/*
 * Shows one ImageLink in a ConstraintLayout with a NetworkImageView and two TextViews, writing the
 * item's image URL, text and title into them. The inflate and bind methods lead to the
 * constructor, which collects the views and sets the full-rebind flag. setGrid, or setVariable
 * with the grid id, stores the item, marks it dirty and requests a rebind. executeBindings takes
 * and clears the flags under the object's lock, reads the item once, and writes all three views.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.widget.NetworkImageView;

public class HomeGridLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textTv;
    @NonNull
    public final TextView titleTv;

    @Nullable
    private ImageLink mGrid;

    /**
     * Bit 0 is a changed grid item and bit 1 a full rebind; -1 holds every bit until invalidateAll
     * in the constructor sets it to 2.
     */
    private long mDirtyFlags = -1;

    public HomeGridLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots in layout order: 0 is the root, 1 the title, 2 the text and 3 the image; a
        // slot holding another view type makes the cast below throw ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (NetworkImageView) bindings[3];
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTv = (TextView) bindings[2];
        this.textTv.setTag(null);
        this.titleTv = (TextView) bindings[1];
        this.titleTv.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending grid bit with the full-rebind bit; both pass the 0x3 mask in
            // executeBindings, so the result is the same.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction, and after every setGrid, until executeBindings zeroes
            // the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 27 is the binding variable id of "grid"
        if (27 == variableId) {
            setGrid((ImageLink) variable);
        } else {
            // Other ids change nothing and return false; a non-ImageLink passed under the grid id
            // fails the cast.
            variableSet = false;
        }
        return variableSet;
    }

    public void setGrid(@Nullable ImageLink Grid) {
        // A null item is allowed and clears the image URL and both texts on the next pass.
        this.mGrid = Grid;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Nullable
    public ImageLink getGrid() {
        return this.mGrid;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags together under the lock keeps a concurrent setGrid bit for
        // a later pass rather than losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String grid1ImageUrl = null;
        ImageLink grid = mGrid;
        String gridTitle = null;
        String gridText = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves the three strings null, so the views are emptied rather than
                // keeping old values.
                if (grid != null) {
                    // read grid.imageUrl
                    grid1ImageUrl = grid.getImageUrl();
                    // read grid.title
                    gridTitle = grid.getTitle();
                    // read grid.text
                    gridText = grid.getText();
                }
        }
        // Example: flags 2 after invalidateAll give 2 & 0x3 = 2, so every view is written; flags 0
        // skip them all.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setImageUrl(grid1ImageUrl);
            TextViewBindingAdapter.setText(this.textTv, gridText);
            TextViewBindingAdapter.setText(this.titleTv, gridTitle);
        }
    }
    @NonNull
    public static HomeGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot through, so the inflater can take layout params from root
        // and attach to it.
        return DataBindingUtil.<HomeGridLayoutBinding>inflate(inflater, R.layout.home_grid_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then validates the root tag in bind.
        return bind(inflater.inflate(R.layout.home_grid_layout, null, false), bindingComponent);
    }
    @NonNull
    public static HomeGridLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any root without this layout's tag throws, and the message includes the tag the view
        // actually has.
        if (!"layout/home_grid_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeGridLayoutBinding(bindingComponent, view);
    }
}
