/*
 * Row for one collected commodity, showing a square image, a title with platform and free-shipping
 * icons, and a struck-through original price. An edit-mode value held in LiveData shows or hides
 * the checkbox row. While edit mode is on, a click reports the position and flips the checkbox;
 * otherwise the click opens the commodity. A long press offers delete, which removes the row at
 * once and puts it back if the uncollect request fails, or a jump to the commodity URL.
 */
package com.renrirex.youxuan.ui.home.viewholder;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Paint;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ListContent;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ViewholderCollectBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.CommodityClickEvent;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.ui.home.collect.CollectPresenter;
import com.renrirex.youxuan.utils.LKUtil;

public class CollectViewHolder extends BaseViewHolder {

    private ViewholderCollectBinding binding;
    /**
     * Dialog choices by index: 0 deletes the item, and any other index opens the recommendation
     * list.
     */
    final String items[] = {"删除", "找相似商品"};

    /**
     * 160dp converted to pixels is used for both image sides, so the image is loaded square.
     */
    protected int height = LKUtil.dip2px(MainApplication.instance(), 160);
    private int imageWidth = height;

    private CollectPresenter.OnItemChangedListener onItemChangedListener;

    /**
     * The value 1 means edit mode. The constructor observes this forever to toggle the checkbox
     * row.
     */
    private MutableLiveData<Integer> editModeLiveData = new MutableLiveData<>();

    public interface ItemCheckListener {
        void onCheck(int position);
    }

    private StatisticRefer mRefer;

    public CollectViewHolder(Context context, ViewGroup parent, StatisticRefer refer) {
        super(context, parent, R.layout.viewholder_collect);
        // setIndex and setDisplay in setListContent act on this clone.
        this.mRefer = refer.clone();
        binding = DataBindingUtil.bind(itemView);
        binding.originPriceTv.getPaint().setFlags(binding.originPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        editModeLiveData.observeForever(editMode -> {
            if (editMode == 1) {
                binding.checkBoxLine.setVisibility(View.VISIBLE);
            } else {
                binding.checkBoxLine.setVisibility(View.GONE);
            }
        });

        binding.gotoRecTv.setOnClickListener(view->{
            gotoRecommendList();
        });

        itemView.setOnLongClickListener(view -> {
            AlertDialog.Builder listDialog = new AlertDialog.Builder(view.getContext());
            listDialog.setItems(items, (dialogInterface, i) -> {
                if (i == 0) {
                    // The position is captured before the listener removes the row. A failed
                    // request then reinserts the same content at the same place.
                    int pos = getLayoutPosition();
                    ListContent content = binding.getContent();
                    if (onItemChangedListener != null) {
                        onItemChangedListener.remove(pos);
                    }

                    ApiFactory.instance().unCollect(content.getId())
                            .subscribe(result -> {
                                ToastManager.showToast("删除成功");
                            }, throwable -> {
                                ToastManager.showToast("删除收藏失败");
                                if (onItemChangedListener != null &&
                                        content != null ) {
                                    onItemChangedListener.insert(pos, content);
                                }
                            });

                } else {
                    gotoRecommendList();
                }
            }).show();

            return true;
        });
    }

    public void notifyEditModeChanged(int editMode) {
        // postValue delivers the value later on the main thread, so a getValue right after this
        // may still see the old mode.
        editModeLiveData.postValue(editMode);
    }

    public void setChecked(boolean b) {
        binding.checkBox.setChecked(b);
    }

    public void setItemCheckListener(ItemCheckListener l, int position) {
        // The position is fixed when this listener is set, not read at click time.
        binding.getRoot().setOnClickListener(v -> {
            if (editModeLiveData != null
                    && editModeLiveData.getValue() == 1) {
                l.onCheck(position);
                binding.checkBox.setChecked(!binding.checkBox.isChecked());
            } else {
                ListViewHolder.clickContent(getContext(), binding.getContent(), mRefer);
            }
        });
    }

    public void setListContent(ListContent listContent, int position) {
        setListContent(listContent, position, null);
    }

    public void setListContent(ListContent listContent, int position, String display) {
        if (!TextUtils.isEmpty(display)) {
            // The display value is only overwritten when non-empty, while the index is updated on
            // every call.
            mRefer.setDisplay(display);
        }
        mRefer.setIndex(position);
        binding.setContent(listContent);
        binding.imageView.setImageUrl(listContent.getImage(), imageWidth, imageWidth);
        binding.titleTv.setText(listContent.getTitle());
        int platformIcon = 0;
        // A platform icon is shown only for itemType 0: platform 2 uses the Tmall icon and every
        // other value the Taobao icon. A value of 0 means no icon, here and for free shipping.
        if (listContent.getItemType() == 0) {
            if (listContent.getPlatform() == 2) {   // 2:天猫
                platformIcon = R.drawable.icon_tmall_tiny;
            } else {
                platformIcon = R.drawable.icon_taobao_tiny;
            }
        }
        int freeShipIcon = listContent.isFreePostage() ? R.drawable.icon_freeship_small : 0;
        binding.titleTv.addDrawable(freeShipIcon, platformIcon);
    }

    public void setOnItemChangedListener(CollectPresenter.OnItemChangedListener l) {
        this.onItemChangedListener = l;
    }

    private void gotoRecommendList() {
        // Tracks a "recommendation" event first. It then opens the content URL with ACTION_VIEW,
        // carrying the refer and a position extra of 1.
        MainApplication.instance().statisticService().trackBusinessEvent("recommendation", CommodityClickEvent.of(binding.getContent(), mRefer));

        Intent forward = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl(binding.getContent().getUrl()));
        forward.putExtra("statistic_refer", mRefer);
        forward.putExtra("position", 1);
        startActivity(forward);
    }
}
