/*
 * Shows several ListRecyclerViewAdapter instances as one RecyclerView list, with their rows placed
 * end to end in list order. Each global position is resolved to a sub-adapter and a local position
 * by adding up the sub-adapters' item counts. That pair then drives view type lookup, binding and
 * grid span sizing. Local view types are renumbered into global ids stored in a map per
 * sub-adapter, and onCreateViewHolder reads that map back, so getItemViewType must issue an id
 * before a holder of that type can be created. An observer on each sub-adapter shifts its
 * notifications by the sub-adapter's start offset, and one placeholder row appears when every
 * sub-adapter is empty.
 */
package com.renrirex.youxuan.ui.base.adapter;

import android.content.Context;
import android.support.v4.util.Pair;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MergeListRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View type returned for the single placeholder row; onCreateViewHolder and onBindViewHolder
     * check for it before any sub-adapter lookup.
     */
    private static final int EMPTY_ID = 11111;

    private List<LocalAdapter> mAdapters = new ArrayList<>();
    /**
     * Last global view type id handed out; getItemViewType increments it before each new mapping,
     * so ids start at 1 and ids from different sub-adapters never coincide.
     */
    private int mViewTypeIndex = 0;
    /**
     * Optional holder for the placeholder row; when null, a default empty-page holder is built
     * instead.
     */
    private BaseViewHolder mergeEmptyViewHolder;

    /**
     * Each pair gives a sub-adapter and the span count its full-width rows take; adapters are
     * appended in argument order.
     */
    @SafeVarargs
    public static MergeListRecyclerViewAdapter wrap(Pair<? extends ListRecyclerViewAdapter, Integer>... pairs) {
        MergeListRecyclerViewAdapter mergeAdapter = new MergeListRecyclerViewAdapter();
        for (Pair<? extends ListRecyclerViewAdapter, Integer> pair : pairs) {
            mergeAdapter.addAdapter(pair.first, pair.second);
        }
        return mergeAdapter;
    }


    public List<LocalAdapter> getAdapters() {
        return mAdapters;
    }

    public void addAdapter(ListRecyclerViewAdapter adapter, int spanCount) {
        addAdapter(mAdapters.size(), adapter, spanCount);
    }

    /**
     * The list index decides where the adapter's rows appear in the merged list; the observer is
     * kept in the LocalAdapter so removal can unregister that exact instance.
     */
    public void addAdapter(int index, ListRecyclerViewAdapter adapter, int spanCount) {
        AdapterDataObserver adapterDataObserver = new AdapterDataObserver(adapter);
        mAdapters.add(index, new LocalAdapter(adapter, spanCount, adapterDataObserver));
        adapter.registerAdapterDataObserver(adapterDataObserver);
    }

    public void clearAdapters() {
        // Unregistering first stops removed sub-adapters from pushing notifications into this
        // adapter after they leave the list.
        for (LocalAdapter localAdapter : mAdapters) {
            localAdapter.mAdapter.unregisterAdapterDataObserver(localAdapter.adapterDataObserver);
        }
        mAdapters.clear();
    }


    public void removeAdapter(RecyclerView.Adapter adapter) {
        // Walks backwards so removing an entry does not shift the indexes still to visit; every
        // entry equal to the argument is removed, not just the first.
        for (int i = mAdapters.size() - 1; i >= 0; i--) {
            LocalAdapter local = mAdapters.get(i);
            if (local.mAdapter.equals(adapter)) {
                removeAdapter(mAdapters.indexOf(local));
            }
        }
    }

    public void removeAdapter(int index) {
        LocalAdapter localAdapter = mAdapters.get(index);
        localAdapter.mAdapter.unregisterAdapterDataObserver(localAdapter.adapterDataObserver);
        mAdapters.remove(localAdapter);
    }

    public int getSubAdapterCount() {
        return mAdapters.size();
    }

    public RecyclerView.Adapter getSubAdapter(int index) {
        return mAdapters.get(index).mAdapter;
    }

    /**
     * Returns the owning sub-adapter and the offset within it, or null when the position lies past
     * the summed counts; for example, with sub-adapters of 5 and 3 items, position 6 passes the
     * first (6 >= 5) and lands in the second at local position 6 - 5 = 1.
     */
    private PosSubAdapterInfo getPosSubAdapterInfoForGlobalPosition(int position) {
        PosSubAdapterInfo info = null;
        int adapterCount = mAdapters.size();
        int count = 0;

        for (int i = 0; i < adapterCount; ++i) {
            LocalAdapter a = mAdapters.get(i);
            int newCount = count + a.mAdapter.getItemCount();
            if (position < newCount) {
                info = new PosSubAdapterInfo(a, position - count);
                break;
            }
            count = newCount;
        }
        return info;
    }

    /**
     * Sums the counts of the entries before the matching one to get its first global position; a
     * matching entry with no items is passed over, and -1 is returned when no non-empty match
     * exists.
     */
    private int getSubAdapterFirstGlobalPosition(RecyclerView.Adapter adapter) {
        int count = 0;
        for (LocalAdapter localAdapter : mAdapters) {
            RecyclerView.Adapter subAdapter = localAdapter.mAdapter;
            if (subAdapter.equals(adapter) && subAdapter.getItemCount() > 0) {
                return count;
            }
            count += subAdapter.getItemCount();
        }
        return -1;
    }


    private BaseViewHolder getDefaultEmptyViewHolder(Context context, ViewGroup parent) {
        return new BaseRecyclerViewAdapter.DefaultEmptyPageViewHolder(context, parent);
    }

    public void setMergeEmptyViewHolder(BaseViewHolder mergeEmptyViewHolder) {
        this.mergeEmptyViewHolder = mergeEmptyViewHolder;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Maps the global id back to the owning sub-adapter's local type, and that sub-adapter
        // builds the holder; null is returned when no map holds the id.
        if (viewType != EMPTY_ID) {
            for (LocalAdapter adapter : mAdapters) {
                if (adapter.mViewTypesMap.containsKey(viewType)) {
                    return adapter.mAdapter.onCreateViewHolder(viewGroup, adapter.mViewTypesMap.get(viewType));
                }
            }
            return null;
        } else {
            // The configured placeholder is the same instance on every request, while the default
            // one is built fresh each time.
            return mergeEmptyViewHolder != null ? mergeEmptyViewHolder : getDefaultEmptyViewHolder(viewGroup.getContext(), viewGroup);
        }
    }


    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // Placeholder rows have no sub-adapter item, so nothing is bound for them.
        if (getItemViewType(position) != EMPTY_ID) {
            PosSubAdapterInfo posSubAdapterInfo = getPosSubAdapterInfoForGlobalPosition(position);
            ListRecyclerViewAdapter subAdapter = posSubAdapterInfo.getAdapter();
            subAdapter.onBindViewHolder(viewHolder, posSubAdapterInfo.posInSubAdapter);
        }
    }

    
    @Override
    public int getItemViewType(int position) {
        if (areAllAdapterEmpty()) {
            return EMPTY_ID;
        } else {
            final PosSubAdapterInfo result = getPosSubAdapterInfoForGlobalPosition(position);
            // The sub-adapter's own type at the local position is matched against the ids already
            // issued for that sub-adapter; for example, local type 0 in the first sub-adapter gets
            // id 1, and local type 0 in a later sub-adapter gets its own id 2, so the right
            // sub-adapter creates each holder.
            int localViewType = result.getAdapter().getItemViewType(result.posInSubAdapter);
            if (result.getViewTypesMap().containsValue(localViewType)) {
                for (Map.Entry<Integer, Integer> stringIntegerEntry : result.getViewTypesMap().entrySet()) {
                    if (stringIntegerEntry.getValue() == localViewType) {
                        return stringIntegerEntry.getKey();
                    }
                }
            }
            // No id exists yet for this local type, so a new one is issued and recorded for the
            // reverse lookup in onCreateViewHolder.
            ++mViewTypeIndex;
            result.getViewTypesMap().put(mViewTypeIndex, localViewType);
            return mViewTypeIndex;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemCount() {
        // With no sub-adapters, or all of them reporting empty, the list holds only the
        // placeholder row.
        if (areAllAdapterEmpty()) {
            return 1; // Empty view.
        } else {
            int count = 0;
            // Adapters after the first one that has not reached its end are not shown yet
            for (LocalAdapter adapter : mAdapters) {
                count += adapter.mAdapter.getItemCount();
                // For example, with sub-adapters of 5 items (ended), 3 items (not ended) and 4
                // items, the count stops at 5 + 3 = 8.
                if (!adapter.mAdapter.isEnd()) {
                    return count;
                }
            }
            return count;
        }
    }


    /**
     * Each sub-adapter's isEmpty decides, so an empty list of sub-adapters counts as all empty.
     */
    private boolean areAllAdapterEmpty() {
        for (LocalAdapter adapter : mAdapters) {
            if (!adapter.isEmpty()) {
                return false;
            }
        }
        return true;
    }


    /**
     * Pairs a sub-adapter with its full-row span count, the observer registered on it and its view
     * type map.
     */
    private class LocalAdapter {

        final ListRecyclerViewAdapter mAdapter;
        final int mSpanCount;
        /**
         * Keys are global view type ids and values are the sub-adapter's local types.
         */
        Map<Integer, Integer> mViewTypesMap = new HashMap<>();
        AdapterDataObserver adapterDataObserver;

        LocalAdapter(ListRecyclerViewAdapter adapter, int spanCount, AdapterDataObserver adapterDataObserver) {
            this.mAdapter = adapter;
            this.mSpanCount = spanCount;
            this.adapterDataObserver = adapterDataObserver;
        }

        boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /**
     * Result of a position lookup; its accessors return null if built without an entry.
     */
    private class PosSubAdapterInfo {
        final LocalAdapter localAdapter;
        final int posInSubAdapter;

        PosSubAdapterInfo(LocalAdapter localAdapter, int posInSubAdapter) {
            this.localAdapter = localAdapter;
            this.posInSubAdapter = posInSubAdapter;
        }

        public ListRecyclerViewAdapter getAdapter() {
            return localAdapter != null ? localAdapter.mAdapter : null;
        }

        Map<Integer, Integer> getViewTypesMap() {
            return localAdapter != null ? localAdapter.mViewTypesMap : null;
        }
    }

    public GridLayoutManager createLayoutManager(Context context) {
        // The grid has two columns; rows that MergeSpanSizeLookup does not widen take one column
        // each.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new MergeSpanSizeLookup());
        return gridLayoutManager;
    }

    private final class MergeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            int spanSize = 1;
            // The view type and header/footer checks below use the sub-adapter's own numbering,
            // not the global ids from getItemViewType.
            PosSubAdapterInfo adapterInfo = getPosSubAdapterInfoForGlobalPosition(position);
            if (adapterInfo != null) {
                ListRecyclerViewAdapter listRecyclerViewAdapter = adapterInfo.getAdapter();
                int posInSubAdapter = adapterInfo.posInSubAdapter;
                int viewType = listRecyclerViewAdapter.getItemViewType(posInSubAdapter);
                if (listRecyclerViewAdapter.isHeaderViewHolder(posInSubAdapter)
                        || listRecyclerViewAdapter.isPositionInFooterRange(posInSubAdapter)
                        || viewType == 1
                        || viewType == 2
                        || viewType == 4
                        || viewType == 5
                        || viewType == 3
                        || viewType == 6) {
                    // Header rows, footer rows and the listed local view types take the span count
                    // registered for their sub-adapter; positions outside every sub-adapter, such
                    // as the placeholder row, stay at 1.
                    spanSize = adapterInfo.localAdapter.mSpanCount;           
                }
            }
            return spanSize;
        }
    }

    private class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
        private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

        /**
         * Keeps the sub-adapter whose events are forwarded, so its offset is recomputed on each
         * event.
         */
        AdapterDataObserver(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
            this.mAdapter = adapter;
        }

        @Override
        public void onChanged() {
            // A full change in one sub-adapter can move every later row, so the whole merged list
            // is refreshed.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            int subAdapterOffset = getSubAdapterFirstGlobalPosition(mAdapter);
            // Local positions are shifted by the sub-adapter's current start offset; a sub-adapter
            // starting at 5 that reports a change at 2 becomes global position 7.
            notifyItemRangeChanged(subAdapterOffset + positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            int subAdapterOffset = getSubAdapterFirstGlobalPosition(mAdapter);
            notifyItemRangeInserted(subAdapterOffset + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            int subAdapterOffset = getSubAdapterFirstGlobalPosition(mAdapter);
            // Forwarded as a single-item move between the shifted from and to positions.
            notifyItemMoved(subAdapterOffset + fromPosition, subAdapterOffset + toPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            int subAdapterOffset = getSubAdapterFirstGlobalPosition(mAdapter);
            notifyItemRangeRemoved(subAdapterOffset + positionStart, itemCount);
        }
    }
}
