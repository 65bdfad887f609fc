/*
 * Shows a web page given in the fragment arguments in a WebView inside a pull-to-refresh layout,
 * and swaps to an error layout when the page cannot be shown. onCreate reads the URL and a status
 * code, and onContentViewCreated sets up the WebView. It then either starts the first refresh or
 * shows the expiry message. Each refresh loads the URL directly on API 23 and up; below that,
 * checkUrlStatus checks the HTTP status first. NewsWebClient's callbacks then stop the spinner and
 * pick WebView or error layout through updateRefreshState and showErrorState. The status check's
 * disposable is released in onDestroyView.
 */
package cn.daldavel.tower.sc.fragments;

import a.a.h_2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.daldavel.core.ErrorCode;
import cn.daldavel.core.util.RxUtils;
import cn.daldavel.core.util.StringUtils;
import cn.daldavel.core.view.widget.ErrorLayout;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.view.UrlStatusBean;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NewsDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.error_layout)
    ErrorLayout errorLayout;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout refreshLayout;

    // first request
    boolean isFirst = true;

    String url;

    /**
     * Stays 0 when the caller passes no code; 0 and 200 both count as reachable in
     * onContentViewCreated, and any other value shows the expiry message without loading.
     */
    int statusCode = 0;

    private Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with an arguments bundle, otherwise this dereference
        // throws.
        Bundle arguments = getArguments();
        url = arguments.getString("BUNDLE_KEY_ORIGINAL_WEBSITE");
        statusCode = arguments.getInt("BUNDLE_KEY_CONTACT_WEBSITE_STATUS", 0);
    }

    @Override

    public void onRefresh() {
        // Below API 23 the page is loaded only after a separate request returns 200; from API 23
        // it is loaded at once and main-frame failures arrive in NewsWebClient.onReceivedError.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkUrlStatus();
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onContentViewCreated() {
        // Installed before any loadUrl so the URL filter and the refresh and error callbacks apply
        // to the very first load.
        webView.setWebViewClient(new NewsWebClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // With no URL the NO_DATA error is shown and no refresh is ever started.
        if (StringUtils.isEmpty(url)) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setError(ErrorCode.NO_DATA);
        } else {
            if (statusCode == 200 || statusCode == 0) {
                // On this first call updateRefreshState posts setRefreshing(true) followed by
                // onRefresh(), which is what starts the initial load.
                updateRefreshState(true, false);
            } else {
                // Any other code, e.g. 404, disables pulling and shows the expiry text with code
                // 0, so the message gets no numeric prefix.
                updateRefreshState(false, false);

                showErrorState(false, 0, getResources().getString(R.string.website_expire));
            }
        }
    }

    @Override
    public void initViews() {

        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_detail_news;
    }


    private void checkUrlStatus() {
        // Passes the URL through fetchStatus and then handleStatus, with
        // AndroidSchedulers.mainThread() given before the consumer; the Disposable is kept so
        // onDestroyView can cancel a pending check.
        disposable = h_2.aR(url)
                .d(Schedulers.zs())
                .b(new Function<String, UrlStatusBean>() {
                    @Override
                    public UrlStatusBean apply(String s) {
                        return fetchStatus(s);
                    }

                    public UrlStatusBean fetchStatus(String url) {
                        UrlStatusBean urlStatusBean = new UrlStatusBean();
                        // Preset so that a connection failure still yields a bean carrying the
                        // expiry text; on that path no error code is set.
                        urlStatusBean.setMessage(getResources().getString(R.string.website_expire));

                        HttpURLConnection connection = null;
                        try {
                            URL urlObj = new URL(url);
                            connection = (HttpURLConnection) urlObj.openConnection();
                            // Each of the connect and read phases is limited to 10 seconds.
                            connection.setConnectTimeout(10000);
                            connection.setReadTimeout(10000);

                            int responseCode = connection.getResponseCode();
                            String responseMsg = connection.getResponseMessage();

                            urlStatusBean.setErrorCode(responseCode);
                            urlStatusBean.setMessage(responseMsg);

                        } catch (IOException e) {
                            // A failure is only logged; the bean keeps the preset message, and
                            // handleStatus shows it as an error unless its code reads 200.
                            e.printStackTrace();
                        } finally {
                            // connection is still null when the URL is malformed or openConnection
                            // throws.
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }

                        return urlStatusBean;
                    }
                })
                .c(AndroidSchedulers.mainThread())
                .a(new Consumer<UrlStatusBean>() {
                    @Override
                    public void accept(UrlStatusBean s) {
                        handleStatus(s);
                    }

                    public void handleStatus(UrlStatusBean urlStatusBean) {
                        // Any code other than 200 shows the error layout, but enableContinue is
                        // true, so the user can pull to retry; e.g. 404 with "Not Found" displays
                        // "404 Not Found".
                        if (urlStatusBean.getErrorCode() != 200) {

                            updateRefreshState(false, true);

                            showErrorState(false, urlStatusBean.getErrorCode(), urlStatusBean.getMessage());
                        } else {
                            webView.loadUrl(url);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable s) {
                        s.printStackTrace();
                    }
                });

    }

    /**
     * refresh control
     *
     * @param refresh        需要刷新
     * @param enableContinue 即使不需要刷新，也可以继续刷新
     */
    private void updateRefreshState(boolean refresh, boolean enableContinue) {
        // refreshLayout is nulled by the view binding's unbind, so calls from callbacks that
        // arrive later do nothing.
        if (refreshLayout != null) {
            if (isFirst && refresh) {
                // refresh
                isFirst = false;
                // Posting defers setRefreshing(true) and the load until after the current layout
                // pass; onRefresh then picks the status check or the direct load.
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            } else {
                refreshLayout.setRefreshing(refresh);
            }
            // Pulling stays enabled while refreshing or when enableContinue is set: (false, true)
            // after an error stops the spinner but allows a retry, while (false, false) after a
            // finished or blocked page disables pulling.
            refreshLayout.setEnabled(refresh || enableContinue);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops a pending status check from reaching handleStatus after the views have
        // been unbound.
        RxUtils.dispose(disposable);
    }

    public WebView getWebView() {
        return webView;
    }

    private void showErrorState(boolean showWebView, int errCode, String errMsg) {
        // Both views are null after unbind, and the call is then skipped.
        if (webView != null && errorLayout != null) {
            webView.setVisibility(showWebView ? View.VISIBLE : View.GONE);
            errorLayout.setVisibility(showWebView ? View.GONE : View.VISIBLE);

            if (!showWebView) {
                // Code 0 means no code to show: (0, "msg") gives " msg", while (404, "msg") gives
                // "404 msg".
                errMsg = (errCode == 0 ? "" : errCode) + " " + errMsg;
                errorLayout.setError(new ErrorCode(errMsg));
            }
        }
    }

    private class NewsWebClient extends WebViewClient {
        /**
         * Set when a URL is rejected and reset in onPageStarted; onPageFinished checks it so that
         * a blocked load does not switch back to the WebView.
         */
        boolean blocked = false;

        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                // Runs the String overload for its filtering effects. A blocked URL is reported as
                // handled so the WebView does not load it.
                if (shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
            } catch (Exception e) {
                // If the String overload throws, the exception is logged and the default handling
                // decides instead.
                e.printStackTrace();
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A URL containing either substring is stopped and marked blocked, and the error
            // layout replaces it with refresh disabled; returning true keeps the WebView from
            // loading it.
            if (url.contains("xiaoqiang") || url.contains("cnzz")) {
                view.stopLoading();
                blocked = true;

                updateRefreshState(false, false);

                showErrorState(false, 0 , "该网站是恶意网站或者本次访问被非法劫持");
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (blocked) return;

            updateRefreshState(false, false);

            showErrorState(true, -1 , "");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            blocked = false;
            Log.v(NewsDetailFragment.class.toString(), "开始加载");
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Failures of subresources such as images or scripts are ignored; only an error in the
            // main document replaces the page.
            if (!request.isForMainFrame()) return;
            // Forwards to the older overload so that both API levels share one error path.
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            // Stops the spinner but keeps pulling enabled so the user can retry, then shows the
            // WebView error code in front of its description.
            updateRefreshState(false, true);

            showErrorState(false, errorCode , description);
        }
    }
}
