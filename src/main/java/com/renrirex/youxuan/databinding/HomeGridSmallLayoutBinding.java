/*
 * Shows two ImageLink items, grid1 and grid2, in a LinearLayout of two ConstraintLayout cells,
 * each with a NetworkImageView plus title and text TextViews. Each item has its own dirty bit, so
 * executeBindings can refresh one cell and leave the other alone, while a third bit refreshes
 * both. The static inflate and bind methods end in the constructor, which collects nine views and
 * sets the full-rebind bit. setGrid1, setGrid2 or setVariable store an item, set its bit and
 * request a rebind, and executeBindings takes and clears the bits under the lock before writing
 * the views.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.widget.NetworkImageView;

public class HomeGridSmallLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.grid1, 7);
        sViewsWithIds.put(R.id.grid2, 8);
    }
    @NonNull
    public final ConstraintLayout grid1;
    @NonNull
    public final TextView grid1Text;
    @NonNull
    public final TextView grid1Title;
    @NonNull
    public final ConstraintLayout grid2;
    @NonNull
    public final TextView grid2Text;
    @NonNull
    public final TextView grid2Title;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final NetworkImageView mboundView1;
    @NonNull
    private final NetworkImageView mboundView4;

    @Nullable
    private ImageLink mGrid1;
    @Nullable
    private ImageLink mGrid2;

    /**
     * Bit 0 is grid1, bit 1 is grid2 and bit 2 is a full rebind; -1 holds every bit until
     * invalidateAll in the constructor sets 4.
     */
    private long mDirtyFlags = -1;

    public HomeGridSmallLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root, 1 to 3 the first cell's image, title and text, 4 to 6 the second
        // cell's, and 7 and 8 the two containers mapped by id.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.grid1 = (ConstraintLayout) bindings[7];
        this.grid1Text = (TextView) bindings[3];
        this.grid1Text.setTag(null);
        this.grid1Title = (TextView) bindings[2];
        this.grid1Title.setTag(null);
        this.grid2 = (ConstraintLayout) bindings[8];
        this.grid2Text = (TextView) bindings[6];
        this.grid2Text.setTag(null);
        this.grid2Title = (TextView) bindings[5];
        this.grid2Title.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NetworkImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (NetworkImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, which both the 0x5 and 0x6 masks include, so the next pass rewrites
            // both cells.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, and after either setter, until executeBindings zeroes the
            // flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 28 and 29 are the binding variable ids of "grid1" and "grid2"
        if (28 == variableId) {
            setGrid1((ImageLink) variable);
        } else if (29 == variableId) {
            setGrid2((ImageLink) variable);
        } else {
            // Any other id changes nothing and returns false; an object that is not an ImageLink
            // fails the cast in either branch.
            variableSet = false;
        }
        return variableSet;
    }

    public void setGrid1(@Nullable ImageLink Grid1) {
        this.mGrid1 = Grid1;
        synchronized (this) {
            // Only bit 0, so the next pass rewrites the first cell and skips the second unless bit
            // 1 or 2 is also set.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Nullable
    public ImageLink getGrid1() {
        return this.mGrid1;
    }

    public void setGrid2(@Nullable ImageLink Grid2) {
        this.mGrid2 = Grid2;
        synchronized (this) {
            // Only bit 1, so the next pass rewrites the second cell and leaves the first as it is
            // unless bit 0 or 2 is also set.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Nullable
    public ImageLink getGrid2() {
        return this.mGrid2;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step keeps a bit set by a setter during
        // binding for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String grid1ImageUrl = null;
        ImageLink grid1 = mGrid1;
        String grid1Text = null;
        String grid1Title = null;
        String grid2ImageUrl = null;
        ImageLink grid2 = mGrid2;
        String grid2Title = null;
        String grid2Text = null;

        // 0x5 is bit 0 plus bit 2; example: after setGrid1 alone the flags are 1, so 1 & 0x5 = 1
        // reads grid1, and 1 & 0x6 = 0 skips grid2.
        if ((dirtyFlags & 0x5L) != 0) {


                // A null grid1 leaves its strings null, so the first cell is cleared.
                if (grid1 != null) {
                    // read grid1.imageUrl
                    grid1ImageUrl = grid1.getImageUrl();
                    // read grid1.text
                    grid1Text = grid1.getText();
                    // read grid1.title
                    grid1Title = grid1.getTitle();
                }
        }
        // 0x6 is bit 1 for grid2 plus bit 2 for a full rebind.
        if ((dirtyFlags & 0x6L) != 0) {


                // A null grid2 leaves its three strings null, which empties the second cell.
                if (grid2 != null) {
                    // read grid2.imageUrl
                    grid2ImageUrl = grid2.getImageUrl();
                    // read grid2.title
                    grid2Title = grid2.getTitle();
                    // read grid2.text
                    grid2Text = grid2.getText();
                }
        }
        // The write uses the same mask as the read, so a cell skipped above keeps its current
        // contents instead of being overwritten with the null defaults.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.grid1Text, grid1Text);
            TextViewBindingAdapter.setText(this.grid1Title, grid1Title);
            // mboundView1, slot 1, is the first cell's image view.
            this.mboundView1.setImageUrl(grid1ImageUrl);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.grid2Text, grid2Text);
            TextViewBindingAdapter.setText(this.grid2Title, grid2Title);
            // mboundView4, slot 4, is the second cell's image view.
            this.mboundView4.setImageUrl(grid2ImageUrl);
        }
    }
    @NonNull
    public static HomeGridSmallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridSmallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes root and attachToRoot on, so the inflater can take layout params from root and
        // attach the view.
        return DataBindingUtil.<HomeGridSmallLayoutBinding>inflate(inflater, R.layout.home_grid_small_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static HomeGridSmallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridSmallLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the root tag through bind.
        return bind(inflater.inflate(R.layout.home_grid_small_layout, null, false), bindingComponent);
    }
    @NonNull
    public static HomeGridSmallLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HomeGridSmallLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws, and the message shows the tag it actually has.
        if (!"layout/home_grid_small_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeGridSmallLayoutBinding(bindingComponent, view);
    }
}
