/*
 * Binds the card list item layout, a CardView root holding one NetworkImageView, for a
 * ListContent. The static inflate and bind methods build instances, the constructor maps the
 * layout's views into fields, and the ViewDataBinding base class drives rebinding through
 * mDirtyFlags. A ListContent can be stored with setContent or setVariable. executeBindings only
 * clears the pending flags, so no view is updated from the content here.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.widget.NetworkImageView;

public class ViewholderListCardBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the image_view id to slot 1 of the bindings array. Slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    private final CardView mboundView0;
    /**
     * Starts with every bit set. The constructor replaces it with 2 through invalidateAll, and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private ListContent mContent;

    static {
        sViewsWithIds.put(R.id.image_view, 1);
    }

    public ViewholderListCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: slot 0 holds the root CardView and slot 1 the view found through
        // sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageView = (NetworkImageView) bindings[1];
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        // First clears the layout tag that bind checks, then attaches this binding to the root
        // view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings runs.
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        // Only variable id 20 is accepted. For any other id nothing is stored and false is
        // returned. A value of the wrong type fails the cast with ClassCastException.
        if (20 == variableId) {
            setContent((ListContent) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setContent(@Nullable ListContent Content) {
        // Only stores the reference. It does not touch mDirtyFlags or request a rebind.
        this.mContent = Content;
    }

    @Nullable
    public ListContent getContent() {
        return this.mContent;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The snapshot is not used, so the method only clears pending state.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ViewholderListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewholderListCardBinding) DataBindingUtil.inflate(inflater, R.layout.viewholder_list_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderListCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and goes through bind, so the tag check below applies.
        return bind(inflater.inflate(R.layout.viewholder_list_card, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderListCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag marks the view as the root of viewholder_list_card. A view from any other layout
        // fails here, as does one already bound, whose tag the constructor cleared.
        if ("layout/viewholder_list_card_0".equals(view.getTag())) {
            return new ViewholderListCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
