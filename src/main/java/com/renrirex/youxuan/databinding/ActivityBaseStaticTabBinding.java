/*
 * Binds the tabbed activity layout. An app bar holds a row with an included fixed-tab view and a
 * sliding TabLayout, and a ViewPagerFixed sits below it. Callers set the fixed tab and whether it
 * is selected. Each setter records a dirty bit and requests a rebind. executeBindings later turns
 * those bits into the included view's visibility and state, plus the TabLayout's selected text
 * color and indicator height. The included binding is invalidated, checked for pending work and
 * executed together with this one, so its state follows this binding's.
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

public class ActivityBaseStaticTabBinding extends ViewDataBinding {
    
    /**
     * Describes the one included layout: the view in binding slot 2 (the tabs row) holds
     * home_fixed_tab_view, and that layout's binding lands in slot 4 of the six-slot array filled
     * in the constructor.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes =  new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(2, 
            new String[] {"home_fixed_tab_view"},
            new int[] {4},
            new int[] {R.layout.home_fixed_tab_view});
        // Views that have an id but no bound expression: only the viewpager, placed in slot 5.
        sViewsWithIds =  new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewpager, 5);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @Nullable
    public final com.renrirex.youxuan.databinding.HomeFixedTabViewBinding includeFixedTab;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.support.design.widget.TabLayout slidingTabs;
    @NonNull
    public final android.widget.LinearLayout tabsContent;
    @NonNull
    public final com.renrirex.youxuan.widget.ViewPagerFixed viewpager;
    // variables
    @Nullable
    private com.renrirex.youxuan.bean.Tab mFixedTab;
    /**
     * Starts false, so until a setter runs the fixed tab is treated as unselected and the first
     * pass uses text_dark and tab_indicator_height.
     */
    @Nullable
    private boolean mIsFixedTabSelected;
    @Nullable
    private com.renrirex.youxuan.bean.Tab mSelectedTab;
    // runtime
    private long mDirtyFlags = -1;
    public ActivityBaseStaticTabBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // mapBindings fills six slots by index from the root view; each cast below depends on its
        // slot number matching the static tables and the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.includeFixedTab = (com.renrirex.youxuan.databinding.HomeFixedTabViewBinding) bindings[4];
        // Registers the included binding as this binding's only observed field (the 1 passed to
        // super); its changes arrive in onFieldChange as local field 0.
        setContainedBinding(this.includeFixedTab);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.slidingTabs = (android.support.design.widget.TabLayout) bindings[3];
        this.slidingTabs.setTag(null);
        this.tabsContent = (android.widget.LinearLayout) bindings[2];
        this.tabsContent.setTag(null);
        this.viewpager = (com.renrirex.youxuan.widget.ViewPagerFixed) bindings[5];
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass so every binding is applied once, whether or not any setter is
        // ever called.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is tested by both the 0x12 and 0x18 masks, so the
                // next pass recomputes visibility, color and indicator height whichever setters
                // ran.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so its own views refresh in the same pass.
        includeFixedTab.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it through executeBindingsOn.
        if (includeFixedTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Dispatches on the numeric ids that the setters also pass to notifyPropertyChanged;
            // any other id returns false. The casts throw on a wrong type, and a null value for id
            // 38 fails when it is unboxed to boolean.
            if (25 == variableId) {
                setFixedTab((com.renrirex.youxuan.bean.Tab) variable);
            }
            else if (73 == variableId) {
                setSelectedTab((com.renrirex.youxuan.bean.Tab) variable);
            }
            else if (38 == variableId) {
                setIsFixedTabSelected((boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x2 and notifies id 25. requestRebind only schedules executeBindings, so several
     * setter calls in a row collapse into one pass.
     */
    public void setFixedTab(@Nullable com.renrirex.youxuan.bean.Tab FixedTab) {
        this.mFixedTab = FixedTab;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public com.renrirex.youxuan.bean.Tab getFixedTab() {
        return mFixedTab;
    }
    public void setSelectedTab(@Nullable com.renrirex.youxuan.bean.Tab SelectedTab) {
        this.mSelectedTab = SelectedTab;
    }
    @Nullable
    public com.renrirex.youxuan.bean.Tab getSelectedTab() {
        return mSelectedTab;
    }
    /**
     * Sets bit 0x8 and notifies id 38; the TabLayout and included view change only on the next
     * executeBindings.
     */
    public void setIsFixedTabSelected(boolean IsFixedTabSelected) {
        this.mIsFixedTabSelected = IsFixedTabSelected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    public boolean getIsFixedTabSelected() {
        return mIsFixedTabSelected;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeFixedTab((com.renrirex.youxuan.databinding.HomeFixedTabViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFixedTab(com.renrirex.youxuan.databinding.HomeFixedTabViewBinding IncludeFixedTab, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which asks for a rebind; other field ids
        // are ignored.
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
        // Copies and clears the flags under the lock. A setter that runs during the pass then sets
        // a fresh bit for the next pass instead of having it wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrirex.youxuan.bean.Tab fixedTab = mFixedTab;
        int slidingTabsTabSelectedTextColor = 0;
        int fixedTabVisibility = 0;
        float slidingTabsTabIndicatorHeight = 0f;
        boolean isFixedTabSelected = mIsFixedTabSelected;

        // Mask 0x12 covers a new fixed tab (0x2) or a full refresh (0x10). Example: after only
        // setIsFixedTabSelected the flags are 0x8, so this block is skipped and the included view
        // keeps its visibility.
        if ((dirtyFlags & 0x12L) != 0) {
                // read fixedTab != null
                boolean fixedTabJavaLangObjectNull = (fixedTab) != (null);

            if((dirtyFlags & 0x12L) != 0) {
                // A null fixed tab makes the included view INVISIBLE rather than GONE, so it keeps
                // its space in the tabs row.
                if(fixedTabJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read fixedTab != null ? View.VISIBLE : View.INVISIBLE
                fixedTabVisibility = (fixedTabJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE);
        }
        // Mask 0x18 covers the selection flag (0x8) or a full refresh. Selected gives
        // text_color_tab with the zero dimen as indicator height; unselected gives text_dark with
        // tab_indicator_height.
        if ((dirtyFlags & 0x18L) != 0) {

            if((dirtyFlags & 0x18L) != 0) {
                if(isFixedTabSelected) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
            }
                // read isFixedTabSelected ? @color/text_color_tab : @color/text_dark
                slidingTabsTabSelectedTextColor = isFixedTabSelected ? getColorFromResource(slidingTabs, R.color.text_color_tab) : getColorFromResource(slidingTabs, R.color.text_dark);
                // read isFixedTabSelected ? @dimen/zero : @dimen/tab_indicator_height
                slidingTabsTabIndicatorHeight = isFixedTabSelected ? slidingTabs.getResources().getDimension(R.dimen.zero) : slidingTabs.getResources().getDimension(R.dimen.tab_indicator_height);
        }
        // batch finished
        if ((dirtyFlags & 0x12L) != 0) {

            // Values are applied only here, under the same masks that computed them, so a pass
            // caused by one setter touches only the views that depend on it.
            this.includeFixedTab.getRoot().setVisibility(fixedTabVisibility);
                includeFixedTab.setFixedTab(fixedTab);
        }
        if ((dirtyFlags & 0x18L) != 0) {

                // Passes the flag into the included binding; its own work is then run by
                // executeBindingsOn at the end of this pass.
                includeFixedTab.setIsTabSelected(isFixedTabSelected);
            com.renrirex.youxuan.utils.DataBindingUtils.setTabSelectedTextColor(this.slidingTabs, slidingTabsTabSelectedTextColor);
            com.renrirex.youxuan.utils.DataBindingUtils.setTabIndicatorHeight(this.slidingTabs, slidingTabsTabIndicatorHeight);
        }
        // Runs the included binding's pending work after its variables were set above, keeping
        // both bindings in step within one pass.
        executeBindingsOn(includeFixedTab);
    }

    @NonNull
    public static ActivityBaseStaticTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Calls without a component use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseStaticTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBaseStaticTabBinding>inflate(inflater, R.layout.activity_base_static_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityBaseStaticTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseStaticTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root tag.
        return bind(inflater.inflate(R.layout.activity_base_static_tab, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityBaseStaticTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityBaseStaticTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must equal this layout's tag string. A null or different tag throws
        // RuntimeException before the constructor casts any slot.
        if (!"layout/activity_base_static_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBaseStaticTabBinding(bindingComponent, view);
    }
}
