/*
 * Stand-in for the lzy ImagePicker library for local runs and tests: how the picker's list draws
 * a thumbnail of an image file. The app supplies the implementation through
 * ImagePicker.setImageLoader. It sends nothing.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    /** Shows the image file at path in imageView, scaled to about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
