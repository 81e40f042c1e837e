/*
 * Binds a collected-item card from a ListContent: title, image, prices, a platform icon, a coupon
 * value and up to two keyword labels. setContent or setVariable stores the content, sets bit 1 of
 * mDirtyFlags and schedules a rebind, while invalidateAll sets bit 2. executeBindings snapshots
 * and clears the flags under the lock. It then derives each text, drawable and visibility from the
 * content and writes them to the views when bit 1 or 2 was set. The inflate and bind methods
 * create instances and require the root view to carry this layout's tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.widget.NetworkImageView;
import com.renrirex.youxuan.widget.like.LikeButton;

public class ViewholderListCollectBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Only collect_btn is found by id, in slot 11. Slots 1 to 10 are filled by mapBindings from
     * the layout's tagged views, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LikeButton collectBtn;
    @NonNull
    public final LinearLayout commodityLay;
    @NonNull
    public final TextView couponTv1;
    @NonNull
    public final TextView couponTv2;
    @NonNull
    public final NetworkImageView imageView;
    /**
     * Bit 1 means the content changed, bit 2 means everything is invalid, and mask 3 tests either.
     * Higher bits are set only on executeBindings' local copy, and of those only 32768 and 131072
     * are read back. All bits are set until the constructor's invalidateAll sets the value to 2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private ListContent mContent;
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    public final TextView originPriceTv;
    @NonNull
    public final TextView priceTextTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView titleTv;

    static {
        sViewsWithIds.put(R.id.collect_btn, 11);
    }

    public ViewholderListCollectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // executeBindings never writes collectBtn, and its tag is not cleared here.
        this.collectBtn = (LikeButton) bindings[11];
        this.commodityLay = (LinearLayout) bindings[5];
        // Tags used to locate the views are cleared once each view is mapped.
        this.commodityLay.setTag(null);
        this.couponTv1 = (TextView) bindings[3];
        this.couponTv1.setTag(null);
        this.couponTv2 = (TextView) bindings[4];
        this.couponTv2.setTag(null);
        this.imageView = (NetworkImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.originPriceTv = (TextView) bindings[8];
        this.originPriceTv.setTag(null);
        this.priceTextTv = (TextView) bindings[9];
        this.priceTextTv.setTag(null);
        this.priceTv = (TextView) bindings[10];
        this.priceTv.setTag(null);
        this.titleTv = (TextView) bindings[2];
        this.titleTv.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean z = true;
        // For id 20 this does the same as setContent. Other ids return false and leave state
        // unchanged.
        if (20 == variableId) {
            setContent((ListContent) variable);
        } else {
            z = false;
        }
        return z;
    }

    public void setContent(@Nullable ListContent Content) {
        this.mContent = Content;
        // The lock guards mDirtyFlags against executeBindings, which reads and clears it. A
        // setContent that lands during a binding pass sets bit 1 again, so another pass follows.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        // requestRebind schedules the pass instead of running it. executePendingBindings forces it
        // to run.
        super.requestRebind();
    }

    @Nullable
    public ListContent getContent() {
        return this.mContent;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so no flag set by another thread is
            // lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int originPriceVisibility = 0;
        String priceLabelText = null;
        String originPriceText = null;
        int commodityVisibility = 0;
        String keyword1 = null;
        boolean hasKeyword0 = false;
        int coupon1Visibility = 0;
        // Reading the field once keeps the whole pass on a single content even if setContent runs
        // meanwhile.
        ListContent content = this.mContent;
        int couponValueVisibility = 0;
        int keywordsLength = 0;
        String priceText = null;
        String[] keywords = null;
        String title = null;
        String coupon1Text = null;
        double originPrice = 0.0d;
        String image = null;
        String couponValue = null;
        boolean expired = false;
        double price = 0.0d;
        boolean hasKeyword1 = false;
        boolean commodity = false;
        boolean notExpired = false;
        String coupon2Text = null;
        int platform = 0;
        String keyword0 = null;
        Drawable platformIcon = null;
        int coupon2Visibility = 0;
        String couponFreeText = null;
        // A null content leaves every default. commodity is false, so commodityLay, title, price
        // label and price are hidden. Both prices are 0, so the origin price is hidden. No coupon
        // value and no keywords hide those views, and platform 0 gets the non-Tmall icon.
        if ((dirtyFlags & 3) != 0) {
            if (content != null) {
                keywords = content.getKeywords();
                title = content.getTitle();
                originPrice = content.getOriginPrice();
                image = content.getImage();
                couponValue = content.getCouponValue();
                expired = content.isExpired();
                price = content.getPrice();
                commodity = content.isCommodity();
                platform = content.getPlatform();
                couponFreeText = content.getCouponFreeText();
            }
            if ((dirtyFlags & 3) != 0) {
                if (commodity) {
                    // These branch bits live only in the local copy and are never written back to
                    // mDirtyFlags.
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (keywords != null) {
                keywordsLength = keywords.length;
            }
            // Concatenating a double keeps Java's default formatting. For example, originPrice
            // 29.9 gives the fixed prefix followed by "29.9", and 30 gives "30.0".
            originPriceText = "\u73b0\u4ef7\uffe5" + originPrice;
            boolean couponValueEmpty = TextUtils.isEmpty(couponValue);
            notExpired = !expired;
            // Example: originPrice 29.9 and price 19.9 make priceReduced true, so originPriceTv is
            // shown. Equal prices, or a higher price, keep it hidden.
            boolean priceReduced = originPrice > price;
            priceText = "" + price;
            if (commodity) {
                commodityVisibility = View.VISIBLE;
            } else {
                commodityVisibility = View.GONE;
            }
            // platform 2 is shown with the Tmall icon, everything else with the Taobao one
            boolean tmall = platform == 2;
            // A null couponFreeText is concatenated as the text "null". With a null content this
            // label stays hidden because commodity is false.
            priceLabelText = couponFreeText + "\uffe5";
            if ((dirtyFlags & 3) != 0) {
                if (couponValueEmpty) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (notExpired) {
                    dirtyFlags |= 2048;
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 1024;
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (priceReduced) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (tmall) {
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 262144;
                }
            }
            // keywordsLength is 0 for a null array, so both flags are false in that case.
            hasKeyword0 = keywordsLength > 0;
            hasKeyword1 = keywordsLength > 1;
            if (couponValueEmpty) {
                couponValueVisibility = View.GONE;
            } else {
                couponValueVisibility = View.VISIBLE;
            }
            if (priceReduced) {
                originPriceVisibility = View.VISIBLE;
            } else {
                originPriceVisibility = View.GONE;
            }
            if (tmall) {
                platformIcon = getDrawableFromResource(this.mboundView6, R.drawable.icon_tmall);
            } else {
                platformIcon = getDrawableFromResource(this.mboundView6, R.drawable.icon_tb);
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasKeyword0) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasKeyword1) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
        }
        // Bit 131072 is set only when there are at least two keywords, so index 1 is read only
        // when it exists.
        if ((dirtyFlags & 131072) != 0 && keywords != null) {
            keyword1 = getFromArray(keywords, 1);
        }
        if ((dirtyFlags & 3) != 0) {
            // Keyword labels show only for content that is not expired. For example, keywords
            // {"A"} on non-expired content show couponTv1 with "A" and hide couponTv2. Expired
            // content hides both.
            boolean showCoupon2 = notExpired ? hasKeyword1 : false;
            boolean showCoupon1 = notExpired ? hasKeyword0 : false;
            if ((dirtyFlags & 3) != 0) {
                if (showCoupon2) {
                    dirtyFlags |= 2097152;
                } else {
                    dirtyFlags |= 1048576;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (showCoupon1) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if (showCoupon2) {
                coupon2Visibility = View.VISIBLE;
            } else {
                coupon2Visibility = View.GONE;
            }
            if (showCoupon1) {
                coupon1Visibility = View.VISIBLE;
            } else {
                coupon1Visibility = View.GONE;
            }
        }
        // Same guard for index 0: bit 32768 means there is at least one keyword.
        if ((dirtyFlags & 32768) != 0 && keywords != null) {
            keyword0 = getFromArray(keywords, 0);
        }
        // Missing keywords become empty strings rather than null before they reach the TextViews.
        if ((dirtyFlags & 3) != 0) {
            if (hasKeyword0) {
                coupon1Text = keyword0;
            } else {
                coupon1Text = "";
            }
            if (hasKeyword1) {
                coupon2Text = keyword1;
            } else {
                coupon2Text = "";
            }
        }
        // Every view is written together on any content change or invalidation. There is no
        // per-field update.
        if ((dirtyFlags & 3) != 0) {
            this.commodityLay.setVisibility(commodityVisibility);
            TextViewBindingAdapter.setText(this.couponTv1, coupon1Text);
            this.couponTv1.setVisibility(coupon1Visibility);
            TextViewBindingAdapter.setText(this.couponTv2, coupon2Text);
            this.couponTv2.setVisibility(coupon2Visibility);
            // The image value is passed on as is, so a null content passes null.
            this.imageView.setImageUrl(image);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, platformIcon);
            TextViewBindingAdapter.setText(this.mboundView7, couponValue);
            this.mboundView7.setVisibility(couponValueVisibility);
            TextViewBindingAdapter.setText(this.originPriceTv, originPriceText);
            this.originPriceTv.setVisibility(originPriceVisibility);
            TextViewBindingAdapter.setText(this.priceTextTv, priceLabelText);
            // The title and both price views share commodityVisibility with commodityLay, so they
            // are hidden together for non-commodity content.
            this.priceTextTv.setVisibility(commodityVisibility);
            TextViewBindingAdapter.setText(this.priceTv, priceText);
            this.priceTv.setVisibility(commodityVisibility);
            TextViewBindingAdapter.setText(this.titleTv, title);
            this.titleTv.setVisibility(commodityVisibility);
        }
    }

    @NonNull
    public static ViewholderListCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil.inflate picks the binding class from the layout id, so the cast holds
        // for viewholder_list_collect.
        return (ViewholderListCollectBinding) DataBindingUtil.inflate(inflater, R.layout.viewholder_list_collect, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderListCollectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListCollectBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check applies.
        return bind(inflater.inflate(R.layout.viewholder_list_collect, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderListCollectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListCollectBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view of another layout, or one already bound
        // whose tag the constructor cleared, throws RuntimeException.
        if ("layout/viewholder_list_collect_0".equals(view.getTag())) {
            return new ViewholderListCollectBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
