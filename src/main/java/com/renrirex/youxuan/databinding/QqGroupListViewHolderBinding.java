/*
 * Binds one QqGroup row: a single QqGroup supplies the id, the name and a member-count label.
 * copyIdTv is found by view id and exposed publicly, but no expression here sets it. setQqGroup
 * marks bit 0x1 and requests a rebind, and invalidateAll marks 0x2. executeBindings consumes both
 * bits under the lock and rewrites all three texts whenever either is set. The static inflate and
 * bind helpers all reach the constructor, which maps the views and forces the first full binding.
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
import com.renrirex.youxuan.bean.QqGroup;

public class QqGroupListViewHolderBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 4 is filled by finding R.id.copy_id_tv in the view tree rather than by a binding
        // tag, which is why the constructor leaves that view's tag alone.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.copy_id_tv, 4);
    }
    // views
    @NonNull
    public final android.widget.TextView copyIdTv;

    @NonNull
    public final android.widget.TextView groupIdTv;

    @NonNull
    public final android.widget.TextView groupNameTv;

    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    @NonNull
    private final android.widget.TextView memberCountView;

    // variables
    @Nullable
    private QqGroup mQqGroup;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public QqGroupListViewHolderBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: 0 is the root ConstraintLayout, 1 to 3 are the bound text views, and 4 is
        // the copy view found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.copyIdTv = (android.widget.TextView) bindings[4];
        this.groupIdTv = (android.widget.TextView) bindings[1];
        this.groupIdTv.setTag(null);
        this.groupNameTv = (android.widget.TextView) bindings[2];
        this.groupNameTv.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.memberCountView = (android.widget.TextView) bindings[3];
        this.memberCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone hits the single mask 0x3 used in executeBindings, so one pass
                // refreshes every bound view.
                mDirtyFlags = 2L;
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
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only the id that setQqGroup notifies with is accepted; any other id returns false
            // and nothing changes.
            if (68 == variableId) {
                setQqGroup((QqGroup) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setQqGroup(@Nullable QqGroup QqGroup) {
        this.mQqGroup = QqGroup;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
    @Nullable
    public QqGroup getQqGroup() {
        return mQqGroup;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setQqGroup call
            // during this pass keeps its bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String qqGroupQunName = null;
        int qqGroupQunMembers = 0;
        java.lang.String memberCountMemberCountLparamInsInsParamRParam = null;
        java.lang.String qqGroupQunId = null;
        com.renrirex.youxuan.bean.QqGroup qqGroup = mQqGroup;
        java.lang.String memberCountL = null;

        // Both bits lead to the same work. The label is "(" plus the member count plus "人)", so
        // for qunMembers 12 it reads "(12人)".
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null group the id and name stay null and the count stays 0, so the label
                // still reads "(0人)".
                if (qqGroup != null) {
                    // read qqGroup.qunName
                    qqGroupQunName = qqGroup.getQunName();
                    // read qqGroup.qunMembers
                    qqGroupQunMembers = qqGroup.getQunMembers();
                    // read qqGroup.qunId
                    qqGroupQunId = qqGroup.getQunId();
                }


                // read ("(") + (qqGroup.qunMembers)
                memberCountL = ("(") + (qqGroupQunMembers);


                // read (("(") + (qqGroup.qunMembers)) + ("人)")
                memberCountMemberCountLparamInsInsParamRParam = (memberCountL) + ("人)");
        }
        // This uses the same mask as the block above, so values are computed and shown together;
        // with a null group TextViewBindingAdapter receives null text for the id and name.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupIdTv, qqGroupQunId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.groupNameTv, qqGroupQunName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.memberCountView, memberCountMemberCountLparamInsInsParamRParam);
        }
    }
    @NonNull
    public static QqGroupListViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QqGroupListViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach choice; overloads without a component use
        // DataBindingUtil's default component.
        return DataBindingUtil.<QqGroupListViewHolderBinding>inflate(inflater, R.layout.qq_group_list_view_holder, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static QqGroupListViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QqGroupListViewHolderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attaching, then goes through bind so the root's layout
        // tag is checked.
        return bind(inflater.inflate(R.layout.qq_group_list_view_holder, null, false), bindingComponent);
    }
    @NonNull
    public static QqGroupListViewHolderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QqGroupListViewHolderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or no tag at all, throws RuntimeException before a binding is built.
        if (!"layout/qq_group_list_view_holder_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new QqGroupListViewHolderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): qqGroup
        flag 1 (0x2L): null
    flag mapping end*/
}
