/*
 * Binds one refund reason choice: a String reason fills the text, and a Boolean sets the check
 * box. Each setter stores its value, marks its own dirty bit (0x1 checked, 0x2 reason, while 0x4
 * means full refresh) and requests a rebind. executeBindings takes and clears the bits under the
 * object lock, then updates only the view whose bit or the full-refresh bit is set. No view is
 * exposed publicly, so callers drive it through the setters or setVariable. The factories reach
 * the constructor with a view tagged with this layout's name.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;

public class OrderRefundResonViewholderBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here has a binding and is reached by its slot: 0 for the root, 1 for
     * the text and 2 for the check box.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final CheckBox reasonCheckBox;
    @NonNull
    private final TextView reasonTv;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private Boolean mChecked;
    @Nullable
    private String mReason;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x4, which both
     * masks, 0x5 and 0x6, include.
     */
    private long mDirtyFlags = -1L;

    public OrderRefundResonViewholderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.reasonTv = (TextView) bindings[1];
        this.reasonTv.setTag(null);
        this.reasonCheckBox = (CheckBox) bindings[2];
        this.reasonCheckBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Ids 11 and 69 map to the two setters, and any other id returns false; a value of the
        // wrong type throws on the cast.
        if (11 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (69 == variableId) {
            setReason((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChecked(@Nullable Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            // Bit 0x1 touches only the check box, so changing the checked state does not rewrite
            // the reason text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public Boolean getChecked() {
        return mChecked;
    }
    public void setReason(@Nullable String Reason) {
        this.mReason = Reason;
        synchronized(this) {
            // Bit 0x2 touches only the reason text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Nullable
    public String getReason() {
        return mReason;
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
        synchronized(this) {
            // Clearing under the lock means a setter that runs mid-bind marks its bit again and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean checked = mChecked;
        boolean checkedBoolean = false;
        java.lang.String reason = mReason;

        if ((dirtyFlags & 0x5L) != 0) {

                    // A null Boolean unboxes to false, so an unset value leaves the box unchecked.
                    checkedBoolean = DynamicUtil.safeUnbox(checked);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.reasonCheckBox, checkedBoolean);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs only when the reason changed or on a full refresh; a null reason sets null
            // text.
            TextViewBindingAdapter.setText(this.reasonTv, reason);
        }
    }
    @NonNull
    public static OrderRefundResonViewholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderRefundResonViewholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, and casts the binding it returns
        // for this layout.
        return (OrderRefundResonViewholderBinding)DataBindingUtil.<OrderRefundResonViewholderBinding>inflate(inflater, R.layout.order_refund_reson_viewholder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderRefundResonViewholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderRefundResonViewholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the view through the tag check in bind.
        return bind(inflater.inflate(R.layout.order_refund_reson_viewholder, null, false), bindingComponent);
    }
    @NonNull
    public static OrderRefundResonViewholderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderRefundResonViewholderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view that does not carry this layout's tag throws a RuntimeException that names the
        // tag found.
        if (!"layout/order_refund_reson_viewholder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderRefundResonViewholderBinding(bindingComponent, view);
    }
}
