package com.renrirex.youxuan.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.SimpleTarget;
import com.renrirex.youxuan.base.application.MainApplication;

import java.io.File;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * ImageView that loads its picture from a URL through Glide, plus the app-wide helpers for Glide's
 * caches (memory clear, disk size and disk clear) and for fetching a bare bitmap.
 */
public class NetworkImageView extends AppCompatImageView {

    /**
     * Light gray shown until the picture arrives, and kept when the URL is empty.
     */
    private static final int PLACEHOLDER_COLOR = 0xFFF2F2F2;

    private String mImageUrl;

    public NetworkImageView(Context context) {
        super(context);
        // Views built in code fill their bounds; views from layouts keep their android:scaleType.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public NetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String url) {
        load(url, Priority.NORMAL, 0, 0, 0);
    }

    /**
     * width and height are the pixel size Glide decodes to; 0 for either keeps the view's size.
     */
    public void setImageUrl(String url, int width, int height) {
        load(url, Priority.NORMAL, 0, width, height);
    }

    /**
     * The picture is center-cropped to the requested size, then its corners are rounded by
     * cornerRadius pixels.
     */
    public void setImageUrl(String url, int cornerRadius, int width, int height) {
        load(url, Priority.NORMAL, cornerRadius, width, height);
    }

    public void setImageUrlWithPriority(String url, Priority priority, int width, int height) {
        load(url, priority, 0, width, height);
    }

    private void load(String url, Priority priority, int cornerRadius, int width, int height) {
        mImageUrl = url;
        Drawable placeholder = new ColorDrawable(PLACEHOLDER_COLOR);
        if (TextUtils.isEmpty(url)) {
            // Cancels a load still running for an earlier URL, so it cannot land afterwards.
            Glide.clear(this);
            setImageDrawable(placeholder);
            return;
        }
        DrawableRequestBuilder<String> request = Glide.with(getContext())
                .load(url)
                .priority(priority)
                .placeholder(placeholder);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        if (cornerRadius > 0) {
            request = request.bitmapTransform(new CenterCrop(getContext()),
                    new RoundedCornersTransformation(getContext(), cornerRadius));
        }
        request.into(this);
    }

    /**
     * Decodes the URL to a bitmap and hands it to target. width and height resize the bitmap when
     * both are positive; otherwise the target's own size applies.
     */
    public static void getBitmapCallback(Context context, String url, SimpleTarget<Bitmap> target, int width, int height) {
        if (width > 0 && height > 0) {
            Glide.with(context).load(url).asBitmap().override(width, height).into(target);
        } else {
            Glide.with(context).load(url).asBitmap().into(target);
        }
    }

    /**
     * Must run on the main thread.
     */
    public static void clearMemoryCache() {
        Glide.get(MainApplication.instance()).clearMemory();
    }

    /**
     * Size of Glide's disk cache folder, for example "12.35M". It walks the folder on the calling
     * thread.
     */
    public static String getDiskCacheSize(Context context) {
        File cacheDir = Glide.getPhotoCacheDir(context);
        long bytes = cacheDir == null ? 0 : folderSize(cacheDir);
        return String.format(Locale.US, "%.2fM", bytes / 1024f / 1024f);
    }

    /**
     * Clears the memory cache at once and the disk cache on a background thread. The listener is
     * called on the main thread with the disk cache size left afterwards.
     */
    public static void clearCache(Context context, OnCacheClearedListener listener) {
        final Context appContext = context.getApplicationContext();
        Glide.get(appContext).clearMemory();
        Observable.fromCallable(() -> {
            Glide.get(appContext).clearDiskCache();
            return getDiskCacheSize(appContext);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(size -> {
                    if (listener != null) {
                        listener.onCacheCleared(size);
                    }
                }, throwable -> {
                    // The size is read again so the caller still gets a value to show.
                    if (listener != null) {
                        listener.onCacheCleared(getDiskCacheSize(appContext));
                    }
                });
    }

    private static long folderSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    public interface OnCacheClearedListener {
        /**
         * @param cacheSize disk cache size after clearing, formatted as by getDiskCacheSize
         */
        void onCacheCleared(String cacheSize);
    }

    /**
     * Rounds the corners of the already cropped bitmap.
     */
    private static class RoundedCornersTransformation extends BitmapTransformation {
        private final int radius;

        RoundedCornersTransformation(Context context, int radius) {
            super(context);
            this.radius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            return "NetworkImageView.RoundedCorners(" + radius + ")";
        }
    }
}
