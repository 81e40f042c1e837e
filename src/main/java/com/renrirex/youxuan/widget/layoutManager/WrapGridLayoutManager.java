package com.renrirex.youxuan.widget.layoutManager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;

/**
 * GridLayoutManager that survives the adapter changing under a running layout: the
 * "Inconsistency detected" IndexOutOfBoundsException is logged instead of crashing.
 */
public class WrapGridLayoutManager extends GridLayoutManager {

    private static final String TAG = "WrapGridLayoutManager";

    public WrapGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e(TAG, "layout skipped after an inconsistent adapter change", e);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /**
     * For the two-span grid: list items take one span, while headers, footers and the status rows
     * (loading, error, empty, bottom) take the whole row. A failed lookup also gives a whole row.
     */
    public static SpanSizeLookup getSpanSizeLookup(final ListRecyclerViewAdapter adapter) {
        return new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    int viewType = adapter.getItemViewType(position);
                    boolean isItem = (viewType & ListRecyclerViewAdapter.HEADER_FOOTER_TYPE_MASK) == 0
                            && viewType >= ListRecyclerViewAdapter.ITEM_ID;
                    if (isItem) {
                        return 1;
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, "span lookup failed at " + position, e);
                }
                return 2;
            }
        };
    }
}
