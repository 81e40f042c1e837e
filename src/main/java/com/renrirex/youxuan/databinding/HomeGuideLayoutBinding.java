/*
 * Binds the home guide layout's root ConstraintLayout to a nullable ImageLink. The root is hidden
 * (GONE) when the guide is null and shown otherwise, while the icon and close views are only
 * exposed as fields. setGuide and invalidateAll set bits in mDirtyFlags under the object's lock
 * and request a rebind. executeBindings later takes and clears those bits and applies the
 * visibility. The static inflate and bind methods create instances, and bind first checks the
 * root's layout tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ImageLink;

public class HomeGuideLayoutBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the icon and close ids to slots 1 and 2 of the array mapBindings returns; slot 0 is the
     * root, so the constructor asks for 3 slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.close, 2);
    }
    // views
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    private final android.support.constraint.ConstraintLayout guideLayout;
    // variables
    @Nullable
    private ImageLink mGuide;

    public HomeGuideLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.close = (android.widget.ImageView) bindings[2];
        this.icon = (android.widget.ImageView) bindings[1];
        this.guideLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the layout marker tag that bind checked, now that the views are mapped.
        this.guideLayout.setTag(null);
        setRootTag(root);
        // Marks everything pending so the first executeBindings applies the initial null guide,
        // hiding the root.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for all bindings; it replaces the initial all-ones value, and
                // because executeBindings tests mask 0x3 it forces the visibility update even if
                // no guide was ever set.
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
        // Only id 30, the id setGuide notifies, is handled; a value that is not an ImageLink fails
        // the cast, and false means this binding has no variable with that id.
        if (30 == variableId) {
            setGuide((ImageLink) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGuide(@Nullable ImageLink Guide) {
        this.mGuide = Guide;
        synchronized(this) {
            // Bit 0x1 marks the guide as changed; requestRebind schedules executeBindings instead
            // of touching the view here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public ImageLink getGuide() {
        return mGuide;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setGuide racing this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImageLink guide = mGuide;
        boolean guideJavaLangObjectNull = false;
        int guideViewVISIBLEViewGONE = 0;

        // Mask 0x3 covers setGuide (0x1) and invalidateAll (0x2); after the constructor the flags
        // are 0x2, 0x2 & 0x3 is nonzero, the guide is null, and the value becomes GONE.
        if ((dirtyFlags & 0x3L) != 0) {

                guideJavaLangObjectNull = (guide) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(guideJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read guide == null ? GONE : VISIBLE
                guideViewVISIBLEViewGONE = ((guideJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.guideLayout.setVisibility(guideViewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static HomeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HomeGuideLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.home_guide_layout, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.home_guide_layout, null, false), bindingComponent);
    }

    @NonNull
    public static HomeGuideLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeGuideLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares with the literal first, so a null tag is also rejected with a RuntimeException
        // rather than a NullPointerException.
        if (!"layout/home_guide_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HomeGuideLayoutBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
