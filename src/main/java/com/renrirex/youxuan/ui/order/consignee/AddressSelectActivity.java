/*
 * Lets the user pick a province, then a city, then a district by drilling down one list, and
 * returns the chosen path. Each tap on a province or city stores it in region, makes its id the
 * new parentId and reloads the adapter, which fetches that id's children. Tapping an area that is
 * not a parent stores it as the district and ends the activity with region in the result. A row of
 * common areas, fetched once, jumps straight to a province, and liveData shows that row only while
 * parentId is 0.
 */
package com.renrirex.youxuan.ui.order.consignee;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.bean.Area;
import com.renrirex.youxuan.bean.Region;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.databinding.ActivityAddressLayoutBinding;
import com.renrirex.youxuan.databinding.AreaViewHolderBinding;
import com.renrirex.youxuan.ui.base.adapter.ListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.LKUtil;

import java.util.List;

import rx.Observable;

public class AddressSelectActivity extends ToolbarActivity {
    /**
     * onActivityCreate dereferences this, so it relies on onBindActivityView having run first.
     */
    private ActivityAddressLayoutBinding binding;
    /**
     * Accumulates the picks as they are made and is kept across recreation through
     * onSaveInstanceState.
     */
    private Region region;

    private static final String EXTRA_PARAMS_REGION_PARAMS = "EXTRA_PARAMS_REGION_PARAMS";
    public static final int SELECT_REQUEST_CODE = 1001;

    /**
     * Id whose child areas the adapter requests; 0 is the top (province) level.
     */
    private int parentId = 0;
    /**
     * Carries every new parentId to the observer that toggles the common-area row.
     */
    private MutableLiveData<Integer> liveData = new MutableLiveData<>();
    private AreaAdapter areaAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_address_layout;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        areaAdapter = new AreaAdapter();

        if (savedInstanceState != null) {
            region = savedInstanceState.getParcelable(EXTRA_PARAMS_REGION_PARAMS);
        }
        // Covers both a first start and a saved bundle without the region key.
        if (region == null) {
            region = new Region();
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(areaAdapter);

        // Common areas are only shown on the top (province) level
        liveData.observe(this, areaId -> {
            binding.areaCommonLay.setVisibility(areaId == 0 ? View.VISIBLE : View.GONE);
        });

        // Fetched once per creation, separately from the list.
        getAreaCommon();
    }

    /**
     * The caller receives SELECT_REQUEST_CODE and, on success, the Region under the "region"
     * extra.
     */
    public static void startForResult(Activity activity) {
        Intent intent = new Intent(activity, AddressSelectActivity.class);
        activity.startActivityForResult(intent, SELECT_REQUEST_CODE);
    }

    @Override
    protected void onDestroy() {
        if (areaAdapter != null) {
            areaAdapter.onDestroy();
        }

        super.onDestroy();
    }

    private class AreaAdapter extends ListRecyclerViewAdapter<Area> {
        @Override
        public Observable<ResultList<Area>> request(int page) {
            // The page number is ignored: all children of parentId come back as one result marked
            // as the end.
            return ApiFactory.instance().getArea(parentId).map(areas -> {
                return new ResultList.Builder<>(areas.toArray(new Area[areas.size()])).isEnd(true).build();
            });
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup parent, int viewType) {
            return new AreaViewHolder(context, parent);
        }

        @Override
        protected void onBindItemViewHolder(BaseViewHolder viewHolder, int position) {
            AreaViewHolder areaViewHolder = (AreaViewHolder) viewHolder;
            areaViewHolder.setArea(getList().get(position));
        }

        @Override
        protected boolean isShowItemEmpty() {
            // An empty child list shows no placeholder item.
            return false;
        }
    }

    private class AreaViewHolder extends BaseViewHolder {
        AreaViewHolderBinding binding;
        AreaViewHolder(Context context, ViewGroup parent) {
            super(context, parent, R.layout.area_view_holder);
            binding = DataBindingUtil.bind(itemView);
            binding.areaLay.setOnClickListener(v -> {
                Area area = binding.getArea();
                // A parent id of 0 means a province, so earlier picks are cleared first; a
                // nonzero-parent area that is a parent is a city; anything else is a district and
                // ends selection without reloading.
                if (area.getParentId() == 0) {
                    region.reset();
                    region.setProvince(area);
                } else {
                    if (area.isParent()) {
                        region.setCity(area);
                    } else {
                        region.setDistrict(area);
                        finishSelect();
                        return;
                    }
                }

                // For example, tapping a province with id 5 sets parentId to 5, hides the common
                // row and reloads the list with that province's children.
                parentId = binding.getArea().getId();
                liveData.postValue(parentId);
                areaAdapter.reset(true);
            });
        }

        public void setArea(Area area) {
            binding.setArea(area);
        }

        /**
         * ConsigneeActivity.onActivityResult reads the Region from the "region" key.
         */
        private void finishSelect() {
            Intent intent = new Intent();
            intent.putExtra("region", region);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PARAMS_REGION_PARAMS, region);
    }

    private void getAreaCommon() {
        // On failure nothing is added, so the common row stays empty.
        addSubscription(ApiFactory.instance().getAreaCommon().subscribe(areas -> {
            generateAreaCommon(areas);
        }, throwable -> {

        }));
    }

    private void generateAreaCommon(List<Area> areas) {
        for (Area area : areas) {
            TextView textView = new TextView(this);
            // 20dp left and right and 8dp top and bottom, converted to pixels.
            textView.setPadding(LKUtil.dip2px(this, 20), LKUtil.dip2px(this, 8), LKUtil.dip2px(this, 20), LKUtil.dip2px(this, 8));
            textView.setBackgroundResource(R.drawable.area_common_bg);
            textView.setText(area.getName());
            // The dimension is already in pixels, so the size is set with the pixel unit.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimensionPixelSize(R.dimen.text_medium));
            textView.setTextColor(getResources().getColor(R.color.text_dark));
            // Has the same effect as tapping a province in the list: region is reset to this
            // province and its children are loaded.
            textView.setOnClickListener(v -> {
                region.reset();
                region.setProvince(area);
                parentId = area.getId();
                liveData.postValue(parentId);
                areaAdapter.reset(true);
            });
            binding.flexLayout.addView(textView);
        }
    }
}
