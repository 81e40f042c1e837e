/*
 * Binds the refund detail screen to a Refund. setRefund or invalidateAll set dirty bits and
 * request a rebind, and executeBindings then reads the refund's texts, state and order item into
 * the views. The dirty bits are shared with the setters under the object's lock: bit 1 for a
 * change in the included order item binding, bit 2 for a new refund, and bit 4 for a full
 * invalidation. The state code and the after-sale flag decide which of applyAgainTv,
 * customServerTv and undoApplyTv are shown. The order item is handed to the nested
 * OrderItemViewBinding, which executes at the end of each pass.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.OrderItem;
import com.renrirex.youxuan.bean.OrderStatus;
import com.renrirex.youxuan.bean.Refund;

public class ActivityRefundInfoBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView applyAgainTv;
    @NonNull
    public final TextView customServerTv;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View guideline;
    @NonNull
    public final View headerBgView;
    @NonNull
    public final LinearLayout hintsLay;
    @NonNull
    public final TextView infoTv;
    @NonNull
    public final TextView refundNameTv;
    @NonNull
    public final TextView refundStateHintTv;
    @NonNull
    public final TextView refundStateTv;
    @NonNull
    public final TextView undoApplyTv;
    @Nullable
    public final OrderItemViewBinding orderItemView;
    /**
     * Bitmask of pending work: 1 for the included binding, 2 for a new refund, 4 for
     * invalidateAll. It starts with every bit set until the constructor's invalidateAll narrows it
     * to 4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @Nullable
    private Refund mRefund;
    @NonNull
    private final ConstraintLayout contentLayout;

    public ActivityRefundInfoBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one observed local field, the included order item binding, which
        // onFieldChange handles as id 0.
        super(bindingComponent,root,1);
        // Returns the views indexed by slot after a single walk of the tree.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.applyAgainTv = (TextView)bindings[5];
        // Clears the tag that mapBindings used to locate this view; the same is done for every
        // view that receives a value below.
        this.applyAgainTv.setTag((Object)null);
        this.customServerTv = (TextView)bindings[7];
        this.customServerTv.setTag((Object)null);
        this.descTv = (TextView)bindings[4];
        this.descTv.setTag((Object)null);
        this.divider1 = (View)bindings[13];
        this.divider2 = (View)bindings[14];
        this.guideline = (View)bindings[11];
        this.headerBgView = (View)bindings[10];
        this.hintsLay = (LinearLayout)bindings[12];
        this.infoTv = (TextView)bindings[8];
        this.infoTv.setTag((Object)null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.contentLayout = (ConstraintLayout)bindings[1];
        this.contentLayout.setTag((Object)null);
        this.orderItemView = (OrderItemViewBinding)bindings[9];
        // Registers the included binding as a child, so that its changes reach onFieldChange.
        this.setContainedBinding(this.orderItemView);
        this.refundNameTv = (TextView)bindings[15];
        this.refundStateHintTv = (TextView)bindings[3];
        this.refundStateHintTv.setTag((Object)null);
        this.refundStateTv = (TextView)bindings[2];
        this.refundStateTv.setTag((Object)null);
        this.undoApplyTv = (TextView)bindings[6];
        this.undoApplyTv.setTag((Object)null);
        this.setRootTag(root);
        // Forces the first executeBindings pass to fill every view and reset the nested state.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; bit 4 is inside the 6 mask, so a full recompute follows,
            // plus the nested setState(0).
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

        // Pending work in the included binding counts as well, because executeBindings runs it.
        return this.orderItemView.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 70 is accepted; any other id returns false.
        if(70 == variableId) {
            this.setRefund((Refund)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setRefund(@Nullable Refund refund) {
        // The field is written outside the lock; only the bit update is synchronized, and
        // executeBindings reads the field after its snapshot.
        this.mRefund = refund;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Nullable
    public Refund getRefund() {
        return this.mRefund;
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
        // Field id 0 means the whole included binding changed; bit 1 is outside the 6 mask, so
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
        // Snapshots and clears under the lock, so a setter running during this pass leaves bits
        // for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String stateNote = null;
        byte undoApplyVisibility = 0;
        Refund refund = this.mRefund;
        boolean afterSale = false;
        String refundInfo = null;
        String stateName = null;
        boolean rejected = false;
        OrderStatus state = null;
        byte applyAgainVisibility = 0;
        byte applying = 0;
        String stateDesc = null;
        OrderItem orderItem = null;
        byte customServerVisibility = 0;
        if((6L & dirtyFlags) != 0L) {
            // With a null refund, state stays null and stateCode stays 0, so neither applying nor
            // rejected holds: all three action views are gone, the texts are set to null and the
            // nested binding receives a null item.
            if(refund != null) {
                afterSale = refund.isAfterSale();
                refundInfo = refund.generateRefundInfo();
                stateDesc = refund.getStateDesc();
                state = refund.getState();
                stateNote = refund.getStateNote();
                orderItem = refund.getOrderItem();
            }

            boolean notAfterSale = !afterSale;
            int stateCode = 0;
            boolean rejectedBeforeSale;
            if(state != null) {
                stateCode = state.getCode();
                stateName = state.getName();
            }

            // state codes: 1000 = applying, 2000 = rejected
            applying = stateCode == 1000?(byte)1:(byte)0;
            rejected = stateCode == 2000;
            if((6L & dirtyFlags) != 0L) {
                if(applying != 0) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            if((6L & dirtyFlags) != 0L) {
                if(rejected) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            // Example: code 2000 with afterSale false shows applyAgainTv. With afterSale true,
            // applyAgainTv is gone while customServerTv still shows.
            rejectedBeforeSale = rejected & notAfterSale;
            // The values 0 and 8 are View.VISIBLE and View.GONE, so customServerTv shows exactly
            // when the code is 2000.
            byte rejectedVisibility = rejected ?(byte)0:(byte)8;
            if((6L & dirtyFlags) != 0L) {
                if(rejectedBeforeSale) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            applyAgainVisibility = rejectedBeforeSale?(byte)0:(byte)8;
            customServerVisibility = rejectedVisibility ;
        }

        if((6L & dirtyFlags) != 0L){
            // undoApplyTv shows for code 1000 or 2000. For any other code, such as 3000, all three
            // action views are gone.
            boolean applyingOrRejected = applying != 0 ? true : rejected;
            if((6L & dirtyFlags) != 0L) {
                if(applyingOrRejected) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }
            undoApplyVisibility = applyingOrRejected?(byte)0:(byte)8;
        }

        if((6L & dirtyFlags) != 0L) {
            this.applyAgainTv.setVisibility(applyAgainVisibility);
            this.customServerTv.setVisibility(customServerVisibility);
            TextViewBindingAdapter.setText(this.descTv, stateDesc);
            TextViewBindingAdapter.setText(this.infoTv, refundInfo);
            // Hands the refund's order item to the included binding, which renders it during the
            // executeBindingsOn call at the end.
            this.orderItemView.setOrderItem(orderItem);
            TextViewBindingAdapter.setText(this.refundStateHintTv, stateNote);
            TextViewBindingAdapter.setText(this.refundStateTv, stateName);
            this.undoApplyTv.setVisibility(undoApplyVisibility);
        }

        if((dirtyFlags & 4L) != 0L) {
            // The nested state is reset only on a full invalidation, not when a new refund is set.
            this.orderItemView.setState(0);
        }

        // Runs the included binding's pending work synchronously, whichever bits were set here.
        ViewDataBinding.executeBindingsOn(this.orderItemView);
    }

    @NonNull
    public static ActivityRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRefundInfoBinding)DataBindingUtil.inflate(inflater, R.layout.activity_refund_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRefundInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_refund_info, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRefundInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRefundInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag; any other view throws instead of being
        // mapped into the wrong slots.
        if(!"layout/activity_refund_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityRefundInfoBinding(bindingComponent, view);
        }
    }

    static {
        // Index 1 is contentLayout's slot, which contains the include, and 9 is the slot for its
        // binding.
        sIncludes.setIncludes(1, new String[]{"order_item_view"}, new int[]{9}, new int[]{R.layout.order_item_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_bg_view, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.hints_lay, 12);
        sViewsWithIds.put(R.id.divider1, 13);
        sViewsWithIds.put(R.id.divider2, 14);
        sViewsWithIds.put(R.id.refund_name_tv, 15);
    }
}
