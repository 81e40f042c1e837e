/*
 * Shows a bottom-anchored, full-width dialog offering WeChat and QQ share buttons plus cancel. A
 * Builder collects the activity, message, listener and optional title, then creates and shows the
 * dialog, and onCreate inflates the layout and wires the buttons. Tapping a platform button
 * dismisses the dialog, maps the button id to a share type through a static table, asks
 * SocialShareManager to share if a message was set, and reports the type to the listener.
 */
package com.renrirex.youxuan.social.share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.social.share.SocialShareManager;
import com.renrirex.youxuan.social.share.model.Share;

public class ShareDialog extends Dialog {

    private Activity mActivity;
    private String mShareTitle;
    /**
     * Maps button view ids to SocialShareManager type constants; an id missing from the table
     * yields 0, which the manager's share ignores.
     */
    private static final SparseIntArray socialTypeMap = new SparseIntArray();
    static {
        socialTypeMap.put(R.id.share_wechat_btn, SocialShareManager.SHARE_TYPE_WECHAT);
        socialTypeMap.put(R.id.share_qq_btn, SocialShareManager.SHARE_TYPE_QQ);
    }

    public interface OnShareListener {
        void shareClick(int channel);
    }

    private Share shareMessage;
    private OnShareListener mOnShareListener;

    private int mLayoutId;

    /**
     * Any touch event that reaches the dialog itself, meaning one not consumed by a view inside
     * it, cancels the dialog before the default handling runs.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        cancel();
        return super.onTouchEvent(event);
    }
    public static class Builder {

        private Activity activity;
        private Share shareMessage;
        private OnShareListener onShareListener;
        private String shareTitle;
        private int layoutId;

        /**
         * Defaults to the standard share layout; the builder offers no setter to change it.
         */
        public Builder(Activity context) {
            activity = context;
            layoutId = R.layout.dialog_share_layout;
        }

        public Builder setShareMessage(Share shareMessage) {
            this.shareMessage = shareMessage;
            return this;
        }

        public Builder setOnShareListener(OnShareListener onShareListener) {
            this.onShareListener = onShareListener;
            return this;
        }

        public Builder setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
            return this;
        }

        private ShareDialog create() {
            ShareDialog shareDialog = new ShareDialog(activity, layoutId);
            shareDialog.setshareMessage(shareMessage);
            shareDialog.setOnShareListener(onShareListener);
            shareDialog.setShareTitle(shareTitle);
            return shareDialog;
        }

        /**
         * The only way to get a built dialog from the builder, since create is private.
         */
        public ShareDialog show() {
            ShareDialog shareDialog = create();
            shareDialog.show();
            return shareDialog;
        }

    }

    /**
     * Uses a fixed dialog style; the layout is inflated later, in onCreate.
     */
    protected ShareDialog(Activity context, int layoutId) {
        super(context, R.style.sharedialog);
        mActivity = context;
        mLayoutId = layoutId;
    }

    public void setshareMessage(Share shareMessage) {
        this.shareMessage = shareMessage;
    }

    public void setOnShareListener(OnShareListener OnShareListener) {
        mOnShareListener = OnShareListener;
    }

    public void setShareTitle(String title) {
        mShareTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutId);

        // Window attributes are applied after setContentView so the dialog sits at the bottom,
        // spans the full screen width, and sizes its height to its content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        setupView();
    }

    private void setupView() {
        findViewById(R.id.share_wechat_btn).setOnClickListener(shareClickLister);
        findViewById(R.id.share_qq_btn).setOnClickListener(shareClickLister);
        findViewById(R.id.share_cancle).setOnClickListener(shareClickLister);

        // When no title was given, the title view keeps the text from its layout.
        if (!TextUtils.isEmpty(mShareTitle)) {
            ((TextView) findViewById(R.id.share_title_tv)).setText(mShareTitle);
        }
    }

    private View.OnClickListener shareClickLister = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                if (isShowing()) {
                    // Closes the dialog first on every click, including cancel.
                    dismiss();
                }
                if (R.id.share_cancle != v.getId()) {
                    int socialType = socialTypeMap.get(v.getId());
                    if (shareMessage != null) {
                        SocialShareManager.instance().share(mActivity, socialType, shareMessage);
                    }
                    // The listener is told the type even when no message was set and nothing was
                    // shared.
                    if (mOnShareListener != null) {
                        mOnShareListener.shareClick(socialType);
                    }
                }
            }
        }
    };


}
