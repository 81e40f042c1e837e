/*
 * Binds the fragment_base_static_tab layout to a fixed Tab, a selected Tab and a selected flag,
 * with an included fixed-tab layout placed inside the tab row. Setters store a value, set a bit in
 * mDirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and clears
 * those bits, then pushes only the affected values to the include and the TabLayout. The included
 * binding is invalidated, checked for pending work and executed along with this one, so the two
 * stay in step. Instances come from the static inflate or bind methods, which require the root
 * view to carry this layout's tag.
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

public class FragmentBaseStaticTabBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 1 (tabsContent) hosts the home_fixed_tab_view include, whose
        // binding is stored in slot 3.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"home_fixed_tab_view"},
            new int[] {3},
            new int[] {com.renrirex.youxuan.R.layout.home_fixed_tab_view});
        // Views that carry only an id, with no bound expression, are found by id and stored in
        // slots 4 and 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrirex.youxuan.R.id.app_bar_layout, 4);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.viewpager, 5);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    /**
     * Built from the included layout and registered below as a contained binding, so its rebinds
     * follow this one's.
     */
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
    @Nullable
    private boolean mIsFixedTabSelected;
    @Nullable
    private com.renrirex.youxuan.bean.Tab mSelectedTab;

    public FragmentBaseStaticTabBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 tells the base class to watch one field, the included binding, which comes back as
        // localFieldId 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree once and returns an array indexed by slot, holding both
        // views and the include's binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[4];
        this.includeFixedTab = (com.renrirex.youxuan.databinding.HomeFixedTabViewBinding) bindings[3];
        setContainedBinding(this.includeFixedTab);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Bound views have their tag cleared after mapping; the root instead gets this binding as
        // its tag through setRootTag.
        this.mboundView0.setTag(null);
        this.slidingTabs = (android.support.design.widget.TabLayout) bindings[2];
        this.slidingTabs.setTag(null);
        this.tabsContent = (android.widget.LinearLayout) bindings[1];
        this.tabsContent.setTag(null);
        this.viewpager = (com.renrirex.youxuan.widget.ViewPagerFixed) bindings[5];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any earlier bits with 0x10, which both
                // masks in executeBindings include, so every step runs.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated as well, since its own values are not covered by this
        // binding's flags.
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
        // Pending work in the include counts as pending here, so a caller that flushes this
        // binding also flushes the include.
        if (includeFixedTab.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Known ids are routed to their typed setters and return true. Any other id returns false
        // and changes nothing. A value of the wrong type for a known id fails at the cast.
        boolean variableSet = true;
        if (25 == variableId) {
            setFixedTab((com.renrirex.youxuan.bean.Tab) variable);
        }
        else if (73 == variableId) {
            setSelectedTab((com.renrirex.youxuan.bean.Tab) variable);
        }
        else if (38 == variableId) {
            // A null Boolean throws here on unboxing, because the setter takes a primitive.
            setIsFixedTabSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFixedTab(@Nullable com.renrirex.youxuan.bean.Tab FixedTab) {
        this.mFixedTab = FixedTab;
        synchronized(this) {
            // Bit 0x2 is inside mask 0x12 only, so this setter reruns the visibility and
            // include-tab step but not the color and indicator step.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 25 are notified before the rebind is scheduled.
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
    public void setIsFixedTabSelected(boolean IsFixedTabSelected) {
        this.mIsFixedTabSelected = IsFixedTabSelected;
        synchronized(this) {
            // Bit 0x8 falls in mask 0x18 only, so this reruns the color, indicator and
            // include-selection step.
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
                // Slot 0 of the watched fields is the included binding; any other id is ignored.
                return onChangeIncludeFixedTab((com.renrirex.youxuan.databinding.HomeFixedTabViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeFixedTab(HomeFixedTabViewBinding IncludeFixedTab, int fieldId) {
        // Field id 0 marks the include itself as changed by setting bit 0x1, and returning true
        // asks the base class to rebind. Other field ids return false.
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
            // The flags are copied and zeroed under the lock, so a setter that runs during binding
            // sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.renrirex.youxuan.bean.Tab fixedTab = mFixedTab;
        int int_fixedTabGoneUnless = 0;
        boolean isFixedTabSelected = mIsFixedTabSelected;
        int int_isFixedTabSelectedTextColor = 0;
        float __internal_dimen_isFixedTabSelectedFloatGetZeroJavaLangObjectFloat = 0f;

        // 0x12 is fixedTab (0x2) plus invalidate all (0x10). Example: after setFixedTab alone,
        // dirtyFlags is 0x2; 0x2 & 0x12 = 0x2, so this block runs, while 0x2 & 0x18 = 0, so the
        // next block is skipped.
        if ((dirtyFlags & 0x12L) != 0) {


                // read fixedTab == null
                boolean fixedTabJavaLangObjectNull = (fixedTab) == (null);

            if((dirtyFlags & 0x12L) != 0) {
                if(!fixedTabJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
                // read !fixedTabJavaLangObjectNull ? View.VISIBLE : View.GONE
                int_fixedTabGoneUnless = (!fixedTabJavaLangObjectNull) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x18 is isFixedTabSelected (0x8) plus invalidate all. When selected, the text color is
        // text_color_tab and the indicator uses the zero dimension. When not selected, they are
        // white and tab_indicator_height. All four are read from the sliding tabs' resources.
        if ((dirtyFlags & 0x18L) != 0) {


                // read isFixedTabSelected ? @color/text_color_tab : @color/white
                int_isFixedTabSelectedTextColor = (isFixedTabSelected) ? getColorFromResource(slidingTabs, R.color.text_color_tab) : getColorFromResource(slidingTabs, R.color.white);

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
                // read isFixedTabSelected ? @dimen/zero : @dimen/tab_indicator_height
                __internal_dimen_isFixedTabSelectedFloatGetZeroJavaLangObjectFloat = (isFixedTabSelected) ? slidingTabs.getResources().getDimension(R.dimen.zero) : slidingTabs.getResources().getDimension(R.dimen.tab_indicator_height);
        }
        // The Tab is also handed to the include, even when it is null.
        if ((dirtyFlags & 0x12L) != 0) {

            // A null fixedTab makes the include GONE, so it takes no layout space.
            // A non-null one makes it VISIBLE.
            this.includeFixedTab.getRoot().setVisibility(int_fixedTabGoneUnless);
            this.includeFixedTab.setFixedTab(fixedTab);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // One flag drives the include's selected state and the TabLayout's text color and
            // indicator height, so all three change together.
            this.includeFixedTab.setIsTabSelected(isFixedTabSelected);
            com.renrirex.youxuan.utils.DataBindingUtils.setTabSelectedTextColor(this.slidingTabs, int_isFixedTabSelectedTextColor);
            com.renrirex.youxuan.utils.DataBindingUtils.setTabIndicatorHeight(this.slidingTabs, __internal_dimen_isFixedTabSelectedFloatGetZeroJavaLangObjectFloat);
        }
        // The include runs its own pending bindings last, after it has received the new values
        // above.
        executeBindingsOn(includeFixedTab);
    }

    @NonNull
    public static FragmentBaseStaticTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the app-wide default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseStaticTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent, attaching it only if asked, and returns
        // this binding type.
        return DataBindingUtil.<FragmentBaseStaticTabBinding>inflate(inflater, R.layout.fragment_base_static_tab, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentBaseStaticTabBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseStaticTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(R.layout.fragment_base_static_tab, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentBaseStaticTabBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentBaseStaticTabBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view, including one with no tag, throws
        // a RuntimeException instead of being bound.
        if (!"layout/fragment_base_static_tab_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentBaseStaticTabBinding(bindingComponent, view);
    }
    // dirty flags: 0x1 includeFixedTab, 0x2 fixedTab, 0x8 isFixedTabSelected, 0x10 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
