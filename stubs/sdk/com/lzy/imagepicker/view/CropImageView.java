/*
 * Stand-in for the lzy ImagePicker library for local runs and tests: only the crop-frame style
 * the app sets. The stand-in's crop keeps a rectangle whatever the style. It sends nothing.
 */
package com.lzy.imagepicker.view;

public final class CropImageView {

    private CropImageView() {
    }

    public enum Style {
        CIRCLE
    }
}
