/*
 * Builds the search bar in code from a keyword field that takes all spare width and a search
 * button. Both the button and the keyboard action call search(), which trims the field's text and
 * passes it on only when a listener is set. setSearchText also moves the caret to the end of the
 * text.
 */
package com.renrirex.youxuan.ui.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;

/**
 * The search screen's bar: a keyword field and a search button. The button, or the keyboard's
 * search action, hands the typed keyword to the listener.
 */
public class SearchBarView extends LinearLayout {
    private final EditText searchEt;
    private OnSearchListener onSearchListener;

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 8 dp in whole pixels. The bar and the field use half of it vertically and the button all
        // of it; at density 3 that is 24, so the half is 12.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        setPadding(0, padding / 2, 0, padding / 2);

        searchEt = new EditText(context);
        searchEt.setId(R.id.search_et);
        searchEt.setSingleLine();
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEt.setTextColor(Color.parseColor("#333333"));
        searchEt.setHintTextColor(Color.parseColor("#999999"));
        searchEt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchEt.setBackgroundResource(R.drawable.search_bar_background);
        searchEt.setPadding(padding + padding / 2, padding / 2, padding, padding / 2);
        // Only the search action is consumed; returning false leaves other actions to the field's
        // default handling.
        searchEt.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        // Width 0 with weight 1 makes the field fill whatever width the button leaves.
        addView(searchEt, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView searchBtn = new TextView(context);
        searchBtn.setId(R.id.search_btn);
        searchBtn.setText("搜索");
        searchBtn.setTextColor(Color.WHITE);
        searchBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        searchBtn.setPadding(padding * 2, padding, padding * 2, padding);
        searchBtn.setOnClickListener(v -> search());
        addView(searchBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Spaces at both ends are dropped, so a keyword of only spaces reaches the listener as an
     * empty string.
     */
    private void search() {
        if (onSearchListener != null) {
            onSearchListener.onSearch(searchEt.getText().toString().trim());
        }
    }

    public void setSearchText(String text) {
        searchEt.setText(text);
        // The caret goes after the last character so that typing continues the text; a null text
        // skips this step.
        if (text != null) {
            searchEt.setSelection(text.length());
        }
    }

    public void setSearchHint(String hint) {
        searchEt.setHint(hint);
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public interface OnSearchListener {
        void onSearch(String keyWord);
    }
}
