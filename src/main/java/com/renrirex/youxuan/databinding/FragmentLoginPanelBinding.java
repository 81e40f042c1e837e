/*
 * Binds the login panel layout: it keeps typed references to its inputs and buttons and sets the
 * text of the login button and the hint from one panel-style variable. setPanelStyle stores the
 * style, sets dirty bit 0x1 and requests a rebind. executeBindings then takes a snapshot of the
 * bits, clears them and, when the style bit or a full invalidation is pending, picks one of two
 * fixed strings for each of the two views. A style equal to PanelStyle.Login selects the first
 * string of each pair, and any other value, null included, selects the second.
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

import com.renrirex.youxuan.ui.login.LoginPanel;

public class FragmentLoginPanelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts; slots 1 and 2 are found by binding tag and the rest by id
        // in slots 3 to 9.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.renrirex.youxuan.R.id.close, 3);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.phone, 4);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.identify_code_container, 5);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.identify_code, 6);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.send_identify_code, 7);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.guideline, 8);
        sViewsWithIds.put(com.renrirex.youxuan.R.id.login_qq, 9);
    }
    @NonNull
    public final android.widget.ImageView close;
    @NonNull
    public final android.view.View guideline;
    @NonNull
    public final android.widget.EditText identifyCode;
    @NonNull
    public final android.widget.FrameLayout identifyCodeContainer;
    @NonNull
    public final android.widget.Button login;
    @NonNull
    public final android.widget.TextView loginHint;
    @NonNull
    public final android.widget.TextView loginQq;
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.EditText phone;
    @NonNull
    public final android.widget.Button sendIdentifyCode;
    @Nullable
    private LoginPanel.PanelStyle mPanelStyle;
    // bit 0: panelStyle, bit 1: rebind everything
    private long mDirtyFlags = -1L;

    public FragmentLoginPanelBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed-field slots, since the only variable is a plain field with no observable
        // to track.
        super(bindingComponent, root, 0);
        // Ten slots: 0 is the root, 1 the hint, 2 the login button, and 3 to 9 the views listed in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.close = (android.widget.ImageView) bindings[3];
        this.guideline = (android.view.View) bindings[8];
        this.identifyCode = (android.widget.EditText) bindings[6];
        this.identifyCodeContainer = (android.widget.FrameLayout) bindings[5];
        this.login = (android.widget.Button) bindings[2];
        // Binding tags are cleared once captured, so only the root keeps a tag, through
        // setRootTag.
        this.login.setTag(null);
        this.loginHint = (android.widget.TextView) bindings[1];
        this.loginHint.setTag(null);
        this.loginQq = (android.widget.TextView) bindings[9];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.phone = (android.widget.EditText) bindings[4];
        this.sendIdentifyCode = (android.widget.Button) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 mask, so the first pass writes both texts even
                // before a style is set. Because the style is still null, those are the non-Login
                // strings.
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
        // Only id 63 is accepted, and any other id returns false. A value of another type fails
        // the cast with a ClassCastException.
        if (63 == variableId) {
            setPanelStyle((LoginPanel.PanelStyle) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted, and executeBindings treats it as not Login.
     */
    public void setPanelStyle(@Nullable LoginPanel.PanelStyle PanelStyle) {
        this.mPanelStyle = PanelStyle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 matches the 0x3 mask, so the next pass rewrites both texts.
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Nullable
    public LoginPanel.PanelStyle getPanelStyle() {
        return mPanelStyle;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so a field change never triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a style set during the pass leaves a
        // fresh bit for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String loginHintPanelStyleLoginLoginHintAddInToApplicationMoreFeatureLoginLoginHintAddInToSecurityPleaseBindPhone = null;
        java.lang.String loginPanelStyleLoginButtonComplateLoginButtonConfirm = null;
        boolean panelStyleLogin = false;
        com.renrirex.youxuan.ui.login.LoginPanel.PanelStyle panelStyle = mPanelStyle;

        if ((dirtyFlags & 0x3L) != 0) {
                // read PanelStyle.Login
            panelStyleLogin = (panelStyle) == (com.renrirex.youxuan.ui.login.LoginPanel.PanelStyle.Login);
            if((dirtyFlags & 0x3L) != 0) {
                if(panelStyleLogin) {
                        // These branch bits stay in the local copy and are dropped on return.
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


            // button text for login or for binding a phone
            loginPanelStyleLoginButtonComplateLoginButtonConfirm = ((panelStyleLogin) ? ("\u5b8c\u6210\u767b\u5f55") : ("\u786e\u8ba4"));
            // hint text for login or for binding a phone
            loginHintPanelStyleLoginLoginHintAddInToApplicationMoreFeatureLoginLoginHintAddInToSecurityPleaseBindPhone = ((panelStyleLogin) ? ("\u767b\u5f55\u540e\uff0c\u89e3\u9501\u66f4\u591a\u529f\u80fd") : ("\u4e3a\u4e86\u8d26\u53f7\u5b89\u5168\uff0c\u8bf7\u7ed1\u5b9a\u624b\u673a"));
        }
        // The texts go through TextViewBindingAdapter.setText, which skips the write when the new
        // text matches what the view already shows.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.login, loginPanelStyleLoginButtonComplateLoginButtonConfirm);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.loginHint, loginHintPanelStyleLoginLoginHintAddInToApplicationMoreFeatureLoginLoginHintAddInToSecurityPleaseBindPhone);
        }
    }
    @NonNull
    public static FragmentLoginPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component fall back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLoginPanelBinding)DataBindingUtil.<FragmentLoginPanelBinding>inflate(inflater, com.renrirex.youxuan.R.layout.fragment_login_panel, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoginPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then relies on bind to check the root's
        // tag.
        return bind(inflater.inflate(com.renrirex.youxuan.R.layout.fragment_login_panel, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLoginPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginPanelBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag, or with no tag at all, is rejected with a
        // RuntimeException that shows the tag found.
        if (!"layout/fragment_login_panel_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginPanelBinding(bindingComponent, view);
    }
}
