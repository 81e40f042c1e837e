/*
 * Binds a category item: an image URL goes to a NetworkImageView, a name goes to a TextView, and a
 * click handler goes to the root layout through a reusable wrapper. The wrapper,
 * OnClickListenerImpl, forwards each click to the handler and passes an AspectJ join point for
 * that click to ViewOnClickListenerAspectj. Each setter sets one bit (0x1 for the URL, 0x2 for the
 * handler, 0x4 for the name), and invalidateAll sets 0x8. executeBindings clears the bits under
 * the lock and updates only the views whose masks match.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;

public class SelectedCategoryItemBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final com.renrirex.youxuan.widget.NetworkImageView imageView;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.widget.TextView nameView;

    // variables
    @Nullable
    private String mImageUrl;

    @Nullable
    private View.OnClickListener mClickHandlers;

    @Nullable
    private String mName;

    // listeners
    private OnClickListenerImpl mClickHandlersOnClickAndroidViewViewOnClickListener;
    /**
     * Wraps the current handler so that one listener object can serve across rebinds. setValue
     * swaps the delegate and returns null for a null handler, which lets the caller clear the
     * listener with the same call.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Built once by the static initializer below, before any onClick can run, and shared by
         * every wrapper instance.
         */
        private static org.aspectj.lang.JoinPoint.StaticPart ajc$tjp_0;
        static {
            ajc$preClinit();
        }
        @Override
        public void onClick(android.view.View arg0) {
                // The join point holds this wrapper and the clicked view; it is built before the
                // handler runs and is what the aspect call receives.
                org.aspectj.lang.JoinPoint makeJP = org.aspectj.runtime.reflect.Factory.makeJP(ajc$tjp_0, this, this, arg0);
                    try {
                    // When attached through executeBindings, value is non-null, because setValue
                    // hands back the wrapper only for a non-null handler.
                    this.value.onClick(arg0);
                    } finally {
                        // report the click to the analytics aspect even if the handler throws
                        com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(makeJP);
                    }

        }
        private static void ajc$preClinit() {
            // Describes this nested class's onClick as a method-execution signature with one View
            // parameter named arg0 and a void return.
            org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("SelectedCategoryItemBinding.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.renrirex.youxuan.databinding.SelectedCategoryItemBinding$OnClickListenerImpl", "android.view.View", "arg0", "", "void"), 183);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectedCategoryItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 is the root layout, 1 the image and 2 the name; no views are looked up by
        // id.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.imageView = (com.renrirex.youxuan.widget.NetworkImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone hits every mask in executeBindings (0xa, 0x9 and 0xc), so one pass
                // refreshes all three views.
                mDirtyFlags = 8L;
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An id with no matching setter returns false and changes nothing; a value of the
            // wrong type makes the cast throw ClassCastException.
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
        // Store the value, mark its bit under the lock, notify with the id setVariable accepts,
        // then request a rebind; setClickHandlers and setName follow the same order.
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
            // Taking and zeroing the flags in one locked step means a setter that runs during this
            // pass keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;
        android.view.View.OnClickListener clickHandlers = mClickHandlers;
        java.lang.String name = mName;
        android.view.View.OnClickListener clickHandlersOnClickAndroidViewViewOnClickListener = null;

        // Mask 0xa means the handler changed or everything was invalidated. The wrapper is created
        // on first use and then reused; for a null handler the local listener stays null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (clickHandlers != null) {
                    // read clickHandlers::onClick
                    if (mClickHandlersOnClickAndroidViewViewOnClickListener == null) {
                        mClickHandlersOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns the wrapper itself here, so the local is either the shared
                    // wrapper or null.
                    clickHandlersOnClickAndroidViewViewOnClickListener = mClickHandlersOnClickAndroidViewViewOnClickListener.setValue(clickHandlers);
                }
        }
        // Each view has its own mask; for example, setName alone (flags 0x4) runs only the 0xc
        // branch and leaves the image and the listener untouched.
        if ((dirtyFlags & 0x9L) != 0) {

            // A null URL is passed straight to setImageUrl.
            this.imageView.setImageUrl(imageUrl);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Passing null here removes any listener set on an earlier pass.
            this.rootLayout.setOnClickListener(clickHandlersOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
    }
    @NonNull
    public static SelectedCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach choice; overloads without a component use
        // DataBindingUtil's default component.
        return DataBindingUtil.<SelectedCategoryItemBinding>inflate(inflater, R.layout.selected_category_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SelectedCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the root's layout
        // tag is checked.
        return bind(inflater.inflate(R.layout.selected_category_item, null, false), bindingComponent);
    }
    @NonNull
    public static SelectedCategoryItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SelectedCategoryItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, throws RuntimeException before a binding is built.
        if (!"layout/selected_category_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectedCategoryItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): clickHandlers
        flag 2 (0x4L): name
        flag 3 (0x8L): null
    flag mapping end*/
}
