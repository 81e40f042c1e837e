/*
 * Builds a rectangular drawable whose color fades along a cubic curve from transparent to the
 * given color, with the opaque end on the side named by gravity. The color stops are computed
 * once, and the shader factory builds a new LinearGradient for each size, so the fade spans the
 * whole drawable at any size.
 */
package com.renrirex.youxuan.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.Gravity;

/**
 *
 * 渐变渲染Drawable
 * 可以设置方向以及范围的大小
 *
 */
public final class ScrimUtils {

  private ScrimUtils() {
    throw new UnsupportedOperationException("cannot be instantiated");
  }

  /**
   * 生成渐变Drawable的方法
   */
  public static Drawable makeCubicGradientScrimDrawable(int baseColor,
                                                        int numStops, int gravity) {
    // Fewer than two stops are raised to two, which also keeps the divisor below from being zero.
    numStops = Math.max(numStops, 2);

    PaintDrawable paintDrawable = new PaintDrawable();
    paintDrawable.setShape(new RectShape());

    final int[] stopColors = new int[numStops];

    int red = Color.red(baseColor);
    int green = Color.green(baseColor);
    int blue = Color.blue(baseColor);
    int alpha = Color.alpha(baseColor);

    for (int i = 0; i < numStops; i++) {
      // Stop i sits at x = i/(numStops-1) and gets opacity x cubed; for numStops 3 and alpha 255,
      // the stop alphas are 0, 31 and 255.
      float x = i * 1f / (numStops - 1);
      float opacity = Math.max(0, Math.min(1, (float)Math.pow(x, 3)));
      stopColors[i] = Color.argb((int) (alpha * opacity), red, green, blue);
    }

    float gradStartX = 0;
    float gradStartY = 0;

    float gradEndX = 0;
    float gradEndY = 0;


    // LEFT starts the gradient at the right edge, so the first, transparent stop is there and the
    // opaque end lies at the left; any other horizontal value leaves both X coordinates at 0.
    switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
      case Gravity.LEFT:
        gradStartX = 1;
        gradEndX = 0;
        break;
      case Gravity.RIGHT:
        gradStartX = 0;
        gradEndX = 1;
        break;
    }
    switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
      case Gravity.TOP:
        gradStartY = 1;
        gradEndY = 0;
        break;
      case Gravity.BOTTOM:
        gradStartY = 0;
        gradEndY = 1;
        break;
    }

    final float startX = gradStartX;
    final float startY = gradStartY;
    final float endX = gradEndX;
    final float endY = gradEndY;

    paintDrawable.setShaderFactory(new ShapeDrawable.ShaderFactory() {
      @Override
      public Shader resize(int width, int height) {
        LinearGradient linearGradient = new LinearGradient(
            width * startX, height * startY,
            width * endX, height * endY,
            stopColors, null, Shader.TileMode.CLAMP);
        return linearGradient;
      }
    });

    paintDrawable.setPadding(new Rect());
    return paintDrawable;
  }

}
