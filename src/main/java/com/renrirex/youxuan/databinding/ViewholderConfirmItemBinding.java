/*
 * Binds an OrderItem and a Shop to the viewholder_confirm_item layout: the shop name, plus the
 * item's image, title, SKU type, shipping promise, price and quantity. Each setter stores its
 * value, sets its own dirty bit (0x1 for the item, 0x2 for the shop), fires a property change and
 * requests a rebind, while invalidateAll sets 0x4. executeBindings snapshots the flags under the
 * instance lock and tests masks 0x5 and 0x6. As a result, a shop change rewrites only the shop
 * name and an item change rewrites only the item views. The inflate and bind entry points verify
 * the root's layout tag first.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.OrderItem;
import com.renrirex.youxuan.bean.Shop;

public class ViewholderConfirmItemBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.TextView countNum;
    @NonNull
    public final com.renrirex.youxuan.widget.optionsDialog.CountView countTv;
    @NonNull
    public final com.renrirex.youxuan.widget.NetworkImageView imageView;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView shopNameTv;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView type;
    // variables
    @Nullable
    private OrderItem mOrderItem;
    @Nullable
    private Shop mShop;
    /**
     * Bit 0x1 marks an item change, 0x2 a shop change and 0x4 a full rebind. The word holds -1
     * until invalidateAll in the constructor sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewholderConfirmItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are nine slots: the root at 0 and the eight bound views at 1 to 8. Each cast below
        // depends on this slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.countNum = (android.widget.TextView) bindings[7];
        this.countNum.setTag(null);
        this.countTv = (com.renrirex.youxuan.widget.optionsDialog.CountView) bindings[8];
        this.countTv.setTag(null);
        this.imageView = (com.renrirex.youxuan.widget.NetworkImageView) bindings[2];
        this.imageView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shopNameTv = (android.widget.TextView) bindings[1];
        this.shopNameTv.setTag(null);
        this.priceTv = (android.widget.TextView) bindings[6];
        this.priceTv.setTag(null);
        this.time = (android.widget.TextView) bindings[5];
        this.time.setTag(null);
        this.title = (android.widget.TextView) bindings[3];
        this.title.setTag(null);
        this.type = (android.widget.TextView) bindings[4];
        this.type.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 on its own satisfies both masks used in executeBindings, since 0x4 & 0x5 and
                // 0x4 & 0x6 are both nonzero, so every view is rewritten.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two ids are accepted, 61 for the item and 75 for the shop. Each goes through its setter
        // so the matching dirty bit is set; any other id returns false.
        if (61 == variableId) {
            setOrderItem((OrderItem) variable);
        }
        else if (75 == variableId) {
            setShop((Shop) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderItem(@Nullable OrderItem OrderItem) {
        this.mOrderItem = OrderItem;
        // Bit 0x1 selects the 0x5 branch in executeBindings, which updates the item views only.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Nullable
    public OrderItem getOrderItem() {
        return mOrderItem;
    }
    public void setShop(@Nullable Shop Shop) {
        this.mShop = Shop;
        // Bit 0x2 selects only the 0x6 branch, leaving the item views as they are.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Nullable
    public Shop getShop() {
        return mShop;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the flags under the lock so that changes made while the views are being
        // written set fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrirex.youxuan.bean.OrderItem orderItem = mOrderItem;
        android.text.SpannableString orderItemUtilGetSmallSpanPriceOrderItemPrice = null;
        int orderItemQuantity = 0;
        int orderItemShippingPromiseGONEVISIBLE = 0;
        java.lang.String orderItemShippingPromise = null;
        java.lang.String orderItemImageUrl = null;
        java.lang.String orderItemSkuName = null;
        com.renrirex.youxuan.bean.Shop shop = mShop;
        java.lang.String orderItemTitle = null;
        java.lang.String shopName = null;
        boolean orderItemShippingPromiseEmpty = false;
        double orderItemPrice = 0.0;
        java.lang.String orderItemQuantityText = null;

        // Mask 0x5 matches an item change (0x1) or a full rebind (0x4). For example, after only
        // setShop the flags are 0x2, and since 0x2 & 0x5 is 0, this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

                // With a null item the locals keep their defaults: quantity 0, price 0.0 and null
                // strings. The quantity text then becomes x0, and the SKU and shipping texts end
                // in the word null.
                if (orderItem != null) {
                    // read orderItem.quantity
                    orderItemQuantity = orderItem.getQuantity();
                    // read orderItem.skuName
                    orderItemSkuName = orderItem.getSkuName();
                    // read orderItem.price
                    orderItemPrice = orderItem.getPrice();
                    // read orderItem.shippingPromise
                    orderItemShippingPromise = orderItem.getShippingPromise();
                    // read orderItem.title
                    orderItemTitle = orderItem.getTitle();
                    // read orderItem.imageUrl
                    orderItemImageUrl = orderItem.getImageUrl();
                }
                // read "x" + orderItem.quantity
                orderItemQuantityText = "x" + orderItemQuantity;
                // read "商品类型:" + orderItem.skuName
                orderItemSkuName = "商品类型:" +orderItemSkuName;
                // read com.renrirex.youxuan.utils.LKUtil.getSmallSpanPrice(orderItem.price)
                orderItemUtilGetSmallSpanPriceOrderItemPrice = com.renrirex.youxuan.utils.LKUtil.getSmallSpanPrice(orderItemPrice);
                // read TextUtils.isEmpty(orderItem.shippingPromise)
                orderItemShippingPromiseEmpty = android.text.TextUtils.isEmpty(orderItemShippingPromise);
                // read "发货时间: " + orderItem.shippingPromise
                orderItemShippingPromise = "发货时间: " +orderItemShippingPromise;
                if((dirtyFlags & 0x5L) != 0) {
                    if(orderItemShippingPromiseEmpty) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read TextUtils.isEmpty(orderItem.shippingPromise) ? View.GONE : View.VISIBLE
                orderItemShippingPromiseGONEVISIBLE = orderItemShippingPromiseEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Mask 0x6 matches a shop change (0x2) or a full rebind (0x4). A null shop leaves shopName
        // null, so the shop name view receives null text.
        if ((dirtyFlags & 0x6L) != 0) {


                if (shop != null) {
                    // read shop.name
                    shopName = shop.getName();
                }
        }
        // Item views are written only under the same mask used to compute their values, so a
        // shop-only change cannot overwrite them with the default locals.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countNum, orderItemQuantityText);
            // countTv receives the raw quantity, while countNum above shows it with the x prefix.
            this.countTv.setCount(orderItemQuantity);
            // The image view gets the URL as read, which is null when no item is set.
            this.imageView.setImageUrl(orderItemImageUrl);
            // The price is formatted by LKUtil.getSmallSpanPrice into a SpannableString; with a
            // null item it formats 0.0.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, orderItemUtilGetSmallSpanPriceOrderItemPrice);
            // The text always carries the shipping prefix, even for an empty or null promise. The
            // visibility on the next line was computed from the raw value before the prefix was
            // added, which is why an empty promise hides this view; testing after the
            // concatenation would never find it empty.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.time, orderItemShippingPromise);
            this.time.setVisibility(orderItemShippingPromiseGONEVISIBLE);


            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, orderItemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.type, orderItemSkuName);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Uses the shop name computed under the 0x6 mask, so an item-only change leaves this
            // view untouched.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.shopNameTv, shopName);
        }
    }
    @NonNull
    public static ViewholderConfirmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderConfirmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewholderConfirmItemBinding)DataBindingUtil.<ViewholderConfirmItemBinding>inflate(inflater, R.layout.viewholder_confirm_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewholderConfirmItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderConfirmItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then passes through bind so the layout
        // tag is checked.
        return bind(inflater.inflate(R.layout.viewholder_confirm_item, null, false), bindingComponent);
    }
    @NonNull
    public static ViewholderConfirmItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderConfirmItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view is rejected with a
        // RuntimeException that includes the tag it found.
        if (!"layout/viewholder_confirm_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderConfirmItemBinding(bindingComponent, view);
    }
}
