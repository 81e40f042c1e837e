/*
 * Shows a commodity count as a fixed sentence in the one TextView of a footer row. setCount stores
 * the number, sets its dirty bit, notifies property listeners and schedules a pass.
 * executeBindings later takes and clears the flags under the lock, and it rewrites the text
 * whenever the count bit or the full-rebind bit is set. Instances come from inflate or bind, and
 * both end in the constructor.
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
 * Binds the footer of a discovery commodity row, which shows how many more commodities there
 * are.
 */
public class FootDiscoveryCommodityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are reached through binding tags on the layout rather than through ids, so no
        // id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    private int mCount;
    // dirty flags: 0x1 count, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FootDiscoveryCommodityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots are used: 0 for the root LinearLayout and 1 for the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the binding tags on both views once they have been mapped into fields.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Leaves a pending full rebind, so the first pass sets the text even if setCount is never
        // called, using the default count of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and 0x1 belongs to count; the 0x3 mask in
                // executeBindings covers both.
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
        if (BR.count == variableId) {
            // The cast unboxes through Integer, so a null value throws NullPointerException and a
            // value of any other type throws ClassCastException.
            setCount((int) variable);
        }
        else {
            // Any other id is left unhandled and reported with false.
            variableSet = false;
        }
        return variableSet;
    }

    public void setCount(int Count) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mCount = Count;
        synchronized(this) {
            // ORs in the count bit so that a full rebind already pending is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that count changed, before the scheduled pass
        // runs.
        notifyPropertyChanged(BR.count);
        super.requestRebind();
    }
    public int getCount() {
        return mCount;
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
        // The count is read after the flags are taken, so the pass shows the latest value even if
        // setCount ran again after its bit was set.
        int count = mCount;
        java.lang.String countText = null;

        // For flags of 0x1 after setCount or 0x2 after invalidateAll, masking with 0x3 gives a
        // nonzero result and the text is rebuilt; for 0 the view is left unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            // For example, 12 gives "查看剩余12件商品".
            countText = ("查看剩余") + (count) + ("件商品");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Sets the text through the library's TextView binding adapter instead of calling
            // setText directly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, countText);
        }
    }

    @NonNull
    public static FootDiscoveryCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FootDiscoveryCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FootDiscoveryCommodityBinding>inflate(inflater, R.layout.foot_discovery_commodity, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FootDiscoveryCommodityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FootDiscoveryCommodityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then validates and wraps the root through
        // bind.
        return bind(inflater.inflate(R.layout.foot_discovery_commodity, null, false), bindingComponent);
    }
    @NonNull
    public static FootDiscoveryCommodityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FootDiscoveryCommodityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view that lacks the inflation marker for this layout, including a root this
        // class has already bound and cleared.
        if (!"layout/foot_discovery_commodity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FootDiscoveryCommodityBinding(bindingComponent, view);
    }
}
