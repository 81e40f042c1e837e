/*
 * Binds one payment-type row: a PayType supplies the icon and name, a second, checked PayType
 * decides whether the row's CheckBox is ticked, and a click listener goes on the root layout. Each
 * setter stores its value, sets one bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later takes the bits, zeroes them and updates only the views whose masks
 * match. invalidateAll sets only 0x8, and every mask in executeBindings includes it, so the first
 * pass after construction refreshes every view.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.pay.PayType;

public class PayTypeItemLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.widget.ImageView typeIconView;

    @NonNull
    private final android.widget.TextView typeNameView;

    @NonNull
    private final android.widget.CheckBox checkedView;

    // variables
    @Nullable
    private PayType mCheckedPayType;

    @Nullable
    private PayType mPayType;

    @Nullable
    private View.OnClickListener mOnPayTypeClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x8 before
     * any binding runs; zero means nothing is pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public PayTypeItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout and slots 1 to 3 are the icon, name and CheckBox; each
        // view's layout tag is cleared once it is captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.typeIconView = (android.widget.ImageView) bindings[1];
        this.typeIconView.setTag(null);
        this.typeNameView = (android.widget.TextView) bindings[2];
        this.typeNameView.setTag(null);
        this.checkedView = (android.widget.CheckBox) bindings[3];
        this.checkedView.setTag(null);
        // invalidateAll comes last because the rebind it requests reads the view fields assigned
        // above.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 8L;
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // An id with no matching setter returns false and changes nothing; a value of the
            // wrong type makes the cast throw ClassCastException.
            if (65 == variableId) {
                setPayType((PayType) variable);
            }
            else if (54 == variableId) {
                setOnPayTypeClickListener((View.OnClickListener) variable);
            }
            else if (12 == variableId) {
                setCheckedPayType((PayType) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setPayType(@Nullable PayType PayType) {
        // Store the value, mark its bit under the lock, notify with the same id that setVariable
        // accepts, then request a rebind; the other two setters follow this order too.
        this.mPayType = PayType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Nullable
    public PayType getPayType() {
        return mPayType;
    }
    public void setOnPayTypeClickListener(@Nullable View.OnClickListener OnPayTypeClickListener) {
        this.mOnPayTypeClickListener = OnPayTypeClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getOnPayTypeClickListener() {
        return mOnPayTypeClickListener;
    }
    public void setCheckedPayType(@Nullable PayType CheckedPayType) {
        this.mCheckedPayType = CheckedPayType;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags in one locked step means a setter running during this
            // pass keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PayType typeIapPayType = mPayType;
        android.view.View.OnClickListener typeIapOnPayTypeClickListener = mOnPayTypeClickListener;
        int typeIapTypeIcon = 0;
        java.lang.String typeIapTypeName = null;
        com.renrirex.pay.PayType checkedPayType = mCheckedPayType;
        boolean checkedPayTypeEquate = false;

        // Mask 0xd covers the pay type, the checked pay type and full invalidation, which are the
        // inputs of the checked state. The check uses ==, so the box is ticked only when both
        // variables hold the same instance or both are null.
        if ((dirtyFlags & 0xdL) != 0) {


            // After setCheckedPayType alone (flags 0x4), icon and name are not re-read, but the
            // equality below is still recomputed against the current mPayType.
            if ((dirtyFlags & 0x9L) != 0) {

                    // With a null pay type the icon stays 0 and the name stays null, and those
                    // values are still pushed to the views.
                    if (typeIapPayType != null) {
                        // read typeIapPayType.typeIcon
                        typeIapTypeIcon = typeIapPayType.typeIcon();
                        // read typeIapPayType.typeName
                        typeIapTypeName = typeIapPayType.typeName();
                    }
            }

                // read checkedPayType == typeIapPayType
                checkedPayTypeEquate = (checkedPayType) == (typeIapPayType);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The root view carries the current PayType as its tag, so the listener set below gets
            // a view from which the row's PayType can be read.
            this.rootLayout.setTag(typeIapPayType);
            com.renrirex.youxuan.utils.DataBindingUtils.setImageSrc(this.typeIconView, typeIapTypeIcon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.typeNameView, typeIapTypeName);
        }
        // Only the listener bit or full invalidation reattaches the listener; a null listener is
        // passed straight through.
        if ((dirtyFlags & 0xaL) != 0) {

            this.rootLayout.setOnClickListener(typeIapOnPayTypeClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkedView, checkedPayTypeEquate);
        }
    }
    @NonNull
    public static PayTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach choice; overloads without a component use
        // DataBindingUtil's default component.
        return DataBindingUtil.<PayTypeItemLayoutBinding>inflate(inflater, com.renrirex.youxuan.R.layout.pay_type_item_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static PayTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the root's layout
        // tag is checked.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.pay_type_item_layout, null, false), bindingComponent);
    }
    @NonNull
    public static PayTypeItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PayTypeItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, throws RuntimeException before a binding is built.
        if (!"layout/pay_type_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PayTypeItemLayoutBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): payType
        flag 1 (0x2L): onPayTypeClickListener
        flag 2 (0x4L): checkedPayType
        flag 3 (0x8L): null
    flag mapping end*/
}
