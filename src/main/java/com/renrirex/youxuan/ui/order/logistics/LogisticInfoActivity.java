/*
 * Shows the tracking history of one shipment as a vertical list with a summary header. start packs
 * a LogisticParams into the launch intent through Parceler, and onActivityCreate reads it back
 * from the saved state or from that intent, closing the screen if none is found. It then sets up
 * the RecyclerView with the inner Adapter, using the binding that onBindActivityView has already
 * set. The adapter's request fetches the Logistic record by the params' id, keeps it for the
 * header, and turns its track entries into the list's single page.
 */
package com.renrirex.youxuan.ui.order.logistics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.bean.Logistic;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.bean.TrackInfo;
import com.renrirex.youxuan.databinding.RecyclerLayoutWithToolbarBinding;
import com.renrirex.youxuan.ui.base.adapter.BaseRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.adapter.VerticalListDividerItemDecoration;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.AlignType;

import org.parceler.Parcels;

import rx.Observable;
import rx.functions.Func1;

public class LogisticInfoActivity extends ToolbarActivity {

    /**
     * Key for both the launch intent extra and the saved-state entry, so either source can be
     * unwrapped the same way.
     */
    public static final String EXTRA_PARAMS_LOGISTIC_PARAMS = "EXTRA_PARAMS_LOGISTIC_PARAMS";

    private RecyclerLayoutWithToolbarBinding binding;
    private LogisticParams logisticParams;

    /**
     * Parcels.wrap turns the plain params class into a Parcelable for the intent; onActivityCreate
     * unwraps it under the same key.
     */
    public static void start(Context context, LogisticParams logisticParams){
        Intent intent = new Intent(context,LogisticInfoActivity.class);
        intent.putExtra(EXTRA_PARAMS_LOGISTIC_PARAMS, Parcels.wrap(logisticParams));
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        // After recreation the bundle holds what onSaveInstanceState stored, so it takes priority
        // over the original intent.
        if(savedInstanceState!=null){
            logisticParams = Parcels.unwrap(savedInstanceState.getParcelable(EXTRA_PARAMS_LOGISTIC_PARAMS));
        } else {
            logisticParams = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_PARAMS_LOGISTIC_PARAMS));
        }

        // Without params there is no logistics id for request to use, so the screen closes before
        // any list setup.
        if(logisticParams==null){
            finish();
            return;
        }

        binding.recyclerView.setBackgroundColor(Color.WHITE);
        // The header gets a light-gray divider, including after the last header, while the rows
        // themselves are separated only by a transparent divider.
        binding.recyclerView.addItemDecoration(
                new VerticalListDividerItemDecoration.Builder(this)
                        .headerDivider(R.drawable.divider_horizontal_light_gray_size_medium)
                        .showLastHeaderDivider(true)
                        .divider(R.drawable.transparent)
                        .build());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        Adapter adapter = new Adapter();
        binding.recyclerView.setAdapter(adapter);

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.recycler_layout_with_toolbar;
    }

    @Override
    protected void onBindActivityView(View root) {
        binding = RecyclerLayoutWithToolbarBinding.bind(root);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that the saved-state branch of onActivityCreate reads from.
        outState.putParcelable(EXTRA_PARAMS_LOGISTIC_PARAMS,Parcels.wrap(logisticParams));
    }

    /**
     * Lists TrackInfo rows from one Logistic response, with at most one header built from that
     * same response.
     */
    private class Adapter extends ListRecyclerViewAdapter<TrackInfo> {
        /**
         * Stays null until request's response arrives; getHeaderViewCount uses this to hide the
         * header until then.
         */
        private Logistic logistic;

        @Override
        protected boolean isShowItemEmpty() {
            return false;
        }

        @Override
        protected int getHeaderViewCount() {
            // The header appears only once a Logistic has been loaded, so onBindHeaderViewHolder
            // never sees a null logistic.
            return logistic == null ? 0 : 1;
        }

        @Override
        protected int getFooterViewCount() {
            return super.getFooterViewCount();
        }

        @Override
        protected BaseViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return LogisticInfoHeaderViewHolder.create(parent.getContext(),parent);
        }

        @Override
        protected void onBindHeaderViewHolder(BaseViewHolder holder, int position) {
            ((LogisticInfoHeaderViewHolder) holder).setData(logistic,logisticParams);
        }

        @Override
        protected Observable<ResultList<TrackInfo>> request(int since) {
            return ApiFactory.instance()
                    .getLogistic(logisticParams.logisticsId)
                    .flatMap(new Func1<Logistic, Observable<ResultList<TrackInfo>>>() {
                        @Override
                        public Observable<ResultList<TrackInfo>> call(Logistic logistic) {
                            // Keeps the response so the header can show it, since only the track
                            // list is passed on as the result.
                            Adapter.this.logistic = logistic;
                            // isEnd(true) marks this list as the end of the data.
                            ResultList<TrackInfo> result = new ResultList.Builder<>(logistic.getTrackInfo())
                                    .isEnd(true).build();
                            // The empty-state message is set only once a response has arrived.
                            setEmptyMsg("暂时还没有物流信息");
                            return Observable.just(result);
                        }
                    });
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            return LogisticTrackInfoItemViewHolder.create(context,parent);
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder holder, int position) {
            TrackInfo trackInfo = getList().get(position);
            AlignType alignType;
            // Position picks the row's alignment: with 3 entries, row 0 is START, row 1 is MIDDLE
            // and row 2 is END. With a single entry, row 0 is START because the first check wins.
            if( position == 0 ){
                alignType = AlignType.START;
            } else if ( position == getListCount() - 1 ){
                alignType = AlignType.END;
            } else {
                alignType = AlignType.MIDDLE;
            }

            ((LogisticTrackInfoItemViewHolder) holder).setTrackInfo(trackInfo,alignType,position==0);
        }

        @Override
        protected void onBindEmptyViewHolder(BaseViewHolder emptyViewHolder) {
            ((BaseRecyclerViewAdapter.DefaultEmptyPageViewHolder)emptyViewHolder).setEmptyImage(null);
        }

    }

}
