/*
 * Header row that displays a column through data binding. The constructor inflates the header
 * layout and binds it. It then resizes the cover to the full screen width, with the height derived
 * from that width. setColumn hands the Column to the binding, which fills the bound views.
 */
package com.renrirex.youxuan.ui.column;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Column;
import com.renrirex.youxuan.databinding.ViewholderColumnHeaderBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ScreenUtils;

public class ColumnHeaderViewHolder extends BaseViewHolder {

    private ViewholderColumnHeaderBinding binding;

    public ColumnHeaderViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_column_header);
        binding = DataBindingUtil.bind(itemView);
        ViewGroup.LayoutParams params = binding.cover.getLayoutParams();
        // The width comes from the display metrics, not from the parent, so the cover spans the
        // whole screen whatever the list's padding.
        params.width = MainApplication.instance().getDisplayMetrics().widthPixels;
        // The height is computed from that width by ScreenUtils.getBannerHeight, so it changes
        // with the device's screen width.
        params.height = ScreenUtils.getBannerHeight(params.width);
        binding.cover.setLayoutParams(params);
    }

    public void setColumn(Column column) {
        binding.setColumn(column);
    }
}
