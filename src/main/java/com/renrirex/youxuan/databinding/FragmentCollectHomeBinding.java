/*
 * Binds the collect-home fragment layout to a single State variable, which chooses between a login
 * button and the refreshable list. setState stores the state, marks bit 0x1 and requests a rebind.
 * executeBindings then reads the state once and sets the button text, the button's visibility and
 * the SwipeRefreshLayout's visibility together. The views listed in sViewsWithIds are found by id
 * and only exposed as fields, while the tagged views in slots 0 to 2 are the ones this binding
 * updates.
 */
package com.renrirex.youxuan.databinding;

import android.view.LayoutInflater;
import android.view.View;

import com.renrirex.youxuan.R;

public class FragmentCollectHomeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids to array slots 3 to 5, so mapBindings places the toolbar, its title and the
     * RecyclerView there, while the tagged views take slots 0 to 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }
    // views
    public final android.widget.Button loginBtn;
    private final android.support.constraint.ConstraintLayout mboundView0;
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.renrirex.youxuan.widget.MySwipeRefreshLayout swipeRefreshLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView toolbarTitle;
    // variables
    private com.renrirex.youxuan.ui.home.collect.State mState;

    public FragmentCollectHomeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array has six slots: three tagged views and three id-mapped ones, and only the
        // tagged views have their tags cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.loginBtn = (android.widget.Button) bindings[1];
        this.loginBtn.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.swipeRefreshLayout = (com.renrirex.youxuan.widget.MySwipeRefreshLayout) bindings[2];
        this.swipeRefreshLayout.setTag(null);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.toolbarTitle = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so the first pass computes every view value even
                // before any state is set.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            // Only ID 26 is accepted and routed to setState; every other ID returns false.
            case 26 :
                setState((com.renrirex.youxuan.ui.home.collect.State) variable);
                break;
            default :
                variableSet = false;
                break;
        }
            return variableSet;
    }

    public void setState(com.renrirex.youxuan.ui.home.collect.State State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of property 26 and then schedules executeBindings instead of updating
        // the views immediately.
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public com.renrirex.youxuan.ui.home.collect.State getState() {
        return mState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setState during this pass sets
            // its bit for a later pass.
            mDirtyFlags = 0;
        }
        boolean stateStateNormal = false;
        int stateStateLoginViewVISIBLEViewGONE = 0;
        int stateStateNormalViewVISIBLEViewGONE = 0;
        java.lang.String stateStateLoginLoginBtnAndroidStringLoginHintLoginBtnAndroidStringCollectHint = null;
        boolean stateStateLogin = false;
        com.renrirex.youxuan.ui.home.collect.State state = mState;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null state leaves both comparisons false, so the button and the list are both
                // hidden and the button text is collect_hint.
                if (state != null) {
                    // read state == Normal
                    stateStateNormal = (state) == (com.renrirex.youxuan.ui.home.collect.State.Normal);
                    // read state == Login
                    stateStateLogin = (state) == (com.renrirex.youxuan.ui.home.collect.State.Login);
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateStateNormal) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateStateLogin) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read state == Normal ? View.VISIBLE : View.GONE
                stateStateNormalViewVISIBLEViewGONE = ((stateStateNormal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read state == Login ? View.VISIBLE : View.GONE
                stateStateLoginViewVISIBLEViewGONE = ((stateStateLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // read state == Login ? login_hint : collect_hint
                stateStateLoginLoginBtnAndroidStringLoginHintLoginBtnAndroidStringCollectHint = ((stateStateLogin) ? (loginBtn.getResources().getString(R.string.login_hint)) : (loginBtn.getResources().getString(R.string.collect_hint)));
        }
        // Trace of the outcomes: Login makes the button visible with login_hint and hides the
        // list; Normal makes the list visible and hides the button, whose text is collect_hint; a
        // state that is neither hides both. The three updates run together, so the button text
        // always matches the state even while the button is hidden.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginBtn, stateStateLoginLoginBtnAndroidStringLoginHintLoginBtnAndroidStringCollectHint);
            this.loginBtn.setVisibility(stateStateLoginViewVISIBLEViewGONE);
            this.swipeRefreshLayout.setVisibility(stateStateNormalViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public static FragmentCollectHomeBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCollectHomeBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentCollectHomeBinding>inflate(inflater, R.layout.fragment_collect_home, root, attachToRoot, bindingComponent);
    }
    public static FragmentCollectHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCollectHomeBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then binds the result, so the root view gets no layout
        // params from a parent.
        return bind(inflater.inflate(R.layout.fragment_collect_home, null, false), bindingComponent);
    }
    public static FragmentCollectHomeBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCollectHomeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from fragment_collect_home, and the exception names the
        // tag that was actually found.
        if (!"layout/fragment_collect_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentCollectHomeBinding(bindingComponent, view);
    }
}
