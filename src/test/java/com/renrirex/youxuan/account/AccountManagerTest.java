package com.renrirex.youxuan.account;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.home.profile.AccountManagerActivity;
import com.renrirex.youxuan.ui.home.profile.EditNameActivity;
import com.renrirex.youxuan.ui.login.BindPhoneActivity;
import com.renrirex.youxuan.ui.login.CaptchaDialog;
import com.renrirex.youxuan.ui.setting.SettingActivity;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.renrirex.youxuan.AppRunner.*;
import static com.renrirex.youxuan.account.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: nickname, third-party bindings and phone change, reached from the settings screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountManagerTest {
    private final AppRunner runner = new AppRunner();
    private HomeActivity home;

    private SettingActivity openSettings(String phone) {
        login(phone);
        home = profileTab(runner);
        profile(home).findViewById(R.id.setting).performClick();
        return (SettingActivity) runner.follow();
    }

    private static String text(View root, int id) {
        return texts(root.findViewById(id)).get(0);
    }

    @Test
    public void nicknameIsCheckedThenSavedEverywhere() {
        SettingActivity setting = openSettings("13900004001");
        setting.findViewById(R.id.nick_name_tv).performClick();
        EditNameActivity edit = (EditNameActivity) runner.follow();
        View root = root(edit);
        assertEquals("用户4001", text(root, R.id.name_et));
        screenshot(edit, "edit_name");
        type(root, R.id.name_et, "王");
        edit.findViewById(R.id.toolbar_save).performClick();
        assertEquals("昵称要求2-11个字哟", toast());
        edit.findViewById(R.id.empty_iv).performClick();
        type(root, R.id.name_et, "小王 同学");
        edit.findViewById(R.id.toolbar_save).performClick();
        assertEquals("昵称含有非法字符哟", toast());
        assertEquals("用户4001", server().user("13900004001").get("nickName").getAsString());
        type(root, R.id.name_et, "小王同学");
        edit.findViewById(R.id.toolbar_save).performClick();
        assertTrue(pumpUntil(edit::isFinishing));
        assertEquals("修改昵称成功", toast());
        assertEquals("小王同学", server().user("13900004001").get("nickName").getAsString());
        assertEquals("小王同学", text(root(setting), R.id.user_name_tv));
        assertTrue(texts(profile(home)).contains("小王同学"));
    }

    @Test
    public void qqIsBoundTakenOverOnConfirmAndUnbound() {
        login("13900004002");
        Tencent.completeNextLogin("qq-4002", "qq-token", "旧主人");
        SettingActivity setting = openSettings("13900004003");
        setting.findViewById(R.id.account_manage_tv).performClick();
        AccountManagerActivity manager = (AccountManagerActivity) runner.follow();
        View root = root(manager);
        assertEquals("139****4003", text(root, R.id.blur_phone_text));
        assertEquals("绑定", text(root, R.id.qq_text));

        root.findViewById(R.id.qq_text).performClick();
        assertTrue(pumpUntil(() -> "解除绑定".equals(text(root, R.id.qq_text))));
        assertEquals("旧主人", text(root, R.id.qq_name_text));
        assertTrue(MainApplication.instance().accountService().user().isBindQQ());

        login("13900004004");
        Tencent.completeNextLogin("qq-4002", "qq-token", "新主人");
        openSettings("13900004004").findViewById(R.id.account_manage_tv).performClick();
        AccountManagerActivity other = (AccountManagerActivity) runner.follow();
        View otherRoot = root(other);
        otherRoot.findViewById(R.id.qq_text).performClick();
        assertTrue(pumpUntil(() -> dialog().isShowing() && texts(root(dialog())).toString().contains("已被其他账号绑定")));
        assertEquals("绑定", text(otherRoot, R.id.qq_text));
        confirm();
        assertTrue(pumpUntil(() -> "解除绑定".equals(text(otherRoot, R.id.qq_text))));
        assertFalse(server().user("13900004003").get("isBindQQ").getAsBoolean());
        screenshot(other, "account_manager");

        otherRoot.findViewById(R.id.qq_text).performClick();
        confirm();
        assertTrue(pumpUntil(() -> "绑定".equals(text(otherRoot, R.id.qq_text))));
        assertEquals("解绑成功", toast());
        JsonObject user = server().user("13900004004");
        assertFalse(user.get("isBindQQ").getAsBoolean());
    }

    @Test
    public void phoneChangeRefusesATakenNumberThenMovesToANewOne() {
        login("13900004005");
        openSettings("13900004006").findViewById(R.id.account_manage_tv).performClick();
        AccountManagerActivity manager = (AccountManagerActivity) runner.follow();
        assertEquals("更换手机号", text(root(manager), R.id.phone_text));
        manager.findViewById(R.id.phone_text).performClick();
        BindPhoneActivity change = (BindPhoneActivity) runner.follow();
        View root = root(change);
        assertTrue(texts(root).contains("更换手机号"));
        assertEquals(View.GONE, root.findViewById(R.id.jump).getVisibility());
        type(root, R.id.phone, "13900004005");
        root.findViewById(R.id.send_identify_code).performClick();
        assertTrue("code asked for within a minute", pumpUntil(() -> ShadowDialog.getLatestDialog() instanceof CaptchaDialog));
        type(root(dialog()), R.id.captcha_et, server().captchaText("13900004005"));
        dialog().findViewById(R.id.captcha_btn).performClick();
        assertTrue(pumpUntil(() -> server().lastSmsCode("13900004005") != null));
        type(root, R.id.identify_code, server().lastSmsCode("13900004005"));
        root.findViewById(R.id.login).performClick();
        assertTrue(pumpUntil(() -> "手机号已被注册， 换绑失败， 请联系客服".equals(toast())));
        assertFalse(change.isFinishing());
        assertFalse(root.findViewById(R.id.send_identify_code).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62));
        assertEquals("获取验证码", text(root, R.id.send_identify_code));
        signIn(root, "13900004007");
        assertTrue(pumpUntil(change::isFinishing));
        assertEquals(server().token("13900004007"), MainApplication.instance().accountService().token());
        assertEquals(-1, server().userId("13900004006"));
        assertTrue(pumpUntil(() -> "139****4007".equals(text(root(manager), R.id.blur_phone_text))));
    }
}
