/*
 * Shows one article as a collapsing banner image over a two-column list, with a toolbar that fades
 * in as the list scrolls. onActivityCreate reads the article id from the intent and builds the
 * presenter, which later calls initView with the adapter and initToolBar with the title and cover
 * image. initView sizes the banner from the screen width, installs the grid layout, and adds a
 * scroll listener that turns the first item's offset into a toolbar alpha.
 */
package com.renrirex.youxuan.ui.article;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.databinding.ActivityArticleBinding;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.utils.ScreenUtils;

public class ArticleActivity extends MVPBaseActivity<ArticleConstruct.Presenter> implements ArticleConstruct.View {

    /**
     * Maps toolbar child ids to a white icon drawable; only the back button is listed, and a get
     * result of 0 means no icon is swapped.
     */
    private static final SparseIntArray whiteDrawables = new SparseIntArray();

    static {
        whiteDrawables.append(R.id.toolbar_back_ib, R.drawable.icon_navigation_white);
    }

    ActivityArticleBinding binding;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_article;
    }

    @Override
    protected void onBindActivityView(View rootView) {
        super.onBindActivityView(rootView);
        // The binding is created from the root view the base class hands in, so binding fields are
        // usable only after this runs.
        binding = DataBindingUtil.bind(rootView);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        int articleId = LKUtil.getIntentExtraInt(getIntent(), "id");
        // The new presenter is not kept here; mPresenter is non-null only if the constructor
        // registers it with this view, and start is skipped otherwise.
        new ArticlePresenter(this, this, articleId, mRefer);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void initView(ArticleAdapter articleAdapter) {
        DisplayMetrics displayMetrics = MainApplication.instance().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int bannerHeight;
        // The banner height is derived from the full screen width by ScreenUtils, and it also sets
        // the fade distance used below.
        bannerHeight = ScreenUtils.getBannerHeight(width);
        CollapsingToolbarLayout.LayoutParams params = new CollapsingToolbarLayout.LayoutParams(width, bannerHeight);
        binding.headImg.setLayoutParams(params);

        // Two spans per row, with per-item span sizes supplied by a lookup built from the adapter.
        ArticleWrapManager grideLayoutManager = new ArticleWrapManager(this,2);
        grideLayoutManager.setSpanSizeLookup(ArticleWrapManager.getSpanSizeLookup(articleAdapter));
        binding.recyclerView.setLayoutManager(grideLayoutManager);
        binding.recyclerView.setAdapter(articleAdapter);

        if (binding.mytoolbar != null) {
            // The toolbar background starts fully transparent; mutate keeps this alpha change from
            // affecting other users of the same drawable.
            binding.mytoolbar.getBackground().mutate().setAlpha(0);
        }
        binding.toolbarBackIb.setOnClickListener(v -> {
            if (!isFinishing()) {
                finish();
            }
        });
        binding.recyclerView.setItemAnimator(null);

        // The toolbar reaches full opacity once the first item has scrolled up a quarter of the
        // banner height. For example, a 400 px banner gives an endOffset of 100: a 50 px scroll
        // yields alpha 50*255/100 = 127 and the title stays hidden, while 60 px yields 153 and the
        // title shows.
        int endOffset = bannerHeight / 4;
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // This cast relies on the layout manager set in initView being a
                // LinearLayoutManager subclass.
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisiPos = layout.findFirstVisibleItemPosition();
                // The offset, which is how far the first item's top sits above the list top,
                // drives the alpha only while that item is visible; otherwise the toolbar is fully
                // opaque.
                if (firstVisiPos == 0) {
                    View itemView = layout.findViewByPosition(firstVisiPos);
                    int offset = 0 - itemView.getTop();
                    if (offset <= endOffset) {
                        setToolbarAlpha(binding.mytoolbar, offset * 255 / endOffset);
                    } else {
                        setToolbarAlpha(binding.mytoolbar, 255);
                    }
                } else {
                    setToolbarAlpha(binding.mytoolbar, 255);
                }

            }
        });
    }

    @Override
    public void initToolBar(String title, String imageUrl) {
        binding.toolbarTitle.setText(title);
        binding.headImg.setImageUrl(imageUrl);
    }

    /**
     * Applies one alpha to the whole toolbar: the background follows it, the title shows from 128
     * upward, and each ImageView child's background fades the opposite way. The icon image alpha
     * dips to zero at the midpoint: alpha 0 gives 255, 100 gives 55, 128 gives 0, 200 gives 144,
     * and 255 gives 254.
     */
    private void setToolbarAlpha(Toolbar toolbar, int alpha) {
        if (toolbar != null) {
            toolbar.getBackground().mutate().setAlpha(alpha);
            binding.toolbarTitle.setVisibility(alpha < 128 ? View.GONE : View.VISIBLE);
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    imageView.getBackground().setAlpha(255 - alpha);

                    if (alpha < 128) {
                        imageView.setImageAlpha(255 - alpha *2);
                        // For ids listed in whiteDrawables, the white icon is set on either side
                        // of the midpoint.
                        if (whiteDrawables.get(imageView.getId()) != 0) {
                            imageView.setImageDrawable(getResources().getDrawable(whiteDrawables.get(imageView.getId())));
                        }
                    } else {
                        imageView.setImageAlpha((alpha - 128) * 2);
                        if (whiteDrawables.get(imageView.getId()) != 0) {
                            imageView.setImageDrawable(getResources().getDrawable(whiteDrawables.get(imageView.getId())));
                        }
                    }
                }
            }
        }
    }
}
