/*
 * Loads an ImageLink's image URL into the NetworkImageView that is the whole root of the
 * viewholder_sidebanner layout. setBanner stores the link, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then reads the URL and passes it to setImageUrl. The constructor's
 * invalidateAll sets bit 0x2, so the first pass always calls setImageUrl, with null when no banner
 * has been set. The inflate and bind overloads all reach the constructor after the root's layout
 * tag has been checked.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.widget.NetworkImageView;

public class ViewholderSidebannerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final NetworkImageView mBannerView;
    // variables
    @Nullable
    private ImageLink mBanner;

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock; a setBanner after this point sets its bit
        // again for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String bannerImageUrl = null;
        // Reads the field once, so the test and the URL read below use the same banner.
        com.renrirex.youxuan.bean.ImageLink banner = mBanner;

        // Either bit 0x1 from setBanner or bit 0x2 from invalidateAll passes the 0x3 mask; for
        // example 0x1 & 0x3 = 1 after setBanner.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no banner, bannerImageUrl stays null and setImageUrl is called with null.
                if (banner != null) {
                    // read banner.imageUrl
                    bannerImageUrl = banner.getImageUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mBannerView.setImageUrl(bannerImageUrl);
        }
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public ViewholderSidebannerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for a single slot, because the image view is itself the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mBannerView = (NetworkImageView) bindings[0];
        // Clears the layout marker tag that bind checked on this root.
        this.mBannerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only bit 0x2 set until executeBindings runs.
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
        // Handles only variable id 7 and returns false for any other id; a value that is not an
        // ImageLink throws ClassCastException.
        if (7 == variableId) {
            setBanner((ImageLink) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the banner before setting bit 0x1, so the rebind it requests reads the new link.
     */
    public void setBanner(@Nullable ImageLink Banner) {
        this.mBanner = Banner;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells any property-change callbacks registered on this binding that variable id 7
        // changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public ImageLink getBanner() {
        return mBanner;
    }

    /**
     * No observable fields are registered, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ViewholderSidebannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderSidebannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewholderSidebannerBinding)DataBindingUtil.<ViewholderSidebannerBinding>inflate(inflater, R.layout.viewholder_sidebanner, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewholderSidebannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderSidebannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind's tag check to accept the root.
        return bind(inflater.inflate(R.layout.viewholder_sidebanner, null, false), bindingComponent);
    }
    @NonNull
    public static ViewholderSidebannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderSidebannerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's marker tag throws a RuntimeException that quotes the tag it
        // found.
        if (!"layout/viewholder_sidebanner_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderSidebannerBinding(bindingComponent, view);
    }
}
