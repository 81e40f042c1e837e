/*
 * Wraps a data-bound note row: the constructor inflates the note layout through the base holder
 * and binds it, and callers then set text, a background resource and margins directly on the bound
 * root view.
 */
package com.renrirex.youxuan.ui.home.viewholder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.databinding.ViewholderNoteBinding;
import com.renrirex.youxuan.ui.base.viewholder.BaseViewHolder;

public class NoteViewHolder extends BaseViewHolder {

    private ViewholderNoteBinding binding;

    public NoteViewHolder(Context context, ViewGroup parent) {
        super(context, parent, R.layout.viewholder_note);
        binding = DataBindingUtil.bind(itemView);
    }


    public void setNote(String content) {
        binding.setText(content);
    }

    public void setBackground(int res) {
        binding.getRoot().setBackgroundResource(res);
    }

    /**
     * Replaces the root's layout params with full width, content height and the given pixel
     * margins, so it assumes a LinearLayout parent.
     */
    public void setMargins(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(left, top, right, bottom);
        binding.getRoot().setLayoutParams(lp);
    }
}
