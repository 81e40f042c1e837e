/*
 * Binds a category header layout (a root ConstraintLayout with a title TextView and a count
 * TextView) to a click handler, a count string and a type name. Setters record a dirty bit and
 * request a rebind. executeBindings then takes the bits and updates only the affected views,
 * appending a space to the count before showing it. The click handler is wrapped in a reused
 * OnClickListenerImpl that forwards the click and then reports it to an analytics aspect. The
 * inflate and bind factories check the root tag before constructing.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.sensorsdata.analytics.android.runtime.ViewOnClickListenerAspectj;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class CommodityCategoryHeadBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Wrapper reused across rebinds, so a new click handler only replaces its delegate.
     */
    private OnClickListenerImpl mClickHandlersOnClickAndroidViewViewOnClickListener;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    public final TextView categoryMoreTv;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    @Nullable
    private View.OnClickListener mClickHandlers;
    @Nullable
    private String mNumStr;
    @Nullable
    private String mTypeName;
    /**
     * Pending-change bits: 0x1 click handler, 0x2 count string, 0x4 type name, 0x8 full refresh.
     * The constructor resets them through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public CommodityCategoryHeadBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Index 0 is the root, 1 the type-name TextView and 2 the count TextView, matching the
        // casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.categoryMoreTv = (TextView) bindings[2];
        this.categoryMoreTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Makes the first pass write every view, even while all variables are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 appears in each mask in executeBindings (0x9, 0xa, 0xc), so this bit alone
                // triggers every update.
                mDirtyFlags = 0x8L;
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
        // Ids 14, 52 and 83 go to the setters that announce those same ids. Any other id returns
        // false and changes nothing, and a value of the wrong type fails its cast.
        boolean variableSet = true;
        if (14 == variableId) {
            setClickHandlers((View.OnClickListener) variable);
        }
        else if (52 == variableId) {
            setNumStr((String) variable);
        }
        else if (83 == variableId) {
            setTypeName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandlers(@Nullable View.OnClickListener ClickHandlers) {
        this.mClickHandlers = ClickHandlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public View.OnClickListener getClickHandlers() {
        return mClickHandlers;
    }
    public void setNumStr(@Nullable String NumStr) {
        this.mNumStr = NumStr;
        synchronized(this) {
            // Only the count bit is set, so the next pass rewrites the count text and leaves the
            // title and the listener as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Nullable
    public String getNumStr() {
        return mNumStr;
    }
    public void setTypeName(@Nullable String TypeName) {
        this.mTypeName = TypeName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Nullable
    public String getTypeName() {
        return mTypeName;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given 0 observed fields, so field changes are never handled
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setter racing the pass
        // sets a fresh bit instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickHandlers = mClickHandlers;
        com.renrirex.youxuan.databinding.CommodityCategoryHeadBinding.OnClickListenerImpl clickHandlersOnClickAndroidViewViewOnClickListener = null;
        java.lang.String numStr = mNumStr;
        java.lang.String typeName = mTypeName;
        // Stays null unless the count bit or the full-refresh bit is set, and is only read under
        // that same condition.
        java.lang.String numStrJavaLangString = null;

        // Example: after setClickHandlers alone, dirtyFlags is 0x1. 0x1 & 0x9 is nonzero, so the
        // listener is refreshed, while 0x1 & 0xa and 0x1 & 0xc are zero and both texts keep their
        // content.
        if ((dirtyFlags & 0x9L) != 0) {
            // A null handler leaves the local null, so the root's listener is cleared further
            // down.
            if (clickHandlers != null) {
                // read clickHandlers::onClick
                if (mClickHandlersOnClickAndroidViewViewOnClickListener == null) {
                    mClickHandlersOnClickAndroidViewViewOnClickListener = new CommodityCategoryHeadBinding.OnClickListenerImpl();
                }
                clickHandlersOnClickAndroidViewViewOnClickListener = mClickHandlersOnClickAndroidViewViewOnClickListener.setValue(clickHandlers);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Example: a numStr of "12" becomes "12 ". A null numStr becomes "null " because Java
            // string concatenation renders null as that word.
            numStrJavaLangString = numStr + " ";
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.categoryMoreTv, numStrJavaLangString);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The listener is set on the whole header root, not on categoryMoreTv.
            this.mboundView0.setOnClickListener(clickHandlersOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Only a type-name change (0x4) or a full refresh writes the title. Count changes
            // leave it untouched.
            TextViewBindingAdapter.setText(this.mboundView1, typeName);
        }
    }
    @NonNull
    public static CommodityCategoryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommodityCategoryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CommodityCategoryHeadBinding)DataBindingUtil.<CommodityCategoryHeadBinding>inflate(inflater, R.layout.commodity_category_head, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CommodityCategoryHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommodityCategoryHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.commodity_category_head, null, false), bindingComponent);
    }
    @NonNull
    public static CommodityCategoryHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CommodityCategoryHeadBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of the commodity_category_head layout has this tag, so other views are
        // refused before the constructor casts their children.
        if (!"layout/commodity_category_head_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommodityCategoryHeadBinding(bindingComponent, view);
    }
    /* Listener Stub Implementations */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Join point description built once when the class is initialized and shared by every
         * click.
         */
        private static JoinPoint.StaticPart ajc$tjp_0 = null;
        private android.view.View.OnClickListener value;

        static {
            ajc$preClinit();
        }

        // Join point used by the click-tracking aspect
        private static void ajc$preClinit() {
            Factory factory = new Factory("CommodityCategoryHeadBinding.java", OnClickListenerImpl.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.renrirex.youxuan.databinding.CommodityCategoryHeadBinding$OnClickListenerImpl",
                    "android.view.View", "arg0", "", "void"), 189);
        }

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // A null delegate yields null, so the header ends up with no listener rather than an
            // empty wrapper.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            try {
                JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, arg0);
                try {
                    // Forwards the click first, and the finally block reports it to the aspect
                    // whether or not the delegate throws.
                    this.value.onClick(arg0);
                } finally {
                    ViewOnClickListenerAspectj.aspectOf().onViewClickAOP(point);
                }
            } catch (Throwable throwable) {
                // Passes any caught throwable on unchanged, checked ones included, without
                // wrapping it.
                throw sneakyThrow(throwable);
            }
        }

        /**
         * The generic cast is erased, so the throwable escapes as is. The declared
         * RuntimeException exists only so callers can write throw.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
