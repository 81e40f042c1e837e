/*
 * Shows one commodity's detail page as a two-column RecyclerView under a toolbar and a three-tab
 * row. A CommodityPresenter created in onActivityCreate loads the data and calls back into this
 * class: initView builds the adapter, layout manager, click handlers and scroll handling, while
 * gotoRecPosition, setCouponInvalid, showShareMenu and showHelpUrl handle later events. While the
 * list scrolls, the toolbar and tab row fade in, a back-to-top button shows or hides, and the tab
 * for the visible section is checked, judged against the pixel thresholds INFO_TOP and
 * RECOMMEND_TOP. mAdapter and mLayoutManager stay null until initView runs.
 */
package com.renrirex.youxuan.ui.detail.commodity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.statistics.StatWrapper;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ActivityCommodityDetailBinding;
import com.renrirex.youxuan.services.statistic.CommodityClickEvent;
import com.renrirex.youxuan.social.share.SocialShareManager;
import com.renrirex.youxuan.social.share.model.Share;
import com.renrirex.youxuan.social.share.ui.ShareDialog;
import com.renrirex.youxuan.ui.detail.taobao.CommodityTaobaoActivity;
import com.renrirex.youxuan.ui.web.WebActivity;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.layoutManager.WrapGridLayoutManager;

public class CommodityDetailActivity extends MVPBaseActivity<CommodityConstract.Presenter> implements CommodityConstract.View {
    private ActivityCommodityDetailBinding binding;

    /**
     * Section codes returned by getState and mapped to the commodity, info and recommend tabs in
     * the scroll listener.
     */
    private static final int STATE_COMMODITY = 1;
    private static final int STATE_INFO = 2;
    private static final int STATE_RECOMMEND = 3;

    private CommodityAdapter mAdapter;
    private WrapGridLayoutManager mLayoutManager;
    /**
     * Pixel offset from the list top where the recommend section is placed: the action bar height
     * plus 36dp. gotoRecPosition scrolls to this offset and getState tests against it. Being
     * static, it is computed once, when the class loads.
     */
    private static int RECOMMEND_TOP = MainApplication.instance().getResources().getDimensionPixelOffset(R.dimen.actionBarSize) + LKUtil.dip2px(MainApplication.instance(), 36);
    /**
     * Same base plus another 48dp. The info tab scrolls item 1 to this offset, and getState treats
     * the info section as reached once the first content item's top is at or above it.
     */
    private static int INFO_TOP = MainApplication.instance().getResources().getDimensionPixelOffset(R.dimen.actionBarSize) + LKUtil.dip2px(MainApplication.instance(), 36) + LKUtil.dip2px(MainApplication.instance(), 48);
    /**
     * Maps toolbar button ids to the drawables setToolbarAlpha gives them; SparseIntArray.get
     * returns 0 for an unmapped id, which is how other buttons are skipped.
     */
    private static final SparseIntArray whiteDrawables = new SparseIntArray();

    static {
        whiteDrawables.append(R.id.toolbar_back_ib, R.drawable.icon_navigation_white);
        whiteDrawables.append(R.id.toolbar_help, R.drawable.toolbar_help_white);
        whiteDrawables.append(R.id.toolbar_share, R.drawable.icon_share_white);
    }

    /**
     * No position extra is put here; the presenter only jumps to the recommend section when that
     * extra reads as 1.
     */
    public static void start(Context context, long commodityId, StatisticRefer refer) {
        Intent intent = new Intent(context, CommodityDetailActivity.class);
        intent.putExtra("id", commodityId);
        intent.putExtra("statistic_refer", refer);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        long commodityId = LKUtil.getIntentExtraLong(getIntent(), "id");
        int position = LKUtil.getIntentExtraInt(getIntent(), "position");

        // The presenter passes itself to setPresenter in its constructor, so the instance is not
        // kept here and mPresenter is read afterwards; mRefer is inherited from the base activity.
        new CommodityPresenter(commodityId,
                new CommodityModel(),
                this,
                mRefer,
                position);

        if (mPresenter != null) {
            mPresenter.start();
        }

       MainApplication.instance().behaviorService().openCommodityPage(this);
    }

    @Override
    public void initView(Commodity commodity) {
        CommodityViewModel commodityViewModel = CommodityViewModel.of(this, commodity, mRefer);
        mAdapter = new CommodityAdapter(commodityViewModel);
        mAdapter.setRefer(mRefer);
        mLayoutManager = new WrapGridLayoutManager(this, 2);
        mLayoutManager.setSpanSizeLookup(mAdapter.getSizeLookup());
        binding.recyclerView.setLayoutManager(mLayoutManager);
        binding.recyclerView.setAdapter(mAdapter);
        binding.recyclerView.setItemAnimator(null);

        // The toolbar, the tab row background and the info and recommend tabs start fully
        // transparent, and the scroll listener raises them. mutate() gives each view its own
        // drawable state, so the alpha change does not reach other users of the same drawable.
        binding.mytoolbar.getBackground().mutate().setAlpha(0);
        binding.selectRadioGroup.getBackground().mutate().setAlpha(0);
        binding.infoRadioBtn.setAlpha(0);
        binding.recommendRadioBtn.setAlpha(0);

        initSelectView();
        initViewClickListener();
        initViewScrollListener();

        initBindingData(commodityViewModel);
    }

    private void initBindingData(CommodityViewModel commodityViewModel) {
        Commodity commodity = commodityViewModel.getCommodity();
        binding.setItemType(commodity.getItemType());
        binding.bottomBar.setOnBottomBarClickListener(() -> {
            CommodityTaobaoActivity.openCouponByTaobaoActivity(this, commodity, mRefer);
        });
        binding.bottomBar.setCommodityViewModel(commodityViewModel);
        binding.bottomBar.setRefer(mRefer);
    }

    @Override
    public void setCouponInvalid() {
        binding.bottomBar.setCouponInvalid();
    }

    @Override
    public void gotoRecPosition() {
        // Puts the first footer item, where the recommend section starts, RECOMMEND_TOP pixels
        // below the list top. The scroll is posted to run 100 ms later instead of at once, so the
        // presenter can call this right after initView.
        binding.recyclerView.postDelayed(() -> mLayoutManager.scrollToPositionWithOffset(mAdapter.getItemCount()-mAdapter.getFooterViewCount(), RECOMMEND_TOP), 100);
    }

    @Override
    public void showHelpUrl(String helpUrl) {
        WebActivity.start(this,helpUrl);
    }

    @Override
    public void showShareMenu(Commodity commodity,Share share) {
        if (share != null) {
            new ShareDialog.Builder(this).
                    setShareMessage(share)
                    .setOnShareListener((type) -> {
                        // Share type 1 is recorded with the first label; any other type is
                        // recorded with the second.
                        MainApplication.instance().statisticService().trackBusinessEvent("share", CommodityClickEvent.of(commodity, mRefer, type == 1 ? "QQ" : "微信"));
                    })
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SocialShareManager.instance().onActivityResult(requestCode, resultCode, data);
    }

    private void initSelectView() {
        // Info puts item 1 INFO_TOP pixels down, matching the threshold getState uses for that
        // tab.
        binding.commodityRadioBtn.setOnClickListener(view -> mLayoutManager.scrollToPosition(0));
        binding.recommendRadioBtn.setOnClickListener(view -> gotoRecPosition());
        binding.infoRadioBtn.setOnClickListener(view -> mLayoutManager.scrollToPositionWithOffset(1, INFO_TOP));

        // Each tab's checked state shows or hides its own locator view. These listeners are
        // attached before the check call below, so the initial check already shows the commodity
        // locator.
        binding.recommendRadioBtn.setOnCheckedChangeListener((compoundButton, b) -> binding.recommendLocView.setVisibility(b ? View.VISIBLE : View.GONE));
        binding.infoRadioBtn.setOnCheckedChangeListener((compoundButton, b) -> binding.infoLocView.setVisibility(b ? View.VISIBLE : View.GONE));
        binding.commodityRadioBtn.setOnCheckedChangeListener((compoundButton, b) -> binding.commodityLocView.setVisibility(b ? View.VISIBLE : View.GONE));

        binding.selectRadioGroup.check(R.id.commodity_radio_btn);
    }

    private void initViewClickListener() {
        binding.toolbarBackIb.setOnClickListener(v -> super.onBackPressed());
        // The help and share handlers are installed only from initView, which the presenter calls
        // after it has stored the commodity and share data they read.
        binding.toolbarHelp.setOnClickListener(v -> {
            StatWrapper.eventCommodityHelpClick("panda_commodity");
            mPresenter.showHelp();
        });
        binding.toolbarShare.setOnClickListener(v -> mPresenter.share());
        binding.floatBtn.setOnClickListener(view -> binding.recyclerView.scrollToPosition(0));
    }


    /**
     * Fades the toolbar in as alpha goes from 0 to 255. The toolbar background takes alpha, each
     * ImageView child's background takes 255 - alpha, and the title shows only from 128 up. Icon
     * alpha falls to zero at the midpoint, then rises again: 255 at 0, 1 at 127, 0 at 128 and
     * (255-128)*2 = 254 at 255.
     */
    private void setToolbarAlpha(Toolbar toolbar, int alpha) {
        if (toolbar != null) {
            toolbar.getBackground().mutate().setAlpha(alpha);
            binding.toolbarTitle.setVisibility(alpha < 128 ? View.GONE:View.VISIBLE);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.getBackground().mutate().setAlpha(255 - alpha);
                    if (alpha < 128) {
                        imageView.setImageAlpha(255 - alpha * 2);
                        if (whiteDrawables.get(imageView.getId()) != 0) {
                            imageView.setImageDrawable(ContextCompat.getDrawable(this, whiteDrawables.get(imageView.getId())));
                        }
                    } else {
                        imageView.setImageAlpha((alpha - 128) * 2);
                        if (whiteDrawables.get(imageView.getId()) != 0) {
                            imageView.setImageDrawable(ContextCompat.getDrawable(this, whiteDrawables.get(imageView.getId())));
                        }
                    }
                }
            }
        }
    }

    private void initViewScrollListener() {
        // The fade spans one screen width of scroll. On a 1080 px screen, an offset of 540 px
        // gives 540*255/1080 = 127 for the backgrounds and 0.5 for the tabs, and the title stays
        // hidden because 127 is below 128.
        int endOffset = MainApplication.instance().getDisplayMetrics().widthPixels;
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While item 0 is first visible, its negated top is the scroll distance. Past
                // endOffset, or when any other position is first, including NO_POSITION (-1),
                // everything is drawn fully opaque.
                int firstVisPos = mLayoutManager.findFirstVisibleItemPosition();
                if(firstVisPos == 0){
                    View firstVisibleChildView = mLayoutManager.findViewByPosition(firstVisPos);
                    int offset = 0 - firstVisibleChildView.getTop();
                    if(offset <= endOffset){
                        setToolbarAlpha(binding.mytoolbar, offset * 255 / endOffset);
                        binding.selectRadioGroup.getBackground().mutate().setAlpha(offset * 255 / endOffset);
                        setChildViewAlpha(binding.selectRadioGroup,offset / (float)endOffset);
                    }else {
                        setToolbarAlpha(binding.mytoolbar, 255);
                        binding.selectRadioGroup.getBackground().mutate().setAlpha(255);
                        setChildViewAlpha(binding.selectRadioGroup,1);
                    }
                }else{
                    setToolbarAlpha(binding.mytoolbar, 255);
                    binding.selectRadioGroup.getBackground().mutate().setAlpha(255);
                    setChildViewAlpha(binding.selectRadioGroup,1);
                }

                // The button only animates when its visibility actually changes, so repeated
                // scroll events do not restart the animation.
                if (firstVisPos > 0) {
                    if (binding.floatBtn.getVisibility() == View.GONE) {
                        binding.floatBtn.setVisibility(View.VISIBLE);
                        binding.floatBtn.startAnimation(AnimationUtils.loadAnimation(binding.floatBtn.getContext(), R.anim.float_btn_in));
                    }
                } else {
                    if (binding.floatBtn.getVisibility() == View.VISIBLE) {
                        binding.floatBtn.setVisibility(View.GONE);
                        binding.floatBtn.startAnimation(AnimationUtils.loadAnimation(binding.floatBtn.getContext(), R.anim.float_btn_out));
                    }
                }
                switch (getState(firstVisPos)) {
                    case STATE_COMMODITY:
                        binding.commodityRadioBtn.setChecked(true);
                        break;
                    case STATE_INFO:
                        binding.infoRadioBtn.setChecked(true);
                        break;
                    case STATE_RECOMMEND:
                        binding.recommendRadioBtn.setChecked(true);
                        break;
                }
            }
        });

    }

    private void setChildViewAlpha(ViewGroup viewGroup,float alpha){
        for(int i=0;i<viewGroup.getChildCount();i++){
            viewGroup.getChildAt(i).setAlpha(alpha);
        }
    }

    /**
     * Decides the section from two positions: the first content item after the headers and the
     * first footer item. If the content item is laid out, the result is commodity while its top is
     * below INFO_TOP and info otherwise. Failing that, if the footer item is laid out, the result
     * is recommend once its top reaches RECOMMEND_TOP. With neither laid out, positions decide;
     * with one header and one footer among 10 items, position 0 gives commodity, 9 gives recommend
     * and 1 to 8 give info.
     */
    private int getState(int firstVisPos) {
        int state = STATE_INFO;
        int secondAdapterPos = mAdapter.getHeaderViewCount();
        View secondView = mLayoutManager.findViewByPosition(secondAdapterPos);
        int thirdAdapterPos = mAdapter.getItemCount()-mAdapter.getFooterViewCount();
        View thirdView = mLayoutManager.findViewByPosition(thirdAdapterPos);
        if (secondView != null) {
            int secondTop = secondView.getTop();
            if (secondTop > INFO_TOP) {
                state = STATE_COMMODITY;
            } else {
                state = STATE_INFO;
            }
        } else if(thirdView!=null){
            int thirdTop = thirdView.getTop();
            if (thirdTop <= RECOMMEND_TOP) {
                state = STATE_RECOMMEND;
            } else {
                state = STATE_INFO;
            }
        }else{
            if (firstVisPos < secondAdapterPos) {
                state = STATE_COMMODITY;
            } else if (firstVisPos >= thirdAdapterPos) {
                state = STATE_RECOMMEND;
            } else {
                state = STATE_INFO;
            }
        }
        return state;
    }

    @Override
    protected void onDestroy() {
        // The bottom bar's count is stopped before super.onDestroy() runs.
        binding.bottomBar.stopCount();
        super.onDestroy();
    }
}
