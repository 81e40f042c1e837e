/*
 * A quantity stepper: an inflated layout holds a text field between a minus button and an add
 * button. The count is kept only in that text and is read back through getCount. Bounds come from
 * XML attributes (min defaults to 1, max to Integer.MAX_VALUE, start to 0) or from the setters.
 * Each change re-runs setEnableState, so the buttons' enabled flags in the binding follow the
 * count. Only button clicks report changes to the listener; setCount and the bound setters update
 * the view without notifying it.
 */
package com.renrirex.youxuan.widget.optionsDialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.CountViewBinding;

public class CountView extends LinearLayout {

    private CountViewBinding binding;
    private int minCount;
    private int maxCount;
    /**
     * Optional; while null, clicks still change the count but nobody is notified.
     */
    private CountChangedListener countChangedListener;


    public CountView(Context context) {
        this(context, null);
    }

    public CountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated first so countEt exists before the attribute values below are written into it.
        binding = CountViewBinding.inflate(LayoutInflater.from(context), this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountView, defStyleAttr, 0);


        // Styleable indices: 0 = initial count, 1 = max count, 2 = min count
        minCount = typedArray.getInteger(2, 1);
        maxCount = typedArray.getInteger(1, Integer.MAX_VALUE);
        int count = typedArray.getInteger(0, 0);
        typedArray.recycle();

        binding.countEt.setText(String.valueOf(count));
        // With the defaults, count 0 and minCount 1 leave minus disabled (0 > 1 is false) and add
        // enabled.
        setEnableState(count);
        initClick();
    }

    /**
     * Minus is enabled only while the count is strictly above minCount, and add only while it is
     * strictly below maxCount; e.g. with min 1, max 3 and count 3, minus is enabled and add is
     * disabled.
     */
    private void setEnableState(int count) {
        binding.setMinusEnable(count > minCount);
        binding.setAddEnable(count < maxCount);
    }


    private void initClick() {
        binding.addIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = getCount();
                // In this check, a maxCount of zero or less means there is no upper limit.
                if (maxCount <= 0 || count < maxCount) {
                    // Button states are computed from the new value before the text is set, and
                    // the listener receives the old and new counts only after both steps.
                    setEnableState(count + 1);
                    binding.countEt.setText(String.valueOf(count + 1));
                    if (countChangedListener != null) {
                        countChangedListener.onCountChanged(count, count + 1);
                    }
                }
            }
        });

        binding.minusIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int count = getCount();
                if (count > minCount) {
                    setEnableState(count - 1);
                    binding.countEt.setText(String.valueOf(count - 1));
                    if (countChangedListener != null) {
                        countChangedListener.onCountChanged(count, count - 1);
                    }
                }
            }
        });
    }

    /**
     * Parses the text again on every call, so digits typed straight into countEt are picked up as
     * well.
     */
    public int getCount() {
        // Empty text, or text containing non-digit characters, reads as 0 instead of failing to
        // parse.
        return !TextUtils.isEmpty(binding.countEt.getText().toString())
                && TextUtils.isDigitsOnly(binding.countEt.getText().toString()) ?
                Integer.valueOf(binding.countEt.getText().toString()) : 0;
    }

    public int getMinCount() {
        return minCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setCount(int count) {
        // A value outside the bounds is dropped with no change to the view, and the listener is
        // never called from here.
        if (count >= minCount && (maxCount <= 0 || count <= maxCount)) {
            binding.countEt.setText(String.valueOf(count));
            setEnableState(count);
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        // The current count is not clamped to the new bound; only the buttons' enabled flags are
        // recalculated.
        setEnableState(getCount());
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
        setEnableState(getCount());
    }

    public void setCountChangedListener(CountChangedListener countChangedListener) {
        this.countChangedListener = countChangedListener;
    }

    /**
     * Receives the count before and after each add or minus click that passes its bound check.
     */
    public interface CountChangedListener {
        void onCountChanged(int
                                    previousCount, int currentCount);
    }
}
