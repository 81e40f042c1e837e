/*
 * Lets the image picker draw local image files: Glide loads the file at path, resized to width by
 * height, into the view.
 */
package com.renrirex.youxuan.ui.photo;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Draws the image picker's local image files with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Loads are tied to the activity's lifecycle.
        Glide.with(activity)
                .load(new File(path))
                .override(width, height)
                .into(imageView);
    }
}
