/*
 * Binds one order to a list row: shop name, state label, the first order item (shown through an
 * included item binding), an item count, postage and total price texts, and a bottom button view
 * driven by the state code. setOrder stores the order, sets bit 0x1 of mDirtyFlags and requests a
 * rebind. invalidateAll sets bit 0x2 and also invalidates the included binding. executeBindings
 * later reads and clears the flags under the lock, reads each value from the order once, pushes
 * the values into the views, then runs the included binding in the same pass. The static inflate
 * and bind methods create the binding, and bind rejects any root view whose tag is not this
 * layout's tag.
 */
package com.renrirex.youxuan.databinding;

import android.view.View;

public class ViewholderOrderListBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eleven slots in all. Slot 3, the LinearLayout, hosts the included item layout,
        // whose binding lands in slot 8. The two divider views are located by their ids and stored
        // in slots 9 and 10.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(3, new String[] {"order_item_view"}, new int[] {8}, new int[] {com.renrirex.youxuan.R.layout.order_item_view});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrirex.youxuan.R.id.divider_item_bottom_view, 9);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.divider_bottom_view, 10);
    }
    // views
    @android.support.annotation.NonNull
    public final android.view.View dividerBottomView;
    @android.support.annotation.NonNull
    public final android.view.View dividerItemBottomView;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView stateTv;
    @android.support.annotation.Nullable
    private final com.renrirex.youxuan.databinding.OrderItemViewBinding orderItemView;
    @android.support.annotation.NonNull
    private final android.widget.TextView itemCountTv;
    @android.support.annotation.NonNull
    public final com.renrirex.youxuan.ui.order.view.OrderBottomButtonView orderButtonView;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout orderItemsLay;
    @android.support.annotation.NonNull
    public final android.widget.TextView shippingPriceTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView shopNameTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView totalPriceTv;
    // variables
    @android.support.annotation.Nullable
    private com.renrirex.youxuan.bean.Order mOrder;

    public ViewholderOrderListBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the inflated view tree once and returns an array indexed by the slot
        // numbering set up in the static block. Every cast below relies on that numbering matching
        // the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.dividerBottomView = (android.view.View) bindings[10];
        this.dividerItemBottomView = (android.view.View) bindings[9];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // The tag only served to locate this view during mapping, so it is cleared afterwards. The
        // same applies to each setTag(null) below.
        this.rootLayout.setTag(null);
        this.stateTv = (android.widget.TextView) bindings[2];
        this.stateTv.setTag(null);
        this.orderItemView = (com.renrirex.youxuan.databinding.OrderItemViewBinding) bindings[8];
        // Registers the included item binding as a child of this binding.
        setContainedBinding(this.orderItemView);
        this.itemCountTv = (android.widget.TextView) bindings[4];
        this.itemCountTv.setTag(null);
        this.orderButtonView = (com.renrirex.youxuan.ui.order.view.OrderBottomButtonView) bindings[7];
        this.orderButtonView.setTag(null);
        this.orderItemsLay = (android.widget.LinearLayout) bindings[3];
        this.orderItemsLay.setTag(null);
        this.shippingPriceTv = (android.widget.TextView) bindings[6];
        this.shippingPriceTv.setTag(null);
        this.shopNameTv = (android.widget.TextView) bindings[1];
        this.shopNameTv.setTag(null);
        this.totalPriceTv = (android.widget.TextView) bindings[5];
        this.totalPriceTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views receive the null-order defaults even before
        // setOrder is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned here, not or-ed, so a pending 0x1 is replaced. Nothing is
                // lost, because 0x2 also passes the 0x3 masks in executeBindings, and it
                // additionally triggers setState(2) on the included binding.
                mDirtyFlags = 2L;
        }
        // The included binding keeps its own dirty flags, so a full refresh has to invalidate it
        // separately.
        orderItemView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it through executeBindingsOn.
        if (orderItemView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 55 is handled, and it maps to the order. Any other id changes nothing
        // and returns false.
        if (55 == variableId) {
            setOrder((com.renrirex.youxuan.bean.Order) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrder(@android.support.annotation.Nullable com.renrirex.youxuan.bean.Order Order) {
        this.mOrder = Order;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made while a bind is running is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.renrirex.youxuan.bean.Order getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable field is registered, so field changes never
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them at once, so any setter call during the
            // rest of the method sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrirex.youxuan.bean.Order order = mOrder;
        com.renrirex.youxuan.bean.OrderItem orderItemView1 = null;
        int orderStateCode = 0;
        int count = 0;
        java.lang.String stateName = null;
        double totalPrice = 0;
        java.util.List<com.renrirex.youxuan.bean.OrderItem> orderItems = null;
        double postage = 0;
        java.lang.String postageName = null;
        android.text.SpannableString totalPriceString = null;
        java.lang.String countName = null;
        com.renrirex.youxuan.bean.Shop shop = null;
        java.lang.String shopName = null;
        com.renrirex.youxuan.bean.OrderStatus state = null;

        // Either bit (0x1 for a new order, 0x2 for a full refresh) recomputes every value. With a
        // null order everything keeps the defaults above: count 0, postage 0.0, state code 0 and
        // null texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (order != null) {
                // read order.orderItems
                orderItems = order.getOrderItems();
                // read order.postage
                postage = order.getPostage();
                // read order.totalFee
                totalPrice = order.getTotalFee();
                // read order.shop
                shop = order.getShop();
                // read order.state
                state = order.getState();
            }

            // With three items, the included view gets the first item and count becomes 3. An
            // empty list gives the included view null with count 0, and so does a null list.
            if (orderItems != null) {
                // read order.orderItems.get(0)
                orderItemView1 = orderItems.isEmpty() ? null : orderItems.get(0);
                // read order.orderItems.size()
                count = orderItems.size();
            }
            // read ("(\u542b\u8fd0\u8d39\u00a5") + (order.postage) + (")")
            postageName = ("(\u542b\u8fd0\u8d39\u00a5") + (postage) + (")");
            // read LKUtil.getSmallSpanPrice(order.totalFee)
            totalPriceString = com.renrirex.youxuan.utils.LKUtil.getSmallSpanPrice(totalPrice);
            // read order.shop.name
            shopName = shop != null ? shop.getName() : null;
            // A null state leaves the state text null and the code 0, which is then passed to the
            // button view.
            if (state != null) {
                // read order.state.name
                stateName = state.getName();
                // read order.state.code
                orderStateCode = state.getCode();
            }
            // read ("\u5171") + (count) + ("\u4ef6\u5546\u54c1 \u5408\u8ba1 ")
            countName = ("\u5171") + (count) + ("\u4ef6\u5546\u54c1 \u5408\u8ba1 ");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.stateTv, stateName);
            // Hands the first item, or null, to the included binding. That binding applies it when
            // executeBindingsOn runs at the end of this method.
            this.orderItemView.setOrderItem(orderItemView1);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemCountTv, countName);
            // Only the numeric code reaches the button view; the state's name goes to stateTv.
            this.orderButtonView.setOrderState(orderStateCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shippingPriceTv, postageName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameTv, shopName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceTv, totalPriceString);
        }
        // Only a full invalidation sets the included binding's state to 2. A plain setOrder leaves
        // that state as it was.
        if ((dirtyFlags & 0x2L) != 0) {
            this.orderItemView.setState(2);
        }
        // Runs the included binding's pending work after its item and state were set above, so
        // both layouts update in one pass.
        executeBindingsOn(orderItemView);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @android.support.annotation.NonNull
    public static ViewholderOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewholderOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding. With attachToRoot false,
        // the inflated view is not added to root.
        return android.databinding.DataBindingUtil.<ViewholderOrderListBinding>inflate(inflater, com.renrirex.youxuan.R.layout.viewholder_order_list, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewholderOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewholderOrderListBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout parameters are not applied. The
        // new view then passes through bind's tag check.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.viewholder_order_list, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewholderOrderListBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewholderOrderListBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from another layout, or one with no tag,
        // throws here instead of being cast into the wrong slots.
        if (!"layout/viewholder_order_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderOrderListBinding(bindingComponent, view);
    }
}
