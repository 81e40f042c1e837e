/*
 * Keeps the enabled state of a stepper's two image buttons in line with two boolean variables,
 * while the count field between them is only exposed and never bound. Each setter stores its
 * value, sets its own dirty bit under the lock, notifies observers and requests a rebind.
 * executeBindings later copies the values and updates only the buttons whose bit, or the
 * invalidate-all bit 0x4, is set. setVariable sends the two variable ids to the same setters.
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

import com.renrirex.youxuan.BR;
import com.renrirex.youxuan.R;

/**
 * Binds the stepper: minus button, count field and plus button. minusEnable and addEnable
 * enable the two buttons.
 */
public class CountViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The count field is found by id in slot 3, and the two buttons come from binding tags in
        // slots 1 and 2.
        sViewsWithIds.put(R.id.count_et, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView addIv;
    @NonNull
    public final android.widget.EditText countEt;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.ImageView minusIv;
    // variables
    private boolean mAddEnable;
    /**
     * Like mAddEnable, this starts as false, so a pass that runs before any setter disables both
     * buttons.
     */
    private boolean mMinusEnable;
    // dirty flags: 0x1 addEnable, 0x2 minusEnable, 0x4 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CountViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots are used: the root at 0, minus at 1, plus at 2 and the count field at 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.addIv = (android.widget.ImageView) bindings[2];
        this.addIv.setTag(null);
        // The count field was found by id, so unlike the other views its tag is not cleared.
        this.countEt = (android.widget.EditText) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minusIv = (android.widget.ImageView) bindings[1];
        this.minusIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and it passes both masks in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.addEnable == variableId) {
            // The cast unboxes the value, so a null or non-Boolean value throws instead of being
            // ignored.
            setAddEnable((boolean) variable);
        }
        else if (BR.minusEnable == variableId) {
            setMinusEnable((boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddEnable(boolean AddEnable) {
        this.mAddEnable = AddEnable;
        synchronized(this) {
            // OR keeps any bits already pending, so two setters called before one pass are both
            // applied.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about the change at once, before the views are updated in
        // the next pass.
        notifyPropertyChanged(BR.addEnable);
        super.requestRebind();
    }
    public boolean getAddEnable() {
        return mAddEnable;
    }

    public void setMinusEnable(boolean MinusEnable) {
        this.mMinusEnable = MinusEnable;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.minusEnable);
        super.requestRebind();
    }
    public boolean getMinusEnable() {
        return mMinusEnable;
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
            mDirtyFlags = 0;
        }
        // The values are read after the flags were cleared; a setter that runs in between sets its
        // bit again, so at worst a view is set twice with the newest value.
        boolean addEnable = mAddEnable;
        boolean minusEnable = mMinusEnable;

        // 0x5 is addEnable's bit 0x1 plus 0x4. After only setAddEnable the flags are 0x1: 0x1 &
        // 0x5 = 0x1 updates addIv, while 0x1 & 0x6 = 0 leaves minusIv alone.
        if ((dirtyFlags & 0x5L) != 0) {
            this.addIv.setEnabled(addEnable);
        }
        // 0x6 is minusEnable's bit 0x2 plus 0x4. After invalidateAll the flags are 0x4, which
        // passes both masks, so both buttons are set.
        if ((dirtyFlags & 0x6L) != 0) {
            this.minusIv.setEnabled(minusEnable);
        }
    }

    @NonNull
    public static CountViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CountViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CountViewBinding>inflate(inflater, R.layout.count_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CountViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CountViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent, then calling bind, means the root's tag is checked before
        // construction.
        return bind(inflater.inflate(R.layout.count_view, null, false), bindingComponent);
    }
    @NonNull
    public static CountViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CountViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from another layout fails this check and throws a RuntimeException.
        if (!"layout/count_view_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CountViewBinding(bindingComponent, view);
    }
}
