/*
 * Binds one description entry of a commodity, showing either an image scaled to the full screen
 * width or a block of text. The image view's size is set before the URL is loaded so the image is
 * requested at the size it will be shown.
 */
package com.renrirex.youxuan.ui.detail.commodity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Content;
import com.renrirex.youxuan.bean.ImageInfo;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;
import com.renrirex.youxuan.widget.NetworkImageView;

public class CommodityContentViewHolder extends BaseViewHolder {
    /**
     * Screen width in pixels, read once per holder; every image is laid out this wide.
     */
    private int photoWidth;
    private NetworkImageView imageView;
    private TextView textView;

    public CommodityContentViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_commodity_content);
        photoWidth = MainApplication.instance().getDisplayMetrics().widthPixels;
        imageView = (NetworkImageView) findViewById(R.id.image_view);
        textView = (TextView) findViewById(R.id.text_view);
    }

    public void setContent(Content content) {
        // type 3: image, type 1: text
        if (content.getType() == 3) {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            ImageInfo imageInfo = content.getImage();
            if (imageInfo != null) {
                // Keeps the image's aspect ratio; for example, on a 1080 px screen a 750x1500
                // image gets 1080 * 1500 / 750 = 2160 px. A width of 0 or less falls back to a
                // square.
                int height = photoWidth;
                if (imageInfo.getWidth() > 0) {
                    height = photoWidth * imageInfo.getHeight() / imageInfo.getWidth();
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(photoWidth, height);
                imageView.setLayoutParams(layoutParams);
                imageView.setImageUrl(imageInfo.getUrl(), layoutParams.width, layoutParams.height);
            }
        } else if (content.getType() == 1) {
            // Both branches set both visibilities because recycled holders may still show the
            // other type; entries of any other type leave the views as the last bind left them.
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(content.getText());
        }
    }
}
