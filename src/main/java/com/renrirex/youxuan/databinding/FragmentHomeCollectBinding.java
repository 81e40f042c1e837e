/*
 * Drives a layout's visibility from a nullable State. In State.Login the login button and
 * boundView2 show with the login hint. In State.Normal the swipe-refresh layout shows instead.
 * setState and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings takes
 * those bits under the lock, compares the state by identity with the two constants, and then sets
 * three visibilities and the button text from string resources. The toolbar, edit text, recycler
 * view and bottom controls are public fields that the binding never sets. The static inflate and
 * bind methods create instances after checking the root's layout tag.
 */
package com.renrirex.youxuan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.ui.home.collect.State;
import com.renrirex.youxuan.widget.swipeRefresh.MySwipeRefreshLayout;

public class FragmentHomeCollectBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without expressions are mapped by id to slots 4 through 9. Slots 0 to 3 hold the root,
     * loginBtn, boundView2 and the swipe layout, giving ten slots in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.edit, 6);
        sViewsWithIds.put(R.id.recyclerView, 7);
        sViewsWithIds.put(R.id.choice_all, 8);
        sViewsWithIds.put(R.id.remove_collect, 9);
    }
    // views
    @NonNull
    public final LinearLayout choiceAll;
    @NonNull
    public final TextView edit;
    @NonNull
    public final Button loginBtn;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView boundView2;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final Button removeCollect;
    @NonNull
    public final MySwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    // variables
    @Nullable
    private State mState;

    /**
     * Bit 1 marks a new state and bit 2 a full invalidation. Starting with all bits set keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeCollectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the tree once, so each cast below relies on the slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.choiceAll = (LinearLayout) bindings[8];
        this.edit = (TextView) bindings[6];
        this.loginBtn = (Button) bindings[1];
        this.loginBtn.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.boundView2 = (TextView) bindings[2];
        this.boundView2.setTag(null);
        this.recyclerView = (RecyclerView) bindings[7];
        this.removeCollect = (Button) bindings[9];
        this.swipeRefreshLayout = (MySwipeRefreshLayout) bindings[3];
        this.swipeRefreshLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[4];
        this.toolbarTitle = (TextView) bindings[5];
        setRootTag(root);
        // First pass with bit 2 set and mState still null, so both comparisons fail. The login
        // button, boundView2 and swipe layout all start GONE, and the button holds collect_hint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 77 is accepted. Any other id returns false and leaves mState as it was.
        if (77 == variableId) {
            setState((State) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable State state) {
        // The state is compared by reference in executeBindings, so only the constants
        // State.Normal and State.Login change what is shown.
        this.mState = state;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Nullable
    public State getState() {
        return mState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observed fields, so only setState and
        // invalidateAll can schedule a pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setState that runs during this pass
        // keeps its own bit and its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean stateStateNormal = false;
        int stateStateLoginViewVISIBLEViewGONE = 0;
        int stateStateNormalViewVISIBLEViewGONE = 0;
        boolean stateStateLogin = false;
        java.lang.String loginBtnBindingStateStateLoginLoginBtnResourcesGetStringLoginBtnResourcesGetStringCollectHint = null;
        com.renrirex.youxuan.ui.home.collect.State state = mState;

        // Both checks use ==, so a null state or any State other than the two named ones makes
        // both flags false and hides every driven view.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read (state) == (Normal)
                    stateStateNormal = (state) == (State.Normal);


                    // read (state) == (Login)
                    stateStateLogin = (state) == (State.Login);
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
            // read (state) == (Normal) ? View.VISIBLE : View.GONE
            stateStateNormalViewVISIBLEViewGONE = ((stateStateNormal) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (state) == (Login) ? View.VISIBLE : View.GONE
            stateStateLoginViewVISIBLEViewGONE = ((stateStateLogin) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // The text is chosen even when the button ends up GONE. Login gives login_hint and
                // every other state gives collect_hint, so for State.Normal the hidden button
                // holds collect_hint.
                if (stateStateLogin) {
                    // read loginBtn.resources.getString(R.string.login_hint)
                    loginBtnBindingStateStateLoginLoginBtnResourcesGetStringLoginBtnResourcesGetStringCollectHint = loginBtn.getResources().getString(R.string.login_hint);
                }
                else {
                    // read loginBtn.resources.getString(R.string.collect_hint)
                    loginBtnBindingStateStateLoginLoginBtnResourcesGetStringLoginBtnResourcesGetStringCollectHint = loginBtn.getResources().getString(R.string.collect_hint);
                }
        }
        // loginBtn and boundView2 share one visibility value, so they always show or hide
        // together. The swipe layout follows only the Normal check, so the login group and the
        // swipe layout are never visible at the same time.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginBtn, loginBtnBindingStateStateLoginLoginBtnResourcesGetStringLoginBtnResourcesGetStringCollectHint);
            this.loginBtn.setVisibility(stateStateLoginViewVISIBLEViewGONE);
            this.boundView2.setVisibility(stateStateLoginViewVISIBLEViewGONE);
            // Example: State.Normal shows the swipe layout and hides loginBtn and boundView2,
            // while State.Login does the reverse.
            this.swipeRefreshLayout.setVisibility(stateStateNormalViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static FragmentHomeCollectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeCollectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil with the given parent and attach flag, using the layout
        // id this class binds.
        return android.databinding.DataBindingUtil.<FragmentHomeCollectBinding>inflate(inflater, R.layout.fragment_home_collect, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeCollectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeCollectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied before bind checks the
        // root's tag.
        return bind(inflater.inflate(R.layout.fragment_home_collect, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentHomeCollectBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeCollectBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails here, and its actual tag is included in the exception
        // message.
        if (!"layout/fragment_home_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeCollectBinding(bindingComponent, view);
    }

}
