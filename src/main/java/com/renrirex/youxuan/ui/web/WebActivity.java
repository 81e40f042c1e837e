/*
 * Hosts a WebView page screen driven by a presenter: onActivityCreate reads the url extra and
 * builds a WebPresenter with this view, which must be handed back through setPresenter before
 * start runs. The View methods below configure the WebView, show progress and title, and open or
 * close activities. The inner WebViewClient and WebChromeClient feed loading progress and page
 * titles back into the presenter and the title bar. Non-web schemes are either routed to another
 * app or dropped. A more menu offers copy, open, refresh and close for pages that are not the
 * app's own, and onDestroy detaches and destroys the WebView before the presenter is torn down.
 */
package com.renrirex.youxuan.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.renrirex.youxuan.R;
import com.renrirex.youxuan.base.MVPBaseActivity;
import com.renrirex.youxuan.bean.StatisticRefer;
import com.renrirex.youxuan.databinding.ActivityWebBinding;
import com.renrirex.youxuan.utils.LKUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.Map;

/**
 * Function : 网页展示页
 */

public class WebActivity extends MVPBaseActivity<WebConstract.Presenter> implements WebConstract.View {

    public static final String Host = "web";
    public static final String QueryParameterKey = "url";

    private ActivityWebBinding binding;
    private WebConstract.Presenter mPresenter;

    private static final int MENU_MORE_ID = 1001;

    /**
     * Passes the address under the key url, the same key onActivityCreate reads back and the value
     * of QueryParameterKey.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        super.onActivityCreate(savedInstanceState);
        String url = LKUtil.getIntentExtraString(getIntent(), "url");

        // mPresenter is assigned only in setPresenter, so the call to start on the next line
        // depends on this constructor having called setPresenter with the new presenter.
        new WebPresenter(url, this);
        mPresenter.start();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_web;
    }

    @Override
    protected void onBindActivityView(View contentView) {
        super.onBindActivityView(contentView);
        binding = DataBindingUtil.bind(contentView);
    }

    @Override
    public void setPresenter(WebConstract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void setViewTitle(String title) {
        setTitle(title);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initWebView(String url, Map<String, String> httpHeaders, Object jsInterface) {
        // JavaScript and DOM storage are enabled for the loaded page. On API 21 and up, mixed
        // content runs in compatibility mode, and wide viewport with overview mode fits the page
        // to the screen width.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            binding.webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        binding.webView.getSettings().setUseWideViewPort(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.setWebViewClient(new YxWebViewClient());
        binding.webView.setWebChromeClient(new YxWebChromeClient());
        // The bridge object is exposed to page scripts under the name androidYX only when one is
        // supplied.
        if (jsInterface != null) {
            binding.webView.addJavascriptInterface(jsInterface, "androidYX");
        }
        // Downloads are not handled by the WebView; each link that triggers one is passed to the
        // presenter with this activity as context.
        binding.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                mPresenter.download(WebActivity.this, url);
            }
        });
        SensorsDataAPI.sharedInstance().showUpWebView(binding.webView,false);
        // Loading starts only after the clients and listeners are attached, so the first page's
        // progress and title already reach them.
        binding.webView.loadUrl(url, httpHeaders);
    }


    @Override
    public void loadUrlProgress(int progress) {
        // The progress value is not used; any call just makes the bar visible, and loadUrlFinish
        // hides it.
        binding.progressBar.showView();
    }

    @Override
    public void loadUrlFinish() {
        binding.progressBar.hideView();
        if (binding.webView != null && binding.webView.getSettings() != null) {
            // Clearing the image block here lets network images load once the page has finished.
            binding.webView.getSettings().setBlockNetworkImage(false);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public boolean needLogin() {
        return false;
    }

    @Override
    public void reLoadUrl(String url) {
        binding.webView.loadUrl(url);
    }

    @Override
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public StatisticRefer getRefer() {
        // mRefer comes from the base activity.
        return mRefer;
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and leaves the screen only when no earlier page
        // exists.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The more item is added only when the presenter reports that the URL is not the app's
        // own.
        if (!mPresenter.isSelfUrl()) {
            menu.add(Menu.NONE, MENU_MORE_ID, 1, "更多")
                    .setIcon(ContextCompat.getDrawable(this, R.drawable.icon_menu_more))
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_MORE_ID) {
            showMoreAlert();
        }
        // Selecting more opens the dialog and still lets the base class handle the item.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Loading is stopped and the WebView is removed from its parent before destroy. The
        // progress bar is then hidden and the presenter torn down ahead of super.onDestroy.
        if (binding.webView != null) {
            binding.webView.stopLoading();
            if (binding.webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) (binding.webView.getParent())).removeView(binding.webView);
            }
            binding.webView.destroy();
        }
        if (binding.progressBar != null) {
            binding.progressBar.hideView();
        }
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private class YxWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.toLowerCase().startsWith("baihuo")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, LKUtil.parseUrl(url));
                if (LKUtil.hasAppsStartIntent(WebActivity.this, intent)) {
                    if (!url.startsWith("baihuo")) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    startActivity(intent);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Any other URL not starting with http, which also covers https, is swallowed by
            // returning true, so nothing loads and no app opens.
            if (!url.toLowerCase().startsWith("http")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Refuse pages whose certificate could not be verified
            handler.cancel();
        }
    }

    private class YxWebChromeClient extends WebChromeClient {

        /**
         * Switches JavaScript on again when the client is built, which reads binding, so binding
         * must be set before construction.
         */
        private YxWebChromeClient() {
            binding.webView.getSettings().setJavaScriptEnabled(true);
        }

        @Override
        public void onProgressChanged(WebView webView, int i) {
            // Raw progress from 0 to 100 goes to the presenter rather than straight to the bar.
            mPresenter.setProgress(i);
            super.onProgressChanged(webView, i);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // The page's own title replaces the activity title each time one is received.
            setViewTitle(title);
            super.onReceivedTitle(webView, title);
        }
    }

    /**
     * One listener serves all four dialog items and dispatches on the clicked view id; ids not
     * listed do nothing.
     */
    private View.OnClickListener moreListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.webmore_copy_url:
                    mPresenter.copyUrl();
                    break;
                case R.id.webmore_open_url:
                    mPresenter.openWeb();
                    break;
                case R.id.webmore_refresh_page:
                    binding.webView.reload();
                    Toast.makeText(WebActivity.this, "正在刷新", Toast.LENGTH_SHORT).show();
                    break;
                case R.id.webmore_close_page:
                    finish();
                    break;
            }
        }
    };

    private void showMoreAlert() {
        // The dialog is shown before setContentView because AlertDialog installs its default
        // content when first shown, which would replace a layout set earlier. If showing throws,
        // the activity finishes and the rest of the dialog setup is skipped.
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.dialog)
                .create();
        try {
            dialog.show();
        } catch (Exception e) {
            finish();
            return;
        }
        dialog.setContentView(R.layout.web_more_layout);
        dialog.findViewById(R.id.webmore_copy_url).setOnClickListener(moreListener);
        dialog.findViewById(R.id.webmore_open_url).setOnClickListener(moreListener);
        dialog.findViewById(R.id.webmore_refresh_page).setOnClickListener(moreListener);
        dialog.findViewById(R.id.webmore_close_page).setOnClickListener(moreListener);
        // After showing, the window is anchored to the bottom, stretched to full width and sized
        // to its content height.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
    }
}
