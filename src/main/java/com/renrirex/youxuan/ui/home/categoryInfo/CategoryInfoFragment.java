/*
 * Shows one category's products for a single sort order, paged by offset through the base list
 * adapter. The category id and sort type come from the fragment arguments. The tab host passes 0,
 * 1 or 2, while the unsorted path passes no sort type at all.
 */
package com.renrirex.youxuan.ui.home.categoryInfo;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.bean.CategoryList;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.base.BaseListFragment;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;

import rx.Observable;
import rx.functions.Func1;

/**
 * 按分类和排序方式加载的商品列表
 */
public class CategoryInfoFragment extends BaseListFragment {
    @Override
    protected ListRecyclerViewAdapter createAdapter(@Nullable Bundle savedInstanceState) {
        int categoryId = getArguments().getInt("categoryId");
        // A missing sortType falls back to 0, the default order, and the refer's display field
        // records it as a string, e.g. "2".
        int sortType = getArguments().getInt("sortType", 0);
        mRefer.setDisplay(String.valueOf(sortType));
        return new CategoryAdapter(categoryId, sortType, mRefer);
    }

    private static class CategoryAdapter extends BaseListRecyclerViewAdapter {

        private int categoryId;
        private int sortType;

        private CategoryAdapter(int categoryId, int sortType, StatisticRefer refer) {
            super(refer);
            this.categoryId = categoryId;
            this.sortType = sortType;
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int offset) {
            return ApiFactory.instance().getCategoryCommodities(categoryId, sortType, offset).flatMap(new Func1<CategoryList, Observable<ResultList<ListContent>>>() {
                @Override
                public Observable<ResultList<ListContent>> call(CategoryList categoryList) {
                    // Unwraps the response to its items list so the base adapter gets the
                    // ResultList it expects; each CategoryList yields exactly one emission.
                    return Observable.just(categoryList.getItems());
                }
            });
        }
    }
}
