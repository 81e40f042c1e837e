/*
 * Binds a Tab's title and description onto a header row's two text views; the divider is mapped
 * into a field but never written here. Construction maps the inflated views into fields and marks
 * everything dirty. setTab or invalidateAll records dirty bits under the object's lock and
 * requests a rebind. executeBindings later takes and clears those bits, and if either known bit is
 * set it copies both texts. The static inflate and bind helpers all end in the constructor,
 * through DataBindingUtil or bind's tag check.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Tab;

public class ViewholderListItemheaderBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider has no binding tag, so mapBindings finds it by id and places it in slot 3;
        // the three views whose tags are cleared in the constructor fill the other slots.
        sViewsWithIds.put(R.id.divider, 3);
    }

    @NonNull
    public final TextView contentTv;
    @NonNull
    public final View divider;
    /**
     * Bit 1 means the tab changed and bit 2 means a full refresh; executeBindings acts when either
     * is set (mask 3). Starting at -1 sets every bit, so pending work is reported even before the
     * first bind.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private Tab mTab;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleTv;

    public ViewholderListItemheaderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[2];
        this.contentTv.setTag(null);
        this.divider = (View) bindings[3];
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTv = (TextView) bindings[1];
        this.titleTv.setTag(null);
        setRootTag(root);
        // Schedules the first binding, so both texts are written even if setTab is never called;
        // they then receive null.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 78 is accepted; any other id returns false so the caller knows the
        // variable was not taken.
        if (78 == variableId) {
            setTab((Tab) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTab(@Nullable Tab tab) {
        this.mTab = tab;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    @Nullable
    public Tab getTab() {
        return this.mTab;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        String tabDesc = null;
        String tabTitle = null;
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing in one locked step means a setTab arriving mid-binding sets its
            // bit again and is handled by a later pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Tab tab = this.mTab;
        // With a null tab both strings stay null, and those nulls are still passed to the two text
        // views below.
        if (!((dirtyFlags & 3) == 0 || tab == null)) {
            tabDesc = tab.getDesc();
            tabTitle = tab.getTitle();
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.contentTv, tabDesc);
            TextViewBindingAdapter.setText(this.titleTv, tabTitle);
        }
    }

    @NonNull
    public static ViewholderListItemheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListItemheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewholderListItemheaderBinding) DataBindingUtil.inflate(inflater, R.layout.viewholder_list_itemheader, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderListItemheaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListItemheaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.viewholder_list_itemheader, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderListItemheaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListItemheaderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's expected root tag is accepted; any other view,
        // including one with a null tag, gets a RuntimeException.
        if ("layout/viewholder_list_itemheader_0".equals(view.getTag())) {
            return new ViewholderListItemheaderBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
