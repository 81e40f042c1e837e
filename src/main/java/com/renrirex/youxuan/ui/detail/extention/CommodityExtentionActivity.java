/*
 * Shows the share screen for a commodity: a horizontal strip of selectable product images, a
 * generated share text, and buttons to share either one. start packs the commodity, share type and
 * statistic referrer into the intent. On creation the activity builds ExtentionPresenter, which
 * passes itself to setPresenter, then has it read the intent and request the share text. The
 * presenter calls back into the view methods to install the image adapter, toggle the buttons and
 * switch between loading, text and error states, while the click handler bound to the layout sends
 * taps back to the presenter.
 */
package com.renrirex.youxuan.ui.detail.extention;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ActivityExtentionBinding;
import com.renrirex.youxuan.databinding.PageErrorLayoutBinding;
import com.renrirex.youxuan.utils.RequestPermissionHub;

public class CommodityExtentionActivity extends MVPBaseActivity<ExtentionConstract.Presenter> implements ExtentionConstract.View {

    private ActivityExtentionBinding binding;

    /**
     * These extra keys must match the ones ExtentionPresenter.getCommodity reads; shareType falls
     * back to 1 there when absent.
     */
    public static void start(Context context, Commodity commodity, int shareType, StatisticRefer mRefer) {
        Intent intent = new Intent(context, CommodityExtentionActivity.class);
        intent.putExtra("commodity", commodity);
        intent.putExtra("shareType", shareType);
        intent.putExtra("statistic_refer", mRefer);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // Must run before the mPresenter calls below, because the presenter's constructor passes
        // itself to setPresenter.
        new ExtentionPresenter(this, this);
        // getCommodity must come before getShareText, because the share text request uses the
        // commodity id read from the intent.
        mPresenter.getCommodity(getIntent());
        mPresenter.getShareText();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_extention;
    }

    @Override
    protected void onBindActivityView(View contentView) {
        super.onBindActivityView(contentView);
        // binding is assigned only here, and every view callback below dereferences it.
        binding = DataBindingUtil.bind(contentView);
        binding.setClickHandlers(new ExtentionClickHandler());
    }

    @Override
    public void setAdapter(ExtentionPresenter.ImageInfoAdapter adapter) {
        // Images scroll horizontally in a single row.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void setShareImageEnable(boolean enable) {
        binding.shareImageBtn.setEnabled(enable);
    }

    @Override
    public void showTextLoading() {
        // The share text button stays disabled until text arrives, so an empty or stale text
        // cannot be shared.
        binding.loadingView.showView();
        binding.shareTextBtn.setEnabled(false);
    }

    @Override
    public void setShareText(String shareText) {
        binding.loadingView.hideView();
        binding.shareTextTv.setText(shareText);
        binding.shareTextBtn.setEnabled(true);
    }

    @Override
    public StatisticRefer getRefer() {
        return mRefer;
    }

    private PageErrorLayoutBinding errorBinding;

    @Override
    public void showTextError() {
        binding.loadingView.hideView();
        // The stub inflates only once; later errors make the existing error page visible again,
        // and hideTextError hides it with GONE.
        if (binding.errorViewStub.isInflated()) {
            if (errorBinding != null) {
                errorBinding.getRoot().setVisibility(View.VISIBLE);
            }
        } else {
            // On the first error, inflate the stub and keep its binding so later calls can show or
            // hide it.
            errorBinding = DataBindingUtil.bind(binding.errorViewStub.getViewStub().inflate());
            // Tapping the error page retries loading the share text
            errorBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPresenter.getShareText();
                }
            });
        }
    }

    @Override
    public void hideTextError() {
        if (errorBinding != null) {
            errorBinding.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // binding may be null if the activity is destroyed before its view was bound; the loading
        // view gets its own onDestroy call.
        if (binding != null) {
            binding.loadingView.onDestroy();
        }
    }

    /**
     * An instance is set on the layout binding in onBindActivityView, and the layout reads its
     * listener fields.
     */
    public class ExtentionClickHandler {
        public View.OnClickListener shareTextClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares whatever the text view currently shows, which is the last loaded share
                // text.
                mPresenter.shareText(binding.shareTextTv.getText().toString());
            }
        };

        /**
         * Storage read permission is requested first, and the presenter's shareImage runs from the
         * grant callback.
         */
        public View.OnClickListener shareImageClickListener = v -> RequestPermissionHub.requestPermission(CommodityExtentionActivity.this,
                getSupportFragmentManager(),
                new RequestPermissionHub.OnPermissionsGrantResult() {
                    @Override
                    public void onPermissionsGrantResult(boolean isAllGranted, String... permission) {
                        mPresenter.shareImage();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
