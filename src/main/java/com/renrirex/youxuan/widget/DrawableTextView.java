/*
 * Puts drawable images in front of its text. addDrawable adds a "[id] " token before the text for
 * each positive resource id. setDrawableText then scans the text for bracketed tokens and records
 * their positions and ids. setSpannableText replaces each token with an ImageSpan of that
 * drawable. Tokens whose ids do not parse or resolve stay as plain text.
 */
package com.renrirex.youxuan.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addDrawable(int... drawableIds) {
        // Takes plain text, so earlier spans are dropped, but earlier tokens are still in the
        // string and are turned into images again.
        StringBuilder stringBuilder = new StringBuilder(getText().toString());
        for (int drawableId : drawableIds) {
            // Zero and negative ids are skipped.
            if (drawableId > 0) {
                // Each token goes in at index 0, so the last id comes first: ids 5 then 7 on "abc"
                // give "[7] [5] abc".
                stringBuilder.insert(0, "] ");
                stringBuilder.insert(0, drawableId);
                stringBuilder.insert(0, "[");
            }
        }
        setDrawableText(stringBuilder.toString());
    }

    private void setDrawableText(String text) {
        List<DrawableSpanInfo> spanInfoList = new ArrayList<>();
        // start is the index of the open '[', or -1 outside a token.
        int start = -1;
        StringBuilder strIdSb = new StringBuilder("");
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char strChar = chars[i];
            if (strChar == '[') {
                //清空StringBuilder
                strIdSb.delete(0, strIdSb.length());
                // A new '[' restarts the token, so in "[[5]" only the inner bracket counts.
                start = i;
            } else if (start != -1 && strChar == ']') {
                int end = i;
                //添加一个Drawable信息
                spanInfoList.add(getSpanInfo(start, end, strIdSb.toString()));
                start = -1;
            } else if (start != -1) {
                //追加Drawable Id
                strIdSb.append(strChar);
            }
        }
        //设置带有Drawable的文字
        setSpannableText(spanInfoList, text);
    }

    private void setSpannableText(List<DrawableSpanInfo> spanInfoList, String text) {
        SpannableString spannableString = new SpannableString(text);

        for (DrawableSpanInfo spanInfo : spanInfoList) {
            if (spanInfo != null) {
                Drawable drawable = null;
                try {
                    // The parsed number is used as a resource id. An id with no resource throws,
                    // and that token is left as text.
                    drawable = getResources().getDrawable(spanInfo.getDrawableId());
                } catch (Resources.NotFoundException e) {
                    ThrowableExtension.printStackTrace(e);
                }
                if (drawable == null) {
                    Log.d("DrawableTextView", "drawable is null");
                    continue;
                }
                // Intrinsic size is used because ImageSpan draws the drawable within its bounds.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                ImageSpan imageSpan = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                // end is the index of ']', so end + 1 covers the whole bracket. For "[7] abc" the
                // span covers 0 to 3, and the space after it stays visible.
                spannableString.setSpan(imageSpan, spanInfo.getStart(), spanInfo.getEnd() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannableString);
    }


    /**
     * 为ImageSpan创建信息类
     */
    private class DrawableSpanInfo {

        /**
         * Resource id read from the token, plus the indexes of its '[' and ']'.
         */
        private int drawableId;
        private int start;
        private int end;

        DrawableSpanInfo(int start, int end, int drawableId) {
            this.drawableId = drawableId;
            this.start = start;
            this.end = end;
        }

        int getDrawableId() {
            return drawableId;
        }

        public void setDrawableId(int drawableId) {
            this.drawableId = drawableId;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }

    @Nullable
    public DrawableSpanInfo getSpanInfo(int start, int end, String strId) {
        DrawableSpanInfo info = null;
        // start < end holds for every closed token. An empty "[]" passes this check but fails
        // parsing, so it returns null.
        if (start >= 0 && start < end) {
            //将字符串转换成drawable的资源id
            try {
                int drawableId = Integer.valueOf(strId);
                info = new DrawableSpanInfo(start, end, drawableId);
            } catch (NumberFormatException e) {
            }
        }
        return info;
    }

}
