/*
 * Second-level category screen: it reads a parent category id from the intent, lets
 * CategoryPresenter load the title and child categories, and fills a flex layout with one square
 * image tile per child. Tapping a tile records a tab click statistic with a derived refer id and
 * opens the category info screen for that child.
 */
package com.renrirex.youxuan.ui.home.secondcategory;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Category;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ActivityCategoryBinding;
import com.renrirex.youxuan.databinding.HeaderCategoryItemBinding;
import com.renrirex.youxuan.services.statistic.HomeTabClickEvent;
import com.renrirex.youxuan.ui.home.categoryInfo.CategoryInfoActivity;
import com.renrirex.youxuan.utils.ArrayUtils;
import com.renrirex.youxuan.utils.LKUtil;

public class CategoryActivity extends MVPBaseActivity<CategoryContract.Presenter> implements CategoryContract.View {

    ActivityCategoryBinding binding;
    int parentId; //一级分类的ID

    //设置宽度（屏幕一行不超过4个布局）
    int imageWidth = (MainApplication.instance().getDisplayMetrics().widthPixels - (LKUtil.dip2px(MainApplication.instance(), 168)))
        / 4;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_category;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        parentId = LKUtil.getIntentExtraInt(getIntent(), "parentId");
        // The presenter constructor calls setPresenter on this view, which fills mPresenter before
        // start is called on the next line.
        new CategoryPresenter(this, parentId);
        mPresenter.start();
    }

    @Override
    public void setTitle(String title) {
        TextView textView = (TextView) binding.getRoot().findViewById(R.id.toolbar_title);
        textView.setText(title);
    }

    @Override
    public void setCategories(Category[] categories) {
        // Clears earlier tiles so a repeated load replaces the grid instead of appending to it.
        if (binding.flexLayout.getChildCount() > 0) {
            binding.flexLayout.removeAllViews();
        }

        for (Category category : categories) {
            binding.flexLayout.addView(generateCategoryView(category, ArrayUtils.indexOf(categories, category)));
        }
    }

    private View generateCategoryView(Category category, int index) {
        HeaderCategoryItemBinding headerCategoryItemBinding =
            HeaderCategoryItemBinding.inflate(LayoutInflater.from(this), binding.flexLayout, false);
        headerCategoryItemBinding.setImageUrl(category.getImageUrl());
        headerCategoryItemBinding.setName(category.getCname());
        // Each image is a square imageWidth wide; with 20dp margins on both sides a tile spans
        // imageWidth plus 40dp, so four tiles take 160dp of the 168dp subtracted when imageWidth
        // was computed.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(imageWidth, imageWidth);
        int margin = LKUtil.dip2px(MainApplication.instance(), 10 * 2);
        ll.setMargins(margin, 0, margin, 0);
        headerCategoryItemBinding.imageView.setLayoutParams(ll);

        headerCategoryItemBinding.setClickHandlers(v -> {
            int categoryId = category.getId();
            String referId = mRefer.getReferId();
            // The new refer id keeps the prefix from getReferExceptId and appends the picture, so
            // category 12 adds pic_12; the copied refer also carries the commodity list URL as its
            // description.
            String itemId = LKUtil.getReferExceptId(referId) + "pic_" + categoryId;
            String dec = "youxuan://commoditylist?categoryId=" + category.getId();
            StatisticRefer refer = new StatisticRefer.Builder(mRefer).referId(itemId).dec(dec)
                .build();

            // The event is logged with the old refer id as the source and the tile index, before
            // leaving the screen.
            MainApplication.instance().statisticService().trackBusinessEvent
                ("tab_click",
                HomeTabClickEvent.of(dec, itemId, mRefer.getReferId(), index, mRefer));

            CategoryInfoActivity.startActivity(this, category.getId(), refer);

        });
        return headerCategoryItemBinding.getRoot();
    }

    public static void startActivity(Context context, int parentId, StatisticRefer refer) {
        // Starts the screen through an implicit VIEW intent on this URL rather than by class, with
        // the refer stored on the intent by LKUtil.setRefer.
        Intent intent = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl("baihuo://category"));
        intent.putExtra("parentId", parentId);
        LKUtil.setRefer(intent, refer);
        context.startActivity(intent);
    }
}
