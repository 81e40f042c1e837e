/*
 * Binds a layout's domain text field to a nullable DebugService, copying the service's
 * apiBaseUrl() into that field. The constructor resolves every view once. setApiDebugAgent and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the instance lock and writes the URL to the view. The radio group, radio
 * buttons and the two log buttons are public fields that the binding never sets. The static
 * inflate and bind methods create instances, and bind refuses a root whose tag names a different
 * layout.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renrirex.service.debug.DebugService;
import com.renrirex.youxuan.R;

public class FragmentDebugApiServiceLayoutBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.domain_group, 2);
        sViewsWithIds.put(R.id.online, 3);
        sViewsWithIds.put(R.id.test, 4);
        sViewsWithIds.put(R.id.clear_api_log, 5);
        sViewsWithIds.put(R.id.api_log, 6);
    }
    // views
    @NonNull
    public final Button apiLog;
    @NonNull
    public final Button clearApiLog;
    @NonNull
    public final RadioGroup domainGroup;
    @NonNull
    public final EditText domainText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RadioButton online;
    @NonNull
    public final RadioButton test;
    // variables
    @Nullable
    private DebugService mApiDebugAgent;

    /**
     * Bit 1 marks a changed agent and bit 2 a full invalidation. Starting with every bit set keeps
     * hasPendingBindings true until the first executeBindings, although the constructor's
     * invalidateAll narrows the value to 2.
     */
    private long mDirtyFlags = -1L;

    public FragmentDebugApiServiceLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once so that each view lands in its numbered slot. Every cast below
        // depends on those slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.apiLog = (Button) bindings[6];
        this.clearApiLog = (Button) bindings[5];
        this.domainGroup = (RadioGroup) bindings[2];
        this.domainText = (EditText) bindings[1];
        // Clears the tag that located this bound view, so only the root keeps a binding tag.
        this.domainText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.online = (RadioButton) bindings[3];
        this.test = (RadioButton) bindings[4];
        setRootTag(root);
        // Forces a first pass even if no agent is ever set. In that case the URL stays null and
        // the field is emptied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so a pending bit 1 is dropped. Both bits fall under
                // the 0x3 mask in executeBindings, so the result is the same.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 5 is accepted here. Any other id returns false and leaves the agent as it was.
        if (5 == variableId) {
            setApiDebugAgent((DebugService) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApiDebugAgent(@Nullable DebugService ApiDebugAgent) {
        // The field is written outside the lock and only the flag update is guarded. The rebind
        // request is what makes executeBindings read the new agent.
        this.mApiDebugAgent = ApiDebugAgent;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public DebugService getApiDebugAgent() {
        return mApiDebugAgent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and gets its own rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String apiDebugAgentApiBaseUrl = null;
        com.renrirex.service.debug.DebugService apiDebugAgent = mApiDebugAgent;

        // Either bit 1 or bit 2 triggers a refresh. A null agent leaves the URL null, which
        // empties the text field.
        if ((dirtyFlags & 0x3L) != 0) {



                if (apiDebugAgent != null) {
                    // read apiDebugAgent.apiBaseUrl()
                    apiDebugAgentApiBaseUrl = apiDebugAgent.apiBaseUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.domainText, apiDebugAgentApiBaseUrl);
        }
    }
    @NonNull
    public static FragmentDebugApiServiceLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDebugApiServiceLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentDebugApiServiceLayoutBinding>inflate(inflater, R.layout.fragment_debug_api_service_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentDebugApiServiceLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDebugApiServiceLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no parent layout params are applied; bind then checks the
        // root's tag.
        return bind(inflater.inflate(R.layout.fragment_debug_api_service_layout, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentDebugApiServiceLayoutBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDebugApiServiceLayoutBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A view from any other layout fails here, and its tag is included in the exception
        // message.
        if (!"layout/fragment_debug_api_service_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDebugApiServiceLayoutBinding(bindingComponent, view);
    }

}
