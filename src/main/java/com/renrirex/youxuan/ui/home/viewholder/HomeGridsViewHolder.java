/*
 * Builds a grid of up to four clickable image links inside a FlexboxLayout whose item sizes are
 * all derived from the screen width. setGrids picks one of two layouts: with more than three links
 * it uses a big, medium and two-small arrangement from the first four, otherwise one tall and up
 * to two half-height tiles. Each tile's click opens its link through ActivityUtils with a fixed
 * position index and the statistic listener set beforehand. Unchanged arrays are skipped so views
 * are not rebuilt on every rebind.
 */
package com.renrirex.youxuan.ui.home.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexboxLayout;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.databinding.HomeGridBigLayoutBinding;
import com.renrirex.youxuan.databinding.HomeGridBigThreeLayoutBinding;
import com.renrirex.youxuan.databinding.HomeGridLayoutBinding;
import com.renrirex.youxuan.databinding.HomeGridSmallLayoutBinding;
import com.renrirex.youxuan.databinding.HomeGridThreeLayoutBinding;
import com.renrirex.youxuan.services.statistic.OnTabStatisticEventListener;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.ActivityUtils;

import java.util.Arrays;

public class HomeGridsViewHolder extends BaseViewHolder {
    private FlexboxLayout flexboxLayout;

    private ImageLink[] mGrids;
    /**
     * Half the screen width minus one pixel, the column width in the three-or-fewer layout; on a
     * 1080 px screen this is 539.
     */
    private int width;
    private OnTabStatisticEventListener onStatisticEventListener;
    private int tabId;

    public HomeGridsViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.viewholder_grid_layout);
        // Computed once here, so later screen-width changes are not reflected until a new holder
        // is made.
        width = MainApplication.instance().getDisplayMetrics().widthPixels / 2 - 1;
        flexboxLayout = (FlexboxLayout) itemView;
    }

    public void setGrids(ImageLink[] grids) {
        // Arrays.equals compares element by element, so rebinding the same links leaves the
        // existing child views alone.
        if (mGrids == null || !Arrays.equals(mGrids, grids)) {
            mGrids = grids;

            int index = 0;
            // Old tiles are cleared before either branch adds new ones, so the two layouts never
            // mix.
            flexboxLayout.removeAllViews();
            // Only grids[0] to grids[3] are used here; a fifth or later link is not shown.
            if (grids.length > 3) {
                // Container is half the screen tall, 540 px on a 1080 px screen, matching the big
                // tile's height.
                flexboxLayout.setLayoutParams(
                        new FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.MATCH_PARENT,
                                MainApplication.instance().getDisplayMetrics().widthPixels / 2
                        )
                );
                flexboxLayout.addView(generateBigGrid(grids[0]));
                flexboxLayout.addView(generateGrid(grids[1]));
                flexboxLayout.addView(generateSmallGrids(grids[2], grids[3]));

            } else {
                // Height is width * 420 / 540 + 2 with integer division; with width 539 this is
                // 419 + 2 = 421 px, one pixel more than the two stacked small tiles.
                flexboxLayout.setLayoutParams(
                        new FlexboxLayout.LayoutParams(
                                FlexboxLayout.LayoutParams.MATCH_PARENT,
                                width * 420 / 540 + 2
                        )
                );
                // index is the tile's position and decides in generateGridView whether it gets the
                // tall layout.
                for (ImageLink grid : grids) {
                    flexboxLayout.addView(generateGridView(grid, index++));
                }
            }
        }
    }

    /**
     * Inflates either the tall tile (index 0) or a half-height tile, sizes it to the shared column
     * width and wires its click with that index.
     */
    private View generateGridView(ImageLink grid, int index) {
        View view;
        int height;
        // 由于 UI 细节处理，需要区分使用三个图片是大图还是小图
        if (index == 0) {
            HomeGridBigThreeLayoutBinding bigThreeLayout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.home_grid_big_three_layout, flexboxLayout, false);
            // With width 539: 539 * 7 / 9 = 419, plus 2 gives 421 px.
            height = width * 7 / 9 + 2;
            bigThreeLayout.setGrid(grid);
            view = bigThreeLayout.getRoot();
        } else {
            HomeGridThreeLayoutBinding threeLayout = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.home_grid_three_layout, flexboxLayout, false);
            // (419 + 1) / 2 = 210 px with width 539, so two of these stack to 420 px beside the
            // 421 px tall tile.
            height = (width * 7 / 9 + 1) / 2;
            threeLayout.setGrid(grid);
            view = threeLayout.getRoot();
        }
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                width,
                height
        );
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(v -> {
            // index is captured per tile, so each click reports its own position.
            ActivityUtils.startImageLinkActivity(v.getContext(), grid, index , onStatisticEventListener);
        });
        return view;
    }

    /**
     * Big left tile of the four-link layout: two fifths of the screen wide and half of it tall,
     * for example 432 by 540 on a 1080 px screen; clicks report position 0.
     */
    private View generateBigGrid(ImageLink grid){
        // This local width hides the field of the same name; the field is not used here.
        int width = MainApplication.instance().getDisplayMetrics().widthPixels * 2 / 5;
        int height = MainApplication.instance().getDisplayMetrics().widthPixels / 2;
        //大的图片
        HomeGridBigLayoutBinding view = DataBindingUtil.bind(
                LayoutInflater.from(getContext()).inflate(
                        R.layout.home_grid_big_layout, null
                )
        );
        view.setGrid(grid);
        View v = view.getRoot();
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                width ,
                height
        );
        // FlexboxLayout params are set by hand because the layout was inflated with no parent.
        view.getRoot().setLayoutParams(layoutParams);
        v.setOnClickListener(image -> {
            ActivityUtils.startImageLinkActivity(image.getContext(), grid, 0 , onStatisticEventListener);
        });
        return v;
    }

    /**
     * Medium tile to the right of the big one: width 432 * 3 / 2 - 1 = 647 and height 540 / 2 =
     * 270 on a 1080 px screen, so 432 + 647 = 1079 fills the row; clicks report position 1.
     */
    private View generateGrid(ImageLink grid){
        int width = MainApplication.instance().getDisplayMetrics().widthPixels * 2 /5;
        int height = MainApplication.instance().getDisplayMetrics().widthPixels / 2;
        //中图
        HomeGridLayoutBinding view =DataBindingUtil.bind(
                LayoutInflater.from(getContext()).inflate(
                        R.layout.home_grid_layout, null
                )
        );
        width = width * 3 / 2 - 1;
        height = height / 2;
        view.setGrid(grid);
        View v = view.getRoot();
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                width ,
                height
        );
        view.getRoot().setLayoutParams(layoutParams);
        v.setOnClickListener(image-> {
            ActivityUtils.startImageLinkActivity(image.getContext(), grid, 1 , onStatisticEventListener);
        });
        return v;
    }

    /**
     * One view holding the last two links side by side; it is 647 wide like the medium tile but
     * 540 / 2 - 1 = 269 tall, so 270 + 269 stays under the 540 px container.
     */
    private View generateSmallGrids(ImageLink grid1, ImageLink grid2){
        int width = MainApplication.instance().getDisplayMetrics().widthPixels * 2 /5;
        int height = MainApplication.instance().getDisplayMetrics().widthPixels / 2;
        //两个小图
        HomeGridSmallLayoutBinding bindings = DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(
                R.layout.home_grid_small_layout, null
                )
        );
        width = width * 3 / 2 - 1 ;
        height = height / 2 - 1;
        bindings.setGrid1(grid1);
        bindings.setGrid2(grid2);
        View smallLayout = bindings.getRoot();
        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                width,
                height
        );
        smallLayout.setLayoutParams(layoutParams);
        // Each small image gets its own listener with positions 2 and 3, continuing the numbering
        // of the big and medium tiles.
        bindings.grid1.setOnClickListener(view -> {
            ActivityUtils.startImageLinkActivity(view.getContext(), grid1, 2, onStatisticEventListener);
        });
        bindings.grid2.setOnClickListener(view -> {
            ActivityUtils.startImageLinkActivity(view.getContext(), grid2, 3, onStatisticEventListener);
        });
        return smallLayout;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /**
     * Must be set before a tile is clicked; clicks read the field at click time, so setting it
     * after setGrids still takes effect.
     */
    public void setOnStatisticEventListener(OnTabStatisticEventListener statisticEventListener) {
        onStatisticEventListener = statisticEventListener;
    }
}
