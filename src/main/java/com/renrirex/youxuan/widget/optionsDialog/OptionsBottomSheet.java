/*
 * A bottom-sheet dialog for choosing a SKU and a quantity for one commodity, with all choices
 * stored in the given CommodityViewModel. The flow layout lists the commodity's SKUs through
 * MyOptionAdapter. Checking an option stores that Sku in the view model, unchecking clears the
 * selection, and the CountView pushes each new quantity there as well. The confirm button calls
 * the view model's buyNow and closes the sheet only when that returns true. Tapping the image
 * opens a photo viewer for its URL.
 */
package com.renrirex.youxuan.widget.optionsDialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Sku;
import com.renrirex.youxuan.databinding.OptionsBottomSheetBinding;
import com.renrirex.youxuan.ui.detail.commodity.CommodityViewModel;
import com.renrirex.youxuan.ui.photo.PhotoViewPagerActivity;
import com.renrirex.youxuan.utils.ViewUtils;

public class OptionsBottomSheet extends BottomSheetDialog implements CountView.CountChangedListener,
        OptionsFlowLayout.OnItemCheckedListener {
    public static final int NO_OPERATION = 0;
    public static final int ADD_TO_CART = 1;
    public static final int BUY_NOW = 2;

    private int operationType;

    /**
     * Set in a field initializer, which runs after the superclass constructor, so getContext() is
     * already usable; the root is attached later by setContentView.
     */
    private OptionsBottomSheetBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
            R.layout.options_bottom_sheet, null, false);

    public OptionsBottomSheet(@NonNull final Context context, @NonNull CommodityViewModel viewModel) {
        super(context, R.style.optionsdialog);
        binding.setViewModel(viewModel);
        // The sold-out flag is copied once at construction and is not refreshed while the sheet is
        // open.
        binding.setIsSoldOut(viewModel.getCommodity().isSoldOut());
        setContentView(binding.getRoot());
        binding.commodityImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoViewPagerActivity.start(context, binding.commodityImageView.getImageUrl());
            }
        });
        binding.countView.setCountChangedListener(this);
        binding.optionsLayout.setAdapter(new MyOptionAdapter(getContext(), viewModel));
        binding.optionsLayout.setOnItemCheckedListener(this);
        binding.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        // A false result from buyNow leaves the sheet open so the user can adjust the choice and
        // retry.
        ViewUtils.setOnThrottleClickListener(binding.confirmTextView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean success = binding.getViewModel().buyNow();
                if (success) {
                    dismiss();
                }
            }
        });


    }

    @Override
    public void onSelected(int position, boolean isChecked) {
        if (isChecked) {
            // position indexes the same SKU array the adapter was built from, so the checked item
            // maps directly to its Sku.
            binding.getViewModel().setSelected(binding.getViewModel().getCommodity().getSaleItem().getSkus()[position]);
        } else {
            binding.getViewModel().setSelected(null);
        }
    }

    @Override
    public void onCountChanged(int previousCount, int currentCount) {
        if (binding.getViewModel() != null) {
            // Only the new count is forwarded; previousCount is not used here.
            binding.getViewModel().setCount(currentCount);
        }
    }


    /**
     * Adapter over the commodity's SKU array; it renders each SKU name and derives the checked and
     * enabled states from the view model and the stock.
     */
    private class MyOptionAdapter extends com.renrirex.youxuan.widget.optionsDialog.OptionAdapter<Sku> {
        Context context;
        CommodityViewModel viewModel;

        public MyOptionAdapter(Context context, CommodityViewModel viewModel) {
            super(viewModel.getCommodity().getSaleItem().getSkus());
            this.context = context;
            this.viewModel = viewModel;
        }

        @Override
        public View getView(ViewGroup parent, int position, Sku option) {
            // Inflated with no parent, so the root layout params declared in options_item are not
            // applied.
            View view = LayoutInflater.from(OptionsBottomSheet.this.getContext()).inflate(R.layout.options_item, null);
            TextView textView = (TextView) view.findViewById(R.id.textView);
            textView.setText(option.getName());
            return view;
        }

        @Override
        public boolean isSelected(int position, Sku sku) {
            // Matches by id rather than by reference, so an equal Sku from another source still
            // marks its option; with no selection, every option reads as unselected.
            if (sku != null && viewModel.getSelected() != null && sku.getId() == viewModel.getSelected().getId())
                return true;
            return false;
        }

        @Override
        public boolean isEnabled(int position, Sku sku) {
            // A null entry, or a SKU with zero or negative stock, is shown as disabled.
            return sku != null && sku.getStock() > 0;
        }
    }

}
