/*
 * Shows one ImageLink in a ConstraintLayout that holds a NetworkImageView and two TextViews,
 * copying the item's image URL, text and title into them. The static inflate and bind methods all
 * end in the constructor, which collects the views and marks everything dirty. setGrid, or
 * setVariable with the grid id, stores the item, sets a dirty bit and requests a rebind.
 * executeBindings then takes and clears the bits under the same lock and writes the values to the
 * views.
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

public class HomeGridBigThreeLayoutBinding extends ViewDataBinding {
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
     * Bit 0 means the grid item changed and bit 1 means a full rebind; starting at -1 keeps every
     * bit set until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;

    public HomeGridBigThreeLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills four slots in layout order: 0 is the root, 1 the title, 2 the text and 3 the
        // image; the casts below throw ClassCastException if a slot holds another view type.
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
            // Assigns instead of OR-ing, so a pending grid bit is replaced by the full-rebind bit;
            // executeBindings treats both alike through its 0x3 mask.
            this.mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings clears the flags, and true
            // again after each setGrid.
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
            // Any other id leaves the binding unchanged and returns false; an object under the
            // grid id that is not an ImageLink fails the cast above.
            variableSet = false;
        }
        return variableSet;
    }

    public void setGrid(@Nullable ImageLink Grid) {
        // Null is accepted: the next executeBindings then sets the image URL and both texts to
        // null.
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
        // Reading and zeroing the flags in one locked step means a setGrid arriving during binding
        // sets a fresh bit for a later pass instead of being cleared by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String grid1ImageUrl = null;
        ImageLink grid = mGrid;
        String gridTitle = null;
        String gridText = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item all three strings stay null, so the views are cleared rather
                // than left showing the previous item.
                if (grid != null) {
                    // read grid.imageUrl
                    grid1ImageUrl = grid.getImageUrl();
                    // read grid.title
                    gridTitle = grid.getTitle();
                    // read grid.text
                    gridText = grid.getText();
                }
        }
        // Example: after setGrid alone the flags are 1, and 1 & 0x3 is nonzero, so all three views
        // are written; with flags 0 nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {

            this.imageView.setImageUrl(grid1ImageUrl);
            TextViewBindingAdapter.setText(this.textTv, gridText);
            TextViewBindingAdapter.setText(this.titleTv, gridTitle);
        }
    }
    @NonNull
    public static HomeGridBigThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridBigThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Unlike the two-argument inflate, this lets the inflater use root for layout params and
        // attach the view when attachToRoot is true.
        return DataBindingUtil.<HomeGridBigThreeLayoutBinding>inflate(inflater, R.layout.home_grid_big_three_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeGridBigThreeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridBigThreeLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, so the root gets no layout params from a
        // container, then checks its tag through bind.
        return bind(inflater.inflate(R.layout.home_grid_big_three_layout, null, false), bindingComponent);
    }
    @NonNull
    public static HomeGridBigThreeLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridBigThreeLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout gives it; a view from another layout fails here,
        // with its actual tag in the message.
        if (!"layout/home_grid_big_three_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeGridBigThreeLayoutBinding(bindingComponent, view);
    }
}
