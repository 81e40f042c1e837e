/*
 * Drives the commodity share screen: it reads the commodity and share type from the launching
 * intent, fills the image picker, loads the promotional share text from the API, and shares either
 * the text or the selected image through the social share manager. getCommodity has to run first,
 * because getShareText, shareText and shareImage all read the commodity, its photo array or the
 * adapter it creates. Image selection lives in ImageInfoAdapter, whose click listener moves the
 * single selected position, and shareImage reads that position when asked.
 */
package com.renrirex.youxuan.ui.detail.extention;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Commodity;
import com.renrirex.youxuan.bean.ImageInfo;
import com.renrirex.youxuan.bean.Promotion;
import com.renrirex.youxuan.bean.ResultList;
import com.renrirex.youxuan.databinding.ImageCheckLayoutBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.CommodityClickEvent;
import com.renrirex.youxuan.social.share.SocialShareManager;
import com.renrirex.youxuan.ui.base.adapter.LocalListRecyclerViewAdapter;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;

import rx.functions.Action1;

public class ExtentionPresenter implements ExtentionConstract.Presenter {
    private ExtentionConstract.View mView;
    private ImageInfoAdapter mAdapter;
    private Commodity mCommodity;
    private ImageInfo[] mImageInfos;
    /**
     * Share channel from the intent; 1 is recorded as "QQ" in the promotion statistic and any
     * other value under the second label.
     */
    private int mShareType;
    private int mSelectedImageIndex;
    private Context mContext;

    public ExtentionPresenter(ExtentionConstract.View view, Context context) {
        mView = view;
        mContext = context;
        // Registering with the view lets the activity call this presenter as soon as the
        // constructor returns.
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void getCommodity(Intent intent) {
        mCommodity = intent.getParcelableExtra("commodity");
        // Defaults to 1 when the intent carries no share type.
        mShareType = intent.getIntExtra("shareType", 1);
        mImageInfos = mCommodity.getPhoto();
        mAdapter = new ImageInfoAdapter(mImageInfos);
        mView.setAdapter(mAdapter);
        // Image sharing is enabled only when the commodity has at least one photo.
        mView.setShareImageEnable(mImageInfos.length != 0);
    }

    @Override
    public void getShareText() {
        // Clears any earlier error and shows the loader before the request, so a retry from the
        // error page starts from a clean state.
        mView.hideTextError();
        mView.showTextLoading();
        // Both the success and error callbacks end in a view state change; the subscription is
        // handed to the view through addViewSubscription.
        mView.addViewSubscription(ApiFactory.instance().getShareText(mCommodity.getId()).subscribe(new Action1<Promotion>() {
            @Override
            public void call(Promotion promotion) {
                // A null promotion or blank text is treated like a failed request, so the user
                // sees the retryable error page rather than an empty text.
                if (promotion == null || TextUtils.isEmpty(promotion.getText())) {
                    mView.showTextError();
                } else {
                    mView.setShareText(promotion.getText());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                mView.showTextError();
            }
        }));
    }

    @Override
    public void shareText(String text) {
        // The event is recorded before sharing, so it counts attempts even when the share falls
        // back to the clipboard.
        MainApplication.instance().statisticService().trackBusinessEvent("promotion_sent", CommodityClickEvent.of(mCommodity, mView.getRefer(), mShareType == 1 ? "QQ" : "微信"));
        // Fall back to the clipboard when no share target handled the text
        if (!SocialShareManager.instance().shareText(mContext, mShareType, text)) {
            LKUtil.copyToClipboard(mContext, text);
            ToastManager.showToast("已经为你复制文案， 去粘贴吧～");
        }
    }

    @Override
    public void shareImage() {
        // The index is read before the photo check and then clamped, so an out-of-range selection,
        // e.g. 5 with three photos, shares the first image.
        mSelectedImageIndex = mAdapter.getSelectedPosition();
        if (mImageInfos == null || mImageInfos.length == 0) {
            ToastManager.showToast("没有可分享图片");
            return;
        }
        if (mSelectedImageIndex < 0 || mSelectedImageIndex >= mImageInfos.length) {
            mSelectedImageIndex = 0;
        }
        ImageInfo imageInfo = mImageInfos[mSelectedImageIndex];
        // 600 by 600 is the default target size, replaced per side by the image's own width or
        // height when that is positive; e.g. width 800 and height 0 loads at 800 by 600.
        int width = 600;
        int height = 600;

        if (imageInfo.getWidth() > 0) {
            width = imageInfo.getWidth();
        }
        if (imageInfo.getHeight() > 0) {
            height = imageInfo.getHeight();
        }


        NetworkImageView.getBitmapCallback(mContext, imageInfo.getUrl(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // The bitmap is saved to the device image store first so it can be shared by URI;
                // a null path means the save failed.
                String imagePath = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), resource, null, null);
                if (imagePath == null) {
                    ToastManager.showToast("图片保存失败");
                    return;
                }
                Uri imageUri = Uri.parse(imagePath);
                // When no share target took the image it is still saved in the image store, so the
                // toast tells the user to send it by hand.
                if (!SocialShareManager.instance().shareImage(mContext, mShareType, imageUri)) {
                    ToastManager.showToast("已经保存图片， 去发送吧");
                }
            }
        }, width, height);
    }


    private static class ImageCheckViewHolder extends BaseViewHolder {

        private ImageCheckLayoutBinding binding;

        public ImageCheckViewHolder(Context context, ViewGroup parent, final OnImageCheckListener imageCheckListener) {
            super(context, parent, R.layout.image_check_layout);
            binding = DataBindingUtil.bind(itemView);
            // getLayoutPosition is read at click time, so the position is current even after the
            // holder has been rebound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageCheckListener.checkImage(getLayoutPosition());
                }
            });
        }

        public void setImageUrl(String url) {
            binding.imageView.setImageUrl(url);
        }

        public void setChecked(boolean checked) {
            binding.checkBox.setChecked(checked);
        }
    }

    private interface OnImageCheckListener {
        void checkImage(int position);
    }

    /**
     * Adapter over a fixed photo array, built as a single list marked as the end; selectedPosition
     * starts at 0, the first image.
     */
    public static class ImageInfoAdapter extends LocalListRecyclerViewAdapter<ImageInfo> {
        private ImageInfo[] imageInfos;
        private int selectedPosition = 0;

        public ImageInfoAdapter(ImageInfo[] imageInfos) {
            this.imageInfos = imageInfos;
        }

        @Override
        protected ResultList<ImageInfo> parseResultList() {
            return new ResultList.Builder<ImageInfo>(imageInfos).isEnd(true).build();
        }

        @Override
        protected BaseViewHolder onCreateItemViewHolder(Context context, ViewGroup viewGroup, int viewType) {
            return new ImageCheckViewHolder(context, viewGroup, new OnImageCheckListener() {
                @Override
                public void checkImage(int position) {
                    // Both the new and the previous rows are redrawn so exactly one checkbox ends
                    // up checked; tapping the selected row redraws it twice with no change.
                    int oldPos = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(selectedPosition);
                    notifyItemChanged(oldPos);
                }
            });
        }

        /**
         * Each bind sets the checkbox from selectedPosition, which is how the check mark moves
         * after notifyItemChanged.
         */
        @Override
        protected void onBindItemViewHolder(BaseViewHolder baseViewHolder, int position) {
            ((ImageCheckViewHolder) baseViewHolder).setImageUrl(getList().get(position).getUrl());
            ((ImageCheckViewHolder) baseViewHolder).setChecked(position == selectedPosition);
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }
    }
}
