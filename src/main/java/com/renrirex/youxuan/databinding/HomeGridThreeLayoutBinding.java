/*
 * Shows one ImageLink in a ConstraintLayout holding a NetworkImageView and two TextViews, copying
 * its image URL, text and title into them. Every inflate and bind path ends in the constructor,
 * which gathers the views and marks the whole binding dirty. setGrid, or setVariable with the grid
 * id, stores the item, sets bit 0 and requests a rebind. executeBindings takes and clears the
 * flags under the lock, reads the item's three strings, and writes them to the views.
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

public class HomeGridThreeLayoutBinding extends ViewDataBinding {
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
     * Bit 0 marks a new grid item and bit 1 a full rebind; -1 keeps every bit set until the
     * constructor's invalidateAll sets 2.
     */
    private long mDirtyFlags = -1;

    public HomeGridThreeLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot order here differs from the similar grid layouts: 0 is the root, 1 the image, 2 the
        // title and 3 the text; a wrong view type in a slot fails the casts below.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (NetworkImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textTv = (TextView) bindings[3];
        this.textTv.setTag(null);
        this.titleTv = (TextView) bindings[2];
        this.titleTv.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than adds to, a pending grid bit; both bits pass the 0x3 mask, so
            // every view is rewritten either way.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Remains true from construction, and after each setGrid, until executeBindings clears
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
            // Other ids leave the binding unchanged and return false; a non-ImageLink under the
            // grid id fails the cast.
            variableSet = false;
        }
        return variableSet;
    }

    public void setGrid(@Nullable ImageLink Grid) {
        // Null is accepted and empties the image URL and both texts on the next pass.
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
        // Taking and zeroing the flags in one locked step keeps a setGrid made during binding for
        // its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String grid1ImageUrl = null;
        ImageLink grid = mGrid;
        String gridTitle = null;
        String gridText = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null item leaves all three strings null, so the views are cleared instead of
                // showing the previous item.
                if (grid != null) {
                    // read grid.imageUrl
                    grid1ImageUrl = grid.getImageUrl();
                    // read grid.title
                    gridTitle = grid.getTitle();
                    // read grid.text
                    gridText = grid.getText();
                }
        }
        // Example: after setGrid the flags are 1, and 1 & 0x3 is nonzero, so the image and both
        // texts are written; flags 0 skip them.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setImageUrl(grid1ImageUrl);
            TextViewBindingAdapter.setText(this.textTv, gridText);
            TextViewBindingAdapter.setText(this.titleTv, gridTitle);
        }
    }
    @NonNull
    public static HomeGridThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the inflater take layout params from root and attach the view when attachToRoot is
        // true.
        return DataBindingUtil.<HomeGridThreeLayoutBinding>inflate(inflater, R.layout.home_grid_three_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeGridThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then validates the root's tag in bind.
        return bind(inflater.inflate(R.layout.home_grid_three_layout, null, false), bindingComponent);
    }
    @NonNull
    public static HomeGridThreeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridThreeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root lacking this layout's tag throws, with the tag it actually has in the message.
        if (!"layout/home_grid_three_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeGridThreeLayoutBinding(bindingComponent, view);
    }
}
