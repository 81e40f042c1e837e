/*
 * Fills one row of the area_view_holder layout from an Area. The name, a pinyin initial and two
 * left margins all depend on whether the area's parentId is zero. A parentId of zero gives a
 * top-level row with a visible initial and one pair of margins; any other value gives a child row
 * with the initial emptied and hidden and a different pair. setArea marks the row dirty and
 * requests a rebind, and executeBindings later takes and clears the dirty bits under the lock and
 * applies them. The static inflate and bind methods create the binding from the layout or from a
 * tagged view.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;

public class AreaViewHolderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.support.constraint.ConstraintLayout areaLay;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    public final android.widget.TextView pinyinInitial;
    // variables
    @Nullable
    private com.renrirex.youxuan.bean.Area mArea;

    // bit 0x1: area, bit 0x2: invalidate all
    private long mDirtyFlags = -1;

    public AreaViewHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Gathers the four tagged views, at indexes 0 to 3, that the following assignments cast.
        // With no id table, no view is found by id alone.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.areaLay = (android.support.constraint.ConstraintLayout) bindings[0];
        this.areaLay.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.pinyinInitial = (android.widget.TextView) bindings[1];
        this.pinyinInitial.setTag(null);

        setRootTag(root);
        // Replaces the all-ones starting flags with the invalidate-all bit and queues the first
        // full pass, so the row is laid out even before setArea is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Bit 0x2 alone still passes every 0x3 mask used in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only id 6 is accepted. Any other id returns false and leaves the binding unchanged.
        if (6 == variableId) {
            setArea((com.renrirex.youxuan.bean.Area) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setArea(@Nullable com.renrirex.youxuan.bean.Area Area) {
        this.mArea = Area;
        synchronized(this) {
            // One bit covers every view here, because all of them depend on the single Area.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Nullable
    public com.renrirex.youxuan.bean.Area getArea() {
        return mArea;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The local copy is what the branch bits below are added to. Clearing the shared field
            // first means a setter called during this pass schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrirex.youxuan.bean.Area area = mArea;
        boolean areaParentIdNot0 = false;
        java.lang.String areaPinyinInitialAreaParentIdNot0Empty = null;
        int areaParentIdNot0Int0Int8 = 0;
        java.lang.String areaName = null;
        float areaParentIdNot0Float30FloatMedium10 = 0f;
        java.lang.String areaPinyinInitial = null;
        int areaParentId = 0;
        float areaParentIdNot0MarginMediumFloatMarginVeryLarge = 0f;

        // Mask 0x3 is the Area bit or the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null Area leaves parentId at 0, so it is drawn as a top-level row with a null
                // name and a null initial.
                if (area != null) {
                    // read area.name
                    areaName = area.getName();
                    // read area.parentId
                    areaParentId = area.getParentId();
                }
                // read area.parentId != 0
                areaParentIdNot0 = areaParentId != 0;
            if((dirtyFlags & 0x3L) != 0) {
                // Example: parentId 12 gives margin_30_dp for the name and margin_medium for the
                // view at index 3. parentId 0 gives margin_medium_10 and margin_very_large
                // instead.
                if(areaParentIdNot0) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        // Bit 0x4 is added to the local flags only in this zero-parentId branch.
                        // The next block tests it so the pinyin initial is fetched only when the
                        // row will show it.
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read area.parentId != 0 ? @dimen/margin_30_dp : @dimen/margin_medium_10
                areaParentIdNot0Float30FloatMedium10 = areaParentIdNot0 ? this.mboundView2.getResources().getDimension(R.dimen.margin_30_dp) : this.mboundView2.getResources().getDimension(R.dimen.margin_medium_10);
                // read area.parentId != 0 ? View.GONE : View.VISIBLE
                areaParentIdNot0Int0Int8 = areaParentIdNot0 ? android.view.View.GONE : android.view.View.VISIBLE;
                // read area.parentId != 0 ? @dimen/margin_medium : @dimen/margin_very_large
                areaParentIdNot0MarginMediumFloatMarginVeryLarge = areaParentIdNot0 ? this.mboundView3.getResources().getDimension(R.dimen.margin_medium) : this.mboundView3.getResources().getDimension(R.dimen.margin_very_large);
        }
        // Bit 0x4 is set only for top-level rows, so child rows never call getPinyinInitial.
        if ((dirtyFlags & 0x4L) != 0) {


                if (area != null) {
                    // read area.pinyinInitial
                    areaPinyinInitial = area.getPinyinInitial();
                }
        }
        // Child rows get an empty string, so a row that showed an initial before is cleared as
        // well as hidden.
        if ((dirtyFlags & 0x3L) != 0) {

                // read area.parentId != 0 ? "" : area.pinyinInitial
                areaPinyinInitialAreaParentIdNot0Empty = areaParentIdNot0 ? "" : areaPinyinInitial;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, areaName);
            // Both left margins are passed to DataBindingUtils.setlayoutMarginLeft as the pixel
            // values that getDimension returns.
            com.renrirex.youxuan.utils.DataBindingUtils.setlayoutMarginLeft(this.mboundView2, areaParentIdNot0Float30FloatMedium10);
            com.renrirex.youxuan.utils.DataBindingUtils.setlayoutMarginLeft(this.mboundView3, areaParentIdNot0MarginMediumFloatMarginVeryLarge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pinyinInitial, areaPinyinInitialAreaParentIdNot0Empty);
            // Child rows use GONE, so the initial takes no space. Top-level rows use VISIBLE.
            this.pinyinInitial.setVisibility(areaParentIdNot0Int0Int8);
        }
    }

    @NonNull
    public static AreaViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AreaViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AreaViewHolderBinding) DataBindingUtil.inflate(inflater, R.layout.area_view_holder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AreaViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AreaViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then applies the same tag check as bind.
        return bind(inflater.inflate(R.layout.area_view_holder, null, false), bindingComponent);
    }
    @NonNull
    public static AreaViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AreaViewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose root was not inflated from area_view_holder, throwing before the
        // constructor casts its children.
        if (!"layout/area_view_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AreaViewHolderBinding(bindingComponent, view);
    }
}
