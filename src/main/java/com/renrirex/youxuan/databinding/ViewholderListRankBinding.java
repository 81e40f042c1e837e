/*
 * Fills one ranked-list row from a ListContent item and an Integer position, writing into eight
 * views mapped from the row layout. Each setter stores its value, ORs a bit into mDirtyFlags (0x1
 * content, 0x2 position; invalidateAll sets 0x4) and requests a rebind. executeBindings later
 * takes and clears those bits, recomputes only the texts, visibilities and images whose bits are
 * set, and writes them to the views. The static inflate and bind methods all end in the
 * constructor, which maps the views and marks everything dirty so that the first pass fills every
 * view.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.widget.NetworkImageView;

public class ViewholderListRankBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both null, so mapBindings gets no included layouts and no views to find only by id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final TextView buyerNum;
    @NonNull
    public final TextView coupon;
    @NonNull
    public final TextView hintTv;
    @NonNull
    public final NetworkImageView imageView;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView rankImageView;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView titleTv;
    @Nullable
    private ListContent mContent;
    @Nullable
    private Integer mPosition;
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with 0x4; a
     * value of zero means nothing is pending, which is what hasPendingBindings reports.
     */
    private long mDirtyFlags = -1L;

    public ViewholderListRankBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings returns the 8 views indexed by binding slot, with slot 0 being the root
        // ConstraintLayout; each view's tag is cleared once it has been taken from the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.buyerNum = (TextView) bindings[5];
        this.buyerNum.setTag(null);
        this.coupon = (TextView) bindings[6];
        this.coupon.setTag(null);
        this.hintTv = (TextView) bindings[3];
        this.hintTv.setTag(null);
        this.imageView = (NetworkImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rankImageView = (ImageView) bindings[7];
        this.rankImageView.setTag(null);
        this.priceTv = (TextView) bindings[4];
        this.priceTv.setTag(null);
        this.titleTv = (TextView) bindings[2];
        this.titleTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs both the 0x5 and the 0x6
        // groups, even before setContent or setPosition is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both 0x5 and 0x6, so every group recomputes on the next
                // pass.
                mDirtyFlags = 4L;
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
        // Routes the layout's numeric variable id to the typed setter, using the same ids that the
        // setters pass to notifyPropertyChanged; an unknown id returns false, and a value of the
        // wrong type fails the cast with ClassCastException.
        if (20 == variableId) {
            setContent((ListContent) variable);
        }
        else if (66 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, sets bit 0x1 under the lock and schedules a rebind, so the views change
     * only when executeBindings runs. Null is accepted and leaves every content-driven read at its
     * default.
     */
    public void setContent(@Nullable ListContent Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public ListContent getContent() {
        return mContent;
    }

    /**
     * Follows the same steps with bit 0x2; a null position is read as 0 later, which keeps the
     * rank icon visible.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    /**
     * No observable fields are registered (the super call passes 0), so editing a ListContent in
     * place causes no rebind; call setContent again to refresh the row.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the bits atomically, so a setter that runs during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hasCouponCalWithPrefixAndsalePriceAndbuyerNumInDivTicketPriceTwoDecimalPointsAndbuyerNumInDivTemplate2 = null;
        java.lang.String recCommentInDivContentquot = null;
        com.renrirex.youxuan.bean.ListContent content = mContent;
        android.graphics.drawable.Drawable getRankImagepositionCal = null;
        boolean saleNumGreaterThanInteger100 = false;
        android.text.SpannableString getSpanPriceprice = null;
        java.lang.String titleInContent = null;
        java.lang.String imageInContent = null;
        java.lang.String couponValueInContent = null;
        double priceTypeChangePrice = 0;
        int getCouponPricecouponValue = 0;
        int saleNumInContent = 0;
        java.lang.String getSaleNumsaleNumAllQuotQuotBuy = null;
        java.lang.String buyerNumQuotCalCalGetSaleNumsaleNumAllQuotQuotBuyQuotByQuotBuy = null;
        boolean hasCouponInContent = false;
        java.lang.String couponPriceDisplayBecauseDouble = null;
        java.lang.Integer position = mPosition;
        int buyerNumVISIBLE = 0;
        int positionGreaterThan2PositionINVISIBLE = 0;

        // Content group, run on 0x1 or 0x4; with null content the locals keep their defaults: null
        // strings, a sale count of 0, a price of 0.0 and no coupon.
        if ((dirtyFlags & 0x5L) != 0) {



                if (content != null) {
                    // read content.recComment
                    recCommentInDivContentquot = content.getRecComment();
                    // read content.saleNum
                    saleNumInContent = content.getSaleNum();
                    // read content.title
                    titleInContent = content.getTitle();
                    // read content.image
                    imageInContent = content.getImage();
                    // read content.price
                    priceTypeChangePrice = content.getPrice();
                    // read content.hasCoupon
                    hasCouponInContent = content.isHasCoupon();
                }
            // The 0x100 bit set here gates the coupon-value block further down.
            if((dirtyFlags & 0x5L) != 0) {
                if(hasCouponInContent) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read content.saleNum > 100
                saleNumGreaterThanInteger100 = (saleNumInContent) > (100);
                // read LKUtil.getSaleNum(content.saleNum)
                getSaleNumsaleNumAllQuotQuotBuy = com.renrirex.youxuan.utils.LKUtil.getSaleNum(saleNumInContent);
                // read LKUtil.getSpanPrice(content.price)
                getSpanPriceprice = com.renrirex.youxuan.utils.LKUtil.getSpanPrice(priceTypeChangePrice);
            // Example: a saleNum of 150 shows the buyer count VISIBLE, as LKUtil.getSaleNum(150)
            // followed by the fixed suffix; a saleNum of 100 or less sets it GONE.
            if((dirtyFlags & 0x5L) != 0) {
                if(saleNumGreaterThanInteger100) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read content.saleNum > 100 ? View.VISIBLE : View.GONE
                buyerNumVISIBLE = ((saleNumGreaterThanInteger100) ? (View.VISIBLE) : (View.GONE));
                // read LKUtil.getSaleNum(content.saleNum) + "人买过"
                buyerNumQuotCalCalGetSaleNumsaleNumAllQuotQuotBuyQuotByQuotBuy = (getSaleNumsaleNumAllQuotQuotBuy) + ("人买过");
        }
        // Position group, run on 0x2 or 0x4; DynamicUtil.safeUnbox turns a null Integer into 0
        // instead of throwing.
        if ((dirtyFlags & 0x6L) != 0) {



                // read position, a null position counts as 0
                int positionUnboxed = DynamicUtil.safeUnbox(position);
                // read LKUtil.getRankImage(position)
                getRankImagepositionCal = com.renrirex.youxuan.utils.LKUtil.getRankImage(positionUnboxed);
                // read position > 2
                boolean positionGreaterThan2 = (positionUnboxed) > (2);
                // Example: positions 0, 1 and 2 leave the rank image VISIBLE, while position 3
                // sets it GONE; the drawable from LKUtil.getRankImage is computed and set in both
                // cases.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (positionGreaterThan2) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read position > 2 ? View.GONE : View.VISIBLE
                    positionGreaterThan2PositionINVISIBLE = ((positionGreaterThan2) ? (View.GONE) : (View.VISIBLE));
        }
        // Runs only when hasCoupon was true in this pass, so the coupon value is read and passed
        // through LKUtil.getCouponPrice only for items with a coupon, and the int result is
        // appended to the fixed prefix.
        if ((dirtyFlags & 0x100L) != 0) {



                if (content != null) {
                    // read content.couponValue
                    couponValueInContent = content.getCouponValue();
                }


                // read LKUtil.getCouponPrice(content.couponValue)
                getCouponPricecouponValue = com.renrirex.youxuan.utils.LKUtil.getCouponPrice(couponValueInContent);
                // read "已减¥" + LKUtil.getCouponPrice(content.couponValue)
                couponPriceDisplayBecauseDouble = ("已减¥") + (getCouponPricecouponValue);
        }
        // Picks the coupon label, either the prefixed amount or a fixed literal; it must come
        // after the 0x100 block because it reads the string built there.
        if ((dirtyFlags & 0x5L) != 0) {



            if(hasCouponInContent) {
                    // read hasCoupon ? "已减¥" + LKUtil.getCouponPrice(content.couponValue) : "限时优惠"
                    hasCouponCalWithPrefixAndsalePriceAndbuyerNumInDivTicketPriceTwoDecimalPointsAndbuyerNumInDivTemplate2 = couponPriceDisplayBecauseDouble;
            }
            else {
                    // read hasCoupon ? "已减¥" + LKUtil.getCouponPrice(content.couponValue) : "限时优惠"
                    hasCouponCalWithPrefixAndsalePriceAndbuyerNumInDivTicketPriceTwoDecimalPointsAndbuyerNumInDivTemplate2 = "限时优惠";
            }
        }
        // All content-driven views are written together, so one setContent call refreshes the
        // image URL, title, price span, comment, coupon label and buyer count in the same pass.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.buyerNum, buyerNumQuotCalCalGetSaleNumsaleNumAllQuotQuotBuyQuotByQuotBuy);
            this.buyerNum.setVisibility(buyerNumVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.coupon, hasCouponCalWithPrefixAndsalePriceAndbuyerNumInDivTicketPriceTwoDecimalPointsAndbuyerNumInDivTemplate2);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintTv, recCommentInDivContentquot);
            this.imageView.setImageUrl(imageInContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, getSpanPriceprice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, titleInContent);
        }
        // The rank icon is written only when position or everything was dirty, so changing the
        // content alone leaves it unchanged.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rankImageView, getRankImagepositionCal);
            this.rankImageView.setVisibility(positionGreaterThan2PositionINVISIBLE);
        }

    }

    /**
     * Uses the default DataBindingComponent; the four-argument form lets DataBindingUtil build the
     * binding and attach it to root when attachToRoot is true.
     */
    @NonNull
    public static ViewholderListRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderListRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewholderListRankBinding>inflate(inflater, com.renrirex.youxuan.R.layout.viewholder_list_rank, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewholderListRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and then goes through bind, so the root tag check applies here as
     * well.
     */
    @NonNull
    public static ViewholderListRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.viewholder_list_rank, null, false), bindingComponent);
    }
    @NonNull
    public static ViewholderListRankBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderListRankBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout marker, and any other view fails with a
        // RuntimeException that includes the tag it found.
        if (!"layout/viewholder_list_rank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderListRankBinding(bindingComponent, view);
    }
}
