/*
 * Binds the home tab layout: it holds typed references to the app bar, toolbar, tab strip, pager
 * and an included fixed-tab binding, and pushes two variables into them. Each setter stores a
 * value, sets a dirty bit under the object's lock and requests a rebind. executeBindings later
 * takes a snapshot of those bits and clears them, recomputes only the groups whose bits match, and
 * then runs the included binding. The fixed tab decides the included view's visibility and
 * content. The selection flag drives the included view's selected state and the tab strip's
 * selected text color and indicator height.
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
import com.renrirex.youxuan.bean.Tab;

public class FragmentHomeTabLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots in all; the included fixed-tab layout sits inside the view at slot 1,
        // and its binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"home_fixed_tab_view"},
            new int[] {3},
            new int[] {com.renrirex.youxuan.R.layout.home_fixed_tab_view});
        // Views reached only by id fill slots 4 to 8; mapBindings uses this table to put them in
        // those entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrirex.youxuan.R.id.app_bar_layout, 4);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.toolbar, 5);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.toolbar_search, 6);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.more_tabs, 7);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.viewpager, 8);
    }
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @Nullable
    public final HomeFixedTabViewBinding includeFixedTab;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final android.widget.ImageView moreTabs;
    @NonNull
    public final android.support.design.widget.TabLayout slidingTabs;
    @NonNull
    public final android.widget.LinearLayout tabsContent;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView toolbarSearch;
    @NonNull
    public final com.renrirex.youxuan.widget.ViewPagerFixed viewpager;
    @Nullable
    private Tab mFixedTab;
    @Nullable
    private Tab mSelectedTab;
    @Nullable
    private boolean mIsFixedTabSelected;
    // bit 0: includeFixedTab, bit 1: fixedTab, bit 3: isFixedTabSelected, bit 4: rebind everything
    private long mDirtyFlags = -1L;

    public FragmentHomeTabLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The trailing 1 reserves one observed-field slot; onFieldChange handles only local id 0,
        // which it routes to the included binding.
        super(bindingComponent, root, 1);
        // The returned array is indexed by slot: 0 is the root, 1 and 2 are found by binding tag,
        // 3 is the included binding, and 4 to 8 come from ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[4];
        this.includeFixedTab = (HomeFixedTabViewBinding) bindings[3];
        // Registers this binding as the parent of the included one.
        setContainedBinding(this.includeFixedTab);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Binding tags are cleared once the views are captured, so only the root keeps a tag,
        // through setRootTag.
        this.mboundView0.setTag(null);
        this.moreTabs = (android.widget.ImageView) bindings[7];
        this.slidingTabs = (android.support.design.widget.TabLayout) bindings[2];
        this.slidingTabs.setTag(null);
        this.tabsContent = (android.widget.LinearLayout) bindings[1];
        this.tabsContent.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[5];
        this.toolbarSearch = (android.widget.TextView) bindings[6];
        this.viewpager = (com.renrirex.youxuan.widget.ViewPagerFixed) bindings[8];
        setRootTag(root);
        // Starts with everything dirty, so the first executeBindings pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x10 alone matches both the 0x12 and 0x18 masks in
                // executeBindings, so every expression is recomputed.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated as well, so its own views are also fully refreshed
        // on the next pass.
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
        // Pending work in the included binding counts as pending here, because this binding
        // executes it.
        if (includeFixedTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are matched against three fixed numbers, and an unmatched id returns false
        // without touching state. The Boolean cast unboxes, so passing null for id 38 throws a
        // NullPointerException.
        if (25 == variableId) {
            setFixedTab((Tab) variable);
        }
        else if (73 == variableId) {
            setSelectedTab((Tab) variable);
        }
        else if (38 == variableId) {
            setIsFixedTabSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null fixed tab is allowed: executeBindings then makes the included view INVISIBLE, which
     * keeps its space in the layout.
     */
    public void setFixedTab(@Nullable Tab FixedTab) {
        this.mFixedTab = FixedTab;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x12 mask, so the next pass re-runs only the visibility and
            // setFixedTab steps.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public Tab getFixedTab() {
        return mFixedTab;
    }
    /**
     * Only stores the value; it sets no dirty bit and requests no rebind.
     */
    public void setSelectedTab(@Nullable Tab SelectedTab) {
        this.mSelectedTab = SelectedTab;
    }
    @Nullable
    public Tab getSelectedTab() {
        return mSelectedTab;
    }
    public void setIsFixedTabSelected(boolean isFixedTabSelected) {
        this.mIsFixedTabSelected = isFixedTabSelected;
        synchronized(this) {
            // Bit 0x8 falls inside the 0x18 mask, which covers the included view's selected state
            // and the tab strip's text color and indicator height.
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
                return onChangeIncludeFixedTab((HomeFixedTabViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole included object changed, and it sets bit 0x1. That bit lies
     * outside both masks in executeBindings, so the pass only re-executes the included binding.
     * Any other fieldId returns false, meaning no rebind.
     */
    private boolean onChangeIncludeFixedTab(HomeFixedTabViewBinding IncludeFixedTab, int fieldId) {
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
        // The bits are copied and cleared under the lock, so a setter running during the pass sets
        // a fresh bit that a later pass picks up.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean fixedTabBoolean0 = false;
        com.renrirex.youxuan.bean.Tab fixedTab = mFixedTab;
        boolean isFixedTabSelected = mIsFixedTabSelected;
        int fixedTabViewVISIBLEViewINVISIBLE = 0;
        float isFixedTabSelectedTabIndicatorHeightResourcesGetDimensionZero = 0f;
        int isFixedTabSelectedColorTextColorTabSlidingTabsColorWhite = 0;

        // Example: after setFixedTab(null), dirtyFlags is 0x2 and 0x2 & 0x12 is nonzero. fixedTab
        // is null, so the visibility becomes INVISIBLE and bit 0x80 is added.
        if ((dirtyFlags & 0x12L) != 0) {
                // read fixedTab != null
            fixedTabBoolean0 = (fixedTab) != (null);
            if((dirtyFlags & 0x12L) != 0) {
                if(fixedTabBoolean0) {
                        // These branch bits go only into the local copy and are dropped when the
                        // method returns.
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // read fixedTab != null ? View.VISIBLE : View.INVISIBLE
            fixedTabViewVISIBLEViewINVISIBLE = ((fixedTabBoolean0) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        // Example: setIsFixedTabSelected(true) gives 0x8, so the text color comes from
        // text_color_tab and the indicator height from the zero dimension. A value of false gives
        // white and tab_indicator_height.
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


            // read isFixedTabSelected ? @color/text_color_tab : @color/white
            isFixedTabSelectedColorTextColorTabSlidingTabsColorWhite = ((isFixedTabSelected) ? (getColorFromResource(slidingTabs, R.color.text_color_tab)) : (getColorFromResource(slidingTabs, R.color.white)));
            // read isFixedTabSelected ? @dimen/zero : @dimen/tab_indicator_height
            isFixedTabSelectedTabIndicatorHeightResourcesGetDimensionZero = ((isFixedTabSelected) ? (slidingTabs.getResources().getDimension(R.dimen.zero)) : (slidingTabs.getResources().getDimension(R.dimen.tab_indicator_height)));
        }
        // Views are written only after all values are computed, and only for groups whose mask
        // matched.
        if ((dirtyFlags & 0x12L) != 0) {

            this.includeFixedTab.getRoot().setVisibility(fixedTabViewVISIBLEViewINVISIBLE);
            this.includeFixedTab.setFixedTab(fixedTab);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.includeFixedTab.setIsTabSelected(isFixedTabSelected);
            com.renrirex.youxuan.utils.DataBindingUtils.setTabSelectedTextColor(this.slidingTabs, isFixedTabSelectedColorTextColorTabSlidingTabsColorWhite);
            com.renrirex.youxuan.utils.DataBindingUtils.setTabIndicatorHeight(this.slidingTabs, isFixedTabSelectedTabIndicatorHeightResourcesGetDimensionZero);
        }
        // Runs the included binding's pending work after the values above are handed to it, on
        // every pass whatever bits were set.
        executeBindingsOn(includeFixedTab);
    }
    @NonNull
    public static FragmentHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentHomeTabLayoutBinding)DataBindingUtil.<FragmentHomeTabLayoutBinding>inflate(inflater, com.renrirex.youxuan.R.layout.fragment_home_tab_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeTabLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, which checks the
        // root's layout tag.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.fragment_home_tab_layout, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeTabLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeTabLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag. Any other view, including one with no tag, is
        // rejected with a RuntimeException that shows the tag found.
        if (!"layout/fragment_home_tab_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeTabLayoutBinding(bindingComponent, view);
    }
}
