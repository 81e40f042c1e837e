/*
 * Collects the search screen's views into typed fields: the SearchBarView, two HotWordsGridLayout
 * instances for hot and history words, and the ImageView with id remove_history_iv, plus the
 * private LinearLayout root. The constructor fills them from one mapBindings walk, then tags the
 * root and queues a first pass. No variables or observables exist, so a pass writes to no view and
 * the fields serve only as fixed handles for the code that holds this binding.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;

/**
 * Binds the search screen: the search bar, the hot words, the history words and the button
 * that clears the history. It has no variables.
 */
public class ActivitySearchBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 1);
        sViewsWithIds.put(R.id.hotwords_gridlayout, 2);
        sViewsWithIds.put(R.id.remove_history_iv, 3);
        // Each value is the slot the constructor reads: search_bar is 1, hotwords_gridlayout 2,
        // remove_history_iv 3 and history_gridlayout 4, with 0 the root.
        sViewsWithIds.put(R.id.history_gridlayout, 4);
    }
    // views
    @NonNull
    public final com.renrirex.youxuan.widget.HotWordsGridLayout historyGridlayout;
    @NonNull
    public final com.renrirex.youxuan.widget.HotWordsGridLayout hotwordsGridlayout;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView removeHistoryIv;
    @NonNull
    public final com.renrirex.youxuan.ui.search.SearchBarView searchBar;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySearchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four mapped ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        // Both grid fields have the same type, so swapping slots 2 and 4 would still cast cleanly
        // and give each field the other grid. The indexes must match sViewsWithIds.
        this.historyGridlayout = (com.renrirex.youxuan.widget.HotWordsGridLayout) bindings[4];
        this.hotwordsGridlayout = (com.renrirex.youxuan.widget.HotWordsGridLayout) bindings[2];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.removeHistoryIv = (android.widget.ImageView) bindings[3];
        this.searchBar = (com.renrirex.youxuan.ui.search.SearchBarView) bindings[1];
        setRootTag(root);
        // Runs last, so every field is assigned before a pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again after each invalidateAll
            // until the next one.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id is accepted and ignored, so the true result does not mean a value was stored.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing here is the only thing that turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
        // No view is set from data, so a pass only clears the flags.
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivitySearchBinding>inflate(inflater, R.layout.activity_search, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root gets no LayoutParams from its layout_ attributes,
        // then routes through bind for the tag check.
        return bind(inflater.inflate(R.layout.activity_search, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this marker string until the constructor clears it, and
        // any other view throws.
        if (!"layout/activity_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchBinding(bindingComponent, view);
    }
}
