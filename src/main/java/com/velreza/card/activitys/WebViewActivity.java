/*
 * Shows a web page whose address comes in the "url" intent extra. initWebView sets up the WebView
 * and its clients, registers a JavaScript bridge and starts the first load through loadFaqUrl. The
 * refresh button runs loadFaqUrl again. The WebViewClient opens non-web schemes in other apps and
 * sets the title bar from the page title. The chrome client drives the progress bar and the
 * offline view. The back key, the title bar back action and the bridge's back call all step back
 * through page history until isNeedFinish is set by the first onPause.
 */
package com.velreza.card.activitys;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velreza.card.R;
import com.velreza.card.base.BaseActivity;
import com.velreza.card.utils.LogUtil;
import com.velreza.card.utils.NetCheckUtil;
import com.velreza.card.utils.ToastUtil;
import com.velreza.card.utils.Utils;
import com.velreza.card.view.TitleBar;

public class WebViewActivity extends BaseActivity implements View.OnClickListener, TitleBar.TitleBarListener {
    private WebView wv_web;
    private TitleBar tb_title;
    private View btn_refresh;
    private View ll_inviation_refresh;
    private ProgressBar pb_loading;
    private TextView tv_right;
    private Handler mHandler = new Handler();
    private String mUrl = "";
    private ImageView iv_close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is read once; every later load and the external-browser button use this same
        // value.
        mUrl = getIntent().getExtras().getString("url");
        LogUtil.d("webtag", "链接是" + mUrl);

        initWebView();

    }


    /**
     * 初始化WebView
     *
     * @param context
     * @param webview WebView类的对象
     */
    public static void init(final Context context, WebView webview, boolean zoomable) {
        // zoomable switches wide viewport, overview mode, DOM storage and zoom on or off together,
        // while JavaScript, database storage and mixed content are enabled whatever the flag is.
        WebSettings ws = webview.getSettings();
        ws.setUseWideViewPort(zoomable);
        ws.setLoadWithOverviewMode(zoomable);
        ws.setJavaScriptEnabled(true);//支持js
        ws.setJavaScriptCanOpenWindowsAutomatically(true);//允许js自动打开窗口
        ws.setDefaultTextEncodingName("utf-8");//设置编码格式
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);  //提高渲染的优先级
        ws.setDomStorageEnabled(zoomable);//开启DOM
        ws.setDatabaseEnabled(true);
        ws.setSupportZoom(zoomable);//支持缩放
        ws.setBuiltInZoomControls(zoomable);//设置内置的缩放控件。
        ws.setUseWideViewPort(zoomable);
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);//允许https页面加载http资源
    }

    private void initWebView() {
        WebSettings settings = wv_web.getSettings();
        // Every load fetches from the network, because the cache is not used.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        wv_web.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtil.d("shouldOverrideUrlLoading==" + url);
                // Returning false for a null url lets the WebView handle the navigation itself.
                if (url == null) return false;
                try {
                    // A link such as "tel:123" is handed to another app through ACTION_VIEW; if
                    // starting it throws, returning true still keeps the WebView from trying to
                    // load that address.
                    if (!url.startsWith("http://") && !url.startsWith("https://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    return true;
                }
                // http and https links are loaded in this same WebView, so they build up the
                // history that the back handling walks.
                wv_web.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("art", "onPageFinished");

                String title = view.getTitle();
                // Titles that are empty, contain "http", or appear inside the current URL are
                // skipped, so an address-like title never replaces the title bar text.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("https://") && !wv_web.getUrl().contains(title)) {
                    tb_title.setTitle(title);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling stops the load whenever the certificate check fails, instead of going
                // on with the page.
                handler.cancel();    //证书有问题时不继续加载
            }

        });

        wv_web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // 更新进度
                pb_loading.setProgress(newProgress);
                // At 100 the close button appears; if the device is offline, the refresh view
                // replaces the page, otherwise the page is shown and the bar is hidden 500 ms
                // later.
                if (newProgress == 100) {
                    iv_close.setVisibility(View.VISIBLE);
                    if (!NetCheckUtil.isNetConnected(mContext)) {
                        ll_inviation_refresh.setVisibility(View.VISIBLE);
                        pb_loading.setVisibility(View.GONE);
                        ToastUtil.showToast(mContext, "请检查网络");
                    } else {
                        wv_web.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                pb_loading.setVisibility(View.GONE);
                            }
                        }, 500);
                    }


                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Applies the same title filter as onPageFinished, so the title can update as soon
                // as it arrives.
                if (!TextUtils.isEmpty(title) && !title.contains("http") && !title.contains("https://") && !wv_web.getUrl().contains(title)) {
                    tb_title.setTitle(title);
                }
            }
        });
        // Downloads started by the page are ignored: the listener body is empty.
        wv_web.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
            }
        });

        // Page scripts reach the methods below through the "jianyi" object, for example by calling
        // directToCopy with a string.
        wv_web.addJavascriptInterface(new Object() {
            @JavascriptInterface
            @SuppressWarnings("unused")
            public void directToCopy(final String s) {
                // Puts the string from the page onto the system clipboard.
                Utils.copyToClipBoard(WebViewActivity.this, s);
            }


            @JavascriptInterface
            @SuppressWarnings("unused")
            public void directToBack() {
                // The returned flag is discarded, so this only steps back through page history. The
                // bridge runs on its own thread, and the WebView is only used on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onClickBack();
                    }
                });
            }

            @JavascriptInterface
            @SuppressWarnings("unused")
            public void directToFinish() {
                // Lets the page close this screen directly.
                finish();
            }
        }, "jianyi");

        loadFaqUrl();
        // For addresses that contain "sessionId", the right title text becomes a button that opens
        // mUrl in an external app through onClick.
        if (mUrl != null && mUrl.contains("sessionId")) {
            tv_right.setText("打不开？");
            tv_right.setOnClickListener(this);

        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void findViews() {
        wv_web = findViewById(R.id.wv_web);
        tb_title = findViewById(R.id.tb_title);
        ll_inviation_refresh = findViewById(R.id.ll_inviation_refresh);
        btn_refresh = findViewById(R.id.btn_refresh);
        pb_loading = findViewById(R.id.pb_loading);
        tv_right = findViewById(R.id.tv_right);
        iv_close = findViewById(R.id.iv_close);
    }

    @Override
    protected void setListeners() {
        btn_refresh.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tb_title.setTitleBarListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After the first onPause, isNeedFinish is true, so the back key leaves the screen
            // instead of stepping back.
            if (wv_web.canGoBack() && !isNeedFinish) {
                wv_web.goBack();
                return true;
            } else {
                backActivity();
            }
        }
        // Runs after backActivity too, so the base class still receives the back key.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_right) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)));
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.btn_refresh) {
            loadFaqUrl();
        }
    }

    /**
     * Starts false, is set on the first onPause and is never cleared in this class.
     */
    private boolean isNeedFinish;

    private void loadFaqUrl() {
        // Both views are hidden first, so that each branch below shows only the view it needs.
        ll_inviation_refresh.setVisibility(View.GONE);
        pb_loading.setVisibility(View.GONE);
        if (!NetCheckUtil.isNetConnected(mContext)) {
            ll_inviation_refresh.setVisibility(View.VISIBLE);
            ToastUtil.showToast(mContext, "请检查网络");
        } else {
            pb_loading.setVisibility(View.VISIBLE);
            wv_web.loadUrl(mUrl);
            LogUtil.d("WebViewActivity--" + mUrl);
        }
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public boolean onClickBack() {
        // Returns false after stepping back one page, and true when there is no history or
        // isNeedFinish is set.
        if (wv_web.canGoBack() && !isNeedFinish) {
            wv_web.goBack();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onRightClick() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        isNeedFinish = true;

    }
}
