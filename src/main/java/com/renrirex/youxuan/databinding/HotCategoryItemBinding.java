/*
 * Binds a single NetworkImageView root to an image URL string and a click handler. The handler is
 * not set on the view directly: executeBindings wraps it in a reused OnClickListenerImpl. That
 * wrapper's onClick forwards to the handler and then reports the click through an AspectJ join
 * point to ViewOnClickListenerAspectj. Each setter sets its own dirty bit, and executeBindings
 * tests separate masks, so a URL change only reloads the image and a handler change only replaces
 * the listener. Static inflate and bind methods create instances, and bind first checks the layout
 * tag.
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
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HotCategoryItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.renrirex.youxuan.widget.NetworkImageView image;
    // variables
    @Nullable
    private String mImgUrl;
    @Nullable
    private android.view.View.OnClickListener mClickHandlers;
    // listeners
    private OnClickListenerImpl mClickHandlersOnClickAndroidViewViewOnClickListener;

    public HotCategoryItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.image = (com.renrirex.youxuan.widget.NetworkImageView) bindings[0];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for all bindings, since 0x1 and 0x2 belong to the two variables;
                // it lies in both masks executeBindings tests.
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
        // Id 34 routes to setImgUrl and id 14 to setClickHandlers; any other id returns false, and
        // a value of the wrong type fails the cast.
        if (34 == variableId) {
            setImgUrl((String) variable);
        }
        else if (14 == variableId) {
            setClickHandlers((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImgUrl(@Nullable String imgUrl) {
        this.mImgUrl = imgUrl;
        synchronized(this) {
            // Bit 0x1 lies only in the image mask 0x5, so a new URL leaves the click listener as
            // it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public String getImgUrl() {
        return mImgUrl;
    }
    public void setClickHandlers(@Nullable android.view.View.OnClickListener ClickHandlers) {
        this.mClickHandlers = ClickHandlers;
        synchronized(this) {
            // Bit 0x2 lies only in the listener mask 0x6, so a new handler does not reload the
            // image.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public android.view.View.OnClickListener getClickHandlers() {
        return mClickHandlers;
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
        java.lang.String imgUrl = mImgUrl;
        android.view.View.OnClickListener clickHandlers = mClickHandlers;
        android.view.View.OnClickListener clickHandlersOnClickAndroidViewViewOnClickListener = null;

        // After setClickHandlers the flags are 0x2, and 0x2 & 0x6 is nonzero; the wrapper is
        // created on the first such pass and reused afterwards, with setValue swapping in the new
        // handler.
        if ((dirtyFlags & 0x6L) != 0) {

                // A null handler leaves the local listener null, so the image's click listener is
                // cleared below.
                if (clickHandlers != null) {
                    // read clickHandlers::onClick
                    clickHandlersOnClickAndroidViewViewOnClickListener = (((mClickHandlersOnClickAndroidViewViewOnClickListener == null) ? (mClickHandlersOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickHandlersOnClickAndroidViewViewOnClickListener).setValue(clickHandlers));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.image.setOnClickListener(clickHandlersOnClickAndroidViewViewOnClickListener);
        }
        // Mask 0x5 is setImgUrl (0x1) plus invalidateAll (0x4); with only 0x2 pending the image is
        // not reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            this.image.setImageUrl(imgUrl);
        }
    }

    @NonNull
    public static HotCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (HotCategoryItemBinding) DataBindingUtil.inflate(inflater, R.layout.hot_category_item, root,
                attachToRoot, bindingComponent);
    }

    @NonNull
    public static HotCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.hot_category_item, null, false), bindingComponent);
    }

    @NonNull
    public static HotCategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HotCategoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/hot_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new HotCategoryItemBinding(bindingComponent, view);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to, replaced through setValue when the bound
         * handler changes.
         */
        private android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0){
            try {
                // The join point records this listener and the clicked view for the aspect call
                // made after the handler returns or throws.
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, arg0);
                try {
                    this.value.onClick(arg0);
                } finally {
                    // report the click to the analytics aspect even if the handler throws
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable undeclared$) {
                // Anything thrown by the join point, the handler or the aspect is rethrown
                // unchanged, not wrapped.
                throw rethrow$(undeclared$);
            }
        }
        static {
            // Builds the static join point description once, when the class is initialized, before
            // any onClick can run.
            Factory factory = new Factory("HotCategoryItemBinding.java", OnClickListenerImpl.class);

            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renrirex.youxuan.databinding.HotCategoryItemBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 150);
        }
        /**
         * The declaration has no initializer, so it keeps the value set in the static block above;
         * adding one such as = null would run after that block and erase it.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;

        // rethrows any throwable without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
            // The unchecked cast to T is erased, so the original throwable, checked or not,
            // propagates as it is; the RuntimeException return type only lets callers write throw.
            throw (T) thrown;
        }

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null handler so executeBindings installs no listener; the field
            // is written either way.
            return value == null ? null : this;
        }
}
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
