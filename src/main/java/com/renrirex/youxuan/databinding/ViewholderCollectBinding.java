/*
 * Binds one ListContent item to the viewholder_collect row layout. The constructor looks up eleven
 * views through mapBindings, setContent stores the item and marks it dirty, and executeBindings
 * later derives texts, a color and visibilities from the item and writes them to the views. The
 * dirty bits 0x1 (content changed) and 0x2 (invalidateAll) are shared between these methods under
 * a lock on this object, and either bit causes a complete rebind. The static inflate and bind
 * methods create an instance, either from the layout resource or from a view that was already
 * inflated.
 */
package com.renrirex.youxuan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renrirex.youxuan.R;

public class ViewholderCollectBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    public final android.support.v7.widget.AppCompatCheckBox checkBox;
    @NonNull
    public final android.widget.LinearLayout checkBoxLine;
    @NonNull
    public final android.widget.TextView couponValueTv;
    @NonNull
    public final android.widget.TextView gotoRecTv;
    @NonNull
    public final com.renrirex.youxuan.widget.NetworkImageView imageView;
    @NonNull
    public final android.widget.TextView originPriceTv;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final com.renrirex.youxuan.widget.DrawableTextView titleTv;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Views that carry an id but no bound expression get slots 7 to 10 of the bindings array
        // here; slots 0 to 6 go to the tagged views that executeBindings updates.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.check_box_line, 7);
        sViewsWithIds.put(R.id.check_box, 8);
        sViewsWithIds.put(R.id.imageView, 9);
        sViewsWithIds.put(R.id.title_tv, 10);
    }

    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private com.renrirex.youxuan.bean.ListContent mContent;

    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * reaches invalidateAll, which then narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewholderCollectBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots is the highest index used below plus one. Each cast that follows depends on
        // its slot holding the view type the layout puts there; a mismatch fails with
        // ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.checkBox = (android.support.v7.widget.AppCompatCheckBox) bindings[8];
        this.checkBoxLine = (android.widget.LinearLayout) bindings[7];
        this.couponValueTv = (android.widget.TextView) bindings[4];
        // Each bound view's layout tag is cleared once the view has been picked up, and setRootTag
        // then ties the root view to this binding.
        this.couponValueTv.setTag(null);
        this.gotoRecTv = (android.widget.TextView) bindings[6];
        this.gotoRecTv.setTag(null);
        this.imageView = (com.renrirex.youxuan.widget.NetworkImageView) bindings[9];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.originPriceTv = (android.widget.TextView) bindings[3];
        this.originPriceTv.setTag(null);
        this.priceTv = (android.widget.TextView) bindings[2];
        this.priceTv.setTag(null);
        this.titleTv = (com.renrirex.youxuan.widget.DrawableTextView) bindings[10];
        setRootTag(root);
        // Queues the first rebind, so the views show their default state even if setContent is
        // never called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 bit is replaced. Nothing is lost,
            // because executeBindings treats 0x1 and 0x2 the same through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 20, which tells a caller setting variables by id that
     * this layout has no such variable. A value of the wrong class for id 20 fails with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 20 is the generated id of the "content" variable
        if (20 == variableId) {
            setContent((com.renrirex.youxuan.bean.ListContent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted, and executeBindings then keeps its defaults. Traced through, null content
     * leaves every view whose visibility is bound set to GONE, and the expiry text color is light
     * gray.
     */
    public void setContent(@Nullable com.renrirex.youxuan.bean.ListContent Content) {
        this.mContent = Content;
        synchronized (this) {
            // The OR keeps any pending 0x2 from invalidateAll. notifyPropertyChanged then tells
            // listeners about property 20 before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public com.renrirex.youxuan.bean.ListContent getContent() {
        return mContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means that a setContent arriving during
        // the view updates sets a fresh bit and schedules another pass, instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean contentIsSoldOut = false;
        int priceTvVisibility = 0;
        // The item is read once into a local, so every value below comes from the same item even
        // if setContent runs on another thread in the meantime.
        com.renrirex.youxuan.bean.ListContent content = mContent;
        android.text.SpannableString contentSpanPrice = null;
        java.lang.String contentStateMsg = null;
        java.lang.String contentOriginPriceStr = null;
        int originPriceTvVisibility = 0;
        int gotoRecTvVisibility = 0;
        java.lang.String contentCouponStr = null;
        double contentOriginPrice = 0;
        int expireMsgTextColor = 0;
        int expireMsgVisibility = 0;
        java.lang.String contentCouponValue = null;
        boolean contentIsExpired = false;
        double contentPrice = 0;
        boolean contentIsExpiring = false;
        boolean contentIsHasCoupon = false;
        boolean contentIsCommodity = false;
        int couponValueTvVisibility = 0;
        java.lang.String contentExpireMsg = null;

        // Either dirty bit leads here, so any change recomputes every value. With null content the
        // reads are skipped and the zero/false defaults declared above flow through; for example,
        // originPrice 0 and price 0 make originPriceHigher false.
        if ((dirtyFlags & 0x3L) != 0) {
            if (content != null) {
                // read content.isSoldOut
                contentIsSoldOut = content.isSoldOut();
                // read content.originPrice
                contentOriginPrice = content.getOriginPrice();
                // read content.couponValue
                contentCouponValue = content.getCouponValue();
                // read content.isExpired
                contentIsExpired = content.isExpired();
                // read content.price
                contentPrice = content.getPrice();
                // read content.isExpiring
                contentIsExpiring = content.isExpiring();
                // read content.isHasCoupon
                contentIsHasCoupon = content.isHasCoupon();
                // read content.isCommodity
                contentIsCommodity = content.isCommodity();
                // read content.expireMsg
                contentExpireMsg = content.getExpireMsg();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (contentIsExpired) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (contentIsExpiring) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (contentIsHasCoupon) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // read !content.isSoldOut
            boolean notSoldOut = !contentIsSoldOut;
            // read "¥" + content.originPrice
            contentOriginPriceStr = "¥" + contentOriginPrice;
            // read LKUtil.getCouponStr(content.couponValue)
            contentCouponStr = com.renrirex.youxuan.utils.LKUtil.getCouponStr(contentCouponValue);
            // read !content.isExpired
            boolean notExpired = !contentIsExpired;
            // read content.originPrice > content.price
            boolean originPriceHigher = contentOriginPrice > contentPrice;
            // read LKUtil.getSpanPrice(content.price)
            contentSpanPrice = com.renrirex.youxuan.utils.LKUtil.getSpanPrice(contentPrice);
            // The expiry message is drawn in the accent color while the item is expiring and in
            // light gray otherwise; the color is resolved against mboundView1's context.
            if (contentIsExpiring) {
                // read content.isExpiring ? @color/colorAccent : @color/text_light_gray
                expireMsgTextColor = getColorFromResource(mboundView1, R.color.colorAccent);
            } else {
                // read content.isExpiring ? @color/colorAccent : @color/text_light_gray
                expireMsgTextColor = getColorFromResource(mboundView1, R.color.text_light_gray);
            }
            // The state message is one of two fixed strings, chosen by whether the item has a
            // coupon. It only shows when gotoRecTv is visible, because mboundView5 reuses that
            // visibility.
            if (contentIsHasCoupon) {
                // read content.isHasCoupon ? "优惠过期啦" : "商品已下架"
                contentStateMsg = "优惠过期啦";
            } else {
                // read content.isHasCoupon ? "优惠过期啦" : "商品已下架"
                contentStateMsg = "商品已下架";
            }
            // read TextUtils.isEmpty(content.expireMsg)
            boolean expireMsgEmpty = android.text.TextUtils.isEmpty(contentExpireMsg);
            // read content.isCommodity && !content.isExpired
            boolean commodityNotExpired = contentIsCommodity & notExpired;
            // read content.isHasCoupon && !content.isExpired
            boolean hasCouponNotExpired = contentIsHasCoupon & notExpired;
            // read content.originPrice > content.price && !content.isExpired
            boolean originPriceHigherNotExpired = originPriceHigher & notExpired;
            // read !TextUtils.isEmpty(content.expireMsg)
            boolean expireMsgNotEmpty = !expireMsgEmpty;
            if ((dirtyFlags & 0x3L) != 0) {
                if (hasCouponNotExpired) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }


            // read (content.isCommodity && !content.isExpired) && !content.isSoldOut
            boolean showPrice = commodityNotExpired & notSoldOut;
            // read (content.isHasCoupon && !content.isExpired) ? View.VISIBLE : View.GONE
            couponValueTvVisibility = hasCouponNotExpired ? android.view.View.VISIBLE : android.view.View.GONE;
            // read (content.originPrice > content.price && !content.isExpired) && !content.isSoldOut
            boolean showOriginPrice = originPriceHigherNotExpired & notSoldOut;
            // read !TextUtils.isEmpty(content.expireMsg) && !content.isExpired
            boolean showExpireMsg = expireMsgNotEmpty & notExpired;
            if ((dirtyFlags & 0x3L) != 0) {
                if (showPrice) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showOriginPrice) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (showExpireMsg) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }


            // read (content.isCommodity && !content.isExpired) && !content.isSoldOut ? View.VISIBLE : View.GONE
            priceTvVisibility = showPrice ? android.view.View.VISIBLE : android.view.View.GONE;
            // read (content.originPrice > content.price && !content.isExpired) && !content.isSoldOut ? View.VISIBLE : View.GONE
            originPriceTvVisibility = showOriginPrice ? android.view.View.VISIBLE : android.view.View.GONE;
            // read (!TextUtils.isEmpty(content.expireMsg) && !content.isExpired) ? View.VISIBLE : View.GONE
            expireMsgVisibility = showExpireMsg ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // An expired or sold-out item switches to the state message and gotoRecTv. For example,
        // isExpired true hides the coupon, price, original price and expiry message, since each
        // requires not expired, while gotoRecTv and mboundView5 become VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean expiredOrSoldOut;
            if (contentIsExpired) {
                // read content.isExpired || content.isSoldOut
                expiredOrSoldOut = true;
            } else {
                // read content.isExpired || content.isSoldOut
                expiredOrSoldOut = contentIsSoldOut;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (expiredOrSoldOut) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read content.isExpired || content.isSoldOut ? View.VISIBLE : View.GONE
            gotoRecTvVisibility = expiredOrSoldOut ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // All views are written in one block, and only when a dirty bit was set, so a pass with no
        // pending change leaves them untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponValueTv, contentCouponStr);
            this.couponValueTv.setVisibility(couponValueTvVisibility);
            this.gotoRecTv.setVisibility(gotoRecTvVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, contentExpireMsg);
            this.mboundView1.setTextColor(expireMsgTextColor);
            this.mboundView1.setVisibility(expireMsgVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, contentStateMsg);
            // Uses the same visibility as gotoRecTv, so the state message and gotoRecTv always
            // appear or hide together.
            this.mboundView5.setVisibility(gotoRecTvVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.originPriceTv, contentOriginPriceStr);
            this.originPriceTv.setVisibility(originPriceTvVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, contentSpanPrice);
            this.priceTv.setVisibility(priceTvVisibility);
        }
    }

    @NonNull
    public static ViewholderCollectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderCollectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns it bound to this class; root and
        // attachToRoot act as in LayoutInflater.inflate.
        return android.databinding.DataBindingUtil.<ViewholderCollectBinding>inflate(inflater, com.renrirex.youxuan.R.layout.viewholder_collect, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderCollectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderCollectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflating with no parent yields a detached view, and bind then checks its tag before the
        // binding is built.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.viewholder_collect, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderCollectBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderCollectBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag check rejects views from any other layout or layout variant; any other tag,
        // including null, throws a RuntimeException that names it.
        if (!"layout/viewholder_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.renrirex.youxuan.databinding.ViewholderCollectBinding(bindingComponent, view);
    }
}
