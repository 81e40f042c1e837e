/*
 * Binds or changes the user's phone number, chosen by the type extra, which also picks the
 * statistics page name and the title, subtitle and button texts. Typing enables the send-code and
 * confirm buttons once the phone field holds 11 characters. Sending asks the presenter for a code,
 * and the view methods here let the presenter show, refresh or dismiss a captcha dialog and run a
 * 60-second resend countdown on a Handler. Confirming calls the presenter's bind: success stores
 * the user and closes the screen, while a conflict shows a dialog or a toast.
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

import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.base.application.AppInitialize;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.bean.Captcha;
import com.renrirex.youxuan.databinding.ActivityBindPhoneBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.ClickEvent;
import com.renrirex.youxuan.social.login.model.SocialLoginInfo;
import com.renrirex.youxuan.utils.SimpleTextWatcher;
import com.renrirex.youxuan.widget.YXDialog;

import java.util.Locale;

public class BindPhoneActivity extends MVPBaseActivity<LoginConstract.Presenter> implements LoginConstract.LoginView, View.OnClickListener {
    /**
     * These are the values of the type extra; a missing type defaults to binding.
     */
    public static final int BIND_PHONE_TYPE = 1;
    public static final int CHANGE_PHONE_TYPE = 2;
    private static final int MAX_REMAINING_TIME = 60;
    private static final int MSG_TIMING = 1001;
    private static final int MENU_JUMP_ID = 101;

    /**
     * Indexed as title, subtitle and confirm-button text; the change variant has an empty
     * subtitle.
     */
    private static final String[] BIND_PHONE_TEXTS = new String[]{
            "手机绑定",
            "为了账号安全， 请绑定手机",
            "确认"
    };

    private static final String[] CHANGE_PHONE_TEXTS = new String[]{
            "更换手机号",
            "",
            "确认更换"
    };

    private String mStatisticPage = "phone_number_bond";

    private ActivityBindPhoneBinding binding;
    /**
     * True while the resend countdown runs; the text watcher reads it to keep the send button
     * disabled.
     */
    private boolean isReceivingIdentifyCode;
    private int remainingTime = 60;
    private CaptchaDialog captchaDialog;
    private Handler mHandler;
    private User mUser;
    private SocialLoginInfo mSocialResult;
    private int mType;
    private String[] mCurrentTexts;

    /**
     * Each starter passes only the extras it has, so a missing user or social result reads back as
     * null in onActivityCreate.
     */
    public static void start(Context context, User user, int type) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        starter.putExtra("user", user);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    public static void start(Context context, SocialLoginInfo socialResult, int type) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        starter.putExtra("social_result", socialResult);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    public static void start(Context context, User user, SocialLoginInfo socialResult, int type) {
        Intent starter = new Intent(context, BindPhoneActivity.class);
        starter.putExtra("user", user);
        starter.putExtra("social_result", socialResult);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected void onBindActivityView(View view) {
        super.onBindActivityView(view);
        binding = DataBindingUtil.bind(view);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);

        mUser = getIntent().getParcelableExtra("user");
        mType = getIntent().getIntExtra("type", BIND_PHONE_TYPE);
        mSocialResult = getIntent().getParcelableExtra("social_result");
        mStatisticPage = mType == BIND_PHONE_TYPE ? "phone_number_bond" : "phone_number_change";
        mCurrentTexts = mType == BIND_PHONE_TYPE ? BIND_PHONE_TEXTS : CHANGE_PHONE_TEXTS;

        new LoginPresenter(this, new LoginModel());
        setListener();

        // On each tick remainingTime drops by one, is shown, and the message reposts itself one
        // second later. Starting from 60, the button reads 59s down to 0s; the tick after 0
        // restores 60 and calls stopTiming, about 61 seconds after startTiming.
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
            // Returning false lets Handler.handleMessage run as well.
            return false;
        });
        MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", mStatisticPage));

        setTitle(mCurrentTexts[0]);
        binding.bindTitle.setText(mCurrentTexts[1]);
        binding.login.setText(mCurrentTexts[2]);
        // The skip button appears only when binding for an already known user, and skipping treats
        // that user as logged in without a bound phone.
        binding.jump.setVisibility(mType == BIND_PHONE_TYPE && mUser != null ? View.VISIBLE : View.GONE);
        binding.jump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginSuccess(mUser);
            }
        });

    }

    private void setListener() {
        binding.sendIdentifyCode.setOnClickListener(this);
        binding.login.setOnClickListener(this);

        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Both fields share one watcher, so editing either one re-checks both buttons; the
                // send button also stays off during the countdown.
                binding.sendIdentifyCode.setEnabled(!isReceivingIdentifyCode && binding.phone.length() == 11);
                binding.login.setEnabled(binding.identifyCode.length() > 0 && binding.phone.length() == 11);
            }
        };

        binding.phone.addTextChangedListener(watcher);
        binding.identifyCode.addTextChangedListener(watcher);
    }

    @Override
    public void showCaptcha(Captcha captcha, String phone) {
        // The phone is captured when the dialog opens, so the code request after the captcha uses
        // that number even if the field changes meanwhile.
        captchaDialog = new CaptchaDialog(this, captcha, phone, (captchaId, captchaCode) -> {
            mPresenter.getPhoneCode(captchaId, captchaCode, phone);
        });
        captchaDialog.show();
    }

    @Override
    public void cancelCaptcha() {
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
        // The first tick comes after one second, so the label keeps its current text until then.
        // The flag set here stops the watcher from re-enabling the button.
        mHandler.sendEmptyMessageDelayed(MSG_TIMING, 1000);
        isReceivingIdentifyCode = true;
        binding.sendIdentifyCode.setEnabled(false);
        binding.identifyCode.requestFocus();
    }

    @Override
    public void stopTiming() {
        isReceivingIdentifyCode = false;
        binding.sendIdentifyCode.setEnabled(true);
        binding.sendIdentifyCode.setText("获取验证码");
    }

    @Override
    public void resumeTiming(int remainingTime) {
        binding.sendIdentifyCode.setText(String.format(Locale.CHINA, "%ds", remainingTime));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void loginSuccess(User user) {
        // A social login result stamps its type on the user. Changing updates the stored account,
        // while binding saves the user as new, and either path refreshes the device id before
        // closing.
        if (mSocialResult != null) {
            user.setLoginType(mSocialResult.getSocialType().getType());
        }
        if (mType == CHANGE_PHONE_TYPE) {
            MainApplication.instance().accountService().update(user);
        } else {
            MainApplication.instance().accountService().saveUser(user);
        }
        AppInitialize.updateDeviceId(MainApplication.instance(), true);
        dismissProgressDialog();
        finish();
    }

    @Override
    public void loginFailed(String message) {
        showToast(message);
        dismissProgressDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        statisticEventClick(mStatisticPage, "关闭");
    }

    @Override
    public void showToast(String content) {
        ToastManager.showToast(content);
    }

    @Override
    public void showConfilict() {
        MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", "phone_number_used"));
        // Only the bind flow offers switching to a phone login, which opens the login screen and
        // closes this one; the change flow just explains the failure.
        if (mType == BIND_PHONE_TYPE) {
            new YXDialog.Build(this).setTitle("该手机号已被其他微信／QQ号绑定啦， 是否直接登录该手机号？")
                    .setPositiveButton("登录手机号", view -> {
                        statisticEventClick("phone_number_used", "登录手机号");
                        LoginActivity.start(this);
                        finish();
                    }).show();
        } else if (mType == CHANGE_PHONE_TYPE) {
            showToast("手机号已被注册， 换绑失败， 请联系客服");
        }
        dismissProgressDialog();
    }

    @Override
    protected void onDestroy() {
        // Drops pending ticks so the handler stops touching views once the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.sendIdentifyCode) {
            statisticEventClick(mStatisticPage, "获取验证码");
            String phone = binding.phone.getText().toString();
            // A code is first requested without a captcha; a captcha step reaches this screen
            // through showCaptcha.
            mPresenter.getPhoneCodeWithoutCaptcha(phone);
        } else if (v == binding.login) {
            statisticEventClick(mStatisticPage, "确认");
            // The progress dialog shown here is dismissed by loginSuccess, loginFailed or
            // showConfilict.
            showProgressDialog(R.string.logining);
            String identifyCode = binding.identifyCode.getText().toString();
            String phone = binding.phone.getText().toString();
            mPresenter.bindPhone(phone, identifyCode, mUser, mSocialResult);
        }
    }

    private void statisticEventClick(String page, String text){
        MainApplication.instance().statisticService().trackBusinessEvent("click", ClickEvent.click(page, text));
    }
}
