/*
 * Shows one rich text entry in a TextView inside a LinearLayout. The text, its colour, boldness
 * and the container's gravity all come from a RichText bean. setRichText or invalidateAll marks
 * dirty bits and asks for a rebind. executeBindings then snapshots the bean under a lock, turns
 * its colour string and alignment and bold codes into view values, and applies them. Static
 * inflate and bind methods create the binding from the viewholder_article_richtext layout after a
 * tag check.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.RichText;
import com.renrirex.youxuan.utils.DataBindingUtils;

public class ViewholderArticleRichtextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TextView richText;
    @Nullable
    private RichText mRichText;
    /**
     * Bit 1 means a new bean and bit 2 a full invalidation. Either one makes executeBindings
     * refresh all views.
     */
    private long mDirtyFlags = -1L;

    public ViewholderArticleRichtextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: the root LinearLayout at 0 and the TextView at 1.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        richText = (TextView) bindings[1];
        richText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces any pending bits with the full-invalidation bit, which passes the mask
            // of 3 in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 71 is the rich text variable id. The cast throws ClassCastException for a different
        // type, and other ids return false.
        if (71 == variableId) {
            setRichText((RichText) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRichText(@Nullable RichText richText1) {
        mRichText = richText1;
        synchronized (this) {
            // The dirty bit is set under the lock that executeBindings uses, so a pass already
            // running sees either the old state or both the new bean and its bit.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Nullable
    public RichText getRichText() {
        return mRichText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewGravity = 0;
        String color = null;
        boolean alignmentEqual1 = false;
        int alignment = 0;
        String text = null;
        int bold = 0;
        boolean boldEqual1 = false;
        String colorsColorParseColorStringBuilderColorToString = null;
        String colorsColorStringBuilderToString = null;
        RichText richTextBean = null;
        int viewGravityViewAndroidGravityCENTER = 0;
        int textColor = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            // The bean is read inside the same lock as the flags, so the views are built from the
            // value that set the bits.
            richTextBean = mRichText;
        }

        if ((dirtyFlags & 3L) != 0) {
            // A null bean leaves the color, text, alignment and bold defaults in place.
            if (richTextBean != null) {
                color = richTextBean.getColor();
                alignment = richTextBean.getAlignment();
                bold = richTextBean.getBold();
                text = richTextBean.getText();
            }
            // The bean's colour is stored without a leading hash, so "FF0000" becomes "#FF0000"
            // here. Color.parseColor turns that into opaque red, 0xFFFF0000.
            colorsColorStringBuilderToString = "#" + color;
            // Alignment 1 means centred. Any other value, including 0 or 2, falls back to left.
            alignmentEqual1 = alignment == 1;
            // Only bold code 1 counts as bold. Every other value is treated as normal weight.
            boldEqual1 = bold == 1;
            if ((dirtyFlags & 3L) != 0) {
                if (alignmentEqual1) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            colorsColorParseColorStringBuilderColorToString = colorsColorStringBuilderToString;
            int colorsColorParseColor = Color.parseColor(colorsColorParseColorStringBuilderColorToString);
            // The gravity is set on the root LinearLayout, so it positions the TextView within the
            // row instead of aligning text inside the TextView.
            viewGravity = alignmentEqual1 ? Gravity.CENTER : Gravity.LEFT;
            textColor = colorsColorParseColor;
            viewGravityViewAndroidGravityCENTER = viewGravity;
        }

        if ((dirtyFlags & 3L) != 0) {
            mboundView0.setGravity(viewGravityViewAndroidGravityCENTER);
            TextViewBindingAdapter.setText(richText, text);
            richText.setTextColor(textColor);
            // The bold decision goes through a shared helper instead of calling setTypeface here,
            // so every rich text view gets the same style handling.
            DataBindingUtils.setTextStyle(richText, boldEqual1);
        }
    }

    @NonNull
    public static ViewholderArticleRichtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleRichtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ViewholderArticleRichtextBinding>inflate(inflater, R.layout.viewholder_article_richtext, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderArticleRichtextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleRichtextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.viewholder_article_richtext, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderArticleRichtextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleRichtextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag, or the method throws before the constructor casts
        // slots 0 and 1.
        if (!"layout/viewholder_article_richtext_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewholderArticleRichtextBinding(bindingComponent, view);
    }
}
