/*
 * Holds the recommend section's status item, which switches between a progress bar, an error view
 * and a normal state. setState acts only when the state changes, and mState starts at
 * STATE_LOADING. So a first call with STATE_LOADING leaves the layout's initial visibility as it
 * is.
 */
package com.renrirex.youxuan.ui.detail.commodity;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.CommodityDetailRecommendViewBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class CommodityRecommendViewHolder extends BaseViewHolder {
    public static final int STATE_ERROR = -1;
    public static final int STATE_LOADING = 0;
    public static final int STATE_NORMAL = 1;

    private int mState = STATE_LOADING;
    private CommodityDetailRecommendViewBinding binding;

    public CommodityRecommendViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.commodity_detail_recommend_view);
        binding = DataBindingUtil.bind(itemView);
    }

    public void setState(int state) {
        // A value other than the three constants changes no view, but it is still stored as
        // mState.
        if (mState != state) {
            switch (state) {
                case STATE_LOADING:
                    setLoadingView();
                    break;
                case STATE_NORMAL:
                    setNormalView();
                    break;
                case STATE_ERROR:
                    setErrorView();
                    break;
            }
            mState = state;
        }
    }

    private void setLoadingView() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);
    }

    private void setErrorView() {
        binding.errorView.setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

    private void setNormalView() {
        binding.errorView.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        // The normal state also gives the root layout new RecyclerView params: full width and
        // wrapped height.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.rootLayout.setLayoutParams(lp);
    }
}
