/*
 * Lets the signed-in user manage the phone number and the WeChat and QQ accounts bound to their
 * login. The current User comes from the account service and is bound to the layout. The screen
 * then listens for account changes so rebinding follows every update. Taps on WeChat or QQ either
 * start a social bind through SocialLoginManager, whose result comes back to thirdBind, or open a
 * confirm dialog that unbinds. Listeners registered in onActivityCreate are removed in onDestroy.
 * Clicks and outcomes are tracked as channel click events on one statistic page.
 */
package com.renrirex.youxuan.ui.home.profile;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.view.View;

import com.renrirex.service.account.AccountListener;
import com.renrirex.service.account.AccountService;
import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.ui.ToolbarActivity;
import com.renrirex.youxuan.databinding.ActivityAccountManagerBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.ClickEvent;
import com.renrirex.youxuan.social.SocialType;
import com.renrirex.youxuan.social.login.SocialLoginManager;
import com.renrirex.youxuan.social.login.model.SocialLoginInfo;
import com.renrirex.youxuan.ui.login.BindPhoneActivity;
import com.renrirex.youxuan.widget.YXDialog;

public class AccountManagerActivity extends ToolbarActivity implements AccountListener {
    /**
     * Page key shared by the page_view event and every click event sent from this screen.
     */
    private static final String STATISTIC_PAGE = "account_bond";
    private ActivityAccountManagerBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountManagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account_manager;
    }

    @Override
    protected void onBindActivityView(View root) {
        super.onBindActivityView(root);
        binding = DataBindingUtil.bind(root);
        // The click handler is bound before onActivityCreate reads binding, so the layout's
        // listeners exist from the first frame.
        binding.setClickHandler(new AccountManagerClickHandler());
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        User user = MainApplication.instance().accountService().user();
        binding.setUser(user);
        // Every social login result reaching this screen is treated as a bind request, first tried
        // without forcing.
        SocialLoginManager.instance().setOnSocialLoginResultListener(result -> thirdBind(result, false));
        // Paired with removeListener in onDestroy. Without it, account updates after a bind or
        // unbind would not be rebound to the layout.
        MainApplication.instance().accountService().addListener(this);
        MainApplication.instance().statisticService().trackBusinessEvent("page_view",
                Pair.create("page", STATISTIC_PAGE));
    }

    @Override
    protected void onDestroy() {
        MainApplication.instance().accountService().removeListener(this);
        SocialLoginManager.instance().removeOnSocialLoginResultListener();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results from the social SDK screens so SocialLoginManager can finish the bind
        // and call the listener set above.
        SocialLoginManager.instance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The public listener fields are read by the layout through the clickHandler variable. Each
     * one decides its action from the bound user's current bind flags.
     */
    public class AccountManagerClickHandler {
        public View.OnClickListener bindPhoneClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button label sent to statistics depends on whether a phone is already bound:
                // change versus bind.
                statisticEventClick(STATISTIC_PAGE, binding.getUser().isBind()?
                        "更换手机号":
                        "绑定",
                        "手机号");
                // Mode 2 opens the phone screen to replace a bound number, and mode 1 binds a
                // first one.
                BindPhoneActivity.start(AccountManagerActivity.this, binding.getUser(), binding.getUser().isBind() ? 2 : 1);
            }
        };
        public View.OnClickListener bindWechatClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticEventClick(STATISTIC_PAGE, binding.getUser().isBindWeixin()?
                                "解绑":
                                "绑定",
                        "微信");
                // A bound account leads to the unbind confirmation. An unbound one starts the
                // WeChat bind flow, whose result arrives through the listener set in
                // onActivityCreate.
                if (binding.getUser().isBindWeixin()) {
                    thirdUnbind(SocialType.WECHAT);
                } else {
                    SocialLoginManager.instance().bind(AccountManagerActivity.this, SocialType.WECHAT);
                }
            }
        };
        public View.OnClickListener bindQQClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statisticEventClick(STATISTIC_PAGE, binding.getUser().isBindQQ()?
                                "解绑":
                                "绑定",
                        "QQ");
                if (binding.getUser().isBindQQ()) {
                    thirdUnbind(SocialType.QQ);
                } else {
                    SocialLoginManager.instance().bind(AccountManagerActivity.this, SocialType.QQ);
                }
            }
        };

    }

    /**
     * Sends the social identity to the server. The forced flag goes as 1 or 0. If the server
     * reports a conflict, the account belongs to another user: a dialog asks to confirm, and its
     * positive button calls this method again with forced true. Otherwise the returned user is
     * stored in the account service. Errors show their message as a toast.
     */
    private void thirdBind(SocialLoginInfo result, boolean forced) {
        // Any type other than QQ is labelled as WeChat.
        String socialName = result.getSocialType() == SocialType.QQ ? "QQ" : "微信";
        String message = String.format("该%s号已被其他账号绑定,\n是否绑定到当前账号?", socialName);
        ApiFactory.instance().thirdBind(result.getSocialType().getTypeStr(), result.getName(),
                result.getUnionid(), forced ? 1 : 0).subscribe(userResult -> {
            // already bound to another account: ask before binding it by force
            if (userResult.isConflict()) {
                YXDialog.Build build = new YXDialog.Build(this);
                // Confirming retries once with forced set. That call can only reach this dialog
                // again if the server still reports a conflict.
                build.setTitle(message).setPositiveButton(view -> thirdBind(result, true)).show();
            } else {
                statisticEventClick(STATISTIC_PAGE, "绑定成功",
                        result.getSocialType() == SocialType.QQ?
                                "QQ": "微信");
                // On success the returned user is stored in the account service and no toast is
                // shown, unlike unbind.
                MainApplication.instance().accountService().update(userResult.getUser());
            }
        }, throwable -> ToastManager.showToast(throwable.getMessage()));
    }

    /**
     * Nothing is sent until the user confirms in the dialog. Confirming calls thirdUnbind, shows a
     * success toast, tracks the result and stores the returned user.
     */
    private void thirdUnbind(SocialType socialType) {
        String socialName = socialType == SocialType.QQ ? "QQ" : "微信";
        String message = String.format("解绑后会影响%s登录西瓜百货, \n确定解绑%s账号吗?", socialName, socialName);
        YXDialog.Build build = new YXDialog.Build(this);
        build.setTitle(message).setPositiveButton(view -> {
            ApiFactory.instance().thirdUnbind(socialType.getTypeStr())
                .subscribe(userResult -> {
                    ToastManager.showToast("解绑成功");
                    statisticEventClick(STATISTIC_PAGE, "解绑成功",
                            socialType == SocialType.QQ?
                                    "QQ": "微信");
                    MainApplication.instance().accountService().update(userResult.getUser());
                }, throwable -> ToastManager.showToast(throwable.getMessage()));
        }).show();
    }

    @Override
    public void onAccountChanged(AccountService sender, User old) {
        // A null user is ignored, so the layout keeps the last user it showed, for example after a
        // sign-out.
        if (sender.user() != null) {
            binding.setUser(sender.user());
        }
    }

    @Override
    public void onProfileChanged(AccountService sender) {
        if (sender.user() != null) {
            binding.setUser(sender.user());
        }
    }
    /**
     * Wraps the page, button label and channel into a click event for the statistic service.
     */
    private void statisticEventClick(String page, String button, String channel) {
        MainApplication.instance().statisticService().trackBusinessEvent("click", ClickEvent.channelClick(page, button, channel));
    }
}
