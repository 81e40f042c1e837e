/*
 * Holds direct references to the remark input and the pay-type container of the
 * viewholder_confirm_footer layout, and stores a checked PayType variable. The static inflate and
 * bind entry points check the root's layout tag. The constructor then maps the view tree into
 * slots and queues a first rebind. The dirty flag word is guarded by the instance lock.
 * executeBindings only snapshots and clears that word, so no view here is written from the stored
 * PayType.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;

public class ViewholderConfirmFooterBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings returns: remark goes to slot 1 and
     * pay_type_container to slot 2, with slot 0 left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.remark, 1);
        sViewsWithIds.put(R.id.pay_type_container, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout payTypeContainer;
    @NonNull
    public final android.widget.EditText remark;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    @Nullable
    private com.renrirex.pay.PayType mCheckedPayType;
    /**
     * Bit 0x2 means a full rebind is due. The word starts at -1 (every bit set), and the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewholderConfirmFooterBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are three slots, the root plus the two id-mapped views, and the casts below rely
        // on these slot numbers matching sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.payTypeContainer = (android.widget.LinearLayout) bindings[2];
        this.remark = (android.widget.EditText) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag on the root now that mapping is done, and setRootTag then records
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with executeBindings, which reads and clears the
        // flags under the same monitor.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the 0x2 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 12 is accepted; any other id stores nothing and returns false.
        if (12 == variableId) {
            setCheckedPayType((com.renrirex.pay.PayType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    public void setCheckedPayType(@Nullable com.renrirex.pay.PayType CheckedPayType) {
        this.mCheckedPayType = CheckedPayType;
    }
    @Nullable
    public com.renrirex.pay.PayType getCheckedPayType() {
        return mCheckedPayType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero observable fields, so no field
        // change can affect this layout.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags in one locked step, so a change arriving after this point
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewholderConfirmFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderConfirmFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewholderConfirmFooterBinding)DataBindingUtil.<ViewholderConfirmFooterBinding>inflate(inflater, R.layout.viewholder_confirm_footer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewholderConfirmFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderConfirmFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the same layout
        // tag check applies.
        return bind(inflater.inflate(R.layout.viewholder_confirm_footer, null, false), bindingComponent);
    }
    @NonNull
    public static ViewholderConfirmFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderConfirmFooterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout fails here with a
        // RuntimeException that names the tag it found.
        if (!"layout/viewholder_confirm_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderConfirmFooterBinding(bindingComponent, view);
    }
}
