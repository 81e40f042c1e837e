/*
 * Exposes the three views of the recommendation status layout (the root, a progress bar and an
 * error text) so that callers can show, hide or fill them directly; nothing is bound from data.
 * The constructor maps the tree, takes the progress bar and error text by id and the root by its
 * binding tag, and requests a first pass. executeBindings only resets the dirty flags, so the
 * visibility and text of these views stay entirely in the caller's hands.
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
 * Binds the recommendation status row of the detail page: the root, the loading indicator
 * and the error text. It has no variables.
 */
public class CommodityDetailRecommendViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 goes to the progress bar and slot 2 to the error text, and the constructor reads
        // the array using these same indexes.
        sViewsWithIds.put(R.id.progress_bar, 1);
        sViewsWithIds.put(R.id.error_view, 2);
    }
    // views
    @NonNull
    public final android.widget.TextView errorView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // dirty flags: 0x1 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommodityDetailRecommendViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots are used: the root at 0 and the two id-mapped views at 1 and 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        // If these indexes disagreed with the ones in sViewsWithIds, the cast would meet the wrong
        // view type and throw a ClassCastException.
        this.errorView = (android.widget.TextView) bindings[2];
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Only the root was found through a binding tag, so only the root's tag is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the single bit requests a full pass, which here just clears the flags
                // again.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial all-ones value makes this true from construction until the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            // The dirty flags are read and reset under the same lock that invalidateAll takes, so
            // no request is lost between the two.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view is set from data, so a pass only clears the flags.
    }

    @NonNull
    public static CommodityDetailRecommendViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommodityDetailRecommendViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this binding, attaching the root to root
        // only when attachToRoot is true.
        return DataBindingUtil.<CommodityDetailRecommendViewBinding>inflate(inflater, R.layout.commodity_detail_recommend_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommodityDetailRecommendViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommodityDetailRecommendViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.commodity_detail_recommend_view, null, false), bindingComponent);
    }
    @NonNull
    public static CommodityDetailRecommendViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommodityDetailRecommendViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException for a view whose tag differs, including a view with no tag.
        if (!"layout/commodity_detail_recommend_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommodityDetailRecommendViewBinding(bindingComponent, view);
    }
}
