/*
 * Shows a captcha image for a phone number in a modal dialog and enables submit only while text is
 * typed. Submitting hands the captcha id and typed text to the listener without closing the
 * dialog. The host closes it through dismiss or asks for a new image through refreshImg, which
 * clears the input and fetches a fresh captcha for the same phone. Closing from inside hides the
 * keyboard and cancels.
 */
package com.renrirex.youxuan.ui.login;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Captcha;
import com.renrirex.youxuan.databinding.CaptchaDialogBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.utils.SimpleTextWatcher;

public class CaptchaDialog extends Dialog {

    private Captcha mCaptcha;
    private String mPhone;
    private OnGetVerifyCodeListener mListener;

    CaptchaDialogBinding mBinding;

    public CaptchaDialog(@NonNull Context context, Captcha captcha, String phone, OnGetVerifyCodeListener listener) {
        super(context);
        // The title feature must be requested before onCreate sets content. Because
        // setCancelable(false) blocks back-press dismissal, the close button is the way out.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        mCaptcha = captcha;
        mPhone = phone;
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflation and binding happen here, so the binding and its views exist only once onCreate
        // has run on first show.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.captcha_dialog, null);
        mBinding = DataBindingUtil.bind(root);
        setContentView(root);
        initView();
        setCaptch();
    }

    private void initView() {
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                mBinding.captchaBtn.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        };
        mBinding.captchaEt.addTextChangedListener(watcher);
        mBinding.captchaEt.requestFocus();
        // The keyboard request waits 500ms so the dialog window is showing and the field focused
        // when it is made.
        mBinding.captchaEt.postDelayed(() -> {
                    InputMethodManager inputManager = (InputMethodManager) MainApplication.instance().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(mBinding.captchaEt, 0);
                }
                , 500);
    }

    private void setCaptch() {
        mBinding.captchaImg.setImageUrl(mCaptcha.getImageUrl());
        mBinding.setOnClickListeners(new CaptchaClickHandler());
    }

    public void refreshImg() {
        // Clearing the field also disables submit through the watcher until a new answer is typed.
        mBinding.captchaEt.setText("");
        ApiFactory.instance().getCaptcha(mPhone)
                .subscribe(newCaptcha -> {
                    // Replacing mCaptcha makes the next submit send the new captcha id.
                    mCaptcha = newCaptcha;
                    mBinding.captchaImg.setImageUrl(mCaptcha.getImageUrl());
                }, throwable -> ToastManager.showToast(getContext().getString(R.string.toast_captcha_error)));
    }

    /**
     * The layout binding receives this handler object, and its public listener fields drive the
     * close, refresh and submit views.
     */
    public class CaptchaClickHandler {
        public View.OnClickListener closeDialog = v -> {
            InputMethodManager inputManager = (InputMethodManager) MainApplication.instance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager.isActive()) {
                inputManager.hideSoftInputFromWindow(mBinding.captchaEt.getWindowToken(), 0);
            }
            cancel();
        };
        public View.OnClickListener refreshImage = v -> refreshImg();
        public View.OnClickListener verifyCode = v -> verifyCode();
    }

    private void verifyCode() {
        // With no listener, a submit is ignored. Otherwise the current captcha's id and the raw
        // typed text are passed on, and dismissal is left to the caller.
        if (mListener == null) {
            return;
        }
        String captchaCode = mBinding.captchaEt.getText().toString();
        mListener.getVerifyCode(mCaptcha.getId(), captchaCode);
    }

    public interface OnGetVerifyCodeListener {
        void getVerifyCode(String captchaId, String captchaText);
    }
}
