/*
 * Binds one Order object to the order-detail screen and to two included sub-layouts, for the
 * address and the logistics. The constructor pulls the views and the two child bindings out of the
 * inflated layout, then calls invalidateAll to schedule the first full bind. setOrder stores the
 * order, sets dirty bit 0x4 and requests a rebind. Later, executeBindings takes and clears the
 * dirty bits under the lock, reads each order field once, works out texts, visibilities and the
 * state icon, and pushes them into the views and the child bindings. All changes to mDirtyFlags
 * are made while synchronized on this binding.
 */
package com.renrirex.youxuan.databinding;

import android.view.View;

import com.renrirex.youxuan.ui.order.OrderState;
import com.renrirex.youxuan.utils.DataBindingUtils;

public class ActivityOrderInfoBinding extends android.databinding.ViewDataBinding {

    /**
     * The layout holds 26 binding slots in all; the include table says which slots hold child
     * bindings instead of plain views.
     */
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that are found by their android id rather than by a binding tag, each mapped to its
     * slot in the bindings array.
     */
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 26 must match the count that the constructor passes to mapBindings, or the index
        // lookups below would fall outside the array.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(26);
        // Both includes sit inside the view at slot 1 (mHeaderLayout); their binding objects land
        // at slot 15 (logistics) and slot 16 (address).
        sIncludes.setIncludes(1,
            new String[] {"order_logistic_layout", "order_address_view"},
            new int[] {15, 16},
            new int[] {com.renrirex.youxuan.R.layout.order_logistic_layout, com.renrirex.youxuan.R.layout.order_address_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 17–25 are views with no binding expression, so they are located by id; they come
        // after tagged slots 0–14 and include slots 15–16, so no slot is used twice.
        sViewsWithIds.put(com.renrirex.youxuan.R.id.swipeRefreshLayout, 17);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.header_bg_view, 18);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.divider_item_view, 19);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.order_items_lay, 20);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.divider_item_bottom_view, 21);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.divider_contact_view, 22);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.contact_tv, 23);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.divider_info_view, 24);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.copy_order_id_tv, 25);
    }
    // views
    @android.support.annotation.NonNull
    public final com.renrirex.youxuan.ui.order.view.OrderBottomButtonView bottomButtonView;
    @android.support.annotation.NonNull
    public final android.widget.TextView contactTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView copyOrderIdTv;
    @android.support.annotation.NonNull
    public final android.view.View dividerContactView;
    @android.support.annotation.NonNull
    public final android.view.View dividerInfoView;
    @android.support.annotation.NonNull
    public final android.view.View dividerItemBottomView;
    @android.support.annotation.NonNull
    public final android.view.View dividerItemView;
    @android.support.annotation.NonNull
    public final android.view.View dividerNoteView;
    @android.support.annotation.NonNull
    public final android.view.View headerBgView;
    @android.support.annotation.NonNull
    public final android.widget.ImageView iconNoteIv;
    @android.support.annotation.NonNull
    public final android.widget.TextView infoTv;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mRootLayout;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mHeaderLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView mItemsCountTv;
    @android.support.annotation.NonNull
    private final android.widget.ImageView mStateIconIv;
    @android.support.annotation.NonNull
    public final android.widget.TextView noteContentTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView noteTv;
    /**
     * Child binding at slot 16; its pending work counts toward hasPendingBindings here and it is
     * executed at the end of each executeBindings pass.
     */
    @android.support.annotation.Nullable
    public final com.renrirex.youxuan.databinding.OrderAddressViewBinding orderAddressLay;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout orderItemsLay;
    /**
     * Child binding at slot 15; executeBindings hides its root view when the order has no
     * logistics.
     */
    @android.support.annotation.Nullable
    public final com.renrirex.youxuan.databinding.OrderLogisticLayoutBinding orderLogisticLay;
    @android.support.annotation.NonNull
    public final android.widget.TextView orderStateHintTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView orderStateTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView shippingPriceTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView shopNameTv;
    @android.support.annotation.NonNull
    public final com.renrirex.youxuan.widget.swipeRefresh.MySwipeRefreshLayout swipeRefreshLayout;
    @android.support.annotation.NonNull
    public final android.widget.TextView totalPriceTv;
    // variables
    @android.support.annotation.Nullable
    private com.renrirex.youxuan.bean.Order mOrder;

    /**
     * The 2 passed to super is the number of local observable fields, the two child bindings,
     * which onFieldChange tells apart as ids 0 and 1. mapBindings walks the view tree once and
     * fills a 26-entry array indexed as the static tables describe.
     */
    public ActivityOrderInfoBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.bottomButtonView = (com.renrirex.youxuan.ui.order.view.OrderBottomButtonView) bindings[14];
        // Clears the tag that mapBindings used to find this view; views found by id are only
        // assigned and keep their tags.
        this.bottomButtonView.setTag(null);
        this.contactTv = (android.widget.TextView) bindings[23];
        this.copyOrderIdTv = (android.widget.TextView) bindings[25];
        this.dividerContactView = (android.view.View) bindings[22];
        this.dividerInfoView = (android.view.View) bindings[24];
        this.dividerItemBottomView = (android.view.View) bindings[21];
        this.dividerItemView = (android.view.View) bindings[19];
        this.dividerNoteView = (android.view.View) bindings[5];
        this.dividerNoteView.setTag(null);
        this.headerBgView = (android.view.View) bindings[18];
        this.iconNoteIv = (android.widget.ImageView) bindings[6];
        this.iconNoteIv.setTag(null);
        this.infoTv = (android.widget.TextView) bindings[13];
        this.infoTv.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mHeaderLayout = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mHeaderLayout.setTag(null);
        this.mItemsCountTv = (android.widget.TextView) bindings[10];
        this.mItemsCountTv.setTag(null);
        this.mStateIconIv = (android.widget.ImageView) bindings[4];
        this.mStateIconIv.setTag(null);
        this.noteContentTv = (android.widget.TextView) bindings[8];
        this.noteContentTv.setTag(null);
        this.noteTv = (android.widget.TextView) bindings[7];
        this.noteTv.setTag(null);
        this.orderAddressLay = (com.renrirex.youxuan.databinding.OrderAddressViewBinding) bindings[16];
        // Links the included binding to this one, so its rebind requests are handled through this
        // binding's pass.
        setContainedBinding(this.orderAddressLay);
        this.orderItemsLay = (android.widget.LinearLayout) bindings[20];
        this.orderLogisticLay = (com.renrirex.youxuan.databinding.OrderLogisticLayoutBinding) bindings[15];
        setContainedBinding(this.orderLogisticLay);
        this.orderStateHintTv = (android.widget.TextView) bindings[3];
        this.orderStateHintTv.setTag(null);
        this.orderStateTv = (android.widget.TextView) bindings[2];
        this.orderStateTv.setTag(null);
        this.shippingPriceTv = (android.widget.TextView) bindings[12];
        this.shippingPriceTv.setTag(null);
        this.shopNameTv = (android.widget.TextView) bindings[9];
        this.shopNameTv.setTag(null);
        this.swipeRefreshLayout = (com.renrirex.youxuan.widget.swipeRefresh.MySwipeRefreshLayout) bindings[17];
        this.totalPriceTv = (android.widget.TextView) bindings[11];
        this.totalPriceTv.setTag(null);
        setRootTag(root);
        // Runs last, after every final field is set, because it may start a rebind that reads
        // those fields.
        invalidateAll();
    }

    /**
     * Replaces all earlier bits with 0x8 alone; that is enough, because executeBindings refreshes
     * every view of this binding when 0x8 or 0x4 is set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Children keep their own dirty flags, so they must be invalidated too, or their views
        // would keep stale values.
        orderLogisticLay.invalidateAll();
        orderAddressLay.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if this binding or either child has work pending; the children are checked
     * outside this binding's lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (orderLogisticLay.hasPendingBindings()) {
            return true;
        }
        if (orderAddressLay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 55 is accepted, the same id setOrder passes to notifyPropertyChanged. Any other id
     * returns false so the caller knows it was not handled, and a non-Order value for id 55 fails
     * at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            if (55 == variableId) {
                setOrder((com.renrirex.youxuan.bean.Order) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * A null order is allowed; the next pass then shows defaults, such as "共0件商品 合计 " and no shop
     * name. The rebind is only requested here; views change when executeBindings runs.
     */
    public void setOrder(@android.support.annotation.Nullable com.renrirex.youxuan.bean.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.renrirex.youxuan.bean.Order getOrder() {
        return mOrder;
    }

    /**
     * Local field 0 is the address binding and 1 is the logistics binding, matching the 2 given to
     * super. Unknown ids report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOrderAddressLay((com.renrirex.youxuan.databinding.OrderAddressViewBinding) object, fieldId);
            case 1 :
                return onChangeOrderLogisticLay((com.renrirex.youxuan.databinding.OrderLogisticLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the child marks bit 0x1; that bit lies outside the 0xC mask in
     * executeBindings, so on its own it refreshes no view here.
     */
    private boolean onChangeOrderAddressLay(com.renrirex.youxuan.databinding.OrderAddressViewBinding OrderAddressLay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the address case, with bit 0x2; the child's own views are still refreshed by
     * executeBindingsOn at the end of each pass.
     */
    private boolean onChangeOrderLogisticLay(com.renrirex.youxuan.databinding.OrderLogisticLayoutBinding OrderLogisticLay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes and zeroes the dirty bits in one locked step, so a setOrder that arrives while the
     * pass runs sets fresh bits and gets its own rebind.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.renrirex.youxuan.bean.OrderItem> orderOrderItems = null;
        int orderOrderItemsSize = 0;
        com.renrirex.youxuan.bean.Consignee orderConsignee = null;
        com.renrirex.youxuan.bean.Logistic orderLogistics = null;
        java.lang.String orderStateNote = null;
        int mOrderLogisticsVisibilityMGONE8ViewVISIBLE = 0;
        java.lang.String orderGenerateOrderInfo = null;
        com.renrirex.youxuan.bean.Shop orderShop = null;
        int mOrderBuyerNoteVisibilityMGONEViewVISIBLE = 0;
        java.lang.String orderBuyerNote = null;
        double orderPostage = 0.0d;
        java.lang.String orderPostageText = null;
        com.renrirex.youxuan.bean.OrderStatus orderState = null;
        java.lang.String orderShopName = null;
        double orderTotalFee = 0.0d;
        android.text.SpannableString orderTotalFeeGetSmallSpanPrice = null;
        com.renrirex.youxuan.bean.Order order = mOrder;
        java.lang.String OrderStateName = null;
        int OrderStateCode = 0;
        int orderStateDrawable = 0;
        java.lang.String itemsCountText = null;

        // 0xC is bit 0x4 (order set) or bit 0x8 (invalidate all). If neither is set, every local
        // stays at its default and no view of this binding is touched.
        if ((dirtyFlags & 0xcL) != 0) {
            // read order
            if (order != null) {
                // read order.orderItems
                orderOrderItems = order.getOrderItems();
                // read order.consignee
                orderConsignee = order.getConsignee();
                // read order.stateNote
                orderStateNote = order.getStateNote();
                // read order.generateOrderInfo()
                orderGenerateOrderInfo = order.generateOrderInfo();
                // read order.buyerNote
                orderBuyerNote = order.getBuyerNote();
                // read order.postage
                orderPostage = order.getPostage();
                // read order.totalFee
                orderTotalFee = order.getTotalFee();
                // read order.logistics
                orderLogistics = order.getLogistics();
                // read order.shop
                orderShop = order.getShop();
                // read order.state
                orderState = order.getState();
            }


            // With no order, or no item list, the count stays 0.
            if (orderOrderItems != null) {
                // read order.orderItems.size()
                orderOrderItemsSize = orderOrderItems.size();
            }
            // read TextUtils.isEmpty(order.buyerNote)
            boolean orderBuyerNoteApplyJavaLangObjectNullOrderBuyerNote = android.text.TextUtils.isEmpty(orderBuyerNote);

            // read LKUtil.getSmallSpanPrice(order.totalFee)
            orderTotalFeeGetSmallSpanPrice = com.renrirex.youxuan.utils.LKUtil.getSmallSpanPrice(orderTotalFee);
            // read order.logistics == null
            boolean orderLogisticsJavaLangObjectNull = (orderLogistics) == (null);
            // This test always passes, since it repeats the outer one. It records in the local
            // copy which branch was taken: 0x80 when the buyer note is null or empty, otherwise
            // 0x40. Nothing later in this method reads these bits.
            if((dirtyFlags & 0xcL) != 0) {
                if(orderBuyerNoteApplyJavaLangObjectNullOrderBuyerNote) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // Likewise records 0x20 for missing logistics and 0x10 when present; only the derived
            // visibility is used afterward.
            if((dirtyFlags & 0xcL) != 0) {
                if(orderLogisticsJavaLangObjectNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // A null shop leaves the name null, so shopNameTv is given null text.
                if (orderShop != null) {
                    // read order.shop.name
                    orderShopName = orderShop.getName();
                }

                // A null order or state leaves the code at 0, and code 0 is still looked up in
                // OrderState.ORDER_STATE_DRAWABLES. The int result goes to
                // DataBindingUtils.setImageSrc, and the same code goes to bottomButtonView.
                if (orderState != null) {
                    // read order.state.name
                    OrderStateName = orderState.getName();
                    // read order.state.code
                    OrderStateCode = orderState.getCode();
                }

                // read "(含运费¥" + order.postage + ")"
                orderPostageText = "(含运费¥" + orderPostage + ")";

                // read TextUtils.isEmpty(order.buyerNote) ? View.GONE : View.VISIBLE
                mOrderBuyerNoteVisibilityMGONEViewVISIBLE = (orderBuyerNoteApplyJavaLangObjectNullOrderBuyerNote) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

                // read order.logistics == null ? View.GONE : View.VISIBLE
                mOrderLogisticsVisibilityMGONE8ViewVISIBLE = (orderLogisticsJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE);

                // read OrderState.ORDER_STATE_DRAWABLES.get(order.state.code)
                orderStateDrawable = OrderState.ORDER_STATE_DRAWABLES.get(OrderStateCode);

                // read "共" + order.orderItems.size() + "件商品 合计 "
                itemsCountText = "共" + orderOrderItemsSize + "件商品 合计 ";
        } // batch finished
        // Worked values: 3 items give "共3件商品 合计 ", and postage 8 gives "(含运费¥8.0)", because a
        // double joins as its Java string form. An empty buyer note hides four views at once: the
        // divider, the icon, the note label and the note text.
        if ((dirtyFlags & 0xcL) != 0) {

            this.bottomButtonView.setOrderState(OrderStateCode);
            this.dividerNoteView.setVisibility(mOrderBuyerNoteVisibilityMGONEViewVISIBLE);
            this.iconNoteIv.setVisibility(mOrderBuyerNoteVisibilityMGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoTv, orderGenerateOrderInfo);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mItemsCountTv, itemsCountText);
            DataBindingUtils.setImageSrc(this.mStateIconIv, orderStateDrawable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteContentTv, orderBuyerNote);
            this.noteContentTv.setVisibility(mOrderBuyerNoteVisibilityMGONEViewVISIBLE);
            this.noteTv.setVisibility(mOrderBuyerNoteVisibilityMGONEViewVISIBLE);
            this.orderAddressLay.setAddress(orderConsignee);
            // The logistics sub-layout's root is hidden when order.logistics is null and shown
            // otherwise; the child still receives the null value below.
            this.orderLogisticLay.getRoot().setVisibility(mOrderLogisticsVisibilityMGONE8ViewVISIBLE);
            this.orderLogisticLay.setLogistic(orderLogistics);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderStateHintTv, orderStateNote);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderStateTv, OrderStateName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingPriceTv, orderPostageText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameTv, orderShopName);
            // The total fee goes through LKUtil.getSmallSpanPrice, and the resulting
            // SpannableString is set as styled text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceTv, orderTotalFeeGetSmallSpanPrice);
        }
        // Children run after this binding has handed them the consignee and logistics, so they
        // bind the values just set. They run on every pass, whatever bits were set.
        executeBindingsOn(orderLogisticLay);
        executeBindingsOn(orderAddressLay);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Uses the default binding component; the inflated layout may be attached to root.
     */
    @android.support.annotation.NonNull
    public static ActivityOrderInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityOrderInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate inflates R.layout.activity_order_info and returns its binding,
        // with the parent and attach choice passed through.
        return android.databinding.DataBindingUtil.<ActivityOrderInfoBinding>inflate(inflater, com.renrirex.youxuan.R.layout.activity_order_info, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityOrderInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityOrderInfoBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then binds the detached root.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.activity_order_info, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityOrderInfoBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityOrderInfoBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this exact tag; a view from any other layout, or one with no
        // tag, throws a RuntimeException instead of binding the wrong views.
        if (!"layout/activity_order_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderInfoBinding(bindingComponent, view);
    }
}
