/*
 * Hosts a category's product list. It reads the category id from its intent and lets the presenter
 * fetch the category and decide which fragment to show, then places that fragment into the
 * container. The toolbar search text opens the search screen by URL. startActivity is the entry
 * point and writes the same "categoryId" and "statistic_refer" extras that this screen and its
 * fragments read.
 */
package com.renrirex.youxuan.ui.home.categoryInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.utils.LKUtil;

public class CategoryInfoActivity extends MVPBaseActivity<CategoryInfoConstract.Presenter> implements CategoryInfoConstract.View {



    @Override
    protected int getLayoutResource() {
        return R.layout.activity_fragment_search;
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        int id = LKUtil.getIntentExtraInt(getIntent(), "categoryId");
        // The constructor hands itself to this view through setPresenter, so it has to run before
        // mPresenter.start() below.
        new CategoryInfoPresenter(this, id);
        mPresenter.start();
        TextView searchTv = (TextView) findViewById(R.id.toolbar_search);
        searchTv.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl("baihuo://search"));
            startActivity(intent);
        });
        // Without a loaded config the search text keeps whatever the layout gives it.
        if (MainApplication.instance().configService().config() != null) {
            searchTv.setText(MainApplication.instance().configService().config()
                    .getSearchWord());
        }
    }

    @Override
    public void showFragment(Fragment fragment, int categoryId) {
        Bundle b = new Bundle();
        b.putInt("categoryId", categoryId);
        b.putParcelable("statistic_refer", mRefer);
        fragment.setArguments(b);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // The presenter calls this from an asynchronous callback, possibly after the activity
        // saved its state, where a plain commit() would throw IllegalStateException.
        transaction.commitAllowingStateLoss();
    }

    public static void startActivity(Context context, int categoryId, StatisticRefer refer) {
        Intent router = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl("baihuo://commoditylist"));
        router.putExtra("categoryId", categoryId);
        router.putExtra("statistic_refer", refer);
        context.startActivity(router);
    }
}
