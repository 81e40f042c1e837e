/*
 * Binds one category tile from three variables: an image URL, a name and a click listener. Each
 * setter stores its value, sets its own dirty bit under the object lock, notifies listeners of the
 * property and requests a rebind. executeBindings later takes and clears the bits and pushes to
 * the views only what changed. Callers either inflate the layout through DataBindingUtil or bind
 * an already inflated root whose tag names this layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.widget.NetworkImageView;

/**
 * Binds one category tile: the image URL goes to imageView, the name to the text below it and the
 * click handler to the whole tile.
 */
public class HeaderCategoryItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private String mImageUrl;
    @Nullable
    private View.OnClickListener mClickHandlers;
    @Nullable
    private String mName;
    // dirty flags: 0x1 imageUrl, 0x2 clickHandlers, 0x4 name, 0x8 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeaderCategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three tagged slots: 0 the root, 1 the image, 2 the name.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // Slot 1 becomes the image view, slot 0 the root and slot 2 the name text; each tag is
        // cleared after it is read.
        this.imageView = (NetworkImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit, which every mask in executeBindings includes, so
                // the next pass rewrites all three views.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by numeric variable id to the matching setter; an unknown id stores nothing
        // and returns false. A value of the wrong type throws ClassCastException.
        if (33 == variableId) {
            setImageUrl((String) variable);
        }
        else if (14 == variableId) {
            setClickHandlers((View.OnClickListener) variable);
        }
        else if (50 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImageUrl(@Nullable String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }
    public void setClickHandlers(@Nullable View.OnClickListener ClickHandlers) {
        this.mClickHandlers = ClickHandlers;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickHandlers() {
        return mClickHandlers;
    }
    /**
     * A null name is stored as is and reaches TextViewBindingAdapter.setText on the next pass.
     */
    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public String getName() {
        return mName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies then zeroes the flags in one locked step, so a setter that runs after this
            // point marks its bit for a later pass instead of having it cleared here.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;
        android.view.View.OnClickListener clickHandlers = mClickHandlers;
        java.lang.String name = mName;

        // The URL is passed on as is, null included.
        if ((dirtyFlags & 0x9L) != 0) {
            this.imageView.setImageUrl(imageUrl);
        }
        // A null handler removes the tile's click listener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setOnClickListener(clickHandlers);
        }
        // Example: after only setName the flags are 0x4; 0x4 & 0xc is nonzero while 0x4 & 0x9 and
        // 0x4 & 0xa are zero, so just the text is rewritten.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name);
        }
    }

    @NonNull
    public static HeaderCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates header_category_item with the default binding component; attachToRoot decides
        // whether the view is added to root.
        return DataBindingUtil.<HeaderCategoryItemBinding>inflate(inflater, R.layout.header_category_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HeaderCategoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check ensures the view came from header_category_item; a null or other tag
        // throws RuntimeException.
        if (!"layout/header_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HeaderCategoryItemBinding(bindingComponent, view);
    }
}
