/*
 * Binds one secondary-category item layout, made of a root LinearLayout, a NetworkImageView and a
 * TextView, to three variables: a click handler, a name and an image URL. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * the bits under the lock and updates only the views whose bits are set. The static inflate and
 * bind methods create the instance, and the constructor schedules a full first bind.
 */
package com.renrirex.youxuan.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.renrirex.youxuan.R;

public class CommoditySecondaryCategoryItemBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    public final com.renrirex.youxuan.widget.NetworkImageView imageView;
    // variables
    private android.view.View.OnClickListener mClickHandlers;
    private java.lang.String mName;
    private String mImageUrl;
    // listeners
    private com.renrirex.youxuan.databinding.CommoditySecondaryCategoryItemBinding.OnClickListenerImpl mClickHandlersOnClickAndroidViewViewOnClickListener;

    public CommoditySecondaryCategoryItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the three tagged views into slots 0 to 2 of the array; their tags are cleared
        // afterwards, and the root is then tagged with this binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (com.renrirex.youxuan.widget.NetworkImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 falls inside every mask executeBindings tests (0x9, 0xa and 0xc), so
                // this single bit refreshes all three views. It replaces the all-ones starting
                // value, which the field initializer sets before the constructor body runs.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 5 :
                setClickHandlers((android.view.View.OnClickListener) variable);
                break;
            case 20 :
                setName((java.lang.String) variable);
                break;
            case 17 :
                setImageUrl((String) variable);
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setClickHandlers(android.view.View.OnClickListener ClickHandlers) {
        this.mClickHandlers = ClickHandlers;
        synchronized(this) {
            // Bit 0x2 is tested only through mask 0xa, so only the root's click listener is
            // rebound.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public android.view.View.OnClickListener getClickHandlers() {
        return mClickHandlers;
    }
    public void setName(java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            // Bit 0x4 falls only inside mask 0xc, so only the text view is rebound.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public java.lang.String getName() {
        return mName;
    }
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        synchronized(this) {
            // Bit 0x1 falls only inside mask 0x9, so only the image view receives the new URL.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since this binding tracks no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass leaves its bit for the next pass instead of losing it. Example: after setName
            // alone the flags are 0x4; 0x4 & 0xa and 0x4 & 0x9 are zero while 0x4 & 0xc is not, so
            // only setText runs.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        android.view.View.OnClickListener clickHandlers = mClickHandlers;
        java.lang.String name = mName;
        com.renrirex.youxuan.databinding.CommoditySecondaryCategoryItemBinding.OnClickListenerImpl clickHandlersOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0xaL) != 0) {
                // With a null handler the local stays null, and the root's click listener is
                // cleared below.
                if (clickHandlers != null) {
                    // reuse the listener wrapper, created on first use
                    clickHandlersOnClickAndroidViewViewOnClickListener = (((mClickHandlersOnClickAndroidViewViewOnClickListener == null) ? (mClickHandlersOnClickAndroidViewViewOnClickListener = new com.renrirex.youxuan.databinding.CommoditySecondaryCategoryItemBinding.OnClickListenerImpl()) : mClickHandlersOnClickAndroidViewViewOnClickListener).setValue(clickHandlers));
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.imageView.setImageUrl(imageUrl);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setOnClickListener(clickHandlersOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): clickHandlers
        flag 2 (0x4L): name
        flag 3 (0x8L): null
    flag mapping end*/
    public static CommoditySecondaryCategoryItemBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommoditySecondaryCategoryItemBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<CommoditySecondaryCategoryItemBinding>inflate(inflater, R.layout.commodity_secondary_category_item, root, attachToRoot, bindingComponent);
    }
    public static CommoditySecondaryCategoryItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommoditySecondaryCategoryItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.commodity_secondary_category_item, null, false), bindingComponent);
    }
    public static CommoditySecondaryCategoryItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static CommoditySecondaryCategoryItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries the expected tag, and any other view
        // throws instead of being bound.
        if (!"layout/commodity_secondary_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommoditySecondaryCategoryItemBinding(bindingComponent, view);
    }

    /**
     * A forwarding listener kept across rebinds, so the root keeps one listener object while its
     * target changes.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private View.OnClickListener value;
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller clear the view's listener with the
            // same expression.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View viewParam1) {
            this.value.onClick(viewParam1);
        }
    }
}
