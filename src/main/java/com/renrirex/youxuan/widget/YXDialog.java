/*
 * A centered confirm dialog with a title, a confirm button and an optional cancel button. Build
 * collects the title, button texts, confirm callback and cancel visibility, fills in defaults in
 * create, and copies them into the dialog's fields. onCreate then inflates the layout, and
 * setupView applies those fields once, so values set after the first show do not reach the views.
 * Confirm dismisses before running the callback, while cancel only dismisses.
 */
package com.renrirex.youxuan.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.youxuan.R;

public class YXDialog extends AppCompatDialog {

    /**
     * 标题
     */
    private String mTitle;

    /**
     * 取消按钮
     */
    private String negativeText;
    /**
     * 确认按钮
     */
    private String positiveText;
    /**
     * 确认按钮事件
     */
    private View.OnClickListener confirmListener;

    /**
     * Only Build can set this, through the private enableCancel. A dialog made with the public
     * constructor keeps false and hides its cancel button.
     */
    private boolean cancelable;

    /**
     * @param mTitle 标题
     */
    private void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    /**
     * @param confirmListener 点击事件
     */
    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    private Context mContext;

    public YXDialog(@NonNull Context context) {
        super(context, R.style.yxdialog);
        this.mContext = context;
    }


    /**
     * @param text 确认按钮名称
     */
    public void setPositiveText(String text) {
        this.positiveText = text;
    }

    /**
     * @param text 取消按钮名称
     */
    public void setNegativeText(String text) {
        this.negativeText = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yx_dialog_layout);
        // Outside taps close the dialog without calling the confirm listener.
        setCanceledOnTouchOutside(true);
        // The window can be null, so the sizing is skipped rather than failing.
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(layoutParams);
        }
        setupView();
    }

    /**
     * @param enable 是否能够取消
     */
    private void enableCancel(boolean enable) {
        this.cancelable = enable;
    }


    private void setupView() {
        // With cancel disabled, both the cancel button and the view with id view are hidden.
        if (!cancelable) {
            findViewById(R.id.cancel).setVisibility(View.GONE);
            findViewById(R.id.view).setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.yx_title)).setText(mTitle);
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismiss();
                }
            }
        });
        ((Button) findViewById(R.id.confirm)).setText(positiveText);
        ((Button) findViewById(R.id.cancel)).setText(negativeText);
        // With no confirm listener, no click handler is attached here, so tapping confirm leaves
        // the dialog open.
        if (confirmListener != null) {
            findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses first, then hands the clicked confirm button to the callback.
                    dismiss();
                    confirmListener.onClick(view);
                }
            });
        }
    }

    /**
     * 创建 dialog
     */
    public static class Build {

        private Context mContext;
        private String mTitle;
        private View.OnClickListener listener;
        private String positiveText;
        private String negativeText;
        /**
         * true by default, so the cancel button shows unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        public Build(@NonNull Context context) {
            mContext = context;
        }

        public Build setTitle(String mTitle) {
            this.mTitle = mTitle;
            return this;
        }

        /**
         * @param listener 点击确认事件
         */
        public Build setPositiveButton(View.OnClickListener listener) {
            // Passing null as the text makes create use the default confirm label.
            return setPositiveButton(null, listener);
        }

        /**
         * @param positiveText 确认按钮名称
         * @param listener     确认按钮事件
         */
        public Build setPositiveButton(String positiveText, View.OnClickListener listener) {
            this.positiveText = positiveText;
            this.listener = listener;
            return this;
        }

        /**
         * @param negativeText 取消按钮名称
         */
        public Build setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * @param cancelable 取消按钮是否展现
         */
        public Build setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        private YXDialog create() {
            YXDialog yxDialog = new YXDialog(mContext);
            // A null title becomes an empty string, so the title view shows nothing.
            yxDialog.setmTitle(mTitle != null ? mTitle : "");
            yxDialog.setConfirmListener(listener);
            // The confirm label checks only null, so an empty string gives a blank button. The
            // cancel label uses isEmpty, so both null and "" fall back to the default.
            yxDialog.setPositiveText(positiveText == null ? "确认" : positiveText);
            yxDialog.setNegativeText(TextUtils.isEmpty(negativeText) ? "取消" : negativeText);
            yxDialog.enableCancel(cancelable);
            return yxDialog;
        }

        /**
         * Each call creates and shows a separate dialog.
         */
        public YXDialog show() {
            YXDialog yxDialog = create();
            yxDialog.show();
            return yxDialog;
        }
    }

}
