/*
 * Binds a buyer-information screen to a Consignee object. setConsignee stores the object and sets
 * dirty bit 0x1, and invalidateAll sets bit 0x2. When either bit is set, executeBindings copies
 * the name, phone, region and detail into four text views. The dirty-flag word is shared state
 * guarded by synchronizing on this, so setters only record what changed and request a rebind, and
 * the view writes happen later in executeBindings. The static inflate and bind methods all end by
 * constructing this class on a view whose root tag names this layout.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Consignee;

public class ActivityBuyerInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the array built by mapBindings; the four views listed here carry
     * no bound expressions and are found by id alone.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.save, 7);
        sViewsWithIds.put(R.id.choose_address, 8);
    }

    @NonNull
    public final TextView address;
    @NonNull
    public final EditText addressDetail;
    @NonNull
    public final LinearLayout chooseAddress;
    // variables;
    @Nullable
    private Consignee mConsignee;
    @NonNull
    public final EditText phone;
    @NonNull
    public final EditText receiverEt;
    @NonNull
    public final TextView save;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityBuyerInfoBinding(@NonNull DataBindingComponent bindingComponent,
                                    @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 is the root, 1 to 4 are the views with bound expressions, found through
        // their binding tags, and 5 to 8 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.address = (TextView) bindings[3];
        // Each view found through its binding tag has that tag cleared once stored; the id-mapped
        // views are left as they are.
        this.address.setTag(null);
        this.addressDetail = (EditText) bindings[4];
        this.addressDetail.setTag(null);
        this.chooseAddress = (LinearLayout) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phone = (EditText) bindings[2];
        this.phone.setTag(null);
        this.receiverEt = (EditText) bindings[1];
        this.receiverEt.setTag(null);
        this.save = (TextView) bindings[7];
        this.toolbar = (Toolbar) bindings[5];
        this.toolbarTitle = (TextView) bindings[6];
        setRootTag(root);
        // Forces a first full pass, so the views get their text, including the placeholder for an
        // empty region, before any Consignee is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 19 is accepted, the same id setConsignee reports; any other id returns
        // false so the caller knows this layout has no such variable.
        if (19 == variableId) {
            setConsignee((Consignee) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is allowed; the next pass then writes null to all four text views and shows the
     * placeholder in the address view.
     */
    public void setConsignee(@Nullable Consignee Consignee) {
        this.mConsignee = Consignee;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Nullable
    public Consignee getConsignee() {
        return mConsignee;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes made inside an already-set Consignee are
        // not shown until setConsignee or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and schedules another rebind, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String consigneeDetail = null;
        java.lang.String consigneePhone = null;
        Consignee consignee = mConsignee;
        java.lang.String consigneeRegion = null;
        java.lang.String consigneeName = null;
        boolean consigneeRegionNotEmpty = false;
        java.lang.String consigneeRegionOrPlaceholder = null;

        // Either bit triggers a full reread; for example, setConsignee on a fresh binding leaves
        // flags 0x2 | 0x1 = 0x3, and 0x3 & 0x3 is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {

            if (consignee != null) {
                // read consignee.detail
                consigneeDetail = consignee.getDetail();
                // read consignee.phone
                consigneePhone = consignee.getPhone();
                // read consignee.region
                consigneeRegion = consignee.getRegion();
                // read consignee.name
                consigneeName = consignee.getName();
            }


            // read !TextUtils.isEmpty(consignee.region)
            consigneeRegionNotEmpty = !TextUtils.isEmpty(consigneeRegion);
            if ((dirtyFlags & 0x3L) != 0) {
                if (consigneeRegionNotEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // TextUtils.isEmpty treats null and "" alike, so a null Consignee, a null region and an
        // empty region all choose the placeholder.
        if ((dirtyFlags & 0x3L) != 0) {

            // show the region, or a prompt to choose one when it is empty
            consigneeRegionOrPlaceholder = ((consigneeRegionNotEmpty) ? (consigneeRegion) : ("请选择"));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All four writes sit under one mask, so a change to any Consignee field rewrites
            // every view.
            TextViewBindingAdapter.setText(this.address, consigneeRegionOrPlaceholder);
            TextViewBindingAdapter.setText(this.addressDetail, consigneeDetail);
            TextViewBindingAdapter.setText(this.phone, consigneePhone);
            TextViewBindingAdapter.setText(this.receiverEt, consigneeName);
        }
    }

    @NonNull
    public static ActivityBuyerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBuyerInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                   @Nullable DataBindingComponent bindingComponent) {
        return (ActivityBuyerInfoBinding) DataBindingUtil.inflate(inflater, R.layout.activity_buyer_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBuyerInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBuyerInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_buyer_info, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBuyerInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBuyerInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag after inflation; any other view is rejected
        // with an exception rather than bound to the wrong slot indices.
        if (!"layout/activity_buyer_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBuyerInfoBinding(bindingComponent, view);
    }
}
