/*
 * Stand-in for the PhotoView library for local runs and tests: the listener told of a tap on a
 * photo view, with the tap's position. It sends nothing.
 */
package com.github.chrisbanes.photoview;

import android.view.View;

public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
