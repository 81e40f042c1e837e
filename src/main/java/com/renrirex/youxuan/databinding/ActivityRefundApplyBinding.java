/*
 * Binds the refund application screen to an OrderItem. The constructor maps the inflated view tree
 * into fields, setOrderItem or invalidateAll set dirty bits and request a rebind, and
 * executeBindings later pushes the item into the views. The dirty bits are shared between the
 * setters and executeBindings under the object's lock: bit 1 marks a change in the included order
 * item binding, bit 2 a new order item, and bit 4 a full invalidation. The item's refundable fee
 * and full-refund flag decide the price hint, the editable-amount text and its visibility, and
 * whether the price field accepts input. The nested OrderItemViewBinding receives the same item
 * and is executed at the end of each pass.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.OrderItem;

public class ActivityRefundApplyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(17);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final View divider;
    @NonNull
    public final View dividerItemView;
    @NonNull
    public final View dividerPriceView;
    @NonNull
    public final View dividerReasonView;
    @NonNull
    public final ImageView iconRightArrowIv;
    @NonNull
    public final TextView priceSymbolTv;
    @NonNull
    public final TextView reasonView;
    @NonNull
    public final EditText refundDescTv;
    @NonNull
    public final TextView refundEditableTv;
    @NonNull
    public final TextView refundNameTv;
    @NonNull
    public final TextView refundPriceNameTv;
    @NonNull
    public final EditText refundPriceTv;
    @NonNull
    public final TextView refundReasonTv;
    @NonNull
    public final TextView refundSubmitTv;
    @Nullable
    public final View toolbar;
    @Nullable
    public final OrderItemViewBinding orderItemView;
    /**
     * Bitmask of pending work: 1 for the included binding, 2 for a new order item, 4 for
     * invalidateAll. It starts with every bit set until the constructor's invalidateAll narrows it
     * to 4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private OrderItem mOrderItem;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ActivityRefundApplyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class that this binding observes one local field, the included
        // order item binding, which onFieldChange handles as id 0.
        super(bindingComponent,root,1);
        // Walks the view tree once and returns the views indexed by slot, using layout tags for
        // slots 0 to 2 and sViewsWithIds for the rest.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.divider = (View)bindings[10];
        this.dividerItemView = (View)bindings[5];
        this.dividerPriceView = (View)bindings[13];
        this.dividerReasonView = (View)bindings[9];
        this.iconRightArrowIv = (ImageView)bindings[7];
        this.rootLayout = (ConstraintLayout)bindings[0];
        // Views with expressions carry a tag that mapBindings uses to find them; it is cleared
        // here and on the price fields below, so that only the root tag from setRootTag remains.
        this.rootLayout.setTag((Object)null);
        this.orderItemView = (OrderItemViewBinding)bindings[4];
        // Registers the included binding as a child, so that its changes reach onFieldChange.
        this.setContainedBinding(this.orderItemView);
        this.priceSymbolTv = (TextView)bindings[12];
        this.reasonView = (TextView)bindings[14];
        this.refundDescTv = (EditText)bindings[15];
        this.refundEditableTv = (TextView)bindings[2];
        this.refundEditableTv.setTag((Object)null);
        this.refundNameTv = (TextView)bindings[6];
        this.refundPriceNameTv = (TextView)bindings[11];
        this.refundPriceTv = (EditText)bindings[1];
        this.refundPriceTv.setTag((Object)null);
        this.refundReasonTv = (TextView)bindings[8];
        this.refundSubmitTv = (TextView)bindings[16];
        this.toolbar = (View)bindings[3];
        this.setRootTag(root);
        // Forces the first executeBindings pass to fill every view, including the nested binding's
        // state.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Bit 4 lies inside the 6 mask used by executeBindings, so
            // the item values are recomputed, and it also triggers the nested setState(0) call.
            this.mDirtyFlags = 4L;
        }

        this.orderItemView.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // With no pending bits of its own, pending work in the included binding still counts,
        // since executeBindings runs that work too.
        return this.orderItemView.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 61 is accepted; any other id returns false, so the caller knows this
        // layout has no such variable.
        if(61 == variableId) {
            this.setOrderItem((OrderItem)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setOrderItem(@Nullable OrderItem orderItem) {
        // The field is written outside the lock and only the dirty bit update is synchronized;
        // executeBindings reads the field after taking its snapshot of the bits.
        this.mOrderItem = orderItem;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        // Notifies observers of this binding's own property 61 before scheduling the rebind.
        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Nullable
    public OrderItem getOrderItem() {
        return this.mOrderItem;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeOrderItemView((OrderItemViewBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeOrderItemView(OrderItemViewBinding ViewOrderItemView, int fieldId) {
        // Field id 0 means the whole included binding changed. Bit 1 lies outside the 6 mask, so
        // only the final executeBindingsOn call acts on it.
        if(fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        // Snapshots and clears under the lock, so a setter running during this pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        OrderItem orderItem = this.mOrderItem;
        double refundableFee = 0.0D;
        int editableVisibility = 0;
        String refundableFeeHint = null;
        boolean fullRefund = false;
        boolean priceEditable = false;
        String editableText = null;
        if((6L & dirtyFlags) != 0L) {
            // A null item leaves the fee at 0.0 and fullRefund false, so the hint becomes "0.0",
            // the amount text stays visible and the price field stays enabled.
            if(orderItem != null) {
                refundableFee = orderItem.getRefundableFee();
                fullRefund = orderItem.isFullRefund();
            }

            if((6L & dirtyFlags) != 0L) {
                if(fullRefund) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // For a fee of 12.5 the hint is "12.5" and the text ends in "¥12.5"; a fee of 10 shows
            // as "10.0" because a double is concatenated.
            refundableFeeHint = String.valueOf(refundableFee);
            editableText = "可修改金额， 最多¥" + refundableFee;
            // a full refund hides the hint and locks the price field
            byte fullRefundVisibility = fullRefund?(byte)8:(byte)0;
            // The values 8 and 0 are View.GONE and View.VISIBLE, which setVisibility receives
            // below.
            editableVisibility = fullRefundVisibility;
            if(!fullRefund) {
                priceEditable = true;
            }
        }

        if((6L & dirtyFlags) != 0L) {
            // Hands the same item to the included binding, which renders it during the
            // executeBindingsOn call at the end.
            this.orderItemView.setOrderItem(orderItem);
            TextViewBindingAdapter.setText(this.refundEditableTv, editableText);
            this.refundEditableTv.setVisibility(editableVisibility);
            this.refundPriceTv.setHint(refundableFeeHint);
            this.refundPriceTv.setEnabled(priceEditable);
        }

        if((dirtyFlags & 4L) != 0L) {
            // The nested state is reset to 0 only after invalidateAll; a later setOrderItem leaves
            // whatever state was set.
            this.orderItemView.setState(0);
        }

        // Runs the included binding's pending work synchronously in this pass, whichever bits were
        // set here.
        ViewDataBinding.executeBindingsOn(this.orderItemView);
    }

    @NonNull
    public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through DataBindingUtil with the default component, attaching to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRefundApplyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_refund_apply, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.activity_refund_apply, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRefundApplyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundApplyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. Any other view throws here instead of being mapped
        // into the wrong slots.
        if(!"layout/activity_refund_apply_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityRefundApplyBinding(bindingComponent, view);
        }
    }

    static {
        // Index 0 is the slot of the view that contains the include, and 4 is the slot for its
        // binding.
        sIncludes.setIncludes(0, new String[]{"order_item_view"}, new int[]{4}, new int[]{R.layout.order_item_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.divider_item_view, 5);
        sViewsWithIds.put(R.id.refund_name_tv, 6);
        sViewsWithIds.put(R.id.icon_right_arrow_iv, 7);
        sViewsWithIds.put(R.id.refund_reason_tv, 8);
        sViewsWithIds.put(R.id.divider_reason_view, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.refund_price_name_tv, 11);
        sViewsWithIds.put(R.id.price_symbol_tv, 12);
        sViewsWithIds.put(R.id.divider_price_view, 13);
        sViewsWithIds.put(R.id.reason_view, 14);
        sViewsWithIds.put(R.id.refund_desc_tv, 15);
        sViewsWithIds.put(R.id.refund_submit_tv, 16);
    }
}
