/*
 * Binds a fixed tab header from two variables: a Tab whose name fills the text view, and a flag
 * that picks the text colour. Each setter stores the value, raises its dirty bit under the lock,
 * notifies the property and requests a rebind. executeBindings then reads the bits to recompute
 * and apply only the name, only the colour, or both. bind checks that the root carries this
 * layout's tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Tab;

/**
 * Binds the fixed tab shown beside the sliding tabs: the tab's name, coloured by whether it is the
 * selected tab. The including layouts set both variables and the root's visibility.
 */
public class HomeFixedTabViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private Tab mFixedTab;
    private boolean mIsTabSelected;
    // dirty flags: 0x1 fixedTab, 0x2 isTabSelected, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeFixedTabViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks, 0x5 and 0x6, so an invalidate rewrites both the name
                // and the colour.
                mDirtyFlags = 0x4L;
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
        // Routes numeric ids to the two setters; other ids return false. Unboxing a null for the
        // boolean flag throws NullPointerException, and a value of the wrong type throws
        // ClassCastException.
        if (25 == variableId) {
            setFixedTab((Tab) variable);
        }
        else if (42 == variableId) {
            setIsTabSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFixedTab(@Nullable Tab FixedTab) {
        this.mFixedTab = FixedTab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public Tab getFixedTab() {
        return mFixedTab;
    }
    /**
     * Marks bit 0x2 even if the value is unchanged, so each call costs a colour lookup on the next
     * pass.
     */
    public void setIsTabSelected(boolean IsTabSelected) {
        this.mIsTabSelected = IsTabSelected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public boolean getIsTabSelected() {
        return mIsTabSelected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step means a setter that runs during the
            // pass sets its bit for the next pass instead of having it cleared.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrirex.youxuan.bean.Tab fixedTab = mFixedTab;
        boolean isTabSelected = mIsTabSelected;
        java.lang.String fixedTabName = null;
        // These locals keep their null and 0 defaults when their mask is clear, but the matching
        // setter below is then skipped as well, so a 0 colour is never applied.
        int isTabSelectedTextColor = 0;

        // 0x5 is fixedTab or invalidate all. A null tab clears the name.
        if ((dirtyFlags & 0x5L) != 0) {
                if (fixedTab != null) {
                    // read fixedTab.name
                    fixedTabName = fixedTab.getName();
                }
        }
        // 0x6 is isTabSelected or invalidate all.
        if ((dirtyFlags & 0x6L) != 0) {
                // read isTabSelected ? @color/text_dark : @color/text_color_tab
                isTabSelectedTextColor = ((isTabSelected) ? (getColorFromResource(mboundView1, R.color.text_dark)) : (getColorFromResource(mboundView1, R.color.text_color_tab)));
        }
        // Example: setIsTabSelected(true) leaves the flags at 0x2. 0x2 & 0x5 is zero, so the name
        // is untouched; 0x2 & 0x6 is nonzero, so the text turns text_dark.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, fixedTabName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView1.setTextColor(isTabSelectedTextColor);
        }
    }

    @NonNull
    public static HomeFixedTabViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is missing or names another layout throws RuntimeException.
        if (!"layout/home_fixed_tab_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeFixedTabViewBinding(bindingComponent, view);
    }
}
