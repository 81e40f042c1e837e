/*
 * Shows the next tab's name in a footer row's single TextView, placed between a fixed prefix and a
 * fixed suffix. setNextTabName sets bit 0x1 and invalidateAll sets 0x2. executeBindings reads and
 * clears both bits under the lock and, if either was set, rebuilds the text and sets it. The
 * static inflate and bind methods create the binding only for a root tagged with this layout's
 * tag.
 */
package com.renrirex.youxuan.databinding;

import android.view.View;

public class ViewholderRankFootBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView nextTabTv;
    // variables
    @android.support.annotation.Nullable
    private java.lang.String mNextTabName;

    public ViewholderRankFootBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the LinearLayout root and 1 is the TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The tag only served to locate the view during mapping, so it is cleared afterwards.
        this.rootLayout.setTag(null);
        this.nextTabTv = (android.widget.TextView) bindings[1];
        this.nextTabTv.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the text is set even before a name is supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending 0x1, but 0x2 alone still passes the 0x3
                // masks, so the text is rebuilt either way.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 51 is handled. Any other id changes nothing and returns false.
        if (51 == variableId) {
            setNextTabName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNextTabName(@android.support.annotation.Nullable java.lang.String NextTabName) {
        this.mNextTabName = NextTabName;
        synchronized(this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so a name set during a bind is picked up on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.String getNextTabName() {
        return mNextTabName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable field is registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Takes a snapshot and clears the flags together, so later setter calls mark a fresh
            // pass.
            mDirtyFlags = 0;
        }
        java.lang.String nextTabName = mNextTabName;
        java.lang.String nextTabNameNextTabTvAndroidStringRankNextTabName = null;

        // A name such as "A" ends up between the prefix and suffix. Java string concatenation
        // turns a null name into the four letters null in the same place.
        if ((dirtyFlags & 0x3L) != 0) {


            // read ("继续看") + (nextTabName) + ("榜")
            nextTabNameNextTabTvAndroidStringRankNextTabName = ("继续看" + nextTabName) + ("榜");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Written only when a name was set or a full refresh is pending, so an unchanged
            // footer is not redrawn.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nextTabTv, nextTabNameNextTabTvAndroidStringRankNextTabName);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @android.support.annotation.NonNull
    public static ViewholderRankFootBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewholderRankFootBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding. With attachToRoot false,
        // the inflated view is not added to root.
        return android.databinding.DataBindingUtil.<ViewholderRankFootBinding>inflate(inflater, com.renrirex.youxuan.R.layout.viewholder_rank_foot, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewholderRankFootBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewholderRankFootBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout parameters are not applied. The
        // new view then passes through bind's tag check.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.viewholder_rank_foot, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewholderRankFootBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewholderRankFootBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag throws here instead of producing a binding over the
        // wrong views.
        if (!"layout/viewholder_rank_foot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderRankFootBinding(bindingComponent, view);
    }
}
