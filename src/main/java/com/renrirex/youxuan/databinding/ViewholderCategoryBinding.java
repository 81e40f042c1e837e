/*
 * Binds a category row in which the name TextView, the ExtendFlexboxLayout and the toggle
 * LinearLayout are exposed for the caller to fill, while the toggle's TextView is driven by two
 * nullable variables: a collapse text and an extended flag. Each setter stores its value, sets a
 * dirty bit under the object lock, notifies the property change and requests a rebind.
 * executeBindings then picks the toggle label from both variables and the right-hand drawable from
 * the flag alone. The static inflate and bind methods create instances after checking the root's
 * layout tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.widget.extendflexboxlayout.ExtendFlexboxLayout;

public class ViewholderCategoryBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ExtendFlexboxLayout categoryFlexLayout;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final LinearLayout toggle;
    @NonNull
    public final TextView toggleText;
    @Nullable
    private String mCollapseText;
    @Nullable
    private Boolean mIsExtended;
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Bit 1 marks collapseText, bit 2 marks isExtended and bit 4 marks everything; -1 sets every
     * bit, so the first pass does all the work.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.name_tv, 2);
        sViewsWithIds.put(R.id.category_flex_layout, 3);
        sViewsWithIds.put(R.id.toggle, 4);
    }

    public ViewholderCategoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are five slots: 0 (root) and 1 (toggleText) carry expressions and have their tags
        // cleared, while 2 to 4 are found through sViewsWithIds and their tags are not touched
        // here.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.categoryFlexLayout = (ExtendFlexboxLayout) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is still passed to setRootTag below once its own tag is cleared.
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.toggle = (LinearLayout) bindings[4];
        this.toggleText = (TextView) bindings[1];
        this.toggleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String collapseText = this.mCollapseText;
        Drawable toggleDrawable = null;
        String toggleLabel = null;
        boolean extended = false;
        Boolean isExtended = this.mIsExtended;
        // Mask 7 covers either variable or the all bit.
        if ((7 & dirtyFlags) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset flag behaves as collapsed.
            extended = DynamicUtil.safeUnbox(isExtended);
            if ((6 & dirtyFlags) != 0) {
                if (extended) {
                    dirtyFlags |= 0x10;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((7 & dirtyFlags) != 0) {
                if (extended) {
                    dirtyFlags |= 0x40;
                } else {
                    dirtyFlags |= 0x20;
                }
            }
            // The drawable depends only on isExtended, so mask 6 skips reloading it when only
            // collapseText changed; e.g. flags 1 give 1 & 6 = 0 and the drawable is left as is.
            if ((6 & dirtyFlags) != 0) {
                if (extended) {
                    toggleDrawable = getDrawableFromResource(this.toggleText, R.drawable.category_close);
                } else {
                    toggleDrawable = getDrawableFromResource(this.toggleText, R.drawable.category_open);
                }
            }
        }
        // Recomputed on a change to either variable, since the label reads both of them.
        if ((7 & dirtyFlags) != 0) {
            // When extended, the toggle shows a fixed "collapse" label instead of collapseText
            if (extended) {
                toggleLabel = "\u6536\u8d77";
            } else {
                toggleLabel = collapseText;
            }
        }
        // E.g. setIsExtended(true) gives flags 2: 2 & 7 is nonzero, so the fixed label is written,
        // and 2 & 6 is nonzero, so the drawable becomes category_close.
        if ((7 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.toggleText, toggleLabel);
        }
        if ((6 & dirtyFlags) != 0) {
            // Uses the same mask as the drawable lookup above, so the drawable passed here is
            // always the one just loaded.
            TextViewBindingAdapter.setDrawableRight(this.toggleText, toggleDrawable);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // The all bit alone satisfies both masks 6 and 7, so both label and drawable are
            // refreshed.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set since the last executeBindings.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes id 15 to setCollapseText and 37 to setIsExtended and returns false for any other id;
     * the casts throw ClassCastException on a wrong type.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (15 == variableId) {
            setCollapseText((String) variable);
            return true;
        } else if (37 != variableId) {
            return false;
        } else {
            setIsExtended((Boolean) variable);
            return true;
        }
    }

    /**
     * Only the label depends on this value, so setting it never reloads the drawable.
     */
    public void setCollapseText(@Nullable String CollapseText) {
        this.mCollapseText = CollapseText;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Nullable
    public String getCollapseText() {
        return this.mCollapseText;
    }

    /**
     * Null is accepted and reads as collapsed at the next rebind because of safeUnbox.
     */
    public void setIsExtended(@Nullable Boolean IsExtended) {
        this.mIsExtended = IsExtended;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Nullable
    public Boolean getIsExtended() {
        return this.mIsExtended;
    }

    /**
     * No observable fields are tracked, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ViewholderCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewholderCategoryBinding) DataBindingUtil.inflate(inflater, R.layout.viewholder_category, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ViewholderCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then passes the root through bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.viewholder_category, null, false), bindingComponent);
    }

    @NonNull
    public static ViewholderCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderCategoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag; a null or different tag makes bind throw instead
        // of building a binding on the wrong layout.
        if ("layout/viewholder_category_0".equals(view.getTag())) {
            return new ViewholderCategoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
