/*
 * Shows search hot words as a wrapping row of bordered text chips. Each chip opens the search
 * result screen for its word and then passes the word to an optional keyword listener. Either
 * setHotWords overload first clears the old chips and hides the whole view when given nothing.
 * Otherwise it stores the refer name, which every chip's click handler reads when it fires.
 * onMeasure lets the flexbox lay out first and then, when a line cap is set, removes the chips
 * past the last allowed line and measures again, so setMaxLines must be called before the words
 * are laid out.
 */
package com.renrirex.youxuan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Hotword;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.ui.search.SearchActivity;
import com.renrirex.youxuan.ui.search.SearchResultActivity;
import com.renrirex.youxuan.utils.LKUtil;

import java.util.List;

public class HotWordsGridLayout extends FlexboxLayout {

    /**
     * Pixel gap derived from 5dp. Each chip gets it above and below, twice it on the right, and
     * none on the left.
     */
    private int margin;
    private View.OnClickListener onItemClickListener;
    /**
     * Read by the click handlers at click time rather than copied into each chip. It keeps its
     * previous value when setHotWords is given an empty array.
     */
    private String mReferName;
    /**
     * Integer.MAX_VALUE means no cap. onMeasure skips trimming for that value and for any value of
     * zero or below.
     */
    private int maxLines = Integer.MAX_VALUE;

    public HotWordsGridLayout(Context context) {
        this(context, null);
    }

    public HotWordsGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotWordsGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Chips flow left to right, wrap onto a new line when the width runs out, and pack toward
        // the start of each line.
        setFlexDirection(FlexDirection.ROW);
        setFlexWrap(FlexWrap.WRAP);
        setJustifyContent(JustifyContent.FLEX_START);
        margin = LKUtil.dip2px(getContext(), 5.0f);
    }

    public void setHotWords(String[] hotWords, String mReferName, SearchActivity.OnSearchKeywordChangeListener keywordChangeListener) {
        removeAllViews();
        // removeAllViews has already run, so an empty call also drops the previous chips rather
        // than leaving them behind a hidden view.
        if (hotWords == null || hotWords.length == 0) {
            setVisibility(GONE);
            return;
        }
        this.mReferName = mReferName;
        setVisibility(VISIBLE);
        for (String hotWord : hotWords) {
            // Null entries are skipped, so the chip count can be lower than the array length.
            if (hotWord != null) {
                addView(generateItemView(hotWord, false, keywordChangeListener));
            }
        }
    }

    //highlight the items when needed
    public void setHotWords(Hotword[] hotwords, String mReferName, SearchActivity.OnSearchKeywordChangeListener keywordChangeListener) {
        removeAllViews();
        if (hotwords == null || hotwords.length == 0) {
            setVisibility(GONE);
            return;
        }
        this.mReferName = mReferName;
        setVisibility(VISIBLE);
        for (Hotword hotWord : hotwords) {
            if (hotWord != null) {
                // The word's highlight flag picks the accent text color instead of the light-dark
                // one.
                addView(generateItemView(hotWord.getWord(), hotWord.isHighlight(), keywordChangeListener));
            }
        }
    }

    //isHighlight 热词高亮
    private View generateItemView(final String hotWord, boolean isHighlight, SearchActivity.OnSearchKeywordChangeListener keywordChangeListener) {
        TextView itemView = new TextView(getContext());
        FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, margin, margin * 2, margin);
        itemView.setLayoutParams(params);
        // getDimensionPixelSize already returns pixels, so the size is applied in PX units to
        // avoid scaling it a second time.
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_medium));
        itemView.setTextColor(isHighlight ? getResources().getColor(R.color.colorAccent) : getResources().getColor(R.color.text_light_dark));
        itemView.setBackgroundResource(R.drawable.stroke_solid_gray);
        itemView.setText(hotWord);
        itemView.setTag(hotWord);
        itemView.setOnClickListener(v -> {
            // The result screen is started before the listener is told. The refer id comes from
            // mReferName as it stands when the chip is tapped.
            SearchResultActivity.start(v.getContext(), hotWord, new StatisticRefer.Builder()
                    .referId(mReferName)
                    .build());
            if (keywordChangeListener != null) {
                keywordChangeListener.keywordChange(hotWord);
            }
        });
        return itemView;
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: with maxLines 2 and lines holding 4, 3 and 5 chips, indexTo becomes 7 and
        // children 7 through 11 are removed, keeping only the first two lines.
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE) {
            if (getFlexLines().size() > maxLines) {
                List<FlexLine> flexLines = getFlexLines();
                int indexTo = 0;
                for (int i = 0; i < maxLines; i++) {
                    indexTo += flexLines.get(i).getItemCount();
                }
                int lastCount = getChildCount() - indexTo;
                removeViews(indexTo, lastCount);
                // Measures again so the size matches the remaining chips. The height spec has size
                // 0 and mode 0 (UNSPECIFIED), so the height is free to fit the kept lines.
                measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));
            }
        }
    }

}
