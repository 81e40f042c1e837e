/*
 * Binds the options bottom sheet to a CommodityViewModel and a sold-out flag, filling the product
 * image, price, stock text, quantity counter and confirm button. Each setter stores its variable,
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * flags under the lock, then updates only the views whose inputs are dirty. Bit 0x1 stands for the
 * view model, 0x2 for the sold-out flag and 0x4 for a full invalidation, while higher bits record
 * which branch of each choice needs its inputs. The view model is registered as observable field
 * 0, so its notifications come back through onFieldChange and mark bit 0x1 dirty.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.ImageInfo;
import com.renrirex.youxuan.bean.SaleItem;
import com.renrirex.youxuan.bean.Sku;
import com.renrirex.youxuan.ui.detail.commodity.CommodityViewModel;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;
import com.renrirex.youxuan.widget.optionsDialog.CountView;
import com.renrirex.youxuan.widget.optionsDialog.OptionsFlowLayout;

public class OptionsBottomSheetBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The table maps each view that has only an id to its slot
        // in the array from mapBindings, after slots 0 to 5, which hold the root and the tagged
        // bound views.
        sIncludes = (ViewDataBinding.IncludedLayouts)null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.order_line, (int)6);
        OptionsBottomSheetBinding.sViewsWithIds.put(R.id.view1, 7);
        OptionsBottomSheetBinding.sViewsWithIds.put(R.id.sku_line, 8);
        OptionsBottomSheetBinding.sViewsWithIds.put(R.id.options_line, 9);
        OptionsBottomSheetBinding.sViewsWithIds.put(R.id.optionsLayout, 10);
        OptionsBottomSheetBinding.sViewsWithIds.put(R.id.view2, 11);
        OptionsBottomSheetBinding.sViewsWithIds.put(R.id.count_line, 12);
        OptionsBottomSheetBinding.sViewsWithIds.put(R.id.view3, 13);
        OptionsBottomSheetBinding.sViewsWithIds.put(R.id.closeView, 14);
    }

    /**
     * Null is read as false by safeUnbox in executeBindings, so a null flag shows the button in
     * its buy state.
     */
    @Nullable
    private Boolean mIsSoldOut;
    @Nullable
    private CommodityViewModel mViewModel;
    /**
     * Read and cleared in one synchronized step in executeBindings, so a setter that runs during a
     * rebind keeps its bit for the next pass.
     */
    private long mDirtyFlags;
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final NetworkImageView commodityImageView;
    @NonNull
    public final Button confirmTextView;
    @NonNull
    public final LinearLayout countLine;
    @NonNull
    public final CountView countView;
    @NonNull
    public final OptionsFlowLayout optionsLayout;
    @NonNull
    public final LinearLayout optionsLine;
    @NonNull
    public final LinearLayout orderLine;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final NestedScrollView skuLine;
    @NonNull
    public final TextView stock;
    @NonNull
    public final View view1;
    @NonNull
    public final View view2;
    @NonNull
    public final View view3;
    @NonNull
    private final ConstraintLayout rootLayout;

    public OptionsBottomSheetBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The last argument reserves one observable slot, which setViewModel uses as local field
        // id 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1L;
        // The array has 15 slots: index 0 is the root, 1 to 5 are the views the layout tags for
        // binding (counter, button, image, price, stock), and 6 to 14 are the views from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, OptionsBottomSheetBinding.sIncludes, OptionsBottomSheetBinding.sViewsWithIds);
        this.closeView = (ImageView) bindings[14];
        // Clearing the tag on each bound view removes the binding marker the layout used to find
        // it.
        this.commodityImageView = (NetworkImageView) bindings[3];
        (this.commodityImageView).setTag((Object)null);
        this.confirmTextView = (Button) bindings[2];
        (this.confirmTextView).setTag((Object)null);
        this.countLine = (LinearLayout) bindings[12];
        this.countView = (CountView) bindings[1];
        (this.countView).setTag((Object)null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        (this.rootLayout).setTag((Object)null);
        this.optionsLayout = (OptionsFlowLayout) bindings[10];
        this.optionsLine = (LinearLayout) bindings[9];
        this.orderLine = (LinearLayout) bindings[6];
        this.priceTv = (TextView) bindings[4];
        (this.priceTv).setTag((Object)null);
        this.skuLine = (NestedScrollView) bindings[8];
        this.stock = (TextView) bindings[5];
        (this.stock).setTag((Object)null);
        this.view1 = (View) bindings[7];
        this.view2 = (View) bindings[11];
        this.view3 = (View) bindings[13];
        this.setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every bound view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone meets both the 0x6 mask and the 0x5 mask in executeBindings, so the
            // button block and the view-model block both run.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only ids 40 and 86 are accepted. Any other id returns false, which tells the caller the
        // variable does not belong to this layout.
        if (40 == variableId) {
            this.setIsSoldOut((Boolean) variable);
        }
        else if (86 == variableId) {
            this.setViewModel((CommodityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setIsSoldOut(@Nullable final Boolean IsSoldOut) {
        // Dirtying only bit 0x2 means the next pass redraws the confirm button and leaves the
        // image, price, stock and counter alone.
        this.mIsSoldOut = IsSoldOut;
        synchronized (this) {
            this.mDirtyFlags |= 0x2;
        }
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Nullable
    public Boolean getIsSoldOut() {
        return this.mIsSoldOut;
    }

    public void setViewModel(@Nullable final CommodityViewModel ViewModel) {
        // Moves the observer from any previous view model to this one at local field 0, so later
        // notifications from it reach onFieldChange.
        this.updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
        }
        this.notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Nullable
    public CommodityViewModel getViewModel() {
        return this.mViewModel;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        boolean onChangeViewModel = false;
        // Local field 0 is the only one. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0: {
                onChangeViewModel = this.onChangeViewModel((CommodityViewModel) object, fieldId);
                break;
            }
        }
        return onChangeViewModel;
    }

    private boolean onChangeViewModel(final CommodityViewModel ViewModel, final int fieldId) {
        // Only field id 0 sets bit 0x1. Notifications with any other field id return false, so
        // they do not refresh the sheet.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes a snapshot of the flags and resets them, so changes that arrive after this
            // point schedule their own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int confirmTextViewBackgroundColor = 0;
        int viewModelCount = 0;
        Sku viewModelSelected = null;
        double selectedSkuPrice = 0.0;
        String loadImage1ImageUrl = null;
        SpannableString priceTvTextViewBindingAdapterSetText = null;
        String confirmTextViewTextViewBindingAdapterSetText = null;
        boolean confirmTextViewSetClickableBoolean = false;
        // Both inputs are read once into locals, so every view in this pass sees the same values
        // even if a setter runs meanwhile.
        final Boolean isSoldOut = this.mIsSoldOut;
        final CommodityViewModel viewModel = this.mViewModel;
        // The higher flag bits record which branch of each conditional expression is needed.
        if ((0x6L & dirtyFlags) != 0x0L) {

            // safeUnbox treats null as false. With true, the button gets the button_light_gray
            // colour and the sold_out text and is made unclickable. With false or null, it gets
            // colorAccent and buy_now and stays clickable.
            if (DynamicUtil.safeUnbox(isSoldOut)) {
                if ((0x6L & dirtyFlags) != 0x0L) {
                    dirtyFlags |= 0x10L;
                }
                if ((0x6L & dirtyFlags) != 0x0L) {
                    dirtyFlags |= 0x100L;
                }
                if ((0x6L & dirtyFlags) != 0x0L) {
                    dirtyFlags |= 0x1000L;
                }
            } else {
                if ((0x6L & dirtyFlags) != 0x0L) {
                    dirtyFlags |= 0x8L;
                }
                if ((0x6L & dirtyFlags) != 0x0L) {
                    dirtyFlags |= 0x80L;
                }
                if ((0x6L & dirtyFlags) != 0x0L) {
                    dirtyFlags |= 0x800L;
                }
            }
            if (DynamicUtil.safeUnbox(isSoldOut)) {
                confirmTextViewBackgroundColor = this.getColorFromResource(this.confirmTextView, R.color.button_light_gray);
            } else {
                confirmTextViewBackgroundColor = this.getColorFromResource(this.confirmTextView, R.color.colorAccent);
            }

            if (DynamicUtil.safeUnbox(isSoldOut)) {
                confirmTextViewTextViewBindingAdapterSetText = this.confirmTextView.getResources().getString(R.string.sold_out);
            } else {
                confirmTextViewTextViewBindingAdapterSetText = this.confirmTextView.getResources().getString(R.string.buy_now);
            }
            confirmTextViewSetClickableBoolean = !DynamicUtil.safeUnbox(isSoldOut);
        }
        boolean viewModelSelectedNotIsNull = false;
        boolean viewModelSelectedHasCoverUrl = false;
        SpannableString priceTvTextViewBindingAdapterSetText2 = null;
        SpannableString selectedSkuSpanPrice = null;
        String viewModelSelectedStock = null;
        String viewModelSelectedCoverUrl = null;
        // Runs when the view model changed or everything is invalid. A null view model leaves the
        // count at 0 and the selected sku null, so the stock text is whatever LKUtil.getStock
        // returns for null.
        if ((0x5L & dirtyFlags) != 0x0L) {
            if (viewModel != null) {
                viewModelCount = viewModel.getCount();
                viewModelSelected = viewModel.getSelected();
            }
            viewModelSelectedStock = LKUtil.getStock(viewModelSelected);
            viewModelSelectedNotIsNull = (viewModelSelected != null);
            if ((0x5L & dirtyFlags) != 0x0L) {
                // A selected sku sends the price to its own price (bit 0x400). No selection sends
                // it to the commodity's price range (bit 0x200).
                if (viewModelSelectedNotIsNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if (viewModelSelected != null) {
                viewModelSelectedCoverUrl = viewModelSelected.getCoverUrl();
            }

            boolean viewModelSelectedCoverUrlNotEmpty = false;
            if (!TextUtils.isEmpty((CharSequence) viewModelSelectedCoverUrl)) {
                viewModelSelectedCoverUrlNotEmpty = true;
            }
            // The sku cover is used only when a sku is selected and its URL is non-empty.
            // Otherwise bit 0x20 asks for the first commodity photo instead.
            viewModelSelectedHasCoverUrl = viewModelSelectedNotIsNull & viewModelSelectedCoverUrlNotEmpty;
            if ((0x5L & dirtyFlags) != 0x0L) {
                if (viewModelSelectedHasCoverUrl) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        Commodity viewModelCommodity = null;
        String viewModelCommodityImageInfoUrl = null;
        // The commodity is fetched only when a fallback needs it, either the photo fallback (0x20)
        // or the price-range fallback (0x200).
        if ((0x220L & dirtyFlags) != 0x0L) {
            if (viewModel != null) {
                viewModelCommodity = viewModel.getCommodity();
            }
            if ((0x20L & dirtyFlags) != 0x0L) {
                ImageInfo[] viewModelCommodityPhoto = null;
                if (viewModelCommodity != null) {
                    viewModelCommodityPhoto = viewModelCommodity.getPhoto();
                }
                ImageInfo viewModelCommodityImageInfo = null;
                if (viewModelCommodityPhoto != null) {
                    // getFromArray returns null for an empty array, which leaves the fallback URL
                    // null.
                    viewModelCommodityImageInfo = getFromArray(viewModelCommodityPhoto, 0);
                }
                if (viewModelCommodityImageInfo != null) {
                    viewModelCommodityImageInfoUrl = viewModelCommodityImageInfo.getUrl();
                }
            }
            if ((0x200L & dirtyFlags) != 0x0L) {
                SaleItem skuSaleItem = null;
                if (viewModelCommodity != null) {
                    skuSaleItem = viewModelCommodity.getSaleItem();
                }
                double skuMinPrice = 0.0;
                double skuMaxPrice = 0.0;
                // With no sale item, both bounds stay 0.0 and the range text is built from those
                // zeros.
                if (skuSaleItem != null) {
                    skuMinPrice = skuSaleItem.getMinPrice();
                    skuMaxPrice = skuSaleItem.getMaxPrice();
                }
                priceTvTextViewBindingAdapterSetText = LKUtil.getMinMaxSpanPrice(skuMinPrice, skuMaxPrice);
            }
        }
        if ((0x400L & dirtyFlags) != 0x0L) {
            if (viewModelSelected != null) {
                selectedSkuPrice = viewModelSelected.getPrice();
            }
            selectedSkuSpanPrice = LKUtil.getSpanPrice(selectedSkuPrice);
        }
        if ((0x5L & dirtyFlags) != 0x0L) {
            String ViewBindingAdapterLoadImageImageUrl;
            // Example: a selected sku with cover URL u shows u, while no selection, or a sku with
            // an empty URL, shows the first commodity photo's URL.
            if (viewModelSelectedHasCoverUrl) {
                ViewBindingAdapterLoadImageImageUrl = viewModelSelectedCoverUrl;
            } else {
                ViewBindingAdapterLoadImageImageUrl = viewModelCommodityImageInfoUrl;
            }
            loadImage1ImageUrl = ViewBindingAdapterLoadImageImageUrl;
        }
        if ((0x5L & dirtyFlags) != 0x0L) {
            SpannableString spanPrice2;
            // Example: a selected sku priced 12.5 shows LKUtil.getSpanPrice(12.5); with no
            // selection the text is the min/max range of the commodity's sale item.
            if (viewModelSelectedNotIsNull) {
                spanPrice2 = selectedSkuSpanPrice;
            } else {
                spanPrice2 = priceTvTextViewBindingAdapterSetText;
            }
            priceTvTextViewBindingAdapterSetText2 = spanPrice2;
        }

        if ((0x5L & dirtyFlags) != 0x0L) {
            this.commodityImageView.setImageUrl(loadImage1ImageUrl);
            this.countView.setCount(viewModelCount);
            // The counter's ceiling is the selected sku's stock, or 0 when no sku is selected.
            this.countView.setMaxCount(viewModelSelected == null ? 0: viewModelSelected.getStock());
            TextViewBindingAdapter.setText(this.priceTv, priceTvTextViewBindingAdapterSetText2);
            TextViewBindingAdapter.setText(this.stock, viewModelSelectedStock);
        }


        if ((0x6L & dirtyFlags) != 0x0L) {
            // The background is a flat drawable made from the colour chosen above.
            ViewBindingAdapter.setBackground(this.confirmTextView, Converters.convertColorToDrawable(confirmTextViewBackgroundColor));
            TextViewBindingAdapter.setText(this.confirmTextView, confirmTextViewTextViewBindingAdapterSetText);
            this.confirmTextView.setClickable(confirmTextViewSetClickableBoolean);
        }
    }

    @NonNull
    public static OptionsBottomSheetBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OptionsBottomSheetBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (OptionsBottomSheetBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.options_bottom_sheet, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static OptionsBottomSheetBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OptionsBottomSheetBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the root tag through bind.
        return OptionsBottomSheetBinding.bind(inflater.inflate(R.layout.options_bottom_sheet, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static OptionsBottomSheetBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OptionsBottomSheetBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, including one with no
        // tag, raises a RuntimeException instead of mapping the wrong views.
        if (!"layout/options_bottom_sheet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new OptionsBottomSheetBinding(bindingComponent, view);
    }
}
