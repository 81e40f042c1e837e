/*
 * Drives the settings screen, opened from the profile tab after a login: uploading an avatar
 * picked from the device's images, clearing the image cache, downloading a newer version, binding
 * and unbinding a Taobao account, and logging out. The nested Images provider registers under the
 * MediaStore authority and answers every query with one row pointing at a PNG that the test
 * writes. The Taobao test places a test session in AlibcLogin and clears it again in finally.
 * Logout is checked both in memory and through a freshly built DefaultAccountService, which reads
 * the stored user.
 */
package com.renrirex.youxuan.account;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.renrirex.service.account.AccountService;
import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.manager.UpdateManager;
import com.renrirex.youxuan.services.account.DefaultAccountService;
import com.renrirex.youxuan.ui.home.HomeActivity;
import com.renrirex.youxuan.ui.setting.SettingActivity;
import com.renrirex.youxuan.widget.NetworkImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static com.renrirex.youxuan.AppRunner.*;
import static com.renrirex.youxuan.account.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 8: the settings screen reached from the profile tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private final AppRunner runner = new AppRunner();
    private final AccountService account = MainApplication.instance().accountService();
    /**
     * Set by openSettings so that later checks can read the profile tab behind the settings
     * screen.
     */
    private HomeActivity home;

    /**
     * Logs in first so that the settings screen opens with a user loaded.
     */
    private SettingActivity openSettings(String phone) {
        login(phone);
        home = profileTab(runner);
        profile(home).findViewById(R.id.setting).performClick();
        return (SettingActivity) runner.follow();
    }

    /** The device's images as MediaStore answers them: one picture in the cache directory. */
    public static class Images extends ContentProvider {
        /**
         * Static because Robolectric builds the provider from its class, so the test can only hand
         * it the file path this way.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME});
            cursor.addRow(new Object[]{path, "me.png"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void avatarPickedFromTheDeviceIsUploaded() throws Exception {
        // Writes a real 400 by 300 PNG so that the picker and the upload have an actual file to
        // read.
        File picture = new File(MainApplication.instance().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Images.path = picture.getPath();
        // Registers Images under the MediaStore authority, so media queries made by the picker
        // reach it.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);
        // Grants the image-reading permission up front, so no permission prompt blocks the picker.
        shadowOf(MainApplication.instance()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        SettingActivity setting = openSettings("13900003001");
        setting.findViewById(R.id.head_tv).performClick();
        Activity grid = runner.follow();
        // The picker's list is the first child of the first child of its content view.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        // One row from Images gives exactly one picture.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(grid.isFinishing());
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed back to the settings screen by hand.
        shadowOf(setting).receiveResult(new Intent(setting, grid.getClass()), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        // The upload is asynchronous; the server gaining an avatar field marks that it is done.
        assertTrue(pumpUntil(() -> server().user("13900003001").has("avatar")));
        pump();
        assertEquals("头像上传成功~", toast());
        assertEquals(server().user("13900003001").get("avatar").getAsString(), account.user().getAvatar());
        // The new avatar URL has to reach both the account service and the portrait view.
        assertEquals(account.user().getAvatar(), ((NetworkImageView) setting.findViewById(R.id.portrait_img)).getImageUrl());
    }

    @Test
    public void clearsImageCacheAndDownloadsTheNewerVersion() {
        SettingActivity setting = openSettings("13900003002");
        screenshot(setting, "settings");
        setting.findViewById(R.id.clear_cache_tv).performClick();
        // The clear runs behind a progress dialog; once the dialog is gone the size shows as zero.
        assertTrue(pumpUntil(() -> !setting.isShowProgressDialog()));
        assertEquals("0.00M", texts(setting.findViewById(R.id.cache_size_tv)).get(0));
        PackageInfo provider = new PackageInfo();
        provider.packageName = "com.android.providers.downloads";
        // Installs a package under the platform download provider's name; after this, the update
        // tap is expected to enqueue exactly one download.
        shadowOf(MainApplication.instance().getPackageManager()).installPackage(provider);
        setting.findViewById(R.id.update_version_tv).performClick();
        assertEquals("正在后台下载～", toast());
        DownloadManager downloads = MainApplication.instance().downloadManager();
        assertEquals(1, shadowOf(downloads).getRequestCount());
        // The stored download id leads to the request, whose URI ends in this apk file name.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(UpdateManager.getApkDownoladId())).getUri().toString().endsWith("/download/app-156.apk"));
    }

    @Test
    public void taobaoAccountBindsThroughItsSignInAndUnbinds() {
        SettingActivity setting = openSettings("13900003003");
        View taobao = setting.findViewById(R.id.taobao_account_tv);
        assertEquals("授权淘宝账号", texts(taobao).get(0));
        taobao.performClick();
        // Before a test session is set, the Taobao sign-in reports that the user cancelled, and
        // binding fails with that message.
        assertEquals("绑定淘宝账号失败： 用户取消登录", toast());
        Session session = new Session();
        session.nick = "淘宝买家小王";
        try {
            // finally clears this static session, so the binding cannot leak into later tests.
            AlibcLogin.setTestSession(session);
            taobao.performClick();
            pump();
            assertEquals("解除淘宝授权", texts(taobao).get(0));
            assertEquals("淘宝买家小王", texts(setting.findViewById(R.id.account_nick_tv)).get(0));
            // The second tap, now bound, asks to unbind; yes confirms.
            taobao.performClick();
            yes();
            assertFalse(AlibcLogin.getInstance().isLogin());
            assertEquals("授权淘宝账号", texts(taobao).get(0));
            assertEquals(View.GONE, setting.findViewById(R.id.account_nick_tv).getVisibility());
        } finally {
            AlibcLogin.setTestSession(null);
        }
    }

    @Test
    public void logoutClearsTheUserKeptAcrossStarts() {
        SettingActivity setting = openSettings("13900003004");
        // A new service instance reads the persisted state, so a matching token shows the login
        // was stored across starts.
        assertEquals(account.token(), new DefaultAccountService(MainApplication.instance()).token());
        setting.findViewById(R.id.account_tv).performClick();
        yes();
        assertFalse(account.isLogin());
        // After logout, the persisted user is gone as well, not only the one in memory.
        assertNull(new DefaultAccountService(MainApplication.instance()).user());
        assertEquals("快速登录", texts(setting.findViewById(R.id.account_tv)).get(0));
        assertEquals(View.GONE, setting.findViewById(R.id.nick_name_tv).getVisibility());
        // The home activity behind settings also switches back to its logged-out header.
        assertTrue(texts(profile(home)).contains("点击登录"));
        screenshot(setting, "settings_logged_out");
    }
}
