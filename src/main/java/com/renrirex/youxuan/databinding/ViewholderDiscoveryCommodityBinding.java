/*
 * Fills a commodity cell from a ListContent variable: its image URL goes to a NetworkImageView,
 * its title to one TextView, and a SpannableString that LKUtil.getSpanPrice builds from its price
 * to another. setListContent, or setVariable with id 45, stores the object, sets bit 0x1 and
 * schedules a pass, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags
 * under the lock and, if either bit is set, reads all three values and writes all three views
 * together. All views are found by binding tag and stay private.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;

/**
 * Binds one commodity of a discovery card from a ListContent: image, title and price.
 */
public class ViewholderDiscoveryCommodityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every view here is located by its binding tag, none by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final NetworkImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private ListContent mListContent;
    // dirty flags: 0x1 listContent, 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewholderDiscoveryCommodityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four tagged slots: 0 root, 1 image, 2 title, 3 price.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each binding tag is cleared once mapping has read it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (NetworkImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass write the views even if no ListContent is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 45 is the only id accepted; any other id returns false and leaves the current content
        // unchanged.
        if (45 == variableId) {
            // null passes the cast; an object of another type throws ClassCastException.
            setListContent((ListContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListContent(@Nullable ListContent ListContent) {
        this.mListContent = ListContent;
        synchronized(this) {
            // ORs in 0x1 so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        // requestRebind skips scheduling while a pass is already pending, so several sets before
        // it runs end in one pass that reads the last value.
        super.requestRebind();
    }
    @Nullable
    public ListContent getListContent() {
        return mListContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here means a set made during the pass raises a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String listContentImage = null;
        java.lang.String listContentTitle = null;
        // Stays 0.0 when listContent is null, and getSpanPrice still runs with it.
        double listContentPrice = 0.0;
        android.text.SpannableString listContentPriceLKUtilGetSpanPrice = null;
        // One read into a local, so image, title and price all come from the same object.
        com.renrirex.youxuan.bean.ListContent listContent = mListContent;

        // Mask 0x3 covers both bits: flags 0x1 after setListContent give 0x1 & 0x3 = 1, and 0x2
        // after invalidateAll gives 2, so either runs the update, while 0 skips it.
        if ((dirtyFlags & 0x3L) != 0) {
                if (listContent != null) {
                    // read listContent.image
                    listContentImage = listContent.getImage();
                    // read listContent.title
                    listContentTitle = listContent.getTitle();
                    // read listContent.price
                    listContentPrice = listContent.getPrice();
                }
            // read LKUtil.getSpanPrice(listContent.price)
            listContentPriceLKUtilGetSpanPrice = LKUtil.getSpanPrice(listContentPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null listContent the views still get null image and title and the span built
            // from price 0.0.
            this.mboundView1.setImageUrl(listContentImage);
            TextViewBindingAdapter.setText(this.mboundView2, listContentTitle);
            TextViewBindingAdapter.setText(this.mboundView3, listContentPriceLKUtilGetSpanPrice);
        }
    }

    @NonNull
    public static ViewholderDiscoveryCommodityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or foreign tag throws before any mapping happens.
        if (!"layout/viewholder_discovery_commodity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderDiscoveryCommodityBinding(bindingComponent, view);
    }
}
