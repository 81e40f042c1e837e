package com.renrirex.youxuan.widget.optionsDialog;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies OptionsFlowLayout with one view per option, and says which options start selected and
 * which can be chosen at all.
 */
public abstract class OptionAdapter<T> {

    private final T[] mOptions;

    public OptionAdapter(T[] options) {
        mOptions = options;
    }

    /**
     * A null option array counts as empty.
     */
    public int getCount() {
        return mOptions == null ? 0 : mOptions.length;
    }

    public T getItem(int position) {
        return mOptions[position];
    }

    public abstract View getView(ViewGroup parent, int position, T option);

    public abstract boolean isSelected(int position, T option);

    public abstract boolean isEnabled(int position, T option);
}
