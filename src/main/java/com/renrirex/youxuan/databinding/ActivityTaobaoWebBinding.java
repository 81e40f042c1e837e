/*
 * Binds the in-app web page layout, which has a toolbar with close and help icons, a web view, a
 * help overlay with a confirm button, a bottom bar and a loading view, and exposes those views as
 * fields for the screen's code. No binding expression writes to any view. The constructor fills
 * each field from the 12-slot array from mapBindings, which finds slots 1 to 11 through
 * sViewsWithIds. The static inflate and bind factories all end in that constructor. Price and
 * origin price can be set by id through setVariable, but the setters only store them for their
 * getters, and executeBindings only clears mDirtyFlags.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.detail.BottomBarView;
import com.renrirex.youxuan.widget.YxScaleLoadingView;

public class ActivityTaobaoWebBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the slot for each child view by layout id; the root is slot 0 and is not listed.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final BottomBarView detailCouponBottomBar;
    @NonNull
    public final LinearLayout detailHelpLay;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView hintTv;
    @NonNull
    public final TextView knowBtn;
    @Nullable
    private String mOriginPrice;
    @Nullable
    private String mPrice;
    /**
     * Starts at -1 and is replaced by 4 in the constructor; no setter in this class sets any bit.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final YxScaleLoadingView progressBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView toolbarClose;
    @NonNull
    public final ImageView toolbarHelp;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final WebView webView;

    public ActivityTaobaoWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 11, where the cast at each slot must match the view type in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.detailCouponBottomBar = (BottomBarView) bindings[9];
        this.detailHelpLay = (LinearLayout) bindings[7];
        this.divider = (View) bindings[6];
        this.hintTv = (TextView) bindings[10];
        this.knowBtn = (TextView) bindings[8];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root has its tag cleared; the child views are found by id, so their tags are
        // left as they are.
        this.rootLayout.setTag((Object) null);
        this.progressBar = (YxScaleLoadingView) bindings[11];
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarClose = (ImageView) bindings[2];
        this.toolbarHelp = (ImageView) bindings[4];
        this.toolbarTitle = (TextView) bindings[3];
        this.webView = (WebView) bindings[5];
        // Stores this binding on the root, then queues one pass so that hasPendingBindings turns
        // false once it runs.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the only bit this binding uses, and it marks a full refresh.
            this.mDirtyFlags = 4;
        }

        this.requestRebind();
    }

    /**
     * Returns true from construction or invalidateAll until executeBindings clears the word.
     */
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Id 67 maps to price and id 62 to origin price; any other id returns false, and a value that
     * is not a String throws ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (67 == variableId) {
            this.setPrice((String) variable);
        } else if (62 == variableId) {
            this.setOriginPrice((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Stores the value for getPrice only: it sets no dirty bit, sends no notification and requests
     * no rebind.
     */
    public void setPrice(@Nullable String Price) {
        this.mPrice = Price;
    }

    @Nullable
    public String getPrice() {
        return this.mPrice;
    }

    /**
     * Same as setPrice: the value is kept only for getOriginPrice.
     */
    public void setOriginPrice(@Nullable String OriginPrice) {
        this.mOriginPrice = OriginPrice;
    }

    @Nullable
    public String getOriginPrice() {
        return this.mOriginPrice;
    }

    /**
     * Returns false because no observable fields are registered (field count 0 in the
     * constructor).
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags under the lock is the whole pass, because no view here has a bound
     * expression to write.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityTaobaoWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTaobaoWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityTaobaoWebBinding) DataBindingUtil.inflate(inflater, R.layout.activity_taobao_web, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityTaobaoWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTaobaoWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, then goes through bind, so the root-tag check still applies.
        return bind(inflater.inflate(R.layout.activity_taobao_web, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityTaobaoWebBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTaobaoWebBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout must carry this exact tag; any other view throws with the tag it
        // actually has.
        if (!"layout/activity_taobao_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActivityTaobaoWebBinding(bindingComponent, view);
        }
    }

    static {
        // The layout includes no other layouts, and every child that needs a field is located by
        // id through the table below.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_close, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.toolbar_help, 4);
        sViewsWithIds.put(R.id.web_view, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.detail_help_lay, 7);
        sViewsWithIds.put(R.id.know_btn, 8);
        sViewsWithIds.put(R.id.detail_coupon_bottom_bar, 9);
        sViewsWithIds.put(R.id.hint_tv, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
    }
}
