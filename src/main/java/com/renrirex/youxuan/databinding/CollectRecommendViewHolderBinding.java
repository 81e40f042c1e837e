/*
 * Binds a collect-recommend view holder layout whose root LinearLayout includes a note layout and
 * holds a progress bar. The layout declares no variables of its own. The included note binding is
 * tracked as an observed field, so changes inside it mark this binding dirty. Invalidation,
 * pending checks and binding passes are all forwarded to that note binding. Instances come from
 * the inflate and bind factories after the root tag check.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.renrirex.youxuan.R;

public class CollectRecommendViewHolderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Include table sized for the three mapped views. The note layout is included into view 0
        // and its binding lands at index 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"viewholder_note"},
            new int[] {1},
            new int[] {com.renrirex.youxuan.R.layout.viewholder_note});
        sViewsWithIds = new SparseIntArray();
        // The progress bar has an id but no bound values, so it is mapped to index 2 only to fill
        // the public field.
        sViewsWithIds.put(com.renrirex.youxuan.R.id.progress_bar, 2);
    }
    @Nullable
    public final ViewholderNoteBinding noteView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public CollectRecommendViewHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed local field, which onFieldChange receives as localFieldId 0
        // for the included note binding.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.noteView = (ViewholderNoteBinding) bindings[1];
        // Registers the note binding as a child so this binding can drive its rebinds.
        setContainedBinding(this.noteView);
        this.progressBar = (ProgressBar) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. The note binding is invalidated as well so its own
                // views also refresh on the next pass.
                mDirtyFlags = 0x2L;
        }
        noteView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change inside the included note binding also counts, so callers waiting for
        // bindings to settle wait for both bindings.
        if (noteView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout declares no variables, so nothing is stored and every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included note binding, the single field reserved by the
                // super constructor.
                return onChangeNoteView((ViewholderNoteBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNoteView(ViewholderNoteBinding NoteView, int fieldId) {
        switch (fieldId) {
            // 0 means every property of the included binding changed
            case 0: {
                synchronized(this) {
                        // Setting 0x1 makes hasPendingBindings report work, and returning true
                        // tells the framework to schedule a rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This layout's own views have no bound values, so a pass only clears the flags and runs
        // the included binding's bindings.
        executeBindingsOn(noteView);
    }
    @NonNull
    public static CollectRecommendViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CollectRecommendViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CollectRecommendViewHolderBinding)DataBindingUtil.<CollectRecommendViewHolderBinding>inflate(inflater, com.renrirex.youxuan.R.layout.collect_recommend_view_holder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CollectRecommendViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CollectRecommendViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.collect_recommend_view_holder, null, false), bindingComponent);
    }
    @NonNull
    public static CollectRecommendViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CollectRecommendViewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from the collect_recommend_view_holder layout carries this tag, so
        // any other view is rejected before construction.
        if (!"layout/collect_recommend_view_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CollectRecommendViewHolderBinding(bindingComponent, view);
    }
}
