/*
 * Stand-in for the lzy ImagePicker library for local runs and tests: one picked image, by file
 * path and display name. It sends nothing.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String name;
    public String path;
}
