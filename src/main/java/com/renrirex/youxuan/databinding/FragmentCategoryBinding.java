/*
 * Binds the fragment_category layout: a search text, a vertical tab layout and a vertical pager,
 * plus an included page_error_layout whose binding is exposed as errorView. This binding holds no
 * variables of its own, so its dirty flags track only a full invalidation and changes in the
 * include. Every rebind just forwards to errorView. Invalidation, pending checks and execution all
 * reach the include as well. Instances come from inflate or bind, which require the root view to
 * carry this layout's tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;

public class FragmentCategoryBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots; the root in slot 0 hosts the page_error_layout include, whose binding is
        // stored in slot 1.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"page_error_layout"},
            new int[] {1},
            new int[] {com.renrirex.youxuan.R.layout.page_error_layout});
        // Id-only views fill slots 2 to 5 and are looked up by id during mapping.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrirex.youxuan.R.id.toolbar_search, 2);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.content, 3);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.tablayout, 4);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.vertical_viewpager, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout content;
    @Nullable
    public final com.renrirex.youxuan.databinding.PageErrorLayoutBinding errorView;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final com.renrirex.youxuan.widget.verticalviewpager.VerticalTabLayout tablayout;
    @NonNull
    public final android.widget.TextView toolbarSearch;
    @NonNull
    public final com.renrirex.youxuan.widget.verticalviewpager.VerticalViewPager verticalViewpager;

    public FragmentCategoryBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One watched field: the included errorView, reported as localFieldId 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.content = (android.widget.LinearLayout) bindings[3];
        this.errorView = (com.renrirex.youxuan.databinding.PageErrorLayoutBinding) bindings[1];
        // Registering errorView as contained ties its rebinds to this binding.
        setContainedBinding(this.errorView);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tablayout = (com.renrirex.youxuan.widget.verticalviewpager.VerticalTabLayout) bindings[4];
        this.toolbarSearch = (android.widget.TextView) bindings[2];
        this.verticalViewpager = (com.renrirex.youxuan.widget.verticalviewpager.VerticalViewPager) bindings[5];
        setRootTag(root);
        // Starts with a full invalidation, so the first pass also binds errorView.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; the include is invalidated separately on the next
                // line.
                mDirtyFlags = 0x2L;
        }
        errorView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in errorView counts as pending here as well.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is examined; the call stores nothing and returns true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is errorView; every other slot returns false.
                return onChangeErrorView((com.renrirex.youxuan.databinding.PageErrorLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeErrorView(PageErrorLayoutBinding ErrorView, int fieldId) {
        // Field id 0 marks errorView as changed with bit 0x1, and returning true asks for a
        // rebind; other field ids are not handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared under the lock. No view in this layout depends on them,
            // so the only work left is running errorView's bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(errorView);
    }

    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, attaching it only if asked.
        return DataBindingUtil.<FragmentCategoryBinding>inflate(inflater, R.layout.fragment_category, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_category, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without exactly this layout's tag, including a view with no tag, throws a
        // RuntimeException instead of being bound.
        if (!"layout/fragment_category_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCategoryBinding(bindingComponent, view);
    }
    // dirty flags: 0x1 errorView, 0x2 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
