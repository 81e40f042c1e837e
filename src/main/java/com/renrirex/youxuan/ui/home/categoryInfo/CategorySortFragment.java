/*
 * Builds three tabs over the same category, each a CategoryInfoFragment with its own sortType: 0
 * for default order, 1 for lowest price, 2 for top sales. Each tab gets a separate Bundle carrying
 * the category id and this fragment's refer.
 */
package com.renrirex.youxuan.ui.home.categoryInfo;

import android.os.Bundle;

import com.renrirex.youxuan.ui.base.TabLayoutFragment;

public class CategorySortFragment extends TabLayoutFragment {

    @Override
    protected void setTabs() {
        // Set by CategoryInfoActivity.showFragment.
        int id = getArguments().getInt("categoryId");
        Bundle default1 = new Bundle();
        Bundle default2 = new Bundle();
        Bundle default3 = new Bundle();
        default1.putInt("categoryId", id);
        default2.putInt("categoryId", id);
        default3.putInt("categoryId", id);
        default1.putInt("sortType", 0);
        default2.putInt("sortType", 1);
        default3.putInt("sortType", 2);
        default1.putParcelable("statistic_refer", mRefer);
        default2.putParcelable("statistic_refer", mRefer);
        default3.putParcelable("statistic_refer", mRefer);
        addTab("默认排序", CategoryInfoFragment.class, default1);
        addTab("价格最低", CategoryInfoFragment.class, default2);
        addTab("销量最高", CategoryInfoFragment.class, default3);
    }
}
