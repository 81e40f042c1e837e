package com.renrirex.youxuan.ui.base.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renrirex.youxuan.databinding.LoadingItemBinding;

/**
 * The small loading row shown after the items while the next page loads. It wraps the
 * loading_item layout and spans the full list width.
 */
public class LoadingItemView extends FrameLayout {

    public LoadingItemView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LoadingItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
