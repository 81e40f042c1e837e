/*
 * Holds helpers for shop screens. One opens an Alibaba Baichuan trade page as H5 with taoke
 * params, one sends a favourite or unfavourite request and rolls the like button back on failure,
 * and one turns a link into a URI the app routes.
 */
package com.renrirex.youxuan.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.renrirex.youxuan.base.api.ApiFactory;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.widget.like.LikeButton;

import java.util.HashMap;
import java.util.Map;

public class YouxuanUtil {
    public static void openTaobaoPage(Activity activity, AlibcBasePage page) {
        AlibcTaokeParams taokeParams = new AlibcTaokeParams();
        taokeParams.setPid("YOUR_TAOKE_PID");

        // The trade callbacks below have empty bodies, so the result of the trade page is not
        // reported back to the caller.
        final AlibcShowParams alibcShowParams = new AlibcShowParams(OpenType.H5, false);

        Map<String, String> trackParams = new HashMap<>();

        AlibcTrade.show(activity, page, alibcShowParams,
                taokeParams, trackParams, new AlibcTradeCallback() {

                    @Override
                    public void onTradeSuccess(AlibcTradeResult result) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }
                });
    }


    /**
     * isCollect is the state the user just chose, and the button is taken to show it already. Each
     * failure path therefore sets the button to the opposite of the request.
     */
    public static void collect(Context context, boolean isCollect, long id, LikeButton likeButton) {
        // A logged-out user is sent to login and shown as unliked, and no request is made.
        if (!MainApplication.instance().accountService().isLogin()) {
            MainApplication.instance().accountService().login(context);
            likeButton.setLiked(false);
        } else if (isCollect) {
            // Success does nothing because the button already shows the new state.
            ApiFactory.instance().collect(id).subscribe(response -> {

            }, throwable ->  {
                ToastManager.showToast("收藏失败");
                likeButton.setLiked(false);
            });
        } else {
            ApiFactory.instance().unCollect(id).subscribe(response -> {

            }, throwable -> {
                ToastManager.showToast("取消收藏失败");
                likeButton.setLiked(true);
            });
        }
    }

    public static Uri parseUrl(String url) {
        // Null or empty input gives null.
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        if (url.startsWith("http")) {
            return Uri.parse("baihuo://web").buildUpon().appendQueryParameter("url", url).build();
        } else {
            return Uri.parse(url);
        }
    }
}
