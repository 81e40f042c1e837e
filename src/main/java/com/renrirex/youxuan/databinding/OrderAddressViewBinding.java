/*
 * Binds a Consignee to the order address layout, showing the name and the address behind fixed
 * labels and the phone number as it is. setAddress stores the value, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. executeBindings clears the flags under the
 * lock and rewrites all three text views when either bit is set. The consignee is kept as a plain
 * field with no observer, so changes made inside an existing Consignee appear only after
 * setAddress or invalidateAll is called again.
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
import com.renrirex.youxuan.bean.Consignee;

public class OrderAddressViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = (ViewDataBinding.IncludedLayouts)null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.icon_iv, (int)4);
    }

    @Nullable
    private Consignee mAddress;
    private long mDirtyFlags;
    @NonNull
    public final ImageView iconIv;
    @NonNull
    private final TextView addressTv;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView phoneTv;

    public OrderAddressViewBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // No observable slots are reserved, because the address is not observed; this is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The array has 5 slots: the root at 0, the name, phone and address views at 1 to 3 from
        // the layout tags, and the icon at 4 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, OrderAddressViewBinding.sIncludes, OrderAddressViewBinding.sViewsWithIds);
        this.iconIv = (ImageView) bindings[4];
        this.rootLayout = (ConstraintLayout) bindings[0];
        (this.rootLayout).setTag((Object)null);
        this.addressTv = (TextView) bindings[3];
        (this.addressTv).setTag((Object)null);
        this.nameTv = (TextView) bindings[1];
        (this.nameTv).setTag((Object)null);
        this.phoneTv = (TextView) bindings[2];
        (this.phoneTv).setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 meets the 0x3 mask in executeBindings, so every text view is filled on the
            // first pass.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Id 3 is the only variable accepted. Any other id returns false, so the caller knows it
        // was not applied.
        if (3 == variableId) {
            this.setAddress((Consignee) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddress(@Nullable final Consignee Address) {
        this.mAddress = Address;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Nullable
    public Consignee getAddress() {
        return this.mAddress;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags together, so a setAddress call that arrives during this
            // pass schedules another one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String addressName = null;
        String addressPhone = null;
        String addressPrefixPhone = null;
        String addressAddress = null;
        String addressPrefixAddress = null;
        final Consignee address = this.mAddress;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // A null address leaves the name, phone and address null, so the phone view receives
            // null text.
            if (address != null) {
                addressName = address.getName();
                addressPhone = address.getPhone();
                addressAddress = address.getAddress();
            }
            // addressPrefixPhone holds the labelled name, not the phone, and it is the value
            // written to nameTv.
            addressPrefixPhone = "收货人: " + addressName;
            addressPrefixAddress = "收货地址: " + addressAddress;
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.addressTv, (CharSequence)addressPrefixAddress);
            TextViewBindingAdapter.setText(this.nameTv, (CharSequence)addressPrefixPhone);
            TextViewBindingAdapter.setText(this.phoneTv, (CharSequence)addressPhone);
        }
    }

    @NonNull
    public static OrderAddressViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderAddressViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (OrderAddressViewBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.order_address_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OrderAddressViewBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderAddressViewBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        return OrderAddressViewBinding.bind(inflater.inflate(R.layout.order_address_view, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static OrderAddressViewBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OrderAddressViewBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, including one with no
        // tag, raises a RuntimeException instead of mapping the wrong views.
        if (!"layout/order_address_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderAddressViewBinding(bindingComponent, view);
    }
}
