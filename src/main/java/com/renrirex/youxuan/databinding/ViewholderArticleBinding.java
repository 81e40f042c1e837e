/*
 * Binds a Commodity to the views of one article row: image URL, title, coupon text, current and
 * original prices, and a view whose visibility follows the expired flag. Setting the commodity or
 * invalidating marks dirty bits and asks for a rebind. executeBindings later snapshots those bits
 * and the commodity under a lock, derives every text and visibility, and pushes them to the views.
 * The static inflate and bind methods build the binding from the viewholder_article layout and
 * check the root view's tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;

public class ViewholderArticleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // childLay and imgRight are only looked up by id, so they take slots 7 and 8 after the
        // tagged views in slots 0 to 6.
        sViewsWithIds.put(R.id.child_lay, 7);
        sViewsWithIds.put(R.id.img_right, 8);
    }

    @NonNull
    public final NetworkImageView blogImg;
    @NonNull
    public final TextView blogTitle;
    @NonNull
    public final ConstraintLayout childLay;
    @NonNull
    public final TextView coupon;
    @NonNull
    public final ImageView imgRight;
    @NonNull
    private final TextView mboundView2; //失效
    @NonNull
    public final TextView originPriceTv;
    @NonNull
    public final ConstraintLayout parentLay;
    @NonNull
    public final TextView priceTv;
    @Nullable
    private Commodity mCommodity;
    /**
     * Bit 1 means a new commodity and bit 2 a full invalidation. executeBindings redoes every view
     * when either bit is set. The starting value -1 sets all bits until the constructor's
     * invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ViewholderArticleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills a 9-slot array, one slot per bound or id-named view, and each cast
        // below relies on that slot order.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        blogImg = (NetworkImageView) bindings[1];
        // Clearing the tag removes the layout's binding marker from each tagged view. childLay and
        // imgRight are found by id, so their tags are left as they are.
        blogImg.setTag(null);
        blogTitle = (TextView) bindings[3];
        blogTitle.setTag(null);
        childLay = (ConstraintLayout) bindings[7];
        coupon = (TextView) bindings[6];
        coupon.setTag(null);
        imgRight = (ImageView) bindings[8];
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        originPriceTv = (TextView) bindings[5];
        originPriceTv.setTag(null);
        parentLay = (ConstraintLayout) bindings[0];
        parentLay.setTag(null);
        priceTv = (TextView) bindings[4];
        priceTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending bits rather than adding to them. Bit 2 alone still
            // passes the mask of 3 in executeBindings, so every view is rebound.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from a setter or invalidateAll until executeBindings clears the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 17 is the variable id for the commodity. The cast throws ClassCastException if the
        // object is not a Commodity. Other ids return false so the caller can tell the variable
        // was not taken.
        if (17 == variableId) {
            setCommodity((Commodity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCommodity(@Nullable Commodity commodity) {
        this.mCommodity = commodity;
        synchronized (this) {
            // The field is assigned before the lock, but the dirty bit is set inside it, so
            // executeBindings reads a commodity and flags that belong together.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        // The rebind is scheduled, not run here, so several setter calls before the next frame
        // lead to one executeBindings pass.
        super.requestRebind();
    }

    @Nullable
    public Commodity getCommodity() {
        return mCommodity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int couponDynamicCouponVO = 0;
        String commodityTitle = null;
        String commodityImage = null;
        String stringBuilderCommodityOriginPriceCommodityPriceToString = null;
        int originPriceTvAndroidVisibility = 0;
        boolean commodityExpired = false;
        SpannableString priceTvSpanPrice = null;
        boolean commodityOriginPriceCommodityPrice = false;
        Commodity commodity = null;
        boolean commodityCouponValueCommodityExpired = false;
        double commodityOriginPrice = 0;
        double commodityPrice = 0;
        String commodityCouponValue = null;
        int mboundView2AndroidVisibility = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags in one locked step lets a setter call during the view
            // updates set a fresh bit and schedule another pass.
            mDirtyFlags = 0;
            commodity = mCommodity;
        }

        if ((dirtyFlags & 3) != 0) {
            // With a null commodity every value keeps its default: title, image and coupon are
            // null, both prices are 0 and expired is false. The views then show "¥0.0" as a hidden
            // original price, and the coupon and expired views are gone.
            if (commodity != null) {
                commodityTitle = commodity.getTitle();
                commodityImage = commodity.getImage();
                commodityOriginPrice = commodity.getOriginPrice();
                commodityPrice = commodity.getPrice();
                commodityCouponValue = commodity.getCouponValue();
                commodityExpired = commodity.isExpired();
            }
            if ((dirtyFlags & 3) != 0) {
                if (commodityExpired) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            // Plain string concatenation of a double. An original price of 99 gives "¥99.0" and
            // 12.5 gives "¥12.5".
            stringBuilderCommodityOriginPriceCommodityPriceToString = "¥" + commodityOriginPrice;
            priceTvSpanPrice = LKUtil.getSpanPrice(commodityPrice);
            // A strict comparison. Original 99.0 against price 79.0 shows the original price.
            // Equal prices hide it.
            commodityOriginPriceCommodityPrice = commodityOriginPrice > commodityPrice;
            // A null or empty coupon value hides the coupon view. Any non-empty text, even blank
            // spaces, shows it.
            commodityCouponValueCommodityExpired = TextUtils.isEmpty(commodityCouponValue);
            // The view is shown only for an expired commodity and removed from layout otherwise.
            mboundView2AndroidVisibility = commodityExpired ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 3) != 0) {
                if (commodityOriginPriceCommodityPrice) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (commodityCouponValueCommodityExpired) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            originPriceTvAndroidVisibility = commodityOriginPriceCommodityPrice ? View.VISIBLE : View.GONE;
            couponDynamicCouponVO = commodityCouponValueCommodityExpired ? View.GONE : View.VISIBLE;
        }

        // All views are written in one block, so a partial change still refreshes every field from
        // the same snapshot.
        if ((dirtyFlags & 3) != 0) {
            blogImg.setImageUrl(commodityImage);
            TextViewBindingAdapter.setText(blogTitle, commodityTitle);
            TextViewBindingAdapter.setText(coupon, commodityCouponValue);
            coupon.setVisibility(couponDynamicCouponVO);
            mboundView2.setVisibility(mboundView2AndroidVisibility);
            TextViewBindingAdapter.setText(originPriceTv, stringBuilderCommodityOriginPriceCommodityPriceToString);
            originPriceTv.setVisibility(originPriceTvAndroidVisibility);
            TextViewBindingAdapter.setText(priceTv, priceTvSpanPrice);
        }
    }

    @NonNull
    public static ViewholderArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding class through the registered
        // binding mapper, which also lets the view attach to root.
        return DataBindingUtil.<ViewholderArticleBinding>inflate(inflater, R.layout.viewholder_article, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // This inflates the layout with no parent, so its root layout params are not resolved
        // against a container.
        return bind(inflater.inflate(R.layout.viewholder_article, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderArticleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Inflating the layout marks its root with this tag. Any other view, including one from a
        // different layout, fails here rather than failing at the casts in the constructor.
        if (!"layout/viewholder_article_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderArticleBinding(bindingComponent, view);
    }

}
