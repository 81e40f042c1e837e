/*
 * Wraps an inflated two-button radio bar that picks a sort index of 0 or 1 and reports each check
 * change to a listener. setInitState labels and shows the buttons and installs the listener.
 * setCheckState and getCheckState translate between the index and the checked button.
 */
package com.renrirex.youxuan.ui.home.dress;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.SortBarLayoutBinding;

public class SortView extends LinearLayout {

    /**
     * Maps each radio button id to its sort index. SparseIntArray.get yields 0 for an unknown id,
     * so having no checked button (id -1) reads as index 0.
     */
    private static final SparseIntArray RADIO_BUTTON = new SparseIntArray(2);

    static {
        RADIO_BUTTON.append(R.id.radio_first, 0);
        RADIO_BUTTON.append(R.id.radio_second, 1);
    }

    SortBarLayoutBinding binding;
    RadioGroup sortTypeGroup;

    public SortView(Context context) {
        this(context, null);
    }

    public SortView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = (SortBarLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sort_bar_layout, this, true);
        sortTypeGroup = binding.sortTypeGroup;
    }

    public void setInitState(int sortType, String[] sortNames, SortRefreshListener sortRefreshListener) {
        int length = 0;
        int count = sortTypeGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            if (sortTypeGroup.getChildAt(i) instanceof RadioButton) {
                RadioButton radioButton = (RadioButton) sortTypeGroup.getChildAt(i);
                radioButton.setVisibility(VISIBLE);
                // Names fill the radio buttons in child order; buttons beyond the names keep their
                // layout text, and extra names are ignored.
                if (length < sortNames.length) {
                    radioButton.setText(sortNames[length++]);
                }
            }
        }

        // Replaces any previous listener. It also fires for checks made in code, so listeners
        // compare the value against their current sort.
        binding.sortTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int sort = RADIO_BUTTON.get(checkedId);
                if (sortRefreshListener != null) {
                    sortRefreshListener.sortRefresh(sort);
                }
            }
        });
    }

    public void setCheckState(int state) {
        // Any value other than 0 or 1 leaves both buttons unchecked.
        binding.radioFirst.setChecked(state == 0);
        binding.radioSecond.setChecked(state == 1);
    }

    public int getCheckState() {
        return RADIO_BUTTON.get(binding.sortTypeGroup.getCheckedRadioButtonId());
    }

    public interface SortRefreshListener {
        void sortRefresh(int sortType);
    }
}
