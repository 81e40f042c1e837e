/*
 * Binds a grid item's LinearLayout root, NetworkImageView and name TextView to a nullable Tab.
 * executeBindings reads the tab's image URL and name, hides the image when the URL is null or
 * empty, and passes the URL to the image view. It also sets the name as text and stores the Tab
 * itself as the name view's tag. setTab and invalidateAll set dirty bits under the lock and
 * request a rebind, and executeBindings clears the bits and applies all four view updates
 * together. Static inflate and bind methods create instances, and bind first checks the layout
 * tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Tab;

public class HomeTabGridItemLayoutBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.renrirex.youxuan.widget.NetworkImageView imageView;
    @NonNull
    private final android.widget.LinearLayout tabLayout;
    @NonNull
    private final android.widget.TextView nameView;
    // variables
    @Nullable
    private Tab mTab;

    public HomeTabGridItemLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // No id map is passed; mapBindings returns the three views in slots 0 to 2, in the order
        // cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (com.renrirex.youxuan.widget.NetworkImageView) bindings[1];
        this.imageView.setTag(null);
        this.tabLayout = (android.widget.LinearLayout) bindings[0];
        this.tabLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        // Clearing the binding tag here leaves nameView's tag free for the Tab that
        // executeBindings stores there.
        this.nameView.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass run with a null tab: image GONE, URL null, name null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 78, the id setTab notifies, is handled; a value that is not a Tab fails the
        // cast, and false means no variable has that id.
        if (78 == variableId) {
            setTab((Tab) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTab(@Nullable Tab Tab) {
        this.mTab = Tab;
        synchronized(this) {
            // Bit 0x1 marks the tab as changed; the views are updated later in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Nullable
    public Tab getTab() {
        return mTab;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Changes inside a Tab are not observed; only a new setTab call causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the bits out under the lock lets a setTab during this pass schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String tabImgUrlToString = null;
        boolean tabImgUrlNotEmpty = false;
        java.lang.String tabName = null;
        int imageViewVISIBLETabImgUrlIsEmptyViewGONE = 0;
        com.renrirex.youxuan.bean.Tab tab = mTab;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null tab the URL and name stay null, so the views are cleared instead of
                // a NullPointerException being thrown.
                if (tab != null) {
                    // read tab.imageUrl
                    tabImgUrlToString = tab.getImageUrl();
                    // read tab.name
                    tabName = tab.getName();
                }

                // read !TextUtils.isEmpty(tab.imageUrl)
                tabImgUrlNotEmpty = !TextUtils.isEmpty(tabImgUrlToString);
            if((dirtyFlags & 0x3L) != 0) {
                if(tabImgUrlNotEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read !TextUtils.isEmpty(tab.imageUrl) ? VISIBLE : GONE
                imageViewVISIBLETabImgUrlIsEmptyViewGONE = ((tabImgUrlNotEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // Both bits share mask 0x3, so any change refreshes all four bindings together; e.g. a tab
        // with a null URL and name Shoes gives GONE, setImageUrl(null) and the text Shoes.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageView.setVisibility(imageViewVISIBLETabImgUrlIsEmptyViewGONE);
            this.imageView.setImageUrl(tabImgUrlToString);
            this.nameView.setTag(tab);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, tabName);
        }
    }

    @NonNull
    public static HomeTabGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeTabGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeTabGridItemLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.home_tab_grid_item_layout,
                root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeTabGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeTabGridItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflated detached, then passed to bind so the tag check applies.
        return bind(inflater.inflate(R.layout.home_tab_grid_item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static HomeTabGridItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeTabGridItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or different tag throws before any view is cast.
        if (!"layout/home_tab_grid_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeTabGridItemLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
