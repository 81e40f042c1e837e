/*
 * Shows the profile tab. It binds the user, the order counts and the Alibc session into the
 * data-bound layout, and routes every tap through the ProfileClickHandlers object set on that
 * binding. As an account listener it rebinds the user on account or profile changes, registering
 * in onViewCreated and unregistering in onDestroy. onResume refreshes the Alibc session and the
 * order counts each time the fragment resumes. onActivityCreated may show the one-time guide
 * overlay. Order and shop links log a page_view statistic before they open anything.
 */
package com.renrirex.youxuan.ui.home.profile;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.renrirex.service.account.AccountListener;
import com.renrirex.service.account.AccountService;
import com.renrirex.service.bean.Config;
import com.renrirex.service.bean.User;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.statistics.StatWrapper;
import com.renrirex.youxuan.base.ui.TabsPagerActivity;
import com.renrirex.youxuan.bean.ImageLink;
import com.renrirex.youxuan.databinding.FragmentProfileBinding;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.services.statistic.ClickEvent;
import com.renrirex.youxuan.social.share.model.Share;
import com.renrirex.youxuan.social.share.ui.ShareDialog;
import com.renrirex.youxuan.ui.login.LoginPanel;
import com.renrirex.youxuan.ui.order.OrderState;
import com.renrirex.youxuan.ui.order.list.OrderListActivity;
import com.renrirex.youxuan.ui.order.view.OrderCountView;
import com.renrirex.youxuan.ui.setting.AboutActivity;
import com.renrirex.youxuan.ui.setting.SettingActivity;
import com.renrirex.youxuan.utils.LKUtil;
import com.renrirex.youxuan.utils.YouxuanUtil;

/**
 * Profile
 */

public class HomeProfileFragment extends TabsPagerActivity.TabFragment implements AccountListener,
        TabsPagerActivity.OnFragmentTabEventListener {

    /**
     * Created in onBindActivityView from the inflated root; the other methods here use it without
     * a null check, so they rely on that bind having happened first.
     */
    private FragmentProfileBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void onBindActivityView(View root) {
        super.onBindActivityView(root);
        binding = DataBindingUtil.bind(root);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setClickHandler(new ProfileClickHandlers());
        // Registration here is paired with removeListener in onDestroy; the current user is bound
        // immediately so the view does not wait for the first account callback.
        MainApplication.instance().accountService().addListener(this);
        binding.setUser(MainApplication.instance().accountService().user());
        binding.setIsOrderVersion(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HomeProfileGuideDialog.showIfNeeded(getFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The && short-circuits, so AlibcLogin is only queried after the library reports a
        // successful init; otherwise, or when no Alibc login exists, the account binding is
        // cleared to null.
        if (LKUtil.isAlibcInitSuccess() && isAliLogin()) {
            binding.setAccount(AlibcLogin.getInstance().getSession());
        } else {
            binding.setAccount(null);
        }
        // Counts are refetched on every resume, so changes made on other screens appear when the
        // user comes back.
        getOrderCount();
    }

    @Override
    public void onFragmentTabClicked(View view) {

    }

    @Override
    public void onFragmentTabChanged() {
        MainApplication.instance().statisticService()
                .trackBusinessEvent("page_view", Pair.create("page", "mine"));
    }

    @Override
    public void onAccountChanged(AccountService service, User oldUser) {
        // Both account callbacks rebind from the service; on logout the user is cleared and the
        // avatar is set back to the default drawable explicitly.
        if (service.isLogin()) {
            binding.setUser(service.user());
        } else {
            binding.setUser(null);
            binding.authorView.setImageResource(R.drawable.icon_account_default);
        }
    }

    @Override
    public void onProfileChanged(AccountService service) {
        // Same handling as onAccountChanged.
        if (service.isLogin()) {
            binding.setUser(service.user());
        } else {
            binding.setUser(null);
            binding.authorView.setImageResource(R.drawable.icon_account_default);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the listener added in onViewCreated so the account service stops calling
        // back into this fragment.
        MainApplication.instance().accountService().removeListener(this);
        super.onDestroy();
    }

    private void getOrderCount() {
        // Logged out: all three counts are zeroed locally without any request.
        if (!MainApplication.instance().accountService().isLogin()) {
            binding.setOrderCount0(0);
            binding.setOrderCount1(0);
            binding.setOrderCount2(0);
        } else {
            ApiFactory.instance().getOrderCounts()
                    .subscribe(counts -> {
                        // The list is read by position, with indexes 0, 1 and 2 feeding
                        // orderCount0 to orderCount2, so the response must hold at least three
                        // entries.
                        binding.setOrderCount0(counts.get(0));
                        binding.setOrderCount1(counts.get(1));
                        binding.setOrderCount2(counts.get(2));
                    }, throwable -> {

                    });
        }
    }

    private void openOrderPage(int state) {
        // The event is logged, with the state mapped through OrderState.getOrderState, before the
        // login check, so it is recorded even when the login panel appears instead of the list.
        MainApplication.instance().statisticService().trackBusinessEvent("page_view",
                Pair.create("page", "my_order"),
                Pair.create("status", OrderState.getOrderState(state)));
        // The order list opens only when showIfNeeded returns false.
        if (!LoginPanel.showIfNeeded(getContext())) {
            OrderListActivity.start(getContext(), state);
        }
    }

    private void openTaobaoOrderPage() {
        MainApplication.instance().statisticService().trackBusinessEvent("page_view",
                Pair.create("page", "tb_orders"));
        // Without a successful Alibc init no page is opened and a toast is shown instead.
        if (!LKUtil.isAlibcInitSuccess()) {
            ToastManager.showToast("淘宝未初始化");
        } else {
            AlibcMyOrdersPage page = new AlibcMyOrdersPage(0, true);
            YouxuanUtil.openTaobaoPage(getActivity(), page);
        }

    }

    private void openTaobaoCartPage() {
        MainApplication.instance().statisticService().trackBusinessEvent("page_view",
                Pair.create("page", "tb_cart"));
        if (!LKUtil.isAlibcInitSuccess()) {
            ToastManager.showToast("淘宝未初始化");
        } else {
            AlibcMyCartsPage page = new AlibcMyCartsPage();
            YouxuanUtil.openTaobaoPage(getActivity(), page);
        }
    }

    private void openCartPage() {
        MainApplication.instance().statisticService().trackBusinessEvent("page_view",
                Pair.create("page", "tb_cart"));
        if (!LKUtil.isAlibcInitSuccess()) {
            ToastManager.showToast("淘宝未初始化");
        } else {
            AlibcMyCartsPage page = new AlibcMyCartsPage();
            YouxuanUtil.openTaobaoPage(getActivity(), page);
        }
    }

    /**
     * Any exception from AlibcLogin is caught and printed, and the method then returns false, so a
     * failing login query counts as logged out.
     */
    private boolean isAliLogin() {
        boolean isLogin = false;
        try {
            if (AlibcLogin.getInstance().isLogin()) {
                isLogin = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isLogin;
    }

    /**
     * Exposes one listener per tappable area as public fields for the data-bound layout to
     * reference; each lambda calls into the enclosing fragment's methods and context.
     */
    public class ProfileClickHandlers {
        public View.OnClickListener orderClickHanler = v -> {
            // Tapping an OrderCountView opens the list for that view's state; any other view
            // passes -1.
            if (v instanceof OrderCountView) {
                openOrderPage(((OrderCountView) v).getOrderState());
            } else {
                openOrderPage(-1);
            }
        };

        public View.OnClickListener taobaoOrderClickHandler = v -> {
            openTaobaoOrderPage();
        };

        public View.OnClickListener taobaoCartClickHandler = v -> {
            openTaobaoCartPage();
        };

        public View.OnClickListener accountClickHandler = v -> {
            // Acts only when logged out, logging a click event and starting login; a tap while
            // logged in does nothing.
            if (!MainApplication.instance().accountService().isLogin()) {
                MainApplication.instance().statisticService().trackBusinessEvent("click", ClickEvent.click("mine", "点击登录"));
                MainApplication.instance().accountService().login(getContext());
            }
        };

        public View.OnClickListener settingClickHandler = v -> {
            StatWrapper.eventTrackCommon("mine_set_click");
            Intent intent = new Intent(getContext(), SettingActivity.class);
            startActivity(intent);
        };

        public View.OnClickListener marketClickHandler = v -> {
            StatWrapper.eventTrackCommon("mine_mark_click");
            try {
                Uri uri = Uri.parse("market://details?id=" + MainApplication.instance().getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                ToastManager.showToast("您的手机没有安装Android应用市场");
                e.printStackTrace();
            }
        };

        public View.OnClickListener shareClickHandler = v -> {
            StatWrapper.eventTrackCommon("mine_shareapp_click");
            // Share content is fetched from the server on each tap; success hands it to shareApp,
            // failure shows a toast with the error message.
            ApiFactory.instance().getAppShareInfo()
                    .subscribe(info -> {
                        shareApp(info);
                    }, throwable -> {
                        ToastManager.showToast("分享失败啦：" + throwable.getMessage());
                    });
        };

        public View.OnClickListener aboutClickHandler = v -> {
            Intent intent = new Intent(getContext(), AboutActivity.class);
            startActivity(intent);
        };

        public View.OnClickListener helpClickHandler = v -> {
            StatWrapper.eventTrackCommon("mine_help_click");
            Config config = MainApplication.instance().configService().config();
            // Does nothing when no config is loaded or its help URL is empty.
            if (config != null && !TextUtils.isEmpty(config.getHelpUrl())) {
                String url = config.getHelpUrl();
                LKUtil.startUrl(getContext(), url);
            }
        };

        public View.OnClickListener bossClickHandler = v -> {
            BossActivity.start(getContext());
        };
    }

    /**
     * Copies title, image URL, text and link from the server's ImageLink into a Share and shows it
     * in a ShareDialog attached to the current activity.
     */
    private void shareApp(ImageLink shareInfo) {
        Share shareMessage = new Share.Builder()
                .setTitle(shareInfo.getTitle())
                .setImageUrl(shareInfo.getImageUrl())
                .setText(shareInfo.getText())
                .setUrl(shareInfo.getUrl()).builder();
        new ShareDialog.Builder(getActivity())
                .setShareMessage(shareMessage)
                .show();
    }
}
