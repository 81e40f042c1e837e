/*
 * Shows one banner image and passes clicks on the whole item to a listener supplied by the caller.
 * Two variables feed it: setClickHandler sets bit 0x1 and setImageLink sets 0x2, each under the
 * lock, before notifying observers and scheduling a rebind. executeBindings then applies only what
 * changed, putting the listener on the root layout and the image link's url on the network image
 * view, and the invalidate-all bit 0x4 forces both. A null image link gives the image view a null
 * url.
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

import com.renrirex.youxuan.BR;
import com.renrirex.youxuan.R;

/**
 * Binds one banner picture: the image comes from imageLink and a click on the item goes to
 * clickHandler.
 */
public class DressBannerImageViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no id-mapped views, so both the root and the image view are found through
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final com.renrirex.youxuan.widget.NetworkImageView imageView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private android.view.View.OnClickListener mClickHandler;
    @Nullable
    private com.renrirex.youxuan.bean.ImageLink mImageLink;
    // dirty flags: 0x1 clickHandler, 0x2 imageLink, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DressBannerImageViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots are used: the root at 0 and the image view at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageView = (com.renrirex.youxuan.widget.NetworkImageView) bindings[1];
        // The image view's binding tag is cleared once it has been mapped.
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and it passes both masks in executeBindings.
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
        if (BR.clickHandler == variableId) {
            // A value that is not an OnClickListener makes the cast throw, while null passes
            // through and removes the listener on the next pass.
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else if (BR.imageLink == variableId) {
            // A value of another type makes this cast throw, and null ends in a null image url.
            setImageLink((com.renrirex.youxuan.bean.ImageLink) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(@Nullable android.view.View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            // OR keeps an image-link change that is still pending, so one pass applies both.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the new handler before the view receives it.
        notifyPropertyChanged(BR.clickHandler);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClickHandler() {
        return mClickHandler;
    }

    public void setImageLink(@Nullable com.renrirex.youxuan.bean.ImageLink ImageLink) {
        this.mImageLink = ImageLink;
        synchronized(this) {
            // Bit 0x2 alone reloads only the image and leaves the listener as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageLink);
        // Schedules the pass; the url is not read until that pass runs.
        super.requestRebind();
    }
    @Nullable
    public com.renrirex.youxuan.bean.ImageLink getImageLink() {
        return mImageLink;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read after the flags were reset, so a setter that runs in between is
        // applied now and again in the following pass.
        android.view.View.OnClickListener clickHandler = mClickHandler;
        com.renrirex.youxuan.bean.ImageLink imageLink = mImageLink;
        java.lang.String imageLinkImageUrl = null;

        // 0x6 is imageLink's bit 0x2 plus 0x4, so the url is fetched only when the image view will
        // be updated below.
        if ((dirtyFlags & 0x6L) != 0) {
            // With no link, imageLinkImageUrl stays null.
            if (imageLink != null) {
                // read imageLink.imageUrl
                imageLinkImageUrl = imageLink.getImageUrl();
            }
        }
        // 0x5 is clickHandler's bit 0x1 plus 0x4. After only setImageLink the flags are 0x2, which
        // fails this mask, so the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {
            // The listener goes on the root, not on the image, so the whole item is the click
            // target; a null handler removes the previous one.
            this.mboundView0.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // This runs with a null url too, whenever the link bit or the invalidate-all bit is
            // set.
            this.imageView.setImageUrl(imageLinkImageUrl);
        }
    }

    @NonNull
    public static DressBannerImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DressBannerImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil builds this binding for the inflated layout and attaches it to root only
        // when attachToRoot is true.
        return DataBindingUtil.<DressBannerImageViewBinding>inflate(inflater, R.layout.dress_banner_image_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DressBannerImageViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DressBannerImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout parameters are not applied; bind then
        // checks the tag.
        return bind(inflater.inflate(R.layout.dress_banner_image_view, null, false), bindingComponent);
    }
    @NonNull
    public static DressBannerImageViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DressBannerImageViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag differs, or a view with no tag, makes this throw a RuntimeException
        // that names the tag it found.
        if (!"layout/dress_banner_image_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DressBannerImageViewBinding(bindingComponent, view);
    }
}
