/*
 * Binds the order summary layout: two bound text views for order count and income, plus a toolbar,
 * a group row, a RecyclerView and dividers reached by id. setOrderIncome and setOrderCount each
 * store a value, set their own dirty bit and request a rebind. executeBindings then formats only
 * the values whose bits are set and writes them to the two text views. The count is shown as the
 * number followed by "单", and the income goes through LKUtil.getSpanPrice.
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

import com.renrirex.youxuan.R;

public class ActivityBossBinding extends ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Id-only views take slots 3 to 11; slot 0 is the root, and slots 1 and 2 are the two
        // bound text views, found through their layout tags.
        sViewsWithIds =  new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.group_lay, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.order_summary_tv, 7);
        sViewsWithIds.put(R.id.view_all_tv, 8);
        sViewsWithIds.put(R.id.divider2, 9);
        sViewsWithIds.put(R.id.order_title_tv, 10);
        sViewsWithIds.put(R.id.divider3, 11);
    }
    // views
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.view.View divider2;
    @NonNull
    public final android.view.View divider3;
    @NonNull
    public final android.widget.LinearLayout groupLay;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView orderCountTv;
    @NonNull
    public final android.widget.TextView orderPriceTv;
    @NonNull
    public final android.widget.TextView orderSummaryTv;
    @NonNull
    public final android.widget.TextView orderTitleTv;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @Nullable
    public final android.view.View toolbar;
    @NonNull
    public final android.widget.TextView viewAllTv;
    // variables
    @Nullable
    private double mOrderIncome;
    @Nullable
    private int mOrderCount;
    // runtime
    private long mDirtyFlags = -1;
    public ActivityBossBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.divider = (android.view.View) bindings[6];
        this.divider2 = (android.view.View) bindings[9];
        this.divider3 = (android.view.View) bindings[11];
        this.groupLay = (android.widget.LinearLayout) bindings[4];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.orderCountTv = (android.widget.TextView) bindings[1];
        this.orderCountTv.setTag(null);
        this.orderPriceTv = (android.widget.TextView) bindings[2];
        this.orderPriceTv.setTag(null);
        this.orderSummaryTv = (android.widget.TextView) bindings[7];
        this.orderTitleTv = (android.widget.TextView) bindings[10];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.toolbar = (android.view.View) bindings[3];
        this.viewAllTv = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both the 0x5 and 0x6 masks, so a full refresh rewrites both texts.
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
            // Ids 60 and 56 match the ids each setter passes to notifyPropertyChanged. The
            // unboxing casts throw on null or on a different wrapper type (an Integer passed for
            // income, say) rather than returning false.
            if (60 == variableId) {
                setOrderIncome((double) variable);
            }
            else if (56 == variableId) {
                setOrderCount((int) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * The text views change only on the next executeBindings. Setting both values before it runs
     * gives one pass with flags 0x3, which rewrites both texts.
     */
    public void setOrderIncome(double OrderIncome) {
        this.mOrderIncome = OrderIncome;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public double getOrderIncome() {
        return mOrderIncome;
    }
    public void setOrderCount(int OrderCount) {
        this.mOrderCount = OrderCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    public int getOrderCount() {
        return mOrderCount;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so a setter that runs during the pass leaves its
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double orderIncome = mOrderIncome;
        java.lang.String orderCountJavaLangStringOrderCount = null;
        int orderCount = mOrderCount;
        android.text.SpannableString lkUtilGetSpanPriceOrderIncome = null;
        // Mask 0x5 means income changed or a full refresh. Example: after only setOrderCount(3)
        // the flags are 0x2, so this block is skipped and only the count text becomes "3单".
        if ((dirtyFlags & 0x5L) != 0) {

                // read LKUtil.getSpanPrice(orderIncome)
                lkUtilGetSpanPriceOrderIncome = com.renrirex.youxuan.utils.LKUtil.getSpanPrice(orderIncome);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read orderCount + "单"
                orderCountJavaLangStringOrderCount = orderCount + "单";
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            // Each text is written only under the same mask that computed it, so when its bit is
            // clear the other text view keeps its current value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderCountTv, orderCountJavaLangStringOrderCount);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.orderPriceTv, lkUtilGetSpanPriceOrderIncome);
        }
    }

    @NonNull
    public static ActivityBossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBossBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBossBinding>inflate(inflater, R.layout.activity_boss, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBossBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBossBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached; bind then checks the root tag before building
        // the binding.
        return bind(inflater.inflate(R.layout.activity_boss, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBossBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBossBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign root tag throws RuntimeException, so a view from another layout never
        // reaches the slot casts in the constructor.
        if (!"layout/activity_boss_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBossBinding(bindingComponent, view);
    }
}
