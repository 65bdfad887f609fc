/*
 * Shows one URL in a WebView, passed in through the Intent that createIntent builds, and switches
 * between the page and an error layout. MyWebViewClient reports results through showViewState: a
 * finished load shows the page, and a main-frame error or a URL holding either of two listed
 * substrings shows ErrorLayout with a message. Its blocked flag is reset when each page starts.
 * onCreate must call initViews before initWebView and loadUrl, because both use the views that
 * initViews finds. onDestroy detaches and destroys the WebView.
 */
package cn.daldavel.core;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.view.widget.ErrorLayout;

public class WebViewActivity extends BaseActivity {


    /**
     * Static entry point that the inner client calls with WebViewActivity.this; it forwards to
     * setViewState.
     */
    public static void showViewState(WebViewActivity contextWr, int state, ErrorType errorType) {
        contextWr.setViewState(state, errorType);
    }

    public WebView webView;
    public ErrorLayout errorLayout;
    public RecyclerView loadingRecyclerView;

    /**
     * These two keys must match the ones onCreate reads; for example, createIntent(ctx, url,
     * "Help") opens url with "Help" as the page title.
     */
    public static Intent createIntent(Context context, String webUrl, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_URL", webUrl);
        bundle.putString("BUNDLE_TITLE", title);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onClickHeaderLeft(View v) {
        super.onClickHeaderLeft(v);
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers with AppManager; both the header button and the back key later close this
        // activity through AppManager.finishCurrentActivity.
        AppManager.getInstance().push(this);

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);

        // Without extras no layout is set and webView stays null, so setViewState and onDestroy
        // skip their work through their null checks.
        if (getIntent() != null && getIntent().getExtras() != null) {

            String webUrl = getIntent().getExtras().getString("BUNDLE_URL");
            setPageTitle(getIntent().getExtras().getString("BUNDLE_TITLE"));

            // The layout must be set before initViews looks up views, and initWebView must install
            // the client before loadUrl so that the first page's callbacks reach it.
            this.setContentView(R.layout.activity_web_view);

            initViews();
            initWebView();
            webView.loadUrl(webUrl);
        }
    }

    /**
     * initViews must have run first, or webView is null here.
     */
    public final void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);// 设定支持viewport
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Removes any Java objects bound under these three names so page JavaScript cannot call
        // them.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");

        webView.setWebViewClient(new MyWebViewClient());

        // setMixedContentMode exists from API 21; there an HTTPS page may not load HTTP resources,
        // while earlier versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }


    /**
     * Non-static inner class, so it reaches the activity's views through WebViewActivity.this; its
     * constructor is private, and initWebView is the only place that creates it.
     */
    public class MyWebViewClient extends WebViewClient {

        // set when a page was blocked or failed, so the finished page does not hide the error
        public boolean blocked = false;

        private MyWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (blocked) {
                return;
            }
            // Shows the page and hides the error and loading views once a load ends without an
            // error or block.
            showViewState(WebViewActivity.this, 1, null);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            // Cleared on each new page start, so a failure on an earlier page does not stop the
            // next page from being shown.
            blocked = false;
        }

        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Only main-frame failures reach the error layout, so a failed image or script leaves
            // the page visible. The request's fields are forwarded to the older overload so both
            // API paths share one handler.
            if (request.isForMainFrame()) {
                this.onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            blocked = true;
            // The WebView's description text becomes the message that ErrorLayout shows.
            showViewState(WebViewActivity.this, 2, new ErrorType(description));
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels every load that hits a certificate error; this handler sets no view state.
            handler.cancel();
        }


        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // Runs the same URL check as the String overload; a blocked URL is reported as handled.
            // An exception from it is logged, and loading then falls back to the default decision.
            try {
                if (this.shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
            } catch (Exception e) {
                LogUtil.logException(e);
            }

            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Case-sensitive substring test over the whole URL, query included, so a link to any
            // host is blocked if either word appears in its parameters. A null url throws here,
            // and the request overload catches and logs that.
            if (url.contains("xiaoqiang") || url.contains("cnzz")) {
                // Returning true below also tells the WebView not to load this URL itself.
                view.stopLoading();
                blocked = true;

                showViewState(WebViewActivity.this, 2, new ErrorType("该网站是恶意网站或者本次访问被非法劫持"));
                return true;
            }
            // The default returns false, which lets the WebView load the URL.
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Detached first because destroy() is meant for a WebView that is no longer in the
            // view hierarchy.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            // Loading stops and JavaScript is turned off before history is cleared and the view
            // destroyed; super.onDestroy runs only after that.
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes the activity through AppManager; it never steps back through the
        // WebView's history.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            AppManager.getInstance().finishCurrentActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Must run after setContentView. The loading list gets a vertical LinearLayoutManager and
     * LoadAdapter's fixed rows.
     */
    public final void initViews() {
        webView = (WebView) findViewById(R.id.webView);
        errorLayout = (ErrorLayout) findViewById(R.id.error_layout);
        loadingRecyclerView = (RecyclerView) findViewById(R.id.loading_recycle_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        loadingRecyclerView.setLayoutManager(linearLayoutManager);
        loadingRecyclerView.setAdapter(new LoadAdapter());
    }


    /**
     * State 1 shows the WebView; any other value shows ErrorLayout with errorType as its data.
     * Both states hide the loading list, and nothing changes while any of the three views is still
     * null.
     */
    public final void setViewState(int state, ErrorType errorType) {
        switch (state) {
            case 1:
                if (webView != null && errorLayout != null && loadingRecyclerView != null) {
                    webView.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    loadingRecyclerView.setVisibility(View.GONE);
                }

                break;
            default:
                if (webView != null && errorLayout != null && loadingRecyclerView != null) {
                    webView.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    loadingRecyclerView.setVisibility(View.GONE);

                    errorLayout.setVisibility(View.VISIBLE);
                    errorLayout.setData(errorType);
                }
                break;
        }


    }

    /**
     * Supplies five identical rows inflated from empty_loading_item; binding does nothing, so the
     * rows never change.
     */
    public class LoadAdapter extends RecyclerView.Adapter<LoadAdapter.LoadingVH> {

        private int itemCount = 5;

        private LoadAdapter() {
        }

        @Override
        public LoadingVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LoadingVH(LayoutInflater.from(WebViewActivity.this).inflate(R.layout.empty_loading_item, parent, false));
        }

        @Override
        public void onBindViewHolder(LoadingVH holder, int position) {

        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        public class LoadingVH extends RecyclerView.ViewHolder {

            public LoadingVH(View itemView) {
                super(itemView);
            }
        }
    }

}
