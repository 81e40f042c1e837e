/*
 * Binds a layout's image, title, coupon and price views to one nullable ListContent. setContent
 * and invalidateAll set bits in mDirtyFlags and ask for a rebind. executeBindings takes and clears
 * those bits under the lock, then reads title, image, couponValue and price from the content. It
 * formats the coupon and price through LKUtil and pushes all four values to their views in one
 * pass. The title and right image views are exposed but never set. The static inflate and bind
 * methods create instances, and bind accepts only a root tagged for this layout.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;

public class FragmentExpireBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.expire_title, 5);
        sViewsWithIds.put(R.id.expire_right_img, 6);
    }
    // views
    @NonNull
    public final TextView expireCoupon;
    @NonNull
    public final ImageView expireRightImg;
    @NonNull
    public final TextView expireTitle;
    @NonNull
    public final NetworkImageView img;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView boundView2;
    @NonNull
    public final TextView priceTv;
    // variables
    @Nullable
    private ListContent mContent;

    /**
     * Bit 1 marks a new content and bit 2 a full invalidation. Starting with all bits set keeps
     * hasPendingBindings true until the first pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentExpireBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The seven slots are: root 0, image 1, title text 2, coupon 3, price 4, and the id-mapped
        // views 5 and 6. Each cast below must agree with this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.expireCoupon = (TextView) bindings[3];
        this.expireCoupon.setTag(null);
        this.expireRightImg = (ImageView) bindings[6];
        this.expireTitle = (TextView) bindings[5];
        this.img = (NetworkImageView) bindings[1];
        this.img.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.boundView2 = (TextView) bindings[2];
        this.boundView2.setTag(null);
        this.priceTv = (TextView) bindings[4];
        this.priceTv.setTag(null);
        setRootTag(root);
        // Runs a first pass with bit 2 set, so the views are written before setContent is ever
        // called. With no content they receive null text, a null URL, and whatever LKUtil returns
        // for null and 0.0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 20 is accepted. Other ids return false without touching mContent.
        if (20 == variableId) {
            setContent((ListContent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable ListContent content) {
        // Only the reference is stored, and onFieldChange tracks nothing. Later edits to the same
        // ListContent therefore appear only after another setContent or invalidateAll.
        this.mContent = content;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public ListContent getContent() {
        return mContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observed fields were registered in the constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and zeroing under the lock lets a concurrent setContent queue its own
            // rebind instead of having its bit erased after the read.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String contentTitle = null;
        java.lang.String contentCouponValue = null;
        java.lang.String contentCouponLKUtilGetCouponStrContentCouponValue = null;
        android.text.SpannableString contentPriceLKUtilGetSpanPriceContentPrice = null;
        java.lang.String contentImage = null;
        double contentPrice = 0.0;
        com.renrirex.youxuan.bean.ListContent content = mContent;

        // Bits 1 and 2 share the 0x3 mask, so a new content and a full invalidation take the same
        // path. With a null content the locals keep their defaults: three null strings and a price
        // of 0.0. LKUtil is still called with null and 0.0, and what it returns is what the coupon
        // and price views show.
        if ((dirtyFlags & 0x3L) != 0) {



                if (content != null) {
                    // read content.title
                    contentTitle = content.getTitle();
                    // read content.image
                    contentImage = content.getImage();
                    // read content.couponValue
                    contentCouponValue = content.getCouponValue();
                    // read content.price
                    contentPrice = content.getPrice();
                }

            // read LKUtil.getCouponStr(content.couponValue)
            contentCouponLKUtilGetCouponStrContentCouponValue = LKUtil.getCouponStr(contentCouponValue);
            // read LKUtil.getSpanPrice(content.price)
            contentPriceLKUtilGetSpanPriceContentPrice = LKUtil.getSpanPrice(contentPrice);
        }
        // The same mask guards the view writes, so the views change only on a pass that also
        // recomputed every value.
        if ((dirtyFlags & 0x3L) != 0) {

            // The price arrives as a SpannableString, so any spans LKUtil adds are kept on the
            // price view. The title goes to boundView2, which has no public accessor.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.expireCoupon, contentCouponLKUtilGetCouponStrContentCouponValue);
            // The raw image string is handed to the NetworkImageView and is null whenever content
            // is null.
            this.img.setImageUrl(contentImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.boundView2, contentTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, contentPriceLKUtilGetSpanPriceContentPrice);
        }
    }
    @NonNull
    public static FragmentExpireBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExpireBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentExpireBinding>inflate(inflater, R.layout.fragment_expire, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentExpireBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExpireBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied before bind checks the
        // root's tag.
        return bind(inflater.inflate(R.layout.fragment_expire, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentExpireBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentExpireBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails here, and its actual tag is included in the exception
        // message.
        if (!"layout/fragment_expire_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentExpireBinding(bindingComponent, view);
    }
}
