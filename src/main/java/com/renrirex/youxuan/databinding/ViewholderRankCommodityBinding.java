/*
 * Fills a ranked product row from two inputs. A list content item supplies the image url, title,
 * price and sale count, and an integer position picks a rank badge drawable and hides the badge
 * from position 3 up. Each input has its own dirty bit (0x1 for content, 0x2 for position), and
 * invalidateAll sets 0x4. executeBindings snapshots and clears the bits, then updates only the
 * views whose input changed: mask 0x5 covers the content views and 0x6 the badge. Price and sale
 * count text come from LKUtil helpers. The static inflate and bind methods create the binding and
 * reject a root without this layout's tag.
 */
package com.renrirex.youxuan.databinding;

import android.view.View;

public class ViewholderRankCommodityBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views looked up by id, so every view is reached
        // through its slot index alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final com.renrirex.youxuan.widget.NetworkImageView imageView;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView saleNumTv;
    @android.support.annotation.NonNull
    private final android.widget.ImageView rankImageView;
    @android.support.annotation.NonNull
    public final android.widget.TextView priceTv;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleTv;
    // variables
    @android.support.annotation.Nullable
    private com.renrirex.youxuan.bean.ListContent mListContent;
    @android.support.annotation.Nullable
    private java.lang.Integer mPosition;

    public ViewholderRankCommodityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // There are six slots: 0 is the root, 1 to 4 hold the image, title, price and sale text,
        // and 5 holds the rank badge.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.imageView = (com.renrirex.youxuan.widget.NetworkImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saleNumTv = (android.widget.TextView) bindings[4];
        this.saleNumTv.setTag(null);
        this.rankImageView = (android.widget.ImageView) bindings[5];
        this.rankImageView.setTag(null);
        this.priceTv = (android.widget.TextView) bindings[3];
        this.priceTv.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[2];
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x4 alone still passes both the 0x5 and 0x6 masks, so a full refresh
                // redraws both the content views and the badge.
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 45 is the content and id 66 is the position. Any other id changes nothing and returns
        // false.
        if (45 == variableId) {
            setListContent((com.renrirex.youxuan.bean.ListContent) variable);
        }
        else if (66 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListContent(@android.support.annotation.Nullable com.renrirex.youxuan.bean.ListContent ListContent) {
        this.mListContent = ListContent;
        synchronized(this) {
            // Sets only the content bit, so executeBindings leaves the badge alone when only the
            // content changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.renrirex.youxuan.bean.ListContent getListContent() {
        return mListContent;
    }

    public void setPosition(@android.support.annotation.Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Sets only the position bit, so only the badge drawable and its visibility are
            // recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public java.lang.Integer getPosition() {
        return mPosition;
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
            // Takes a snapshot of the flags and clears them under the lock, so setter calls made
            // during the rest of the method count toward the next pass.
            mDirtyFlags = 0;
        }
        double listContentPrice = (double) 0;
        int listContentSaleNum = 0;
        java.lang.String listContentTitle = null;
        com.renrirex.youxuan.bean.ListContent listContent = mListContent;
        java.lang.String listContentImage = null;
        int PositionGt2VfgoneVfvisible = 0;
        java.lang.String listContentSaleNumRankImageViewAndroidStringRankSaleNum = null;
        android.text.SpannableString listContentPricePriceTvAndroidStringSpanPrice = null;
        java.lang.Integer Position = mPosition;
        boolean PositionGt2 = false;
        android.graphics.drawable.Drawable rankImageViewInt0Int1Int2Int3RankImageViewDrawableIc1RankImageViewDrawableIc2RankImageViewDrawableIc3RankImageViewDrawableIc4RankImageViewAndroidDrawableIc5 = null;


        // Runs for new content or a full refresh. With null content, the price stays 0.0, the sale
        // count 0 and the title and image null. The sale and price texts are still built from
        // those zero values through LKUtil.
        if ((dirtyFlags & 0x5L) != 0) {
            if (listContent != null) {
                // read listContent.saleNum
                listContentSaleNum = listContent.getSaleNum();
                // read listContent.title
                listContentTitle = listContent.getTitle();
                // read listContent.image
                listContentImage = listContent.getImage();
                // read listContent.price
                listContentPrice = listContent.getPrice();
            }


            // read LKUtil.getSaleNum(listContent.saleNum)
            java.lang.String saleNumText = com.renrirex.youxuan.utils.LKUtil.getSaleNum(listContentSaleNum);
            // read LKUtil.getSpanPrice(listContent.price)
            listContentPricePriceTvAndroidStringSpanPrice = com.renrirex.youxuan.utils.LKUtil.getSpanPrice(listContentPrice);
            // read ("\u5df2\u552e: ") + (saleNumText)
            listContentSaleNumRankImageViewAndroidStringRankSaleNum = ("\u5df2\u552e: ") + (saleNumText);
        }
        // Runs for a new position or a full refresh. safeUnbox turns a null position into 0, so
        // the badge is then chosen for 0 and stays visible. Position 1 keeps the badge visible,
        // while position 5 still fetches a drawable but hides it.
        if ((dirtyFlags & 0x6L) != 0) {
            // read DynamicUtil.safeUnbox(Position)
            int PositionInt = android.databinding.DynamicUtil.safeUnbox(Position);
            // read LKUtil.getSmallRankImage(PositionInt)
            rankImageViewInt0Int1Int2Int3RankImageViewDrawableIc1RankImageViewDrawableIc2RankImageViewDrawableIc3RankImageViewDrawableIc4RankImageViewAndroidDrawableIc5 = com.renrirex.youxuan.utils.LKUtil.getSmallRankImage(PositionInt);
            // read DynamicUtil.safeUnbox(Position) > 2
            PositionGt2 = PositionInt > 2;
        if((dirtyFlags & 0x6L) != 0) {
            if(PositionGt2) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
            // read DynamicUtil.safeUnbox(Position) > 2 ? View.GONE : View.VISIBLE
            PositionGt2VfgoneVfvisible = PositionGt2 ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Content views change only when the content or a full refresh is pending; a position-only
        // change skips them.
        if ((dirtyFlags & 0x5L) != 0) {
            // When the content is null, the image view receives a null url.
            this.imageView.setImageUrl(listContentImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.saleNumTv, listContentSaleNumRankImageViewAndroidStringRankSaleNum);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, listContentPricePriceTvAndroidStringSpanPrice);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, listContentTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The drawable is set even when the next line hides the view, so a hidden badge for
            // position 3 or more still holds an image.
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.rankImageView, rankImageViewInt0Int1Int2Int3RankImageViewDrawableIc1RankImageViewDrawableIc2RankImageViewDrawableIc3RankImageViewDrawableIc4RankImageViewAndroidDrawableIc5);
            this.rankImageView.setVisibility(PositionGt2VfgoneVfvisible);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @android.support.annotation.NonNull
    public static ViewholderRankCommodityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewholderRankCommodityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewholderRankCommodityBinding>inflate(inflater, com.renrirex.youxuan.R.layout.viewholder_rank_commodity, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewholderRankCommodityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewholderRankCommodityBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root element's layout parameters are not applied. The
        // new view then passes through bind's tag check.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.viewholder_rank_commodity, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ViewholderRankCommodityBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ViewholderRankCommodityBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag, or with no tag at all, throws rather than being cast
        // into the wrong slots.
        if (!"layout/viewholder_rank_commodity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderRankCommodityBinding(bindingComponent, view);
    }
}
