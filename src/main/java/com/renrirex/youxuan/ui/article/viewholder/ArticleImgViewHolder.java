/*
 * Shows one article image, asking for it at a size that fits the screen width minus 32 dp. Wider
 * images are scaled down keeping their aspect ratio, and narrower ones keep their reported size.
 */
package com.renrirex.youxuan.ui.article.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.ImageInfo;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.widget.NetworkImageView;

public class ArticleImgViewHolder extends BaseViewHolder {

    /**
     * Computed once per holder from the display width; field initializers run after the super
     * constructor, so getContext() is available here.
     */
    private int width = MainApplication.instance().getDisplayMetrics().widthPixels - LKUtil.dip2px(getContext(), 32);
    private NetworkImageView networkImageView;

    public ArticleImgViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_article_img);
        networkImageView = (NetworkImageView) findViewById(R.id.article_img);
    }

    public void setImgInfo(ImageInfo imgInfo) {
        // Null image info leaves the view unchanged.
        if (imgInfo != null) {
            int scaleWidth = imgInfo.getWidth();
            int scaleHeight = imgInfo.getHeight();
            double mRate = 1.0;
            // With a 1000 px limit, a 2000×600 image gets rate 0.5 and is requested at 1000×300,
            // while a 500×600 image stays 500×600.
            if (scaleWidth > width) {
                mRate = width * 1.0 / scaleWidth;
                scaleWidth = width;
            }
            scaleHeight = (int) (scaleHeight * mRate);
            networkImageView.setImageUrl(imgInfo.getUrl(), scaleWidth, scaleHeight);
        }
    }
}
