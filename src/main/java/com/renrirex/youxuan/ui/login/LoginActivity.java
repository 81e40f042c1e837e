/*
 * Runs the phone-number and verification-code login screen, and also starts the QQ and WeChat
 * logins. Button clicks and text changes go to the presenter. The presenter calls back through the
 * LoginView methods to show a captcha, run the resend countdown, or report the login result. The
 * countdown runs on a Handler that posts MSG_TIMING to itself once a second. Every second it
 * rewrites the send button label, and it shares remainingTime and isReceivingIdentifyCode with the
 * text watcher. The screen only closes after login once the account service reports a logged-in
 * user through onAccountChanged.
 */
package com.renrirex.youxuan.ui.login;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.renrirex.service.account.AccountListener;
import com.renrirex.service.account.AccountService;
import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.AppInitialize;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseActivity;
import com.renrirex.youxuan.bean.Captcha;
import com.renrirex.youxuan.databinding.ActivityLoginBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.ClickEvent;
import com.renrirex.youxuan.social.SocialType;
import com.renrirex.youxuan.social.login.SocialLoginManager;
import com.renrirex.youxuan.utils.SimpleTextWatcher;

import java.util.Locale;

import rx.Subscription;

public class LoginActivity extends BaseActivity implements View.OnClickListener, AccountListener, LoginConstract.LoginView {

    /**
     * Countdown length in seconds before a new code can be requested.
     */
    private final static int MAX_REMAINING_TIME = 60;
    private final static int MSG_TIMING = 1001;

    private ActivityLoginBinding binding;
    /**
     * True while the countdown runs, so typing cannot re-enable the send button until stopTiming
     * clears it.
     */
    private boolean isReceivingIdentifyCode;
    private Handler mHandler;
    private int remainingTime = MAX_REMAINING_TIME;
    private CaptchaDialog captchaDialog;
    /**
     * Optional intent passed in the "intent" extra, started after a successful login so the user
     * lands where they were headed.
     */
    private Intent mOriginalIntent;

    private LoginConstract.Presenter mPresenter;

    /**
     * Does not add the "intent" extra, so a login started this way just closes the screen on
     * success.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        MainApplication.instance().statisticService()
                .trackBusinessEvent("page_view", Pair.create("page", "login"));
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);

        // The presenter is not kept here; mPresenter is only ever assigned through setPresenter,
        // and onClick needs it set.
        new LoginPresenter(this, new LoginModel());

        mOriginalIntent = getIntent().getParcelableExtra("intent");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        setListener();

        // Tick handler: each MSG_TIMING decrements remainingTime, shows it, and posts the next
        // tick one second later. From 60 the label goes 59s … 0s over 60 ticks. The 61st tick sees
        // 0, resets the value to 60 and re-enables the button, so a full cycle takes about 61
        // seconds.
        mHandler = new Handler(msg -> {
            if (msg.what == MSG_TIMING) {
                if (remainingTime == 0) {
                    remainingTime = MAX_REMAINING_TIME;
                    stopTiming();
                } else {
                    remainingTime--;
                    resumeTiming(remainingTime);
                    mHandler.sendEmptyMessageDelayed(MSG_TIMING, 1000);
                }
            }
            // Returning false also lets the Handler's own handleMessage run after this callback.
            return false;
        });
    }

    private void setListener() {
        binding.close.setOnClickListener(this);
        binding.sendIdentifyCode.setOnClickListener(this);
        binding.login.setOnClickListener(this);
        binding.loginQq.setOnClickListener(this);
        binding.loginWechat.setOnClickListener(this);

        // One watcher serves both fields, so either edit re-evaluates both buttons. Sending needs
        // exactly 11 characters of phone and no countdown running. Login needs the same phone
        // length plus at least one code character.
        SimpleTextWatcher simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.sendIdentifyCode.setEnabled(!isReceivingIdentifyCode && binding.phone.length() == 11);
                binding.login.setEnabled(binding.identifyCode.length() > 0 && binding.phone.length() == 11);
            }
        };
        binding.phone.addTextChangedListener(simpleTextWatcher);
        binding.identifyCode.addTextChangedListener(simpleTextWatcher);

        // Registered here and removed in onDestroy, so account changes reach this screen only
        // while it exists.
        MainApplication.instance().accountService().addListener(this);

        // Social login results are handed straight back to the manager to finish the third-party
        // login with this activity.
        SocialLoginManager.instance().setOnSocialLoginResultListener(result -> {
            SocialLoginManager.instance().thirdLogin(LoginActivity.this, result);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the social SDK flows started from onClick can complete.
        SocialLoginManager.instance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view == binding.close) {
            statisticEvent("login", "关闭");
            hideKeyboard();
            finish();
        } else if (view == binding.sendIdentifyCode) {
            statisticEvent("login", "获取验证码");
            String phone = binding.phone.getText().toString();
            // Asks for a code without a captcha first; the presenter can fall back to showCaptcha
            // if one is required.
            mPresenter.getPhoneCodeWithoutCaptcha(phone);
        } else if (view == binding.login) {
            statisticEvent("login", "快速登录");
            // The progress dialog is dismissed only in loginSuccess or loginFailed.
            showProgressDialog(R.string.logining);
            String identifyCode = binding.identifyCode.getText().toString();
            String phone = binding.phone.getText().toString();
            mPresenter.login(phone, identifyCode);
        } else if (view == binding.loginQq) {
            SocialLoginManager.instance().login(this, SocialType.QQ);
        } else if (view == binding.loginWechat) {
            SocialLoginManager.instance().login(this, SocialType.WECHAT);
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // Any view's token in this window works; the code field is used as a convenient one.
            inputManager.hideSoftInputFromWindow(binding.identifyCode.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler does not update the binding after the activity is
        // gone.
        mHandler.removeMessages(MSG_TIMING);
        MainApplication.instance().accountService().removeListener(this);
        SocialLoginManager.instance().removeOnSocialLoginResultListener();
        super.onDestroy();
    }

    @Override
    public void onAccountChanged(AccountService sender, User oldUser) {
        // Ignores changes that leave the user logged out, for example a logout.
        if (sender.isLogin()) {
            if (mOriginalIntent != null) {
                startActivity(mOriginalIntent);
            }
            finish();
        }
    }

    @Override
    public void onProfileChanged(AccountService sender) {

    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the closing animation replaces the default exit
        // transition.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
    }

    @Override
    public void setPresenter(LoginConstract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showViewLoading() {

    }

    @Override
    public void dismissViewLoading() {

    }

    @Override
    public void showViewError(String msg) {

    }

    @Override
    public void addViewSubscription(Subscription subscription) {

    }

    @Override
    public void showCaptcha(Captcha captcha, String phone) {
        // Kept in a field so cancelCaptcha and refreshCaptcha can reach the dialog. The entered
        // captcha id and text go to the presenter with the same phone number.
        captchaDialog = new CaptchaDialog(this, captcha, phone,
                (capId, capContent) -> mPresenter.getPhoneCode(capId, capContent, phone));
        captchaDialog.show();
    }

    @Override
    public void cancelCaptcha() {
        // Null before the first captcha is shown, so both dialog calls are skipped then.
        if (captchaDialog != null) {
            captchaDialog.dismiss();
        }
    }

    @Override
    public void refreshCaptcha() {
        if (captchaDialog != null) {
            captchaDialog.refreshImg();
        }
    }

    @Override
    public void startTiming() {
        // The first tick is posted after one second; the handler keeps re-posting until the count
        // reaches zero.
        mHandler.sendEmptyMessageDelayed(MSG_TIMING, 1000);
        binding.sendIdentifyCode.setEnabled(false);
        binding.identifyCode.requestFocus();
        isReceivingIdentifyCode = true;
    }

    @Override
    public void stopTiming() {
        binding.sendIdentifyCode.setEnabled(true);
        binding.sendIdentifyCode.setText("获取验证码");
        isReceivingIdentifyCode = false;
    }

    @Override
    public void resumeTiming(int remainingSecond) {
        binding.sendIdentifyCode.setText(String.format(Locale.CHINA, "%ds", remainingSecond));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loginSuccess(User user) {
        dismissProgressDialog();
        hideKeyboard();
        // Marks the session as a phone login before it is stored.
        user.setLoginType(SocialType.PHONE.getType());
        MainApplication.instance().accountService().saveUser(user);
        AppInitialize.updateDeviceId(MainApplication.instance(), true);
        showToast("登录成功");
    }

    @Override
    public void loginFailed(String errMsg) {
        showToast("登录失败: " + errMsg);
        dismissProgressDialog();
    }

    @Override
    public void showToast(String msg) {
        ToastManager.showToast(msg);
    }

    @Override
    public void showConfilict() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tracked after super.onBackPressed, with the same event label as the close button.
        statisticEvent("login", "关闭");
    }

    private void statisticEvent(String page, String event) {
        MainApplication.instance().statisticService()
                .trackBusinessEvent("click", ClickEvent.click(page, event));
    }
}
