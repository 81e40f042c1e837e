/*
 * Wraps the commodity detail layout so callers reach its fifteen id-bearing views through public
 * fields and can set the single itemType variable. The constructor runs one mapBindings pass over
 * the view tree, fills a sixteen-slot array using the id table built in the static block, and
 * casts each slot into its field. setVariable routes the itemType id to setItemType and answers
 * false for any other id; invalidateAll is the only method that marks the binding dirty, and
 * executeBindings clears that mark.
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
 * Binds the commodity detail screen: the list, the fading toolbar with its buttons, the
 * commodity/info/recommend tab bar with one indicator per tab, the back-to-top button and the
 * bottom bar. itemType is only stored: the bottom bar gets the type from its own view model.
 */
public class ActivityCommodityDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array mapBindings fills; slot 0 holds the root, so
        // ids take 1 to 15. For example float_btn goes to 14 and the constructor reads floatBtn
        // from bindings[14].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.mytoolbar, 2);
        sViewsWithIds.put(R.id.toolbar_back_ib, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.toolbar_share, 5);
        sViewsWithIds.put(R.id.toolbar_help, 6);
        sViewsWithIds.put(R.id.select_radio_group, 7);
        sViewsWithIds.put(R.id.commodity_radio_btn, 8);
        sViewsWithIds.put(R.id.info_radio_btn, 9);
        sViewsWithIds.put(R.id.recommend_radio_btn, 10);
        sViewsWithIds.put(R.id.commodity_loc_view, 11);
        sViewsWithIds.put(R.id.info_loc_view, 12);
        sViewsWithIds.put(R.id.recommend_loc_view, 13);
        sViewsWithIds.put(R.id.float_btn, 14);
        sViewsWithIds.put(R.id.bottom_bar, 15);
    }
    // views
    @NonNull
    public final com.renrirex.youxuan.ui.detail.BottomBarView bottomBar;
    @NonNull
    public final android.view.View commodityLocView;
    @NonNull
    public final android.widget.RadioButton commodityRadioBtn;
    @NonNull
    public final android.widget.ImageView floatBtn;
    @NonNull
    public final android.view.View infoLocView;
    @NonNull
    public final android.widget.RadioButton infoRadioBtn;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.support.v7.widget.Toolbar mytoolbar;
    @NonNull
    public final android.view.View recommendLocView;
    @NonNull
    public final android.widget.RadioButton recommendRadioBtn;
    @NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.RadioGroup selectRadioGroup;
    @NonNull
    public final android.widget.ImageButton toolbarBackIb;
    @NonNull
    public final android.widget.ImageView toolbarHelp;
    @NonNull
    public final android.widget.ImageView toolbarShare;
    @NonNull
    public final android.widget.TextView toolbarTitle;
    // variables
    private int mItemType;
    // dirty flags: 0x2 invalidate all
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCommodityDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The 16 has to be one more than the highest slot in sViewsWithIds; a new view needs a new
        // slot, a larger size and its own cast below.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        // Each cast must name the class the layout declares for that slot, or building the binding
        // throws ClassCastException.
        this.bottomBar = (com.renrirex.youxuan.ui.detail.BottomBarView) bindings[15];
        this.commodityLocView = (android.view.View) bindings[11];
        this.commodityRadioBtn = (android.widget.RadioButton) bindings[8];
        this.floatBtn = (android.widget.ImageView) bindings[14];
        this.infoLocView = (android.view.View) bindings[12];
        this.infoRadioBtn = (android.widget.RadioButton) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag on the root is cleared once mapping has used it, so a second bind on this
        // root throws.
        this.mboundView0.setTag(null);
        this.mytoolbar = (android.support.v7.widget.Toolbar) bindings[2];
        this.recommendLocView = (android.view.View) bindings[13];
        this.recommendRadioBtn = (android.widget.RadioButton) bindings[10];
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        this.selectRadioGroup = (android.widget.RadioGroup) bindings[7];
        this.toolbarBackIb = (android.widget.ImageButton) bindings[3];
        this.toolbarHelp = (android.widget.ImageView) bindings[6];
        this.toolbarShare = (android.widget.ImageView) bindings[5];
        this.toolbarTitle = (android.widget.TextView) bindings[4];
        // Records this binding on the root view so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Apart from the all-ones start value, bit 0x2 is the only bit any method here
                // sets, so a nonzero value means a full pass is pending.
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
        if (BR.itemType == variableId) {
            // The variable must be a non-null Integer: the cast unboxes it, so null throws
            // NullPointerException and any other type ClassCastException.
            setItemType((int) variable);
        }
        else {
            // Unknown ids return false, telling the caller the variable is not part of this
            // layout.
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value; no view of this layout reads it.
     */
    public void setItemType(int ItemType) {
        // Sets no dirty bit and requests no rebind, so changing the value schedules no pass.
        this.mItemType = ItemType;
    }
    public int getItemType() {
        return mItemType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under one lock means an invalidateAll that arrives after this
            // point leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // No view is set from data, so a pass only clears the flags.
    }

    @NonNull
    public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil so the root's layout parameters are resolved against the
        // parent and, when attachToRoot is true, the view is added to it.
        return DataBindingUtil.<ActivityCommodityDetailBinding>inflate(inflater, R.layout.activity_commodity_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the process-wide default component, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommodityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_commodity_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCommodityDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCommodityDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must equal this string exactly; any other value, null included, throws
        // with the tag found in the message.
        if (!"layout/activity_commodity_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommodityDetailBinding(bindingComponent, view);
    }
}
