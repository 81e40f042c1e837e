/*
 * Binds a commodity detail header layout to three inputs: an agent flag, a Commodity and an
 * observable CommodityViewModel. Each setter sets its own dirty bit (view model 0x1, agent flag
 * 0x2, commodity 0x4, while invalidateAll uses 0x8) and asks for a rebind. executeBindings later
 * takes and clears those bits, works out texts, spans and visibilities only for the inputs that
 * changed, and writes them to the views. Bits above 0xff in the same long record, during that
 * pass, which branch of each condition needs its value computed. Instances come from the static
 * inflate and bind methods, which reach the constructor to map the layout's views.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.SaleItem;
import com.renrirex.youxuan.bean.Sku;
import com.renrirex.youxuan.ui.detail.commodity.CommodityViewModel;
import com.renrirex.youxuan.utils.LKUtil;

public class CommodityDetailHeaderViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Always null, so mapBindings finds no included sub-layouts in this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 15 and 16 for the two views that are found by id rather
        // than by binding tag; both are only exposed as fields and never bound.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_layout, 15);
        sViewsWithIds.put(R.id.divider1, 16);
    }
    // views
    @NonNull
    public final android.widget.TextView agentCommission;
    @NonNull
    public final com.renrirex.youxuan.widget.BannerLayout bannerLayout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.view.View divider1;
    @NonNull
    public final com.google.android.flexbox.FlexboxLayout hintsLay;
    @NonNull
    public final android.widget.TextView infoTv;
    @NonNull
    public final android.widget.TextView introTaobaoTv;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView selfIcon;
    @NonNull
    private final android.widget.TextView couponTv;
    @NonNull
    private final android.widget.ImageView taobaoIcon;
    @NonNull
    public final android.widget.TextView originPriceTv;
    @NonNull
    public final android.widget.TextView paymentTv;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final android.widget.TextView saleNumTv;
    @NonNull
    public final android.widget.TextView skuTv;
    @NonNull
    public final android.widget.TextView titleTv;
    // variables
    @Nullable
    private boolean mIsAgent;
    @Nullable
    private Commodity mCommodity;
    @Nullable
    private CommodityViewModel mCommodityViewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding runs; reads and writes happen under the instance lock.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Must receive the layout's root view; bind checks that view's tag first, and the inflate
     * methods all end here.
     */
    public CommodityDetailHeaderViewBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, used as local field id 0 for the view model in
        // setCommodityViewModel and onFieldChange.
        super(bindingComponent, root, 1);
        // Returns 17 slots, indexes 0 to 16, and the casts below depend on each index holding the
        // view type the layout puts there.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.agentCommission = (android.widget.TextView) bindings[4];
        // Clears the binding tag that mapBindings used to locate the view, leaving the view's tag
        // free; slots 15 and 16 keep theirs because they were found by id.
        this.agentCommission.setTag(null);
        this.bannerLayout = (com.renrirex.youxuan.widget.BannerLayout) bindings[15];
        this.divider = (android.view.View) bindings[7];
        this.divider.setTag(null);
        this.divider1 = (android.view.View) bindings[16];
        this.hintsLay = (com.google.android.flexbox.FlexboxLayout) bindings[11];
        this.hintsLay.setTag(null);
        this.infoTv = (android.widget.TextView) bindings[14];
        this.infoTv.setTag(null);
        this.introTaobaoTv = (android.widget.TextView) bindings[8];
        this.introTaobaoTv.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.selfIcon = (android.widget.ImageView) bindings[13];
        this.selfIcon.setTag(null);
        this.couponTv = (android.widget.TextView) bindings[5];
        this.couponTv.setTag(null);
        this.taobaoIcon = (android.widget.ImageView) bindings[9];
        this.taobaoIcon.setTag(null);
        this.originPriceTv = (android.widget.TextView) bindings[3];
        this.originPriceTv.setTag(null);
        this.paymentTv = (android.widget.TextView) bindings[10];
        this.paymentTv.setTag(null);
        this.priceTv = (android.widget.TextView) bindings[2];
        this.priceTv.setTag(null);
        this.saleNumTv = (android.widget.TextView) bindings[6];
        this.saleNumTv.setTag(null);
        this.skuTv = (android.widget.TextView) bindings[12];
        this.skuTv.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[1];
        this.titleTv.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get values even if no variable is ever set.
        invalidateAll();
    }

    /**
     * Uses plain assignment, not OR, so pending branch bits are dropped and only the 0x8 bit
     * remains, which every mask in executeBindings (0x9, 0xc, 0xe) includes.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags, and again after any
     * setter or whole-object change notice.
     */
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
        if (35 == variableId) {
            setIsAgent((Boolean) variable);
        }
        else if (18 == variableId) {
            setCommodityViewModel((CommodityViewModel) variable);
        }
        else if (17 == variableId) {
            setCommodity((Commodity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsAgent(boolean IsAgent) {
        // The field is written before the lock is taken, so a bind that runs right after the flag
        // is raised sees the new value.
        this.mIsAgent = IsAgent;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public boolean getIsAgent() {
        return mIsAgent;
    }
    public void setCommodityViewModel(@Nullable CommodityViewModel CommodityViewModel) {
        // Moves the observation in slot 0 from any previous view model to this one, so only the
        // current object's change notices reach onFieldChange; null stops observing.
        updateRegistration(0, CommodityViewModel);
        this.mCommodityViewModel = CommodityViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Nullable
    public CommodityViewModel getCommodityViewModel() {
        return mCommodityViewModel;
    }
    public void setCommodity(@Nullable Commodity Commodity) {
        this.mCommodity = Commodity;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public Commodity getCommodity() {
        return mCommodity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommodityViewModel((CommodityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object notice marks the view model dirty; a change notice for any single
     * property returns false and leaves the sku text as it is until setCommodityViewModel or
     * invalidateAll is called.
     */
    private boolean onChangeCommodityViewModel(CommodityViewModel CommodityViewModel, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under one lock, so a setter that runs while views are being written
        // raises a fresh bit and gets another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SaleItem commoditySaleItem = null;
        boolean notAgent = false;
        String originPriceContent = null;
        boolean isTaobao = false;
        int commoditySaleNum = 0;
        int commodityPlatform = 0;
        boolean noSelection = false;
        String skuContent = null;
        int agentCommissionVisibility = 0;
        String viewModelSelectedName = null;
        boolean commodityHasCoupon = false;
        String commodityTitle = null;
        boolean viewModelSelectedNull = false;
        boolean commodityFreePostage = false;
        double saleItemMinPrice = 0;
        int originPriceVisibility = 0;
        int couponVisibility = 0;
        String saleNumContent = null;
        // Every input is read once into a local, so a setter called during this pass cannot mix
        // old and new values within one bind.
        boolean isAgent = mIsAgent;
        int commodityItemType = 0;
        SpannableString minMaxPriceSpan = null;
        boolean hasSaleItem = false;
        int saleNumVisibility = 0;
        CommodityViewModel commodityViewModel = mCommodityViewModel;
        SpannableString priceContent = null;
        String selectedContent = null;
        SpannableStringBuilder titleSpan = null;
        Commodity commodity = mCommodity;
        String infoContent = null;
        double commodityOriginPrice = 0;
        String paymentContent = null;
        int taobaoVisibility = 0;
        double commodityPrice = 0;
        String commodityCouponValue = null;
        double saleItemMaxPrice = 0;
        String agentCommissionContent = null;
        int viewModelCount = 0;
        float commodityAgentCommission = 0;
        Sku viewModelSelected = null;
        boolean countZero = false;
        SpannableString priceSpan = null;
        int selfVisibility = 0;

        // 0xe covers the agent flag, the commodity and invalidateAll, because both the agent
        // commission and the original price depend on the agent flag together with the commodity.
        if ((dirtyFlags & 0xeL) != 0) {
                if ((dirtyFlags & 0xeL) != 0) {
                    // Bit 0x20 marks the agent branch, which later re-reads the item type; without
                    // that, a change to the agent flag alone would leave isTaobao false and hide
                    // the commission.
                    if(isAgent) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // Commodity-only values; with a null commodity they keep their defaults, so item
                // type 0 makes isTaobao true and the sale count 0 hides the sale-count view.
                if ((dirtyFlags & 0xcL) != 0) {
                    if (commodity != null) {
                        commoditySaleItem = commodity.getSaleItem();
                        commoditySaleNum = commodity.getSaleNum();
                        commodityPlatform = commodity.getPlatform();
                        commodityTitle = commodity.getTitle();
                        commodityFreePostage = commodity.isFreePostage();
                        commodityItemType = commodity.getItemType();
                        commodityOriginPrice = commodity.getOriginPrice();
                        commodityCouponValue = commodity.getCouponValue();
                        commodityAgentCommission = commodity.getAgentCommission();
                    }
                    // Chooses the price source: with a SaleItem the min/max span is built (bit
                    // 0x200000), otherwise the single price span (bit 0x100000).
                    hasSaleItem = commoditySaleItem != null;
                    // Strictly greater than 100: a count of 150 shows the sale-count view, while
                    // exactly 100 hides it with GONE.
                    boolean saleNumOverHundred = commoditySaleNum > 100;
                    saleNumContent = commoditySaleNum + "\u4eba\u5df2\u4e70";
                    // item type 0: taobao commodity
                    isTaobao = commodityItemType == 0;
                    // LKUtil.getSpanTitle receives platform, free-postage flag, title and item
                    // type as read above, or their defaults when the commodity is null.
                    titleSpan = LKUtil.getSpanTitle(commodityPlatform, commodityFreePostage, commodityTitle, commodityItemType);
                    // item type 1: self-operated commodity
                    boolean isSelf = commodityItemType == 1;
                    originPriceContent = "\u539f\u4ef7\uffe5" + commodityOriginPrice;
                    agentCommissionContent = "\u4f63\u91d1\uffe5" + commodityAgentCommission;
                    // These repeated checks record which side of each condition was taken; the
                    // rest of this pass reads only the 0x200000 and 0x100000 bits set here.
                    if ((dirtyFlags & 0xcL) != 0) {
                        if(hasSaleItem) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if ((dirtyFlags & 0xcL) != 0) {
                        if(saleNumOverHundred) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }
                    if ((dirtyFlags & 0xcL) != 0) {
                        if(isTaobao) {
                                dirtyFlags |= 0x800000L;
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x1000000L;
                        }
                    }
                    if ((dirtyFlags & 0xcL) != 0) {
                        if(isSelf) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    // A null SaleItem leaves paymentContent null, and paymentTv is only shown for
                    // item type 1.
                    if (commoditySaleItem != null) {
                        paymentContent = commoditySaleItem.getPaymentHint();
                    }
                    saleNumVisibility = saleNumOverHundred ? android.view.View.VISIBLE : android.view.View.GONE;
                    infoContent = isTaobao ? infoTv.getResources().getString(R.string.taobao_info) : infoTv.getResources().getString(R.string.commodity_info);
                    taobaoVisibility = isTaobao ? android.view.View.VISIBLE : android.view.View.GONE;
                    selfVisibility = isSelf ? android.view.View.VISIBLE : android.view.View.GONE;
                }
                // Read outside the commodity-only block so the coupon state is also known when
                // only the agent flag changed, which the original-price rule below needs.
                if (commodity != null) {
                    commodityHasCoupon = commodity.isHasCoupon();
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    if(commodityHasCoupon) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // Bit 0x20000 marks that a coupon exists, the only case where notAgent is
                // computed; without a coupon the original price is hidden whatever the agent flag.
                if ((dirtyFlags & 0xeL) != 0) {
                    if(commodityHasCoupon) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xcL) != 0) {
                    couponVisibility = commodityHasCoupon ? android.view.View.VISIBLE : android.view.View.GONE;
                }
        }
        // 0x9 covers the view model and invalidateAll; a null view model leaves the count at 0,
        // which later counts as no selection.
        if ((dirtyFlags & 0x9L) != 0) {
                if (commodityViewModel != null) {
                    viewModelCount = commodityViewModel.getCount();
                }
                countZero = viewModelCount == 0;
                if ((dirtyFlags & 0x9L) != 0) {
                    if(countZero) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
        }
        // With no coupon notAgent stays false, and showOriginPrice below is false either way, so
        // skipping this step does not change any result.
        if ((dirtyFlags & 0x20000L) != 0) {
                notAgent = !isAgent;
        }
        // A null SaleItem leaves both prices at 0 before LKUtil.getMinMaxSpanPrice is called; the
        // resulting span is used only when hasSaleItem was true.
        if ((dirtyFlags & 0x200000L) != 0) {
                if (commoditySaleItem != null) {
                    saleItemMinPrice = commoditySaleItem.getMinPrice();
                    saleItemMaxPrice = commoditySaleItem.getMaxPrice();
                }
                minMaxPriceSpan = LKUtil.getMinMaxSpanPrice(saleItemMinPrice, saleItemMaxPrice);
        }
        // Re-reads the item type when the agent flag is on, so isTaobao is correct even when the
        // commodity block above was skipped.
        if ((dirtyFlags & 0x20L) != 0) {
                if (commodity != null) {
                    commodityItemType = commodity.getItemType();
                }
                isTaobao = commodityItemType == 0;
                if ((dirtyFlags & 0xcL) != 0) {
                    if(isTaobao) {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x1000000L;
                    }
                }
        }
        // Runs only when no SaleItem was found, and a null commodity gives price 0; the factors
        // 0.5 and 0.83 go to LKUtil.getSpanPrice unchanged.
        if ((dirtyFlags & 0x100000L) != 0) {
                if (commodity != null) {
                    commodityPrice = commodity.getPrice();
                }
                priceSpan = LKUtil.getSpanPrice(commodityPrice, 0.5F, 0.83F);
        }
        // The selection is only looked at when the count is not zero, since a zero count already
        // means no selection.
        if ((dirtyFlags & 0x40L) != 0) {
                if (commodityViewModel != null) {
                    viewModelSelected = commodityViewModel.getSelected();
                }
                viewModelSelectedNull = viewModelSelected == null;
        }
        if ((dirtyFlags & 0xeL) != 0) {
                // Commission is shown only for an agent viewing item type 0; for example agent
                // with item type 1 gives GONE.
                boolean showAgentCommission = isAgent ? isTaobao : false;
                // Original price is shown only with a coupon and for a non-agent; an agent with a
                // coupon gets GONE.
                boolean showOriginPrice = commodityHasCoupon ? notAgent : false;
                if ((dirtyFlags & 0xeL) != 0) {
                    if(showAgentCommission) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if(showOriginPrice) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                agentCommissionVisibility = showAgentCommission ? android.view.View.VISIBLE : android.view.View.GONE;
                originPriceVisibility = showOriginPrice ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // Count 0 wins over any selection; otherwise a null Sku also means no selection,
                // for example count 3 with no Sku selected still shows the fixed prompt.
                noSelection = countZero ? true : viewModelSelectedNull;
                if ((dirtyFlags & 0x9L) != 0) {
                    if(noSelection) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
        }
        // Both spans were built only for the branch that bit 0x200000 or 0x100000 selected, so the
        // unused one is still null here.
        if ((dirtyFlags & 0xcL) != 0) {
                priceContent = hasSaleItem ? minMaxPriceSpan : priceSpan;
        }
        // Bit 0x100 means a selection exists, so the Sku is read again here and its name fills %s
        // while the count fills %d of the format string.
        if ((dirtyFlags & 0x100L) != 0) {
                if (commodityViewModel != null) {
                    viewModelSelected = commodityViewModel.getSelected();
                }
                if (viewModelSelected != null) {
                    viewModelSelectedName = viewModelSelected.getName();
                }
                selectedContent = String.format("\u5df2\u9009 [%s]\uff0c\u6570\u91cf %d", viewModelSelectedName, Integer.valueOf(viewModelCount));
        }
        if ((dirtyFlags & 0x9L) != 0) {
                // The fixed prompt text is used whenever noSelection is true; selectedContent is
                // null in that case and is never shown.
                skuContent = noSelection ? "\u9009\u62e9\u89c4\u683c" : selectedContent;
        }
        // Writes every view that depends only on the commodity; skuTv gets its visibility here but
        // its text from the view-model block below.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.agentCommission, agentCommissionContent);
            this.divider.setVisibility(taobaoVisibility);
            this.hintsLay.setVisibility(selfVisibility);
            TextViewBindingAdapter.setText(this.infoTv, infoContent);
            this.introTaobaoTv.setVisibility(taobaoVisibility);
            this.selfIcon.setVisibility(selfVisibility);
            TextViewBindingAdapter.setText(this.couponTv, commodityCouponValue);
            this.couponTv.setVisibility(couponVisibility);
            this.taobaoIcon.setVisibility(taobaoVisibility);
            TextViewBindingAdapter.setText(this.originPriceTv, originPriceContent);
            TextViewBindingAdapter.setText(this.paymentTv, paymentContent);
            this.paymentTv.setVisibility(selfVisibility);
            TextViewBindingAdapter.setText(this.priceTv, priceContent);
            TextViewBindingAdapter.setText(this.saleNumTv, saleNumContent);
            this.saleNumTv.setVisibility(saleNumVisibility);
            this.skuTv.setVisibility(selfVisibility);
            TextViewBindingAdapter.setText(this.titleTv, titleSpan);
        }
        // These two visibilities also depend on the agent flag, so they are written under the
        // wider 0xe mask.
        if ((dirtyFlags & 0xeL) != 0) {
            this.agentCommission.setVisibility(agentCommissionVisibility);
            this.originPriceTv.setVisibility(originPriceVisibility);
        }
        // Runs for view-model changes and invalidateAll only, so a new commodity leaves the sku
        // text as it was.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.skuTv, skuContent);
        }
    }

    @NonNull
    public static CommodityDetailHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommodityDetailHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot
        , @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding that matches its tag, cast
        // here to this class.
        return android.databinding.DataBindingUtil.<CommodityDetailHeaderViewBinding>inflate(inflater, com.renrirex.youxuan.R.layout.commodity_detail_header_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommodityDetailHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Passes no parent, so layout parameters that need one are not applied to the inflated
        // root.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommodityDetailHeaderViewBinding inflate(@NonNull android.view.LayoutInflater inflater
        , @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and binds the result directly, so the tag check in bind still
        // runs.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.commodity_detail_header_view, null, false), bindingComponent);
    }
    @NonNull
    public static CommodityDetailHeaderViewBinding bind(@NonNull android.view.View view) {
        // Binds an existing view with the default component, for views already inflated from this
        // layout.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommodityDetailHeaderViewBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must be exactly this string; any other tag, including null, throws
        // RuntimeException instead of mapping views into the wrong slots.
        if (!"layout/commodity_detail_header_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommodityDetailHeaderViewBinding(bindingComponent, view);
    }
}
