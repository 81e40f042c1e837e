/*
 * Sets the pay button's label from two variables: the chosen payment type and the payment
 * parameters that hold the total price. setPayParam and setCheckedPayType each store their value,
 * set their own dirty bit (0x1 and 0x2), notify observers and request a rebind. executeBindings
 * then takes and clears the bits under the lock and formats one string for the button. There are
 * no observable local fields, so onFieldChange reports no change.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renrirex.pay.PayType;
import com.renrirex.youxuan.R;

public class ActivityOrderPayBinding extends android.databinding.ViewDataBinding {

    /**
     * The layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The toolbar has no binding expression, so it is found by id at slot 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    public final android.widget.Button pay;
    @Nullable
    public final android.view.View toolbar;
    // variables
    @Nullable
    private com.renrirex.youxuan.ui.order.pay.OrderPayParam mPayParam;
    @Nullable
    private PayType mCheckedPayType;

    /**
     * super gets 0 observable fields. mapBindings fills 3 slots: 0 is the root layout, 1 the pay
     * button and 2 the toolbar.
     */
    public ActivityOrderPayBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.pay = (android.widget.Button) bindings[1];
        this.pay.setTag(null);
        this.toolbar = (android.view.View) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x4 means refresh everything; it falls inside the 0x7 mask that executeBindings tests.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    /**
     * Id 64 goes to setPayParam and id 12 to setCheckedPayType, the same ids those setters notify
     * with. Any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (64 == variableId) {
                setPayParam((com.renrirex.youxuan.ui.order.pay.OrderPayParam) variable);
            }
            else if (12 == variableId) {
                setCheckedPayType((PayType) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPayParam(@Nullable com.renrirex.youxuan.ui.order.pay.OrderPayParam PayParam) {
        this.mPayParam = PayParam;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Nullable
    public com.renrirex.youxuan.ui.order.pay.OrderPayParam getPayParam() {
        return mPayParam;
    }

    public void setCheckedPayType(@Nullable PayType CheckedPayType) {
        this.mCheckedPayType = CheckedPayType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public PayType getCheckedPayType() {
        return mCheckedPayType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The two variables are copied into locals once, so the whole pass works from a single pair of
     * values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // payParam
        com.renrirex.youxuan.ui.order.pay.OrderPayParam payParam = mPayParam;
        // checkedPayType
        PayType checkedPayType = mCheckedPayType;
        // checkedPayType.typeName()
        java.lang.String checkedPayTypeTypeName = null;
        // payParam.totalPrice
        double payParamTotalPrice = 0;
        // String.format("%s ¥%.2f", checkedPayType.typeName(), payParam.totalPrice)
        java.lang.String payButtonText = null;

        // Any of bits 0x1, 0x2 or 0x4 rebuilds the label. A null payParam gives a price of 0, and
        // a null pay type reaches %s as null, giving "null ¥0.00" when both are missing. For a
        // type name "X" and a total of 12.5 the label is "X ¥12.50"; 9.999 rounds to "10.00".
        // String.format uses the default locale, so the decimal separator follows it.
        if ((dirtyFlags & 0x7L) != 0) {
                if (payParam != null) {
                    // read payParam.totalPrice
                    payParamTotalPrice = payParam.totalPrice;
                }
                if (checkedPayType != null) {
                    // read checkedPayType.typeName()
                    checkedPayTypeTypeName = checkedPayType.typeName();
                }

                // read String.format("%s ¥%.2f", checkedPayType.typeName(), payParam.totalPrice)
                payButtonText = String.format("%s ¥%.2f", checkedPayTypeTypeName, (payParamTotalPrice));
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The button is the only view this binding writes to.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pay, payButtonText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default binding component; the inflated layout may be attached to root.
     */
    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates R.layout.activity_order_pay with the given parent and
        // attach choice and returns its binding.
        return android.databinding.DataBindingUtil.<ActivityOrderPayBinding>inflate(inflater, R.layout.activity_order_pay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderPayBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then binds the detached root.
        return bind(inflater.inflate(R.layout.activity_order_pay, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderPayBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderPayBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/activity_order_pay_0" is accepted; any other view throws a
        // RuntimeException.
        if (!"layout/activity_order_pay_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderPayBinding(bindingComponent, view);
    }
}
