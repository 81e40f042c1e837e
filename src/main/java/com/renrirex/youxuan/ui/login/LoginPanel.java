/*
 * Runs a bottom-sheet panel where the user logs in with a phone number and SMS code, signs in
 * through QQ, or binds a phone to an account that has none. The panel has two styles, Login and
 * Bind, and the login button does something different in each. onCreateDialog builds the binding
 * and the bottom-sheet behavior. onActivityCreated then registers the account listener and the
 * social-login callback and creates the presenter, and onDestroy undoes them. A social login that
 * returns an unbound user leaves mOldUser and mSocialResult set, and the login button passes them
 * on when the panel is in Bind style.
 */
package com.renrirex.youxuan.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.StringRes;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.Pair;
import android.text.Editable;
import android.view.View;

import com.renrirex.service.account.AccountListener;
import com.renrirex.service.account.AccountService;
import com.renrirex.service.account.SimpleAccountListener;
import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.AppInitialize;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.BaseActivity;
import com.renrirex.youxuan.databinding.FragmentLoginPanelBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.ClickEvent;
import com.renrirex.youxuan.social.SocialType;
import com.renrirex.youxuan.social.login.OnSocialLoginResultListener;
import com.renrirex.youxuan.social.login.SocialLoginManager;
import com.renrirex.youxuan.social.login.model.SocialLoginInfo;
import com.renrirex.youxuan.utils.KeyboardAdjustPan;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.utils.SimpleTextWatcher;
import com.renrirex.youxuan.widget.YXDialog;

import java.util.Locale;

public class LoginPanel extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Reacts to every account change but ignores logouts. A logged-in user with a bound phone
     * closes the panel, while one without a bound phone switches it to Bind style with a prompt to
     * bind.
     */
    private AccountListener accountListener = new SimpleAccountListener() {
        @Override
        public void onAccountChanged(AccountService sender, User oldUser) {
            if (sender.isLogin()) {
                if (sender.user().isBind()) {
                    dismiss();
                } else {
                    binding.setPanelStyle(PanelStyle.Bind);
                    ToastManager.showToast("为了账号安全，请绑定手机");
                }
            }
        }
    };

    /**
     * Assigned in onCreateDialog; the text watcher, click handlers and statistics helpers all read
     * it, so they assume the dialog has already been created.
     */
    private FragmentLoginPanelBinding binding;
    private BottomSheetBehavior mBehavior;
    /**
     * Non-null exactly while a countdown runs; isTicking depends on this, so onFinish and
     * cancelCountDownTimerIfNecessary both reset it to null.
     */
    private CountDownTimer countDownTimer;
    /**
     * Set by the social-login callback when the server returns no user or an unbound one; handed
     * to bindPhone in Bind style.
     */
    private User mOldUser;
    /**
     * Set together with mOldUser; loginSuccess also uses it to pick the social login type over the
     * phone type.
     */
    private SocialLoginInfo mSocialResult;

    private LoginConstract.Presenter mPresenter;

    /**
     * Returns true, after opening whatever fits, when the user is logged out or has no bound
     * phone. That is this panel if the context resolves to a FragmentActivity, otherwise
     * BindPhoneActivity for a logged-in unbound user, otherwise the account service's own login
     * flow. Returns false when nothing is needed.
     */
    public static boolean showIfNeeded(Context context) {
        if (!MainApplication.instance().accountService().isLogin() || !MainApplication.instance().accountService().user().isBind()) {
            Activity activity = LKUtil.getActivityFromContext(context);
            if (activity instanceof FragmentActivity) {
                FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
                LoginPanel f = new LoginPanel();
                f.show(fm, LoginPanel.class.getSimpleName());
            } else if (MainApplication.instance().accountService().isLogin() && !MainApplication.instance().accountService().user().isBind()) {
                BindPhoneActivity.start(context, MainApplication.instance().accountService().user(), Activity.RESULT_FIRST_USER);
            } else {
                MainApplication.instance().accountService().login(context);
            }
            return true;
        } else {
            return false;
        }
    }

    public enum PanelStyle {
        Login, Bind
    }

    private static final int MAX_REMAINING_TIME = 60;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PanelStyle style;
        // A logged-in user without a bound phone opens straight into Bind style; everyone else
        // gets Login.
        if (MainApplication.instance().accountService().isLogin() && !MainApplication.instance().accountService().user().isBind()) {
            style = PanelStyle.Bind;
        } else {
            style = PanelStyle.Login;
        }

        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Taps outside do not close the panel; only the close button or back (reported through
        // onCancel) do.
        dialog.setCanceledOnTouchOutside(false);

        View view = View.inflate(getContext(), R.layout.fragment_login_panel, null);
        dialog.setContentView(view);

        // The behavior belongs to the container that setContentView placed the view in, hence the
        // parent rather than the view itself.
        mBehavior = BottomSheetBehavior.from(((View) view.getParent()));

        binding = DataBindingUtil.bind(view);
        binding.setPanelStyle(style);
        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LoginPanel.this.dismiss();
                statisticClickEvent("关闭");
            }
        });
        // One watcher serves both fields and re-evaluates both buttons after any edit. For
        // example, 11 digits with an empty code enables sending (unless a countdown runs) but
        // keeps login disabled.
        SimpleTextWatcher watcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.sendIdentifyCode.setEnabled(!isTicking() && isPhoneLegal());
                binding.login.setEnabled(binding.identifyCode.length() > 0 && isPhoneLegal());
            }
        };
        binding.phone.addTextChangedListener(watcher);
        binding.identifyCode.addTextChangedListener(watcher);
        binding.sendIdentifyCode.setOnClickListener(this);
        binding.login.setOnClickListener(this);
        binding.loginQq.setOnClickListener(this);

        KeyboardAdjustPan.of(getActivity(), binding.getRoot());
        statisticPageViewEvent(style);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with removeListener in onDestroy.
        MainApplication.instance().accountService().addListener(accountListener);
        SocialLoginManager.instance().setOnSocialLoginResultListener(new OnSocialLoginResultListener() {
            @Override
            public void onSocialLoginSuccessful(final SocialLoginInfo result) {
                // Exchanges the social type, name and unionid for an app user. An absent or
                // unbound user switches the panel to Bind and keeps the result for the bind call;
                // a bound user is saved with the social login type and the device id is refreshed.
                ApiFactory.instance()
                        .thirdLogin(result.getSocialType().getTypeStr(), result.getName(), result.getUnionid())
                        .subscribe(userResult -> {
                            LoginPanel.this.dismissProgressDialog();
                            User user = userResult.getUser();
                            if (user == null || !user.isBind()) {
                                binding.setPanelStyle(PanelStyle.Bind);
                                LoginPanel.this.mSocialResult = result;
                                LoginPanel.this.mOldUser = user;
                                ToastManager.showToast("为了账号安全，请绑定手机");
                            } else {
                                user.setLoginType(result.getSocialType().getType());
                                MainApplication.instance().accountService().saveUser(user);
                                AppInitialize.updateDeviceId(MainApplication.instance(), true);
                                ToastManager.showToast("登录成功");
                            }
                        }, throwable -> ToastManager.showToast("登录失败: " + throwable.getMessage()));
            }
        });

        // The presenter's constructor calls setPresenter on this view. Callbacks not overridden
        // here fall back to SimpleLoginView.
        mPresenter = new LoginPresenter(new LoginConstract.SimpleLoginView() {
            @Override
            public Context getContext() {
                return LoginPanel.this.getContext();
            }

            @Override
            public void showToast(String msg) {
                ToastManager.showToast(msg);
            }

            @Override
            public void loginSuccess(User user) {
                LoginPanel.this.dismissProgressDialog();

                // A social result kept from an earlier step means this login completed a social
                // bind, so its type is recorded; otherwise it counts as a phone login.
                if (mSocialResult != null) {
                    user.setLoginType(mSocialResult.getSocialType().getType());
                } else {
                    user.setLoginType(SocialType.PHONE.getType());
                }
                MainApplication.instance().accountService().saveUser(user);
                AppInitialize.updateDeviceId(MainApplication.instance(), true);
                LoginPanel.this.dismissProgressDialog();
                showToast("登录成功");
            }

            @Override
            public void loginFailed(String error) {
                showToast("登录失败: " + error);
                LoginPanel.this.dismissProgressDialog();
            }

            @Override
            public void showConfilict() {
                MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", "phone_number_used"));
                // Offers to drop the bind and sign in with that phone directly: Login style with
                // the code field cleared, so a new code must be entered.
                new YXDialog.Build(LoginPanel.this.getActivity())
                        .setTitle("该手机号已被其他微信／QQ号绑定啦， 是否直接登录该手机号？")
                        .setPositiveButton("登录手机号", view -> {
                            MainApplication.instance().statisticService().trackBusinessEvent("click", ClickEvent.click("phone_number_used", "登录手机号"));
                            binding.setPanelStyle(PanelStyle.Login);
                            binding.identifyCode.setText("");
                        })
                        .show();
                LoginPanel.this.dismissProgressDialog();
            }
        }, new LoginModel());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Opens fully expanded so the whole form shows instead of the sheet's peek height.
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update the binding after the fragment is
        // destroyed.
        cancelCountDownTimerIfNecessary();
        MainApplication.instance().accountService().removeListener(accountListener);
        SocialLoginManager.instance().removeOnSocialLoginResultListener();
        KeyboardAdjustPan.hideKeyboard(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the social SDK started by login(this, QQ) receives its answer
        // through this fragment.
        SocialLoginManager.instance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Back presses and other cancels are logged as the same close click as the close button.
        statisticClickEvent("关闭");
    }

    private void cancelCountDownTimerIfNecessary() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private boolean isTicking() {
        return countDownTimer != null;
    }

    // Mainland phone numbers have 11 digits
    private boolean isPhoneLegal() {
        return binding.phone.length() == 11;
    }

    @Override
    public void onClick(View v) {
        if (v == binding.sendIdentifyCode) {
            // Disables the button and restarts a 60-second timer ticking each second, so the label
            // reads "59s", "58s" and so on. When the timer finishes, the button is re-enabled only
            // if the number still has 11 digits.
            binding.sendIdentifyCode.setEnabled(false);
            cancelCountDownTimerIfNecessary();
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.sendIdentifyCode.setText(String.format(Locale.CHINA, "%ds", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    binding.sendIdentifyCode.setEnabled(isPhoneLegal());
                    binding.sendIdentifyCode.setText("获取验证码");
                    countDownTimer = null;
                }
            };
            countDownTimer.start();
            String phone = binding.phone.getText().toString();
            // Asks for a code without a captcha first; the presenter falls back to the captcha
            // flow if that fails.
            mPresenter.getPhoneCodeWithoutCaptcha(phone);
            binding.identifyCode.requestFocus();
            statisticClickEvent("获取验证码");
        } else if (v == binding.login) {
            // The progress dialog opened here is closed by the view callbacks loginSuccess,
            // loginFailed or showConfilict.
            showProgressDialog(R.string.logining);
            String identifyCode = binding.identifyCode.getText().toString();
            String phone = binding.phone.getText().toString();
            // In Bind style the button binds the phone to the user or social result kept from the
            // social login; in Login style it is a plain phone login.
            if (binding.getPanelStyle() == PanelStyle.Bind) {
                mPresenter.bindPhone(phone, identifyCode, mOldUser, mSocialResult);
            } else {
                mPresenter.login(phone, identifyCode);
            }
            statisticClickEvent(binding.getPanelStyle() == PanelStyle.Login ? "快速登录" : "确认");
        } else if (v == binding.loginQq) {
            SocialLoginManager.instance().login(this, SocialType.QQ);
            statisticClickEvent("第三方登录", "QQ");
        }
    }

    /**
     * Does nothing unless the host is a BaseActivity, so other hosts show no progress.
     */
    void showProgressDialog(@StringRes int msgRes) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showProgressDialog(msgRes);
        }
    }

    void dismissProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissProgressDialog();
        }
    }

    /**
     * The page name follows the style the panel opened with.
     */
    private void statisticPageViewEvent(PanelStyle panelStyle) {
        if (PanelStyle.Bind == panelStyle) {
            MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", "half_phone_number_bond"));
        } else {
            MainApplication.instance().statisticService().trackBusinessEvent("page_view", Pair.create("page", "half_login"));
        }
    }

    /**
     * Reads the current style, so the same button is reported under the bind page or the login
     * page depending on the panel's state at click time.
     */
    private void statisticClickEvent(String button) {
        String event = PanelStyle.Bind == binding.getPanelStyle() ? "half_phone_number_bond" : "half_login";
        MainApplication.instance().statisticService().trackBusinessEvent("click", ClickEvent.click(event, button));
    }

    private void statisticClickEvent(String button, String channel) {
        String event = PanelStyle.Bind == binding.getPanelStyle() ? "half_phone_number_bond" : "half_login";
        MainApplication.instance().statisticService().trackBusinessEvent("click", ClickEvent.channelClick(event, button, channel));
    }
}
