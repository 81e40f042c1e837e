/*
 * Stand-in for the lzy ImagePicker library for local runs and tests: a plain list of the newest
 * images on the device (from MediaStore), newest first. Tapping one finishes with result code
 * 1004 and the chosen ImageItem in an ArrayList under "extra_result_items". With crop on (and
 * multi mode off) the image is first cut to the centred frame of the focus size's proportions and
 * scaled to the output size, into a file in the cache directory. It sends nothing.
 */
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends Activity implements AdapterView.OnItemClickListener {

    private static final int RESULT_CODE_ITEMS = 1004;
    private static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int MAX_IMAGES = 200;
    private static final int REQUEST_PERMISSION = 1;
    private static final int THUMB_DP = 64;
    private static final int PADDING_DP = 8;

    private final List<ImageItem> images = new ArrayList<>();
    private ImagesAdapter adapter;
    private TextView emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        ListView listView = new ListView(this);
        emptyView = new TextView(this);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setText("没有图片");
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);
        adapter = new ImagesAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(root);

        String permission = readImagesPermission();
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, REQUEST_PERMISSION);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION) {
            loadImages();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ImageItem picked = images.get(position);
        ImagePicker picker = ImagePicker.getInstance();
        if (picker.isCrop() && !picker.isMultiMode()) {
            String croppedPath = crop(picked.path, picker);
            if (croppedPath != null) {
                ImageItem cropped = new ImageItem();
                cropped.name = new File(croppedPath).getName();
                cropped.path = croppedPath;
                picked = cropped;
            }
        }
        // In multi mode the library lets the user tick several images, up to the select limit, and
        // returns them from a confirm button. Here a tap returns at once with exactly one item.
        ArrayList<ImageItem> result = new ArrayList<>();
        result.add(picked);
        Intent data = new Intent();
        data.putExtra(EXTRA_RESULT_ITEMS, result);
        setResult(RESULT_CODE_ITEMS, data);
        finish();
    }

    private static String readImagesPermission() {
        return Build.VERSION.SDK_INT >= 33
                ? "android.permission.READ_MEDIA_IMAGES"
                : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    private void loadImages() {
        images.clear();
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME
        };
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor != null) {
                int pathColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int nameColumn = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
                while (images.size() < MAX_IMAGES && cursor.moveToNext()) {
                    String path = pathColumn < 0 ? null : cursor.getString(pathColumn);
                    if (path == null) {
                        continue;
                    }
                    ImageItem item = new ImageItem();
                    item.path = path;
                    item.name = nameColumn < 0 ? new File(path).getName() : cursor.getString(nameColumn);
                    images.add(item);
                }
            }
        } catch (SecurityException e) {
            // Without the read permission the list stays empty.
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Cuts the largest centred frame with the focus size's proportions and scales it to the
     * output size. Returns the new file's path, or null when the image can't be read or written.
     */
    private String crop(String path, ImagePicker picker) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }

        int focusWidth = picker.getFocusWidth() > 0 ? picker.getFocusWidth() : 1;
        int focusHeight = picker.getFocusHeight() > 0 ? picker.getFocusHeight() : 1;
        int outX = picker.getOutPutX() > 0 ? picker.getOutPutX() : picker.getFocusWidth();
        int outY = picker.getOutPutY() > 0 ? picker.getOutPutY() : picker.getFocusHeight();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (outX > 0 && outY > 0) {
            while (bounds.outWidth / (options.inSampleSize * 2) >= outX
                    && bounds.outHeight / (options.inSampleSize * 2) >= outY) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap source = decode(path, options);
        if (source == null) {
            return null;
        }

        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = Math.min(width, (int) ((long) height * focusWidth / focusHeight));
        int cropHeight = Math.min(height, (int) ((long) cropWidth * focusHeight / focusWidth));
        cropWidth = Math.max(cropWidth, 1);
        cropHeight = Math.max(cropHeight, 1);
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        Bitmap output = outX > 0 && outY > 0 ? Bitmap.createScaledBitmap(cropped, outX, outY, true) : cropped;

        File file = new File(getCacheDir(), "image_picker_crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            output.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    /** Reads the file through a stream the JDK closes itself; null when it can't be read. */
    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class ImagesAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public ImageItem getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ImageGridActivity.this);
                row.setOrientation(LinearLayout.HORIZONTAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(dp(PADDING_DP), dp(PADDING_DP), dp(PADDING_DP), dp(PADDING_DP));
                ImageView thumb = new ImageView(ImageGridActivity.this);
                thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(thumb, new LinearLayout.LayoutParams(dp(THUMB_DP), dp(THUMB_DP)));
                TextView name = new TextView(ImageGridActivity.this);
                name.setPadding(dp(PADDING_DP), 0, 0, 0);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            ImageItem item = getItem(position);
            ImageView thumb = (ImageView) row.getChildAt(0);
            TextView name = (TextView) row.getChildAt(1);
            name.setText(item.name);
            ImageLoader loader = ImagePicker.getInstance().getImageLoader();
            if (loader != null) {
                loader.displayImage(ImageGridActivity.this, item.path, thumb, dp(THUMB_DP), dp(THUMB_DP));
            }
            return row;
        }
    }
}
