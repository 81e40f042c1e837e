/*
 * Binds a title row, a LinearLayout holding two TextViews, to two nullable strings: a sequence
 * label and a title. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock, notifies the property change and requests a rebind. executeBindings later takes and clears
 * the flags and writes only the changed strings into their TextViews. Instances come from the
 * inflate overloads or from bind, which checks the root view's layout tag before constructing.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;

public class ViewholderArticleTitleBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView titleNum;
    @NonNull
    private final TextView titleText;
    @Nullable
    private String mSeq;
    @Nullable
    private String mTitle;
    /**
     * Bit 1 marks seq, bit 2 marks title and bit 4 marks everything; starting at -1 sets every
     * bit, so the first executeBindings writes both views.
     */
    private long mDirtyFlags = -1;

    public ViewholderArticleTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings fills three slots: 0 is the root, 1 the number view and 2 the title view;
        // with no id table, all three are located by mapBindings and have their tags cleared once
        // captured.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.titleNum = (TextView) bindings[1];
        this.titleNum.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind, so both views are written even if
        // no setter is ever called.
        invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Flags are read and zeroed in one locked step, so a bit set by a setter either lands in
        // this pass or stays for the next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String seq = this.mSeq;
        String title = this.mTitle;
        // Mask 6 is the title bit plus the all bit; e.g. after only setSeq the flags are 1, 1 & 6
        // is 0, so the title view is left untouched.
        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        // Mask 5 is the seq bit plus the all bit, so a title-only change (flags 2) skips this
        // view.
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.titleNum, seq);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because the all bit alone already satisfies both masks in
            // executeBindings.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, when a setter or invalidateAll has run since the
            // last executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes id 74 to setSeq and 80 to setTitle and returns false for any other id; the String
     * cast throws ClassCastException if another type is passed.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (74 == variableId) {
            setSeq((String) variable);
            return true;
        } else if (80 != variableId) {
            return false;
        } else {
            setTitle((String) variable);
            return true;
        }
    }

    public void setSeq(@Nullable String Seq) {
        this.mSeq = Seq;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Uses the same id that setVariable accepts for seq.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Nullable
    public String getSeq() {
        return this.mSeq;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return this.mTitle;
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ViewholderArticleTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewholderArticleTitleBinding) DataBindingUtil.inflate(inflater, R.layout.viewholder_article_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderArticleTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then passes the root through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.viewholder_article_title, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderArticleTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderArticleTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; a null or different tag, e.g. a view from another
        // layout, makes bind throw.
        if ("layout/viewholder_article_title_0".equals(view.getTag())) {
            return new ViewholderArticleTitleBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
