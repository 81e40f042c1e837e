/*
 * Binds a category row layout (a root LinearLayout, a NetworkImageView and a TextView) to three
 * variables: an image URL, a display name and a click listener. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind. executeBindings later takes those bits and pushes
 * only the changed values into the views. The click listener is not attached directly: it is
 * wrapped in a reused OnClickListenerImpl that forwards the click and then reports it to an
 * analytics aspect. Instances come from the inflate or bind factories, which check the root view's
 * layout tag before constructing.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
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
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CategoryItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Cached wrapper kept across rebinds, so changing the click handler only swaps its delegate
     * instead of allocating a new listener each time.
     */
    private OnClickListenerImpl mClickHandlersOnClickAndroidViewViewOnClickListener;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    public final NetworkImageView imageView;

    @Nullable
    private String mImageUrl;
    @Nullable
    private String mName;
    @Nullable
    private View.OnClickListener mClickHandlers;
    /**
     * Bits of pending changes: 0x1 image URL, 0x2 click handler, 0x4 name, 0x8 full refresh. The
     * field starts with every bit set, but the constructor replaces that value through
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the layout's three views into an array, with index 0 as the root, 1 as the
        // image and 2 as the text, matching the casts below. No includes or id-only views are
        // mapped because both static tables are null.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (NetworkImageView) bindings[1];
        // Once the views are captured their tags are cleared, and setRootTag then ties the root
        // view to this binding.
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to push every variable, even those still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings (0x9, 0xa, 0xc), so this
                // single bit makes all three view updates run.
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
            // The bit is set before requestRebind so the scheduled pass sees this change. Several
            // setter calls before one pass merge into a single set of bits.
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
        // The super constructor was given 0 observed fields, so there is never a field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during the pass
        // re-marks its bit and causes another rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;
        android.view.View.OnClickListener clickHandlers = mClickHandlers;
        com.renrirex.youxuan.databinding.CategoryItemBinding.OnClickListenerImpl clickHandlersOnClickAndroidViewViewOnClickListener = null;
        java.lang.String name = mName;

        // Example: after only setClickHandlers, dirtyFlags is 0x2. Because 0x2 & 0xa is nonzero,
        // the listener is rebuilt and attached. Because 0x2 & 0x9 and 0x2 & 0xc are both zero, the
        // image and the text are left alone.
        if ((dirtyFlags & 0xaL) != 0) {
            // When the handler is null the local stays null, so the later setOnClickListener call
            // removes any listener from the row.
            if (clickHandlers != null) {
                // read clickHandlers::onClick
                if (mClickHandlersOnClickAndroidViewViewOnClickListener == null) {
                    mClickHandlersOnClickAndroidViewViewOnClickListener = new CategoryItemBinding.OnClickListenerImpl();
                }
                clickHandlersOnClickAndroidViewViewOnClickListener = mClickHandlersOnClickAndroidViewViewOnClickListener.setValue(clickHandlers);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.imageView.setImageUrl(imageUrl);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The listener goes on the root LinearLayout, so the whole row is clickable, not just
            // the image or the text.
            this.mboundView0.setOnClickListener(clickHandlersOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, name);
        }
    }
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CategoryItemBinding)DataBindingUtil.<CategoryItemBinding>inflate(inflater, R.layout.category_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply. The result still passes
        // through the tag check in bind.
        return bind(inflater.inflate(R.layout.category_item, null, false), bindingComponent);
    }
    @NonNull
    public static CategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CategoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of the category_item layout carries this tag, so other views are rejected
        // before the constructor casts their children.
        if (!"layout/category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CategoryItemBinding(bindingComponent, view);
    }
    /* Listener Stub Implementations */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Static description of the onClick join point, built once in the class initializer and
         * reused for every click.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        private android.view.View.OnClickListener value;

        static {
            ajc$preClinit();
        }

        // Join point used by the click-tracking aspect
        private static void ajc$preClinit() {
            Factory factory = new Factory("CategoryItemBinding.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.renrirex.youxuan.databinding.CategoryItemBinding$OnClickListenerImpl", "android.view.View",
                    "arg0", "", "void"), 183);
        }

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null delegate lets the caller attach null instead of a wrapper
            // with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, arg0);
                try {
                    // The delegate runs first, and the finally block still reports the click to
                    // the aspect if the delegate throws.
                    this.value.onClick(arg0);
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable throwable) {
                // Rethrows whatever was caught unchanged, including checked exceptions that
                // onClick's signature cannot declare.
                throw sneakyThrow(throwable);
            }
        }

        /**
         * The cast to T is erased at run time, so the original throwable is thrown as is. The
         * RuntimeException return type only lets callers write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
