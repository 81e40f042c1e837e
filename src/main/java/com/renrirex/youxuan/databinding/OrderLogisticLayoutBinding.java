/*
 * Binds a Logistic record to the order's logistics row, filling one text with its latest progress
 * and another with its update time. setLogistic stores the record, marks bit 0x1 and requests a
 * rebind, while invalidateAll marks 0x2 for a full refresh. executeBindings takes and clears those
 * bits under the object lock and writes both texts when either bit is set. The icon, arrow and
 * divider views are only exposed as fields and receive no data. The inflate and bind factories all
 * reach the constructor with a view tagged with this layout's name.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Logistic;

public class OrderLogisticLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon_logistic_iv, 3);
        sViewsWithIds.put(R.id.more_iv, 4);
        sViewsWithIds.put(R.id.divider_logistic_view, 5);
    }
    @NonNull
    public final View dividerLogisticView;
    @NonNull
    public final ImageView iconLogisticIv;
    @NonNull
    public final TextView logisticStateTv;
    @NonNull
    public final TextView logisticTimeTv;
    @NonNull
    public final ImageView moreIv;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private Logistic mLogistic;

    /**
     * Every bit is set until the constructor's invalidateAll narrows it to 0x2, which the 0x3 mask
     * in executeBindings accepts, so the first pass writes both texts.
     */
    private long mDirtyFlags = -1L;

    public OrderLogisticLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dividerLogisticView = (View) bindings[5];
        this.iconLogisticIv = (ImageView) bindings[3];
        this.logisticStateTv = (TextView) bindings[1];
        this.logisticStateTv.setTag(null);
        this.logisticTimeTv = (TextView) bindings[2];
        this.logisticTimeTv.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.moreIv = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits instead of OR-ing, since a full refresh already covers a pending
            // logistic change.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 46 is accepted; any other id returns false, and a value that is not a Logistic
        // fails the cast.
        if (46 == variableId) {
            setLogistic((Logistic) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLogistic(@Nullable Logistic Logistic) {
        this.mLogistic = Logistic;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Nullable
    public Logistic getLogistic() {
        return mLogistic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a setLogistic arriving during the update sets 0x1
        // again and triggers another pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String logisticLatestProgress = null;
        com.renrirex.youxuan.bean.Logistic logistic = mLogistic;
        java.lang.String logisticUpdateTime = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null record leaves both strings null, so both texts are set to null, replacing
                // the previous record's values.
                if (logistic != null) {
                    logisticLatestProgress = logistic.getLatestProgress();
                    logisticUpdateTime = logistic.getUpdateTime();
                }
        }
        // This repeats the same mask as above; both texts are always written together because they
        // come from the same record.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.logisticStateTv, logisticLatestProgress);
            TextViewBindingAdapter.setText(this.logisticTimeTv, logisticUpdateTime);
        }
    }
    @NonNull
    public static OrderLogisticLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderLogisticLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, and casts the binding it returns
        // for this layout.
        return (OrderLogisticLayoutBinding)DataBindingUtil.<OrderLogisticLayoutBinding>inflate(inflater, R.layout.order_logistic_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderLogisticLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderLogisticLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.order_logistic_layout, null, false), bindingComponent);
    }
    @NonNull
    public static OrderLogisticLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderLogisticLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view whose tag is not this layout's name is rejected with a RuntimeException that
        // quotes the tag found.
        if (!"layout/order_logistic_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderLogisticLayoutBinding(bindingComponent, view);
    }
}
