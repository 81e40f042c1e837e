package com.renrirex.youxuan.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Repeats a wrapped adapter's pages many times over so a pager can keep turning in one direction.
 * Page p of this adapter is page p % getRealCount() of the wrapped one. With fewer than two real
 * pages nothing is repeated.
 */
public class LooperViewPagerAdapter extends PagerAdapter {

    /**
     * How many times the real pages are repeated; the pager starts in the middle.
     */
    private static final int LOOP_COUNT = 1000;

    private final PagerAdapter mAdapter;

    private LooperViewPagerAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
    }

    public static LooperViewPagerAdapter wrap(PagerAdapter adapter) {
        return new LooperViewPagerAdapter(adapter);
    }

    public int getRealCount() {
        return mAdapter.getCount();
    }

    private int toRealPosition(int position) {
        return position % getRealCount();
    }

    @Override
    public int getCount() {
        int realCount = getRealCount();
        return realCount > 1 ? realCount * LOOP_COUNT : realCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return mAdapter.instantiateItem(container, toRealPosition(position));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mAdapter.destroyItem(container, toRealPosition(position), object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return mAdapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(Object object) {
        return mAdapter.getItemPosition(object);
    }
}
