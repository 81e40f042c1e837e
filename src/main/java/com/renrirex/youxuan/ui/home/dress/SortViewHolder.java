/*
 * Binds a sort bar layout whose radio group chooses between two sort modes, 0 and 1, and reports
 * the user's changes to a SortRefreshListener.
 */
package com.renrirex.youxuan.ui.home.dress;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.SortBarLayoutBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class SortViewHolder extends BaseViewHolder {

  SortBarLayoutBinding sortBarLayoutBinding;

  RadioGroup mSortTypeGroup;

  public SortViewHolder(Context context, ViewGroup parent) {
    super(context, parent, R.layout.sort_bar_layout);
    sortBarLayoutBinding = DataBindingUtil.bind(itemView);
    mSortTypeGroup = sortBarLayoutBinding.sortTypeGroup;
  }

  /**
   * Labels the group's RadioButtons in order from names, selects the button for sort, then
   * installs a listener that turns the checked button back into a sort code.
   */
  public void setCheckState(int sort, String[] names, final SortRefreshListener listener) {
    int count = mSortTypeGroup.getChildCount();
    int nameIndex = 0;
    for (int i = 0; i < count; i++) {
      if (!(mSortTypeGroup.getChildAt(i) instanceof RadioButton)) {
        continue;
      }
      RadioButton rb = (RadioButton) mSortTypeGroup.getChildAt(i);
      rb.setVisibility(View.VISIBLE);
      // With fewer names than buttons, the remaining buttons keep their current text; extra names
      // are ignored.
      if (nameIndex < names.length) {
        rb.setText(names[nameIndex++]);
      }
    }
    // Only 1 selects the second button; 0 or any other value selects the first. This runs before
    // the new listener is set, so this initial selection does not reach listener.
    sortBarLayoutBinding.sortTypeGroup.check(sort == 1 ? R.id.radio_second : R.id.radio_first);
    sortBarLayoutBinding.sortTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        int sort;
        switch (checkedId) {
          case R.id.radio_first:
            sort = 0;
            break;
          case R.id.radio_second:
            sort = 1;
            break;
          default:
            sort = 0;
            break;
        }
        if (listener != null) {
          listener.sortRefresh(sort);
        }
      }
    });
  }


  public interface SortRefreshListener {

    void sortRefresh(int sort);
  }
}
