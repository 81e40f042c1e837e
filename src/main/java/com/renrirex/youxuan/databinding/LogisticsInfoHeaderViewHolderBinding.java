/*
 * Fills a logistics header with an order image and title from LogisticParams, and with a carrier
 * name and tracking number from Logistic. Setters store their value, set one bit in mDirtyFlags
 * and request a rebind. executeBindings swaps those bits out under a lock and updates only the
 * pair of views whose mask they touch. invalidateAll sets a shared bit that both masks include, so
 * the constructor's call makes the first pass fill all four views.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.bean.Logistic;
import com.renrirex.youxuan.ui.order.logistics.LogisticParams;

public class LogisticsInfoHeaderViewHolderBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed, since the constructor takes all five views from slots 0 to 4.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.renrirex.youxuan.widget.NetworkImageView icon;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView trackCompany;
    @NonNull
    public final android.widget.TextView trackNo;
    // variables
    @Nullable
    private Logistic mLogistics;
    @Nullable
    private LogisticParams mLogisticParams;

    public LogisticsInfoHeaderViewHolderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, one per view; each is cast to its field type and has its tag cleared, after
        // which bind no longer accepts the same root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.icon = (com.renrirex.youxuan.widget.NetworkImageView) bindings[1];
        this.icon.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        this.trackCompany = (android.widget.TextView) bindings[3];
        this.trackCompany.setTag(null);
        this.trackNo = (android.widget.TextView) bindings[4];
        this.trackNo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 belongs to no variable but lies inside both masks 0x5 and 0x6, so it alone
                // refreshes every view.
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
        // Ids 48 and 47 select logistics and logisticParams; any other id changes nothing and
        // returns false.
        if (48 == variableId) {
            setLogistics((Logistic) variable);
        }
        else if (47 == variableId) {
            setLogisticParams((LogisticParams) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 falls only under mask 0x5, so a new Logistic rewrites just the carrier and tracking
     * texts.
     */
    public void setLogistics(@Nullable Logistic logistics) {
        this.mLogistics = logistics;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Nullable
    public Logistic getLogistics() {
        return mLogistics;
    }
    /**
     * Bit 0x2 falls only under mask 0x6; e.g. 0x2 & 0x6 = 0x2 and 0x2 & 0x5 = 0, so the image and
     * title update while the tracking texts stay as they were.
     */
    public void setLogisticParams(@Nullable LogisticParams logisticParams) {
        this.mLogisticParams = logisticParams;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    @Nullable
    public LogisticParams getLogisticParams() {
        return mLogisticParams;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together means a setter called during this pass is kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String trackNoText = null;
        java.lang.String trackCompanyText = null;
        com.renrirex.youxuan.ui.order.logistics.LogisticParams logisticParams = mLogisticParams;
        java.lang.String logisticParamsOrderImageUrl = null;
        com.renrirex.youxuan.bean.Logistic logistics = mLogistics;
        java.lang.String logisticParamsOrderTitle = null;

        // Each value is put after a fixed label with String.format. When logistics or a getter
        // gives null, %s prints the word null after the label, so the view is not left empty.
        if ((dirtyFlags & 0x5L) != 0) {

                // read logistics.trackingNo
                trackNoText = (((logistics) != (null))) ? (logistics.getTrackingNo()) : null;
                // read logistics.expressName
                trackCompanyText = (((logistics) != (null))) ? (logistics.getExpressName()) : null;

                // read String.format("运单编号:%s", logistics.trackingNo)
                trackNoText = java.lang.String.format("运单编号:%s", trackNoText);
                // read String.format("承运公司:%s", logistics.expressName)
                trackCompanyText = java.lang.String.format("承运公司:%s", trackCompanyText);
        }
        // A null logisticParams gives null for both the image URL and the title.
        if ((dirtyFlags & 0x6L) != 0) {

                // read logisticParams.orderImageUrl
                logisticParamsOrderImageUrl = (((logisticParams) != (null))) ? (logisticParams.getOrderImageUrl()) : null;
                // read logisticParams.orderTitle
                logisticParamsOrderTitle = (((logisticParams) != (null))) ? (logisticParams.getOrderTitle()) : null;
        }
        // Views are written only under the mask that computed their values, so the other pair
        // keeps its current content instead of the null defaults.
        if ((dirtyFlags & 0x6L) != 0) {

            this.icon.setImageUrl(logisticParamsOrderImageUrl);
            TextViewBindingAdapter.setText(this.title, logisticParamsOrderTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.trackCompany, trackCompanyText);
            TextViewBindingAdapter.setText(this.trackNo, trackNoText);
        }
    }

    @NonNull
    public static LogisticsInfoHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogisticsInfoHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LogisticsInfoHeaderViewHolderBinding) DataBindingUtil.inflate(inflater, R.layout.logistics_info_header_view_holder, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LogisticsInfoHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogisticsInfoHeaderViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.logistics_info_header_view_holder, null, false), bindingComponent);
    }

    @NonNull
    public static LogisticsInfoHeaderViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LogisticsInfoHeaderViewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must still hold this layout's tag; a view from another layout, or one already
        // bound whose tag was cleared, throws a RuntimeException naming the tag found.
        if (!"layout/logistics_info_header_view_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LogisticsInfoHeaderViewHolderBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): logistics
        flag 1 (0x2L): logisticParams
        flag 2 (0x4L): null
    flag mapping end*/
}
