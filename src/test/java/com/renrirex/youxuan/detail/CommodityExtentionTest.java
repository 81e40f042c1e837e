package com.renrirex.youxuan.detail;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.renrirex.youxuan.AppRunner;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.social.share.ui.ShareDialog;
import com.renrirex.youxuan.ui.detail.commodity.CommodityDetailActivity;
import com.renrirex.youxuan.ui.detail.extention.CommodityExtentionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10 and 14: an agent promotes a Taobao item, sharing its text or a photo to QQ. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class CommodityExtentionTest {
    /**
     * Phone number passed to AppRunner.login before the app is started, so the detail page is
     * opened under that account.
     */
    private static final String AGENT = "13800000002";

    @Test
    public void agentSharesPromotionTextOrPhotoToQq() {
        AppRunner.login(AGENT);
        AppRunner runner = new AppRunner();
        CommodityDetailActivity detail = Detail.openFromFeed(runner, 1003);
        detail.findViewById(R.id.extend_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareDialog);
        // Lets posted work run before the dialog's title is read.
        AppRunner.pump();
        assertEquals("推广到: ", ((TextView) dialog.findViewById(R.id.share_title_tv)).getText().toString());
        dialog.findViewById(R.id.share_qq_btn).performClick();
        Activity page = runner.follow();
        assertTrue(page instanceof CommodityExtentionActivity);

        // The page must show the promotion answer's text for item 1003 exactly, character for
        // character.
        String promotion = Detail.get("commodity/1003/promotion").get("text").getAsString();
        TextView text = page.findViewById(R.id.share_text_tv);
        // The text arrives asynchronously; the button's enabled state is checked only after it
        // has.
        assertTrue(AppRunner.pumpUntil(() -> promotion.equals(text.getText().toString())));
        assertTrue(page.findViewById(R.id.share_text_btn).isEnabled());
        AppRunner.pump();
        Detail.shot(page, "commodity_extention");

        page.findViewById(R.id.share_text_btn).performClick();
        // getNextStartedActivity removes the intent from the queue, so the later image check sees
        // only what the image button starts.
        Intent sent = shadowOf(MainApplication.instance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getComponent().getPackageName());
        assertEquals(promotion, sent.getStringExtra(Intent.EXTRA_TEXT));

        // Without QQ on the device the text goes to the clipboard.
        shadowOf((Application) MainApplication.instance()).checkActivities(true);
        // With activity checks on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, and the page is then expected to copy and toast instead. The
        // checks are switched off again afterwards so the image share's intent is recorded.
        page.findViewById(R.id.share_text_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(promotion, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已经为你复制文案， 去粘贴吧～", ShadowToast.getTextOfLatestToast());
        shadowOf((Application) MainApplication.instance()).checkActivities(false);

        // Permission is granted before the tap; peekNextStartedActivity leaves the intent queued
        // for getNextStartedActivity to take.
        shadowOf((Application) MainApplication.instance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        page.findViewById(R.id.share_image_btn).performClick();
        assertTrue(AppRunner.pumpUntil(() -> shadowOf(MainApplication.instance()).peekNextStartedActivity() != null));
        sent = shadowOf(MainApplication.instance()).getNextStartedActivity();
        assertEquals("image/*", sent.getType());
        assertNotNull(sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
