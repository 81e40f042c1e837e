/*
 * Drives the login flows end to end through the running app: the phone and SMS-code form, the
 * captcha that guards a repeated code request, the bottom-sheet login panel shown for order
 * entries, and QQ and WeChat sign-in. Each test starts the app on the profile tab through Steps,
 * taps into a login screen and reads the outcome in three places: the latest toast, the shared
 * AccountService, and the records held by AppRunner's server. The server also supplies the SMS
 * codes and captcha answers the tests type. The call to Tencent.completeNextLogin must come before
 * the QQ tap it is meant to answer.
 */
package com.renrirex.youxuan.account;

import android.app.Dialog;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.View;

import com.google.gson.JsonObject;
import com.renrirex.service.account.AccountService;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.login.BindPhoneActivity;
import com.renrirex.youxuan.ui.login.CaptchaDialog;
import com.renrirex.youxuan.ui.login.LoginActivity;
import com.renrirex.youxuan.ui.order.list.OrderListActivity;
import com.renrirex.youxuan.widget.NetworkImageView;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.renrirex.youxuan.AppRunner.*;
import static com.renrirex.youxuan.account.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: login with phone and SMS code, captcha fallback, login panel, QQ and WeChat. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own runner.
     */
    private final AppRunner runner = new AppRunner();
    /**
     * The application-wide account service, which is read after each flow to check the login state
     * and the token.
     */
    private final AccountService account = MainApplication.instance().accountService();

    /**
     * Taps the author name in the profile header while logged out, then takes the activity that
     * tap started.
     */
    private LoginActivity openLogin(HomeActivity home) {
        profile(home).findViewById(R.id.author_name_tv).performClick();
        return (LoginActivity) runner.follow();
    }

    @Test
    public void smsCodeLoginFromProfileHeaderShowsUser() {
        HomeActivity home = profileTab(runner);
        assertTrue(texts(profile(home)).contains("点击登录"));
        LoginActivity login = openLogin(home);
        screenshot(login, "login");
        signIn(root(login), "13900001001");
        // The login screen is expected to finish itself once the server accepts the code.
        assertTrue(pumpUntil(login::isFinishing));
        assertEquals("登录成功", toast());
        // The client has to hold exactly the token the server issued for this phone.
        assertEquals(server().token("13900001001"), account.token());
        assertEquals("手机号", account.user().getStatisLoginType());
        // Lets the profile tab redraw before its texts are read.
        pump();
        // The display name ends in the phone's last four digits, so 13900001001 shows 1001.
        assertTrue(texts(profile(home)).contains("用户1001"));
        screenshot(home, "profile_logged_in");
    }

    @Test
    public void wrongCodeShowsServerMessageAndStaysLoggedOut() {
        LoginActivity login = openLogin(profileTab(runner));
        View root = root(login);
        requestCode(root, "13900001002");
        // Right after a code is sent, the send button stays disabled while its countdown runs.
        assertFalse("countdown", root.findViewById(R.id.send_identify_code).isEnabled());
        // Picks whichever of the two codes differs from the one the server sent: if the real code
        // is 111111 it types 222222, otherwise 111111, so the code is always wrong.
        type(root, R.id.identify_code, server().lastSmsCode("13900001002").equals("111111") ? "222222" : "111111");
        root.findViewById(R.id.login).performClick();
        assertTrue(pumpUntil(() -> "登录失败: 验证码错误".equals(toast())));
        assertFalse(account.isLogin());
        // After a rejected code the login screen must stay open so the user can retry.
        assertFalse(login.isFinishing());
    }

    @Test
    public void secondCodeWithinAMinuteNeedsTheCaptcha() {
        HomeActivity home = profileTab(runner);
        LoginActivity first = openLogin(home);
        requestCode(root(first), "13900001003");
        // Closes the first login screen without signing in, so the second request for the same
        // phone comes from a new screen.
        first.findViewById(R.id.close).performClick();
        LoginActivity login = openLogin(home);
        type(root(login), R.id.phone, "13900001003");
        login.findViewById(R.id.send_identify_code).performClick();
        // The second code request is expected to open a CaptchaDialog instead of sending an SMS.
        assertTrue(pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog));
        Dialog captcha = dialog();
        shot(captcha, "login_captcha");
        NetworkImageView image = captcha.findViewById(R.id.captcha_img);
        // Keeps the first image URL so that a refreshed captcha can be detected.
        String shown = image.getImageUrl();
        // Adds a leading x to the server's answer so the captcha is sure to be wrong.
        type(root(captcha), R.id.captcha_et, "x" + server().captchaText("13900001003"));
        captcha.findViewById(R.id.captcha_btn).performClick();
        assertTrue(pumpUntil(() -> "图形验证码错误".equals(toast())));
        // A wrong answer must load a new captcha image and leave the dialog open for another try.
        assertTrue("a new captcha shows", pumpUntil(() -> !shown.equals(image.getImageUrl())));
        assertTrue(captcha.isShowing());
        type(root(captcha), R.id.captcha_et, server().captchaText("13900001003"));
        captcha.findViewById(R.id.captcha_btn).performClick();
        assertTrue(pumpUntil(() -> !captcha.isShowing()));
        // The middle four digits of the phone are masked in the sent-code toast.
        assertEquals("验证码已发送至139****1003", toast());
        type(root(login), R.id.identify_code, server().lastSmsCode("13900001003"));
        login.findViewById(R.id.login).performClick();
        assertTrue(pumpUntil(() -> account.isLogin()));
    }

    @Test
    public void orderEntryAsksForLoginInThePanelThenOpensOrders() {
        HomeActivity home = profileTab(runner);
        View allOrders = findByText(profile(home), "全部订单");
        allOrders.performClick();
        pump();
        // The order entry does not start an activity for a logged-out user; it adds a bottom sheet
        // under the tag LoginPanel.
        BottomSheetDialogFragment panel = (BottomSheetDialogFragment) home.getSupportFragmentManager().findFragmentByTag("LoginPanel");
        assertNotNull(panel);
        View root = root(panel.getDialog());
        assertTrue(texts(root).contains("登录后，解锁更多功能"));
        shot(panel.getDialog(), "login_panel");
        signIn(root, "13900001004");
        // Once the panel is dismissed its dialog may already be released, so both a null and a
        // hidden dialog count as closed.
        assertTrue(pumpUntil(() -> panel.getDialog() == null || !panel.getDialog().isShowing()));
        assertEquals(server().token("13900001004"), account.token());
        // With a user now logged in, the same entry opens the order list directly.
        allOrders.performClick();
        assertEquals(OrderListActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void qqLoginEndsAsTheStandInAnswersAndBindsAPhoneOnFirstUse() {
        HomeActivity home = profileTab(runner);
        LoginActivity login = openLogin(home);
        login.findViewById(R.id.login_qq).performClick();
        pump();
        // With no QQ answer queued the tap must end quietly: no progress dialog, no new activity
        // and no login.
        assertFalse(login.isShowProgressDialog());
        assertNull(shadowOf(MainApplication.instance()).peekNextStartedActivity());
        assertFalse(account.isLogin());

        // Queues a completed QQ login for the next tap, with this open id, token and nickname.
        Tencent.completeNextLogin("qq-openid-1005", "qq-token", "小企鹅");
        login.findViewById(R.id.login_qq).performClick();
        assertTrue(pumpUntil(() -> shadowOf(MainApplication.instance()).peekNextStartedActivity() != null));
        BindPhoneActivity bind = (BindPhoneActivity) runner.follow();
        // The jump view stays hidden here, so the phone binding cannot be skipped.
        assertEquals(View.GONE, bind.findViewById(R.id.jump).getVisibility());
        screenshot(bind, "bind_phone");
        signIn(root(bind), "13900001005");
        assertTrue(pumpUntil(bind::isFinishing));
        // Binding finishes both the bind screen and the login screen behind it.
        assertTrue(login.isFinishing());
        assertEquals("QQ", account.user().getStatisLoginType());
        JsonObject user = server().user("13900001005");
        // The server record of the phone now carries the QQ binding and nickname.
        assertTrue(user.get("isBindQQ").getAsBoolean());
        assertEquals("小企鹅", user.get("qqName").getAsString());

        // Logs out and signs in again with the same QQ open id; this time it logs in directly,
        // with no binding step, as the phone account bound above.
        account.logout();
        Tencent.completeNextLogin("qq-openid-1005", "qq-token", "小企鹅");
        openLogin(home).findViewById(R.id.login_qq).performClick();
        assertTrue(pumpUntil(account::isLogin));
        assertEquals(server().token("13900001005"), account.token());
        assertEquals("登录成功", toast());
    }

    @Test
    public void qqLoginInThePanelSwitchesItToBindThePhone() {
        HomeActivity home = profileTab(runner);
        ((View) findByText(profile(home), "待付款").getParent().getParent()).performClick();
        pump();
        BottomSheetDialogFragment panel = (BottomSheetDialogFragment) home.getSupportFragmentManager().findFragmentByTag("LoginPanel");
        View root = root(panel.getDialog());
        // Queues the QQ answer before the tap inside the panel.
        Tencent.completeNextLogin("qq-openid-1006", "qq-token", "企鹅二号");
        root.findViewById(R.id.login_qq).performClick();
        // Instead of closing, the panel swaps its own content to the bind-phone form, so the same
        // root is used for signing in.
        assertTrue(pumpUntil(() -> texts(root).contains("为了账号安全，请绑定手机")));
        assertTrue(texts(root).contains("确认"));
        signIn(root, "13900001006");
        assertTrue(pumpUntil(account::isLogin));
        assertEquals("QQ", account.user().getStatisLoginType());
        assertTrue(server().user("13900001006").get("isBindQQ").getAsBoolean());
        assertTrue(pumpUntil(() -> panel.getDialog() == null || !panel.getDialog().isShowing()));
    }

    @Test
    public void weChatLoginSaysWeChatIsNotInstalled() {
        LoginActivity login = openLogin(profileTab(runner));
        // From here Robolectric's startActivity throws when no installed activity resolves the
        // intent, so the WeChat launch fails as it would on a device without WeChat.
        shadowOf(MainApplication.instance()).checkActivities(true);
        login.findViewById(R.id.login_wechat).performClick();
        pump();
        assertEquals("请检查是否安装微信", toast());
        assertFalse(account.isLogin());
    }
}
