/*
 * Shows one router entry: the entry's name in a text view and its link in an editable field, with
 * the open button left for the caller to wire up. setRoute stores the entry, sets bit 0x1,
 * notifies observers and schedules a rebind. executeBindings then reads the name and url from the
 * entry and writes both texts. invalidateAll uses bit 0x2 for the same full refresh, so either bit
 * leads to the same work, and a null entry writes null into both views.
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
 * Binds one preset link of the debug router: its name, the editable link and the open button.
 */
public class DebugUrlRouterItemLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The open button is found by id in slot 3, while the name and link views come from
        // binding tags in slots 1 and 2.
        sViewsWithIds.put(R.id.open, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    public final android.widget.Button open;
    @NonNull
    public final android.widget.EditText videoUrl;
    // variables
    @Nullable
    private com.renrirex.youxuan.ui.debug.fragment.DebugUrlRouterFragment.UrlRouter mRoute;
    // dirty flags: 0x1 route, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DebugUrlRouterItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots are used: the root at 0, the name at 1, the link field at 2 and the button at
        // 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // The button was found by id, so its tag is left in place.
        this.open = (android.widget.Button) bindings[3];
        this.videoUrl = (android.widget.EditText) bindings[2];
        // The link field's binding tag is cleared after mapping, like the tags of the root and the
        // name view.
        this.videoUrl.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and the 0x3 mask in executeBindings accepts it.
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
        if (BR.route == variableId) {
            // The cast throws a ClassCastException for a value of another type; null passes
            // through and clears both texts on the next pass.
            setRoute((com.renrirex.youxuan.ui.debug.fragment.DebugUrlRouterFragment.UrlRouter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets the dirty bit even when Route is the object already held, so the texts are written
     * again each time.
     */
    public void setRoute(@Nullable com.renrirex.youxuan.ui.debug.fragment.DebugUrlRouterFragment.UrlRouter Route) {
        this.mRoute = Route;
        synchronized(this) {
            // OR keeps a pending invalidate-all bit, so a full pass already requested is not
            // downgraded.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding are told about the change before the views update.
        notifyPropertyChanged(BR.route);
        super.requestRebind();
    }
    @Nullable
    public com.renrirex.youxuan.ui.debug.fragment.DebugUrlRouterFragment.UrlRouter getRoute() {
        return mRoute;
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
        // The route is read after the flags were reset, so a setRoute that runs in between is
        // shown now and again in the following pass.
        com.renrirex.youxuan.ui.debug.fragment.DebugUrlRouterFragment.UrlRouter route = mRoute;
        java.lang.String routeName = null;
        java.lang.String routeUrl = null;

        // 0x3 covers the route bit 0x1 and the invalidate-all bit 0x2, so both setRoute and
        // invalidateAll reach this branch; with flags of 0, nothing is read.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no route, both strings stay null and both views below receive null text.
            if (route != null) {
                // read route.name
                routeName = route.getName();
                // read route.url
                routeUrl = route.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Writes through the library's TextView adapter rather than calling setText directly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, routeName);
            // Any later pass, for example after setRoute with the same entry, replaces whatever
            // the user typed into this field with the route's url.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.videoUrl, routeUrl);
        }
    }

    @NonNull
    public static DebugUrlRouterItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DebugUrlRouterItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DebugUrlRouterItemLayoutBinding>inflate(inflater, R.layout.debug_url_router_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DebugUrlRouterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DebugUrlRouterItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind's tag check.
        return bind(inflater.inflate(R.layout.debug_url_router_item_layout, null, false), bindingComponent);
    }
    @NonNull
    public static DebugUrlRouterItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DebugUrlRouterItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout fails this check and throws a RuntimeException.
        if (!"layout/debug_url_router_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DebugUrlRouterItemLayoutBinding(bindingComponent, view);
    }
}
