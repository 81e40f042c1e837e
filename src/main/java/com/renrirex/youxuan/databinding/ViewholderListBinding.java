/*
 * Binds one list-item card layout to a ListContent and an agent flag. It copies item fields into
 * the views' text, colors, drawables and visibility, and into one layout constraint. Callers get
 * an instance from inflate or bind, then set content and isAgent through the setters or
 * setVariable. Each setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the instance lock, recomputes only the values whose inputs
 * changed, and writes them to the views. Bit 0x1 marks content, 0x2 marks isAgent and 0x4 a full
 * refresh; the higher bits only record which branch each condition took during one pass.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renrirex.youxuan.R;

/**
 * Public fields expose the layout's views to callers. The mboundView fields are views without ids,
 * reachable only through this class.
 */
public class ViewholderListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps two view ids to slots 11 and 12, so mapBindings finds those views by id rather than
        // by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.root_layout, 11);
        sViewsWithIds.put(R.id.image_view, 12);
    }
    // views
    @NonNull
    public final android.widget.TextView agentCommission;
    @NonNull
    public final android.widget.TextView couponValueTv;
    @NonNull
    public final android.widget.TextView expiredTv;
    @NonNull
    public final com.renrirex.youxuan.widget.NetworkImageView imageView;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView9;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.ImageView supportPay;
    @NonNull
    public final android.widget.ImageView taobaoIcon;
    @NonNull
    public final android.widget.TextView titleTv;
    // variables
    @Nullable
    private com.renrirex.youxuan.bean.ListContent mContent;
    @Nullable
    private boolean mIsAgent;

    public ViewholderListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 13-slot array. Slots 0 to 10 come from the tagged views in the layout and slots
        // 11 and 12 from sViewsWithIds, so the casts below depend on each slot holding the view
        // type named here.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.agentCommission = (android.widget.TextView) bindings[8];
        // Clears the tag that was used to locate this view. imageView and rootLayout were found by
        // id, so their tags are left untouched.
        this.agentCommission.setTag(null);
        this.couponValueTv = (android.widget.TextView) bindings[10];
        this.couponValueTv.setTag(null);
        this.expiredTv = (android.widget.TextView) bindings[1];
        this.expiredTv.setTag(null);
        this.imageView = (com.renrirex.youxuan.widget.NetworkImageView) bindings[12];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.priceTv = (android.widget.TextView) bindings[7];
        this.priceTv.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[11];
        this.supportPay = (android.widget.ImageView) bindings[5];
        this.supportPay.setTag(null);
        this.taobaoIcon = (android.widget.ImageView) bindings[3];
        this.taobaoIcon.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[2];
        this.titleTv.setTag(null);
        setRootTag(root);
        // Forces a first full pass even if no variable is ever set, so every bound view starts
        // from a defined state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them, which drops any pending 0x1 or 0x2.
                // Bit 0x4 alone passes every 0x5, 0x6 and 0x7 test in executeBindings, so all
                // views are rewritten anyway.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a branch bit left over from a pass, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 20 is the same id setContent reports through notifyPropertyChanged, and 35 is the id
        // setIsAgent reports. Any other id returns false, so the caller can tell that this binding
        // has no such variable.
        if (20 == variableId) {
            setContent((com.renrirex.youxuan.bean.ListContent) variable);
        }
        else if (35 == variableId) {
            setIsAgent((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable com.renrirex.youxuan.bean.ListContent Content) {
        // The field is written outside the lock; the lock guards only the flag update that marks
        // the change.
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners first, then schedules executeBindings, which reads mContent
        // when it runs.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public com.renrirex.youxuan.bean.ListContent getContent() {
        return mContent;
    }
    public void setIsAgent(boolean IsAgent) {
        this.mIsAgent = IsAgent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Bit 0x2 alone only triggers the blocks that test 0x6 or 0x7, so changing the agent flag
        // never re-reads content text.
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public boolean getIsAgent() {
        return mIsAgent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to the superclass, so there is nothing to
        // react to and no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock. A setter that runs during this pass
            // marks fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int priceTextColor = 0;
        int couponTextColor = 0;
        int largeCouponVisibility = 0;
        java.lang.String contentAgentCommissionFromString = null;
        android.graphics.drawable.Drawable returnContentTaobaoIconDrawableDrawable = null;
        com.renrirex.youxuan.bean.ListContent content = mContent;
        android.text.SpannableString priceText = null;
        java.lang.String saleNumViewAndBought = null;
        boolean largeCoupon = false;
        boolean isAgent = mIsAgent;
        int saleNum = 0;
        java.lang.String contentTitle = null;
        boolean hasPlatform = false;
        int saleNumVisibility = 0;
        int couponValueVisibility = 0;
        int itemType = 0;
        java.lang.String contentCouponValueFromString = null;
        int returnContentSupportPayAnchorId = 0;
        boolean expired = false;
        double price = 0;
        int expiredVisibility = 0;
        int freePostageVisibility = 0;
        boolean contentHasCoupon = false;
        int agentCommissionVisibility = 0;
        int returnContentSupportPayVisibility = 0;
        boolean contentIsTaobao = false;
        int platform = 0;
        boolean contentIsFreePostage = false;
        android.graphics.drawable.Drawable CouponBackgroundViewCouponValueTv = null;
        float agentCommission = 0f;
        int taobaoIconVisibility = 0;

        // Runs when content changed or on a full refresh. It reads every content field once, and
        // the blocks below reuse the locals it leaves.
        if ((dirtyFlags & 0x5L) != 0) {


                // With null content, the defaults stay in place. itemType 0 then makes
                // contentIsTaobao true, platform 0 keeps the icon hidden, and saleNum 0 still
                // yields a sale-count text.
                if (content != null) {
                    // read content.saleNum
                    saleNum = content.getSaleNum();
                    // read content.title
                    contentTitle = content.getTitle();
                    // read content.itemType
                    itemType = content.getItemType();
                    // read content.couponValue
                    contentCouponValueFromString = content.getCouponValue();
                    // read content.isExpired
                    expired = content.isExpired();
                    // read content.price
                    price = content.getPrice();
                    // read content.hasCoupon
                    contentHasCoupon = content.isHasCoupon();
                    // read content.platform
                    platform = content.getPlatform();
                    // read content.isFreePostage
                    contentIsFreePostage = content.isFreePostage();
                    // read content.agentCommission
                    agentCommission = content.getAgentCommission();
                }
            // These branch bits are set on the local copy only. A few later tests use them to
            // decide whether extra reads are needed.
            if((dirtyFlags & 0x5L) != 0) {
                if(expired) {
                        dirtyFlags |= 0x400000L;
                } else {
                        dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contentHasCoupon) {
                        dirtyFlags |= 0x400000000L;
                } else {
                        dirtyFlags |= 0x200000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contentIsFreePostage) {
                        dirtyFlags |= 0x1000000L;
                } else {
                        dirtyFlags |= 0x800000L;
                }
            }


                // read (content.saleNum) + (\u4eba\u5df2\u4e70)
                saleNumViewAndBought = (saleNum) + ("\u4eba\u5df2\u4e70");
                // read (content.itemType) == (1), a self-operated item
                boolean contentIsSelf = (itemType) == (1);
                // read (content.itemType) == (0), a Taobao item
                contentIsTaobao = (itemType) == (0);
                // read content.isExpired ? View.VISIBLE : View.GONE
                expiredVisibility = ((expired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read LKUtil.getSpanPrice(content.getPrice())
                priceText = com.renrirex.youxuan.utils.LKUtil.getSpanPrice(price);
                // read (content.platform) == (2), a Tmall item
                boolean contentIsTmall = (platform) == (2);
                // read content.isFreePostage ? View.VISIBLE : View.GONE
                freePostageVisibility = ((contentIsFreePostage) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read "佣金 " + (content.getAgentCommission())
                contentAgentCommissionFromString = "佣金 " + (agentCommission);
            if((dirtyFlags & 0x5L) != 0) {
                if(contentIsSelf) {
                        dirtyFlags |= 0x40000000L;
                } else {
                        dirtyFlags |= 0x20000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contentIsTaobao) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(contentIsTmall) {
                        dirtyFlags |= 0x1000L;
                } else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read contentIsSelf ? View.VISIBLE : View.GONE
                returnContentSupportPayVisibility = ((contentIsSelf) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read contentIsTaobao ? R.id.taobao_icon : R.id.support_pay
                returnContentSupportPayAnchorId = ((contentIsTaobao) ? (R.id.taobao_icon) : (R.id.support_pay));
                // read contentIsTmall ? com.renrirex.youxuan.R.drawable.t_mail : com.renrirex.youxuan.R.drawable.taobao_img
                returnContentTaobaoIconDrawableDrawable = ((contentIsTmall) ? (getDrawableFromResource(taobaoIcon, R.drawable.t_mail)) : (getDrawableFromResource(taobaoIcon, R.drawable.taobao_img)));
        }
        // Runs on any change, but saleNumVisibility is computed only when isAgent changed or on a
        // full refresh.
        if((dirtyFlags & 0x7L) != 0) {
            if((dirtyFlags & 0x7L) != 0) {
                if(isAgent) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {

                // read !isAgent
                boolean notAgent = !isAgent;
                if((dirtyFlags & 0x6L) != 0) {
                    if(notAgent) {
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // read !isAgent ? View.VISIBLE : View.GONE
                saleNumVisibility = ((notAgent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // When only isAgent changed, the content block above was skipped and contentIsTaobao is
        // still false. If isAgent is true, bit 0x40 is set, so itemType is re-read here and
        // agentAndTaobao can be computed correctly. If isAgent is false, the result is false
        // anyway through short-circuiting.
        if((dirtyFlags & 0x400000040L) != 0) {

                if (content != null) {
                    // read content.itemType
                    itemType = content.getItemType();
                }

                // read (content.itemType) == (0)
                contentIsTaobao = (itemType) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(contentIsTaobao) {
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000L;
                } else {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        // For example, with isAgent true and itemType 0, agentAndTaobao is true: the price and
        // coupon text turn text_light_dark, the coupon background becomes coupon_bg_gray and the
        // commission text is shown. Any other combination uses colorAccent and coupon_bg, and
        // hides the commission.
        if((dirtyFlags & 0x7L) != 0) {

                // read isAgent && contentIsTaobao
                boolean agentAndTaobao = (isAgent) && (contentIsTaobao);
            if((dirtyFlags & 0x7L) != 0) {
                if(agentAndTaobao) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x100000000L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000000L;
                        dirtyFlags |= 0x80000000L;
                }
            }


                // read agentAndTaobao ? com.renrirex.youxuan.R.color.text_light_dark : com.renrirex.youxuan.R.color.colorAccent
                priceTextColor = ((agentAndTaobao) ? (getColorFromResource(priceTv, R.color.text_light_dark)) : (getColorFromResource(priceTv, R.color.colorAccent)));
                // read agentAndTaobao ? com.renrirex.youxuan.R.color.text_light_dark : com.renrirex.youxuan.R.color.colorAccent
                couponTextColor = ((agentAndTaobao) ? (getColorFromResource(couponValueTv, R.color.text_light_dark)) : (getColorFromResource(couponValueTv, R.color.colorAccent)));
                // read agentAndTaobao ? View.VISIBLE : View.GONE
                agentCommissionVisibility = ((agentAndTaobao) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read agentAndTaobao ? @drawable/coupon_bg_gray : @drawable/coupon_bg
                CouponBackgroundViewCouponValueTv = ((agentAndTaobao) ? (getDrawableFromResource(couponValueTv, R.drawable.coupon_bg_gray)) : (getDrawableFromResource(couponValueTv, R.drawable.coupon_bg)));
        }
        // The coupon value shows only when the item has a coupon and itemType is 0. For example,
        // itemType 1 with a coupon keeps couponValueTv GONE.
        if((dirtyFlags & 0x5L) != 0) {

                // read content.hasCoupon && contentIsTaobao
                boolean couponAndTaobao = (contentHasCoupon) && (contentIsTaobao);
            if((dirtyFlags & 0x5L) != 0) {
                if(couponAndTaobao) {
                        dirtyFlags |= 0x40000L;
                } else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read couponAndTaobao ? View.VISIBLE : View.GONE
                couponValueVisibility = ((couponAndTaobao) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // isLargeCoupon is read only when the itemType 0 branch bit was set. Otherwise largeCoupon
        // stays false, which is harmless because taobaoAndLargeCoupon short-circuits on
        // contentIsTaobao.
        if((dirtyFlags & 0x10000L) != 0) {

                if (content != null) {
                    // read content.isLargeCoupon
                    largeCoupon = content.isLargeCoupon();
                }
        }
        // hasPlatform is computed only on the itemType 0 branch, for the same reason:
        // taobaoAndPlatform ignores it for any other type.
        if((dirtyFlags & 0x4000000L) != 0) {

                // read (content.platform) != 0
                hasPlatform = (platform) != (0);
        }
        if((dirtyFlags & 0x5L) != 0) {

                // read contentIsTaobao && largeCoupon
                boolean taobaoAndLargeCoupon = (contentIsTaobao) && (largeCoupon);
                // read contentIsTaobao && hasPlatform
                boolean taobaoAndPlatform = (contentIsTaobao) && (hasPlatform);
            // For example, itemType 0 with a large coupon shows mboundView4. Platform 0 hides
            // taobaoIcon even for itemType 0, because hasPlatform is then false.
            if((dirtyFlags & 0x5L) != 0) {
                if(taobaoAndLargeCoupon) {
                        dirtyFlags |= 0x400L;
                } else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(taobaoAndPlatform) {
                        dirtyFlags |= 0x1000000000L;
                } else {
                        dirtyFlags |= 0x800000000L;
                }
            }


                // read taobaoAndLargeCoupon ? View.VISIBLE : View.GONE
                largeCouponVisibility = ((taobaoAndLargeCoupon) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read taobaoAndPlatform ? View.VISIBLE : View.GONE
                taobaoIconVisibility = ((taobaoAndPlatform) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // View writes are grouped by the inputs they depend on. This group depends only on
        // content, so an isAgent-only change leaves these views untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.agentCommission, contentAgentCommissionFromString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.couponValueTv, contentCouponValueFromString);
            this.couponValueTv.setVisibility(couponValueVisibility);
            this.expiredTv.setVisibility(expiredVisibility);
            this.mboundView4.setVisibility(largeCouponVisibility);
            this.mboundView6.setVisibility(freePostageVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, saleNumViewAndBought);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, priceText);
            // Hands the chosen anchor id to a helper named for a top-to-bottom constraint. The
            // price row follows whichever icon the item type selects.
            com.renrirex.youxuan.utils.DataBindingUtils.setLayoutConstraintTopToBottomOf(this.priceTv, returnContentSupportPayAnchorId);
            this.supportPay.setVisibility(returnContentSupportPayVisibility);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.taobaoIcon, returnContentTaobaoIconDrawableDrawable);
            this.taobaoIcon.setVisibility(taobaoIconVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, contentTitle);
        }
        // Color, background and commission visibility depend on both variables, so this group is
        // rewritten whenever either one changes.
        if ((dirtyFlags & 0x7L) != 0) {

            this.agentCommission.setVisibility(agentCommissionVisibility);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.couponValueTv, CouponBackgroundViewCouponValueTv);
            this.couponValueTv.setTextColor(couponTextColor);
            this.priceTv.setTextColor(priceTextColor);
        }
        // Only sale-count visibility depends on isAgent alone. Its text, however, is written in
        // the content group above.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView9.setVisibility(saleNumVisibility);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @NonNull
    public static ViewholderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component, if any. The four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout and create the binding, optionally attaching the
        // view to root.
        return (ViewholderListBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.viewholder_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewholderListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // This overload has no parent view group, so it follows the path that inflates first and
        // then binds.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, so the root view's layout params come
        // from no parent. The new view is then passed to bind for the tag check.
        return bind(inflater.inflate(R.layout.viewholder_list, null, false), bindingComponent);
    }
    @NonNull
    public static ViewholderListBinding bind(@NonNull android.view.View view) {
        // Binds an existing view using the default component. The view must have come from this
        // layout.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderListBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root view must carry the tag that marks the viewholder_list layout. Any other view,
        // for example one inflated from a different layout or one with a null tag, throws a
        // RuntimeException that shows the tag it found.
        if (!"layout/viewholder_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderListBinding(bindingComponent, view);
    }
}
