/*
 * Fills a product card from a ListContent: image, price, an optional original price, a coupon
 * value, up to two keyword labels, an expired marker, and a group of views shown only for
 * commodity items. setContent or invalidateAll sets dirty bits under the lock and requests a
 * rebind. executeBindings takes and clears those bits and reads each content field once. It turns
 * every condition into VISIBLE (0) or GONE (8), then writes all views in one final block. The
 * inflate and bind helpers reach the constructor through DataBindingUtil or bind's tag check.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.DrawableTextView;
import com.renrirex.youxuan.widget.NetworkImageView;

public class ViewholderListLargeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // With sViewsWithIds null, no view is located by id alone; all ten are reached through the
        // tags that the constructor then clears.
        sViewsWithIds = null;
    }

    @NonNull
    public final LinearLayout commodityLay;
    @NonNull
    public final TextView couponTv1;
    @NonNull
    public final TextView couponTv2;
    @NonNull
    public final TextView couponValueTv;
    @NonNull
    public final TextView expiredTv;
    @NonNull
    public final NetworkImageView imageView;
    /**
     * Only bit 1 (content changed) and bit 2 (full refresh) are ever stored in this field;
     * executeBindings adds its higher bits to a local copy only.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private ListContent mContent;
    @NonNull
    private final CardView rootCard;
    @NonNull
    public final TextView originPriceTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final DrawableTextView titleTv;

    public ViewholderListLargeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots, matching the casts below: 0 is the card root, then image, expired label,
        // title, commodity group, the two keyword labels, price, original price and coupon value.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.commodityLay = (LinearLayout) bindings[4];
        this.commodityLay.setTag(null);
        this.couponTv1 = (TextView) bindings[5];
        this.couponTv1.setTag(null);
        this.couponTv2 = (TextView) bindings[6];
        this.couponTv2.setTag(null);
        this.couponValueTv = (TextView) bindings[9];
        this.couponValueTv.setTag(null);
        this.expiredTv = (TextView) bindings[2];
        this.expiredTv.setTag(null);
        this.imageView = (NetworkImageView) bindings[1];
        this.imageView.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.originPriceTv = (TextView) bindings[8];
        this.originPriceTv.setTag(null);
        this.priceTv = (TextView) bindings[7];
        this.priceTv.setTag(null);
        this.titleTv = (DrawableTextView) bindings[3];
        this.titleTv.setTag(null);
        setRootTag(root);
        // Schedules the first binding. With no content set every value keeps its default, so the
        // expired label, commodity group, price, title, coupon value, original price and both
        // keyword labels all end up GONE.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 20 is accepted; other ids return false.
        if (20 == variableId) {
            setContent((ListContent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setContent(@Nullable ListContent content) {
        this.mContent = content;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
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
            dirtyFlags = this.mDirtyFlags;
            // Snapshot and clear happen under one lock, so a setContent racing with this pass
            // re-marks its bit for a later pass rather than being lost.
            this.mDirtyFlags = 0;
        }
        int originPriceVisible = 0;
        int commodityVisibilityInt = 0;
        String contentKeywords1 = null;
        boolean hasFirstKeyword = false;
        ListContent content = this.mContent;
        int couponValueVisible = 0;
        int contentKeywordsCount = 0;
        SpannableString spanPrice = null;
        String[] contentKeywords = null;
        String originPriceText = null;
        String couponTv1Text = null;
        int couponTv1VisibleInt = 0;
        double contentOriginPrice = 0.0d;
        String contentImage = null;
        String contentCouponValue = null;
        boolean contentExpired = false;
        double contentPrice = 0.0d;
        int expiredVisible = 0;
        boolean hasSecondKeyword = false;
        int couponTv2VisibleInt = 0;
        boolean contentCommodity = false;
        String couponTv2Text = null;
        String contentKeywords0 = null;
        // All computation and every view write depend on bit 1 or 2; when neither is set, the
        // views are left exactly as they were.
        if ((dirtyFlags & 3) != 0) {
            // A null content leaves the defaults: no keywords, both prices 0.0, not expired, not a
            // commodity, and a null image and coupon value.
            if (content != null) {
                contentKeywords = content.getKeywords();
                contentOriginPrice = content.getOriginPrice();
                contentImage = content.getImage();
                contentCouponValue = content.getCouponValue();
                contentExpired = content.isExpired();
                contentPrice = content.getPrice();
                contentCommodity = content.isCommodity();
            }
            if ((dirtyFlags & 3) != 0) {
                if (contentExpired) {
                    // The bits added to the local copy record which branch each condition took; of
                    // these, only 512 and 131072 are tested later, to decide which keyword entries
                    // to read.
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (contentCommodity) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if (contentKeywords != null) {
                contentKeywordsCount = contentKeywords.length;
            }
            // Concatenating a double uses its default string form, so 99.0 becomes "¥99.0". This
            // text is built even when the original price will be hidden.
            originPriceText = "¥" + contentOriginPrice;
            // Null and empty coupon strings are treated alike; both hide the coupon-value view
            // below.
            boolean couponValueEmpty = TextUtils.isEmpty(contentCouponValue);
            if (contentExpired) {
                expiredVisible = 0;
            } else {
                expiredVisible = 8;
            }
            boolean originPriceHigher;
            // The original price shows only when it is strictly above the current price. With 99.0
            // against 79.0 it is VISIBLE; with equal prices it is GONE.
            if (contentOriginPrice > contentPrice) {
                originPriceHigher = true;
            } else {
                originPriceHigher = false;
            }
            // This is also called for a null content, with a price of 0.0.
            spanPrice = LKUtil.getSpanPrice(contentPrice);
            // One visibility value drives the commodity group, the price and the title together.
            if (contentCommodity) {
                commodityVisibilityInt = 0;
            } else {
                commodityVisibilityInt = 8;
            }
            if ((dirtyFlags & 3) != 0) {
                if (couponValueEmpty) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (originPriceHigher) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            // The keyword count picks the labels. With one keyword, the first label is visible and
            // the second is GONE. With three, only the first two are shown and the third entry is
            // never read.
            if (contentKeywordsCount > 0) {
                hasFirstKeyword = true;
            } else {
                hasFirstKeyword = false;
            }
            if (contentKeywordsCount > 1) {
                hasSecondKeyword = true;
            } else {
                hasSecondKeyword = false;
            }
            if (couponValueEmpty) {
                couponValueVisible = 8;
            } else {
                couponValueVisible = 0;
            }
            if (originPriceHigher) {
                originPriceVisible = 0;
            } else {
                originPriceVisible = 8;
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasFirstKeyword) {
                    dirtyFlags |= 512;
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 256;
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasSecondKeyword) {
                    dirtyFlags |= 32768;
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 16384;
                    dirtyFlags |= 65536;
                }
            }
            if (hasFirstKeyword) {
                couponTv1VisibleInt = 0;
            } else {
                couponTv1VisibleInt = 8;
            }
            if (hasSecondKeyword) {
                couponTv2VisibleInt = 0;
            } else {
                couponTv2VisibleInt = 8;
            }
        }
        // Keyword entries are only read when the flags above mark them as present
        if ((dirtyFlags & 131072) != 0 && contentKeywords != null) {
            // With exactly one keyword, 65536 is set instead of 131072, so index 1 is not read and
            // contentKeywords1 stays null.
            contentKeywords1 = getFromArray(contentKeywords, 1);
        }
        if ((dirtyFlags & 512) != 0 && contentKeywords != null) {
            contentKeywords0 = getFromArray(contentKeywords, 0);
        }
        if ((dirtyFlags & 3) != 0) {
            // A missing keyword yields an empty string rather than null, so its hidden label
            // receives empty text.
            if (hasFirstKeyword) {
                couponTv1Text = contentKeywords0;
            } else {
                couponTv1Text = "";
            }
            if (hasSecondKeyword) {
                couponTv2Text = contentKeywords1;
            } else {
                couponTv2Text = "";
            }
        }
        // Every view is written here, after all values are computed, so the whole card reflects
        // the same snapshot of the content.
        if ((dirtyFlags & 3) != 0) {
            this.commodityLay.setVisibility(commodityVisibilityInt);
            TextViewBindingAdapter.setText(this.couponTv1, couponTv1Text);
            this.couponTv1.setVisibility(couponTv1VisibleInt);
            TextViewBindingAdapter.setText(this.couponTv2, couponTv2Text);
            this.couponTv2.setVisibility(couponTv2VisibleInt);
            TextViewBindingAdapter.setText(this.couponValueTv, contentCouponValue);
            this.couponValueTv.setVisibility(couponValueVisible);
            this.expiredTv.setVisibility(expiredVisible);
            // When content is null, the null image URL is passed through unchanged.
            this.imageView.setImageUrl(contentImage);
            TextViewBindingAdapter.setText(this.originPriceTv, originPriceText);
            this.originPriceTv.setVisibility(originPriceVisible);
            TextViewBindingAdapter.setText(this.priceTv, spanPrice);
            this.priceTv.setVisibility(commodityVisibilityInt);
            this.titleTv.setVisibility(commodityVisibilityInt);
        }
    }

    @NonNull
    public static ViewholderListLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewholderListLargeBinding) DataBindingUtil.inflate(inflater, R.layout.viewholder_list_large, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderListLargeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListLargeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then applies bind's tag check.
        return bind(inflater.inflate(R.layout.viewholder_list_large, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderListLargeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderListLargeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's expected root tag is accepted; any other tag, or
        // none, throws a RuntimeException.
        if ("layout/viewholder_list_large_0".equals(view.getTag())) {
            return new ViewholderListLargeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
