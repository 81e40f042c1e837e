/*
 * Shows a formatted order total. setTotalFee stores a nullable Double and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x4. When either bit is set, executeBindings turns the fee into a
 * SpannableString through LKUtil.getSpanPrice and puts it in priceTv. A pay type is held
 * alongside, but no view reads it. The dirty flags are guarded by synchronizing on this, and view
 * writes happen only in executeBindings.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.pay.PayType;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.utils.LKUtil;

public class ActivityConfirmOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.confirm_order, 3);
    }

    @NonNull
    public final Button confirmOrder;
    // variables;
    @Nullable
    private PayType mPayType;
    // values;
    @Nullable
    private Double mTotalFee;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final RecyclerView recyclerView;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1;

    public ActivityConfirmOrderBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots: 0 is the root and 1 is priceTv, both found through binding tags, while 2 and
        // 3 come from the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.confirmOrder = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.priceTv = (TextView) bindings[1];
        this.priceTv.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 means a full rebind; it and the fee bit 0x1 together form the mask 0x5
            // tested in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 81 selects the fee and id 65 the pay type; any other id returns false.
        if (81 == variableId) {
            setTotalFee((Double) variable);
        } else if (65 == variableId) {
            setPayType((PayType) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTotalFee(@Nullable Double totalFee) {
        this.mTotalFee = totalFee;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Nullable
    public Double getTotalFee() {
        return mTotalFee;
    }

    public void setPayType(@Nullable PayType payType) {
        // Only stores the value, without setting a dirty bit or requesting a rebind; getPayType is
        // its only reader here.
        this.mPayType = payType;
    }

    @Nullable
    public PayType getPayType() {
        return mPayType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock lets a setTotalFee that arrives mid-pass set a
            // fresh bit and schedule another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableString totalFeeSanbox = null;
        Double totalFee = mTotalFee;

        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null fee into 0.0, so the first pass from the constructor, run
            // before any fee is set, formats a price of zero rather than failing on unboxing.
            totalFeeSanbox = LKUtil.getSpanPrice(DynamicUtil.safeUnbox(totalFee));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Runs when the fee bit or the full-rebind bit is set; for example, flags of 0x1 give
            // 0x1 & 0x5 = 0x1, which is non-zero.
            TextViewBindingAdapter.setText(this.priceTv, totalFeeSanbox);
        }
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                      @Nullable DataBindingComponent bindingComponent) {
        return (ActivityConfirmOrderBinding) DataBindingUtil.inflate(inflater, R.layout.activity_confirm_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_confirm_order, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityConfirmOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views whose root tag does not name this layout are rejected, since the slot indices
        // above match only that layout.
        if (!"layout/activity_confirm_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityConfirmOrderBinding(bindingComponent, view);
    }
}
