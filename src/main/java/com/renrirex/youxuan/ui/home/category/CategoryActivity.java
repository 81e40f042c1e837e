/*
 * Opens a paged commodity list for one category, taking the id from the "categoryId" intent extra
 * (the same key CommodityCategoryLayout sets). Its adapter tags statistics with "category_" plus
 * the id, so id 12 gives "category_12". Each page request also updates the activity title from the
 * returned category name before passing the items on to the list.
 */
package com.renrirex.youxuan.ui.home.category;

import android.text.TextUtils;

import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.bean.CategoryList;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.base.BaseListActivity;
import com.renrirex.youxuan.ui.home.BaseListRecyclerViewAdapter;
import com.renrirex.youxuan.utils.LKUtil;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.functions.Func1;

public class CategoryActivity extends BaseListActivity {
    @Override
    protected BaseListRecyclerViewAdapter getAdapter() {
        int id = LKUtil.getIntentExtraInt(getIntent(), "categoryId");
        return new CategoryListAdapter(id, this);
    }

    private static class CategoryListAdapter extends BaseListRecyclerViewAdapter {
        private int categoryId;
        /**
         * Held weakly so a request finishing after the activity is gone neither keeps it in memory
         * nor updates a dead screen.
         */
        private WeakReference<ToolbarActivity> weakActivity;

        private CategoryListAdapter(int id, ToolbarActivity activity) {
            super(new StatisticRefer.Builder().referId("category_" + id).build());
            this.categoryId = id;
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        protected Observable<ResultList<ListContent>> request(int nextId) {
            // The fixed 0 and the caller's nextId select the page, and the base class's
            // force-refresh state is passed along unchanged.
            return ApiFactory.instance()
                    .getCategoryCommodities(categoryId, 0, nextId, isForceRefresh())
                    .flatMap(new Func1<CategoryList, Observable<ResultList<ListContent>>>() {
                        @Override
                        public Observable<ResultList<ListContent>> call(CategoryList categoryContent) {
                            // An empty name leaves the current title in place.
                            if(!TextUtils.isEmpty(categoryContent.getCategoryName())) {
                                ToolbarActivity activity = weakActivity.get();
                                if(activity != null) {
                                    activity.setTitle(categoryContent.getCategoryName());
                                }
                            }
                            // Unwraps the response so the base list sees only the items.
                            return Observable.just(categoryContent.getItems());
                        }
                    });
        }
    }
}
