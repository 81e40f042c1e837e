/*
 * Wires the captcha_dialog layout to a CaptchaClickHandler by attaching the handler's verifyCode,
 * refreshImage and closeDialog listeners to the button, the captcha image and the close icon.
 * setOnClickListeners records a dirty bit and requests a rebind. executeBindings later reads the
 * three listener fields once and installs them. The EditText carries no binding and is exposed
 * only so callers can reach it. The static inflate and bind methods build the binding from the
 * layout or from an already inflated, tagged view.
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

public class CaptchaDialogBinding extends ViewDataBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Registers captcha_et at slot 4, so mapBindings can find the EditText, which has no
        // binding expression, by its id.
        sViewsWithIds.put(R.id.captcha_et, 4);
    }
    // views
    @NonNull
    public final android.widget.Button captchaBtn;
    @NonNull
    public final android.widget.EditText captchaEt;
    @NonNull
    public final com.renrirex.youxuan.widget.NetworkImageView captchaImg;
    @NonNull
    public final android.widget.ImageView closeIv;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private com.renrirex.youxuan.ui.login.CaptchaDialog.CaptchaClickHandler mOnClickListeners;

    // bit 0x1: onClickListeners, bit 0x2: invalidate all
    private long mDirtyFlags = -1;

    public CaptchaDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: indexes 0 to 3 are found through binding tags, and index 4 through the id
        // table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.captchaBtn = (android.widget.Button) bindings[3];
        this.captchaBtn.setTag(null);
        // captchaEt keeps its tag because it was located by id. The other views have their binding
        // tags cleared after lookup.
        this.captchaEt = (android.widget.EditText) bindings[4];
        this.captchaImg = (com.renrirex.youxuan.widget.NetworkImageView) bindings[2];
        this.captchaImg.setTag(null);
        this.closeIv = (android.widget.ImageView) bindings[1];
        this.closeIv.setTag(null);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Replaces the all-ones starting flags with the invalidate-all bit and queues the first
        // pass. Until that pass runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting drops bit 0x1, but 0x2 alone still passes the 0x3 mask in
                // executeBindings.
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
        // Only id 53 maps to a setter. Because of the cast, any non-handler object passed for that
        // id throws ClassCastException.
        if (53 == variableId) {
            setOnClickListeners((com.renrirex.youxuan.ui.login.CaptchaDialog.CaptchaClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOnClickListeners(@Nullable com.renrirex.youxuan.ui.login.CaptchaDialog.CaptchaClickHandler OnClickListeners) {
        this.mOnClickListeners = OnClickListeners;
        synchronized(this) {
            // Bit 0x1 is the only variable bit, so any handler change rebinds all three listeners
            // together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public com.renrirex.youxuan.ui.login.CaptchaDialog.CaptchaClickHandler getOnClickListeners() {
        return mOnClickListeners;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The handler's listener fields are not observed. Assigning new listeners on the same
        // handler does not reach the views until setOnClickListeners is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen under one lock, so a handler set while this pass runs marks a
            // new bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.renrirex.youxuan.ui.login.CaptchaDialog.CaptchaClickHandler onClickListeners = mOnClickListeners;
        android.view.View.OnClickListener androidViewViewOnClickListenerCaptchaClickHandlerRefreshImage = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerCaptchaClickHandlerVerifyCode = null;
        android.view.View.OnClickListener androidViewViewOnClickListenerCaptchaClickHandlerCloseDialog = null;

        // Mask 0x3 is the handler bit or the invalidate-all bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler all three locals stay null, so the block below passes null
                // to setOnClickListener and removes any listeners set before.
                if (onClickListeners != null) {
                    // read onClickListeners::refreshImage
                    androidViewViewOnClickListenerCaptchaClickHandlerRefreshImage = onClickListeners.refreshImage
                        ;
                    // read onClickListeners::verifyCode
                    androidViewViewOnClickListenerCaptchaClickHandlerVerifyCode = onClickListeners.verifyCode
                        ;
                    // read onClickListeners::closeDialog
                    androidViewViewOnClickListenerCaptchaClickHandlerCloseDialog = onClickListeners.closeDialog
                        ;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // verifyCode goes to the button, refreshImage to the captcha image and closeDialog to
            // the close icon.
            this.captchaBtn.setOnClickListener(androidViewViewOnClickListenerCaptchaClickHandlerVerifyCode);
            this.captchaImg.setOnClickListener(androidViewViewOnClickListenerCaptchaClickHandlerRefreshImage);
            this.closeIv.setOnClickListener(androidViewViewOnClickListenerCaptchaClickHandlerCloseDialog);
        }
    }

    @NonNull
    public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (CaptchaDialogBinding) DataBindingUtil.inflate(inflater, R.layout.captcha_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CaptchaDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind for the tag check.
        return bind(inflater.inflate(R.layout.captcha_dialog, null, false), bindingComponent);
    }
    @NonNull
    public static CaptchaDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static CaptchaDialogBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for captcha_dialog is accepted. Any other view throws a
        // RuntimeException that includes its actual tag.
        if (!"layout/captcha_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CaptchaDialogBinding(bindingComponent, view);
    }
}
