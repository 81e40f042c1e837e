/*
 * A centered rating prompt with three choices: open this app's page in the Android app store, open
 * the help URL from the app config, or simply close. Each button records its own stat event before
 * acting. Instances come only from Build, which fills the title and content from string resources
 * when they are not given and then shows the dialog. onCreate inflates the layout and copies the
 * stored title and content into it, so those values must be in place before the first show.
 */
package com.renrirex.youxuan.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrirex.service.bean.Config;
import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.application.MainApplication;
import com.renrirex.youxuan.base.statistics.StatWrapper;
import com.renrirex.youxuan.manager.ToastManager;
import com.renrirex.youxuan.utils.LKUtil;

public class MarketDialog extends Dialog {

    /**
     * Private, so the only way to get one is Build.create, which sets the fields before show.
     */
    private MarketDialog(Context context) {
        super(context, R.style.marketdialog);
        this.mContext = context;
    }


    /**
     * 标题
     */
    private String mTitle;

    private Context mContext;

    /**
     * @param mTitle 标题
     */
    private void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * 图标
     */
    private int imgId;

    /**
     * @param imgId 图标
     */
    private void setImgId(int imgId) {
        this.imgId = imgId;
    }

    /**
     * 内容
     */
    private String mContent;

    /**
     * @param mContent 内容
     */
    private void setmContent(String mContent) {
        this.mContent = mContent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_dialog_layout);
        // Closing by an outside tap records no stat event, unlike the three buttons.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Sized to wrap its content after setContentView, so the dialog takes the layout's size
        // instead of the theme's window width.
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
        setupView();
    }


    private void setupView() {
        ((TextView) findViewById(R.id.dialog_title)).setText(mTitle);
        ((TextView) findViewById(R.id.dialog_content)).setText(mContent);
        findViewById(R.id.comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatWrapper.eventTrackMarkeyDialog("satisfy");
                try
                {
                    // The market scheme with this app's package name asks an installed app store
                    // to open the app's details page.
                    Uri uri = Uri.parse("market://details?id=" + MainApplication.instance().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // Needed because the dialog's context may not be an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    // Reached only when startActivity did not throw, so the dialog stays open if
                    // no store app is found.
                    if (isShowing()) {
                        dismiss();
                    }
                } catch (Exception e)
                {
                    // startActivity throws when no app can handle the market URI. The user then
                    // sees a toast and the dialog remains.
                    ToastManager
                            .showToast("您的手机没有安装Android应用市场");
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.complain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatWrapper.eventTrackMarkeyDialog("unsatisfy");
                Config config = MainApplication.instance().configService().config();
                // Without a config or a help URL, the click records its event but does nothing
                // else, and the dialog stays open.
                if (config == null || TextUtils.isEmpty(config.getHelpUrl())) {
                    return;
                }
                String helpUrl = config.getHelpUrl();
                LKUtil.startUrl(getContext(), helpUrl);
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatWrapper.eventTrackMarkeyDialog("ignore");
                if (isShowing()) {
                    dismiss();
                }
            }
        });
    }

    /**
     * 创建 dialog
     */
    public static class Build {

        private Context mContext;
        private String mTitle;
        private String mContent;
        /**
         * 0 means unset, and create substitutes the default icon drawable.
         */
        private int imgId = 0;

        public Build(Context context) {
            mContext = context;
        }

        public Build setmContent(String mContent) {
            this.mContent = mContent;
            return this;
        }

        public Build setmTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }


        /**
         * Returns void, unlike the other setters, so it cannot sit in a chain.
         */
        public void setImgId(@DrawableRes int imgId) {
            this.imgId = imgId;
        }

        private MarketDialog create() {
            MarketDialog marketDialog = new MarketDialog(mContext);
            // Only null triggers the resource default; an empty string is kept as given.
            marketDialog.setmTitle(mTitle != null ? mTitle : mContext.getResources().getString(R.string.market_dialog_title));
            marketDialog.setImgId(imgId != 0 ? imgId : R.drawable.market_dialog_icon);
            marketDialog.setmContent(mContent != null ? mContent : mContext.getResources().getString(R.string.market_dialog_content));
            return marketDialog;
        }

        /**
         * Each call builds and shows a new dialog, so calling it twice shows two dialogs.
         */
        public MarketDialog show() {
            MarketDialog marketDialog = create();
            marketDialog.show();
            return marketDialog;
        }
    }
}
