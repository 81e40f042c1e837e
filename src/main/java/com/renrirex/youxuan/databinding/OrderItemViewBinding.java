/*
 * Binds one order line item to its row: an OrderItem supplies the image, title, spec, price and
 * quantity texts, and an Integer state decides which of price, count, refund state note and refund
 * operation are shown. Setters store the value, mark a dirty bit (0x1 item, 0x2 state, 0x4 full
 * refresh) and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views that depend on them. Instances come from the inflate and
 * bind factories, which all reach the constructor with a view whose tag matches this row's layout.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.OrderItem;
import com.renrirex.youxuan.bean.RefundState;
import com.renrirex.youxuan.widget.NetworkImageView;

public class OrderItemViewBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.order_item_view, 8);
    }
    @NonNull
    public final TextView attributeTv;
    @NonNull
    public final TextView countTv;
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View orderItemView;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView refundOperationTv;
    @NonNull
    public final TextView refundStateTv;
    @NonNull
    public final TextView titleTv;
    @Nullable
    private OrderItem mOrderItem;
    @Nullable
    private Integer mState;

    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with just 0x4,
     * so the first executeBindings passes every mask check and fills all views.
     */
    private long mDirtyFlags = -1L;

    public OrderItemViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout, slots 1 to 7 are the views with bindings, and slot 8 is the
        // id-only view, which is why orderItemView below gets no setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.attributeTv = (TextView) bindings[4];
        this.attributeTv.setTag(null);
        this.countTv = (TextView) bindings[5];
        this.countTv.setTag(null);
        this.imageView = (NetworkImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.orderItemView = (View) bindings[8];
        this.priceTv = (TextView) bindings[2];
        this.priceTv.setTag(null);
        this.refundOperationTv = (TextView) bindings[7];
        this.refundOperationTv.setTag(null);
        this.refundStateTv = (TextView) bindings[6];
        this.refundStateTv.setTag(null);
        this.titleTv = (TextView) bindings[3];
        this.titleTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; without it the views stay empty until a setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so any pending 0x1 or 0x2 bits are replaced by 0x4, which
            // every mask in executeBindings (0x5, 0x6, 0x7) includes.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including bits for views that a later executeBindings
            // would not change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes the numeric variable ids to the typed setters; an unknown id returns false and
        // changes nothing, and a value of the wrong type throws ClassCastException on the cast.
        if (61 == variableId) {
            setOrderItem((OrderItem) variable);
        }
        else if (77 == variableId) {
            setState((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderItem(@Nullable OrderItem OrderItem) {
        this.mOrderItem = OrderItem;
        synchronized(this) {
            // Bit 0x1 covers every view fed by the item: the texts and image through mask 0x5, and
            // the refund operation visibility through 0x7.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Nullable
    public OrderItem getOrderItem() {
        return mOrderItem;
    }
    public void setState(@Nullable Integer state) {
        this.mState = state;
        synchronized(this) {
            // Bit 0x2 covers only visibilities: price, count and refund state note through mask
            // 0x6, and the refund operation through 0x7.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Nullable
    public Integer getState() {
        return mState;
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
        // Snapshot and clear under the lock, so a setter called while views are being updated sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OrderItem orderItem = mOrderItem;
        int orderItemQuantity = 0;
        java.lang.String orderItemSkuName = null;
        java.lang.String skuNameText = null;
        double orderItemPrice = 0.0;
        int refundOperationVisibility = 0;
        java.lang.String quantityText = null;
        int priceVisibility = 0;
        RefundState orderItemReturnState = null;
        java.lang.String priceText = null;
        Integer state = mState;
        java.lang.String orderItemStateNote = null;
        java.lang.String orderItemTitle = null;
        int refundStateVisibility = 0;
        java.lang.String orderItemReturnStateName = null;
        java.lang.String orderItemImageUrl = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                    // A null item leaves every value at its default, so the row shows "X0", "规格:
                    // null" and "¥0.0", with a null title and a null image URL.
                    if(orderItem != null) {
                        orderItemQuantity = orderItem.getQuantity();
                        orderItemSkuName = orderItem.getSkuName();
                        orderItemPrice = orderItem.getPrice();
                        orderItemStateNote = orderItem.getStateNote();
                        orderItemTitle = orderItem.getTitle();
                        orderItemImageUrl = orderItem.getImageUrl();
                    }

                    // Example: quantity 3 and price 12.5 give "X3" and "¥12.5"; a null sku name is
                    // concatenated as the text "null".
                    quantityText = ("X") + (orderItemQuantity);
                    skuNameText = ("规格: ") + (orderItemSkuName);

                    java.lang.String stringValueOfOrderItemPrice = String.valueOf(orderItemPrice);

                    priceText = ("¥") + (stringValueOfOrderItemPrice);
            }
            // Read outside the 0x5 block because the refund operation visibility also depends on
            // the state, so a state-only change (0x2) still needs the item's return state.
            if(orderItem != null) {
                orderItemReturnState = orderItem.getReturnState();
            }
            // A null state unboxes to 0, which hides price and count and hides the refund
            // operation.
            int stateValue = DynamicUtil.safeUnbox(state);
            if(orderItemReturnState != null) {
                orderItemReturnStateName = orderItemReturnState.getName();
            }
            // state 1 offers the refund operation, but only when the return state has a name
            boolean showRefundOperation = (stateValue == 1) & (!TextUtils.isEmpty(orderItemReturnStateName));
            if((dirtyFlags & 0x7L) != 0) {
                if(showRefundOperation) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: state 1 with a non-empty return state name gives VISIBLE; state 1 with
                // a null or empty name, or any other state, gives GONE.
                refundOperationVisibility = ((showRefundOperation) ? (View.VISIBLE) : (View.GONE));
            if ((dirtyFlags & 0x6L) != 0) {
                // state 0 hides price and count, state 2 shows the refund state note
                boolean stateNone = stateValue == 0;
                boolean stateAfterSales = stateValue == 2;
                if((dirtyFlags & 0x6L) != 0) {
                    if(stateNone) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(stateAfterSales) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // Only state 0 hides the price, so 1, 2 and any other value show it. The state
                // note is shown only for 2.
                priceVisibility = ((stateNone) ? (View.GONE) : (View.VISIBLE));
                refundStateVisibility = ((stateAfterSales) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Texts and image are rewritten only when the item changed or on a full refresh; the
        // refund operation text is the return state name computed above.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.attributeTv, skuNameText);
            TextViewBindingAdapter.setText(this.countTv, quantityText);
            this.imageView.setImageUrl(orderItemImageUrl);
            TextViewBindingAdapter.setText(this.priceTv, priceText);
            TextViewBindingAdapter.setText(this.refundOperationTv, orderItemReturnStateName);
            TextViewBindingAdapter.setText(this.refundStateTv, orderItemStateNote);
            TextViewBindingAdapter.setText(this.titleTv, orderItemTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Count takes the price's visibility, so the two appear or vanish together.
            this.countTv.setVisibility(priceVisibility);
            this.priceTv.setVisibility(priceVisibility);
            this.refundStateTv.setVisibility(refundStateVisibility);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // This visibility depends on both the item and the state, hence the 0x7 mask.
            this.refundOperationTv.setVisibility(refundOperationVisibility);
        }
    }
    @NonNull
    public static OrderItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent, and casts the binding it returns
        // for this layout.
        return (OrderItemViewBinding)DataBindingUtil.<OrderItemViewBinding>inflate(inflater, R.layout.order_item_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static OrderItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then passes the new view through the tag check in
        // bind.
        return bind(inflater.inflate(R.layout.order_item_view, null, false), bindingComponent);
    }
    @NonNull
    public static OrderItemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OrderItemViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's name; any other view throws a RuntimeException
        // that quotes the tag found.
        if (!"layout/order_item_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OrderItemViewBinding(bindingComponent, view);
    }
}
