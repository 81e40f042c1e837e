/*
 * Header row above the recommendations, with three states. Loading shows the row and its progress
 * bar, normal shows the row without the bar, and error hides the whole row. setState only touches
 * the views when the state actually changes.
 */
package com.renrirex.youxuan.ui.home.collect;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.CollectRecommendViewHolderBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class CollectRecommendViewHolder extends BaseViewHolder {
    static final int STATE_LOADING = 0;
    static final int STATE_NORMAL = 1;
    static final int STATE_ERROR = -1;
    /**
     * Starts as loading, like the adapter's initial footState, so a first loading call leaves the
     * layout as inflated.
     */
    private int mState = STATE_LOADING;
    private CollectRecommendViewHolderBinding binding;

    CollectRecommendViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.collect_recommend_view_holder);
        binding = DataBindingUtil.bind(itemView);
        binding.noteView.setText("收藏夹猜你喜欢");
    }

    public void setState(int state) {
        // A value outside the three states still updates mState but changes no view.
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
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.VISIBLE);

    }


    private void setErrorView() {
        // Leaves the progress bar as it was; a later normal state hides it.
        binding.getRoot().setVisibility(View.GONE);
    }

    private void setNormalView() {
        binding.getRoot().setVisibility(View.VISIBLE);
        binding.progressBar.setVisibility(View.GONE);
    }

}
