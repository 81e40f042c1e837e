/*
 * Shows the collection screen as a standalone activity. start launches it only when given a
 * non-null context. onActivityCreate places a HomeCollectFragment in the fragment container.
 */
package com.renrirex.youxuan.ui.home.collect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.ui.BaseActivity;

public class CollectActivity extends BaseActivity {
    public static void start(Context context) {

        if (context != null) {
            Intent intent = new Intent(context, CollectActivity.class);
            context.startActivity(intent);
        }
    }
    @Override
    protected void onActivityCreate(Bundle savedInstanceState){
        setContentView(R.layout.activity_fragment_without_toolbar);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle =new Bundle();
        // The fragment's initView only creates its presenter when this flag is true, so without it
        // the list would never load here.
        bundle.putBoolean("mIsPageVisi", true);
        HomeCollectFragment homeCollectFragment = new HomeCollectFragment();
        homeCollectFragment.setArguments(bundle);
        transaction.replace(R.id.fragment_container, homeCollectFragment);
        transaction.commit();
    }
}
