/*
 * Binds a Consignee to the viewholder_confirm_header layout, filling the receiver, phone and
 * address text views and switching between them and an information view. setConsignee stores the
 * value, sets dirty bit 0x1, fires a property change and requests a rebind. executeBindings later
 * reads the flags under the instance lock and writes the views only when bit 0x1 or 0x2 is set. A
 * null consignee shows only the information view, while a non-null one hides it and shows the
 * three detail views. The inflate and bind entry points check the root tag before building the
 * binding.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Consignee;

public class ViewholderConfirmHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only location and right are found by id, in slots 5 and 6; mapBindings fills slots 1 to
        // 4 from their layout tags.
        sViewsWithIds.put(R.id.location, 5);
        sViewsWithIds.put(R.id.right, 6);
    }
    // views
    @NonNull
    public final android.widget.TextView addressTv;
    @NonNull
    public final android.widget.TextView information;
    @NonNull
    public final android.widget.ImageView location;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView phoneTv;
    @NonNull
    public final android.widget.TextView receiverTv;
    @NonNull
    public final android.widget.ImageView right;
    // variables
    @Nullable
    private Consignee mConsignee;
    /**
     * Bit 0x1 marks a consignee change and bit 0x2 a full rebind. The word holds -1 until the
     * constructor's invalidateAll sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewholderConfirmHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are seven slots: the root at 0, the four bound text views at 1 to 4, and the two
        // id-mapped images at 5 and 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.addressTv = (android.widget.TextView) bindings[3];
        // The bound views have their layout tags cleared once mapping is done; the two image views
        // found by id are left as they are.
        this.addressTv.setTag(null);
        this.information = (android.widget.TextView) bindings[4];
        this.information.setTag(null);
        this.location = (android.widget.ImageView) bindings[5];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneTv = (android.widget.TextView) bindings[2];
        this.phoneTv.setTag(null);
        this.receiverTv = (android.widget.TextView) bindings[1];
        this.receiverTv.setTag(null);
        this.right = (android.widget.ImageView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, so a full rebind takes in any pending
                // 0x1 consignee bit.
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
        // Id 19 is the only variable accepted. It routes through setConsignee so that the dirty
        // bit, the notification and the rebind request all happen.
        if (19 == variableId) {
            setConsignee((Consignee) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setConsignee(@Nullable Consignee Consignee) {
        this.mConsignee = Consignee;
        // The OR keeps any bit already pending, such as 0x2 from invalidateAll, so both are
        // handled in a single pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with the same id 19 that setVariable accepts, then schedules the
        // rebind.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public Consignee getConsignee() {
        return mConsignee;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable fields were registered (the constructor passed 0),
        // so a field change never triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically, so a setConsignee call during this pass marks
        // the next pass dirty instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when neither bit 0x1 nor bit 0x2 is set, and in that case
        // the views are left untouched below.
        int consigneeNullVISIBLEGONE = 0;
        java.lang.String receiverText = null;
        java.lang.String consigneePhone = null;
        com.renrirex.youxuan.bean.Consignee consignee = mConsignee;
        java.lang.String consigneeAddress = null;
        int consigneeNullGONEVISIBLE = 0;
        java.lang.String consigneeName = null;

        // Mask 0x3 matches a consignee change (0x1), a full rebind (0x2), or both. For example,
        // 0x1 & 0x3 = 0x1, so the values are computed.
        if ((dirtyFlags & 0x3L) != 0) {
                boolean consigneeNull = consignee == null;
                if ((dirtyFlags & 0x3L) != 0) {
                    if (consigneeNull) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x10L;
                    }
                }
                // The field reads are guarded, so a null consignee leaves phone, address and name
                // null.
                if (consignee != null) {
                    consigneePhone = consignee.getPhone();
                    consigneeAddress = consignee.getAddress();
                    consigneeName = consignee.getName();
                }
                // the hint is shown only while no consignee is set
                consigneeNullVISIBLEGONE = consigneeNull ? View.VISIBLE : View.GONE;
                consigneeNullGONEVISIBLE = consigneeNull ? View.GONE : View.VISIBLE;
                // With a null consignee, this concatenation yields the label followed by the text
                // null, but receiverTv is set to GONE in that case.
                receiverText = "收货人: " + consigneeName;
        }
        // Views are written under the same mask as the computation above, so the texts and
        // visibilities always change together. The three detail views share one visibility value
        // and the information view takes the opposite one.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.addressTv, consigneeAddress);
            this.addressTv.setVisibility(consigneeNullGONEVISIBLE);
            this.information.setVisibility(consigneeNullVISIBLEGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.phoneTv, consigneePhone);
            this.phoneTv.setVisibility(consigneeNullGONEVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.receiverTv, receiverText);
            this.receiverTv.setVisibility(consigneeNullGONEVISIBLE);
        }
    }
    @NonNull
    public static ViewholderConfirmHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderConfirmHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewholderConfirmHeaderBinding)DataBindingUtil.<ViewholderConfirmHeaderBinding>inflate(inflater, R.layout.viewholder_confirm_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewholderConfirmHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderConfirmHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then uses bind so the layout tag check
        // still runs.
        return bind(inflater.inflate(R.layout.viewholder_confirm_header, null, false), bindingComponent);
    }
    @NonNull
    public static ViewholderConfirmHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderConfirmHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's tag, throwing a RuntimeException that
        // shows the tag actually found.
        if (!"layout/viewholder_confirm_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderConfirmHeaderBinding(bindingComponent, view);
    }
}
