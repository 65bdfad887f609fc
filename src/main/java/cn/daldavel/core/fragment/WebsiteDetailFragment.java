/*
 * Shows a web address taken from the fragment arguments in a WebView inside a pull-to-refresh
 * layout, and swaps in an error layout when the address is missing, marked as failed, blocked or
 * fails to load. onCreate reads the arguments, initViews finds the views, and initData configures
 * the WebView and picks the first state; initViews must run before initData, which uses the views
 * it assigns. The first load starts from applyRefreshState, which posts loadContent; below Android
 * M the address is first probed over HTTP on an IO thread. MyWebViewClient and the probe both
 * report their outcomes through applyRefreshState and applyErrorState.
 */
package cn.daldavel.core.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.R;
import cn.daldavel.core.base.BaseFragment;
import cn.daldavel.core.bean.UrlStatusBean;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.view.widget.ErrorLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebsiteDetailFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public String originalUrl;

    /**
     * HTTP status supplied by the caller; 0 means none was given and is treated like 200.
     */
    public int websiteStatus = 0;

    /**
     * Cleared by the first refreshing call to applyRefreshState, so the initial load is started
     * only once.
     */
    public boolean initialLoad = true;

    public SwipeRefreshLayout swipeRefreshLayout;

    public WebView webView;

    public ErrorLayout errorLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_detail_news;
    }

    @Override
    public void initData() {
        webView.setWebViewClient(new MyWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);

        // Three cases: a blank address shows the no-data error without loading; status 200 or 0
        // starts the first load; any other status, such as 404, shows the expired-address message
        // with pull-to-refresh disabled.
        if (StringUtils.isBlank(originalUrl)) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setData(ErrorType.Companion.getNoData());
        } else if (websiteStatus == HttpURLConnection.HTTP_OK || websiteStatus == 0) {
            applyRefreshState(true, false);
        } else {
            applyRefreshState(false, false);
            applyErrorState(false, 0, "该网址已过期");
        }
    }

    @Override
    public void initViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        webView = view.findViewById(R.id.web_view);
        errorLayout = view.findViewById(R.id.error_layout);

        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public void loadContent() {
        // Below M the URL is first checked with a separate HTTP request, so a failing address
        // shows its status code and message. From M on, the WebView loads the URL directly and
        // load failures are reported through onReceivedError.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            checkUrlValidity();
        } else {
            webView.loadUrl(originalUrl);
        }
    }

    /**
     * Pending URL check started by checkUrlValidity; it is null until then and is disposed in
     * onDestroyView.
     */
    public Disposable loadSubscription;

    public final void checkUrlValidity() {
        loadSubscription = Observable.just(originalUrl)
                .subscribeOn(Schedulers.io())
                .map(new Function<String, UrlStatusBean>() {
                    @Override
                    public UrlStatusBean apply(String contactWebsite) {
                        UrlStatusBean urlStatusBean = new UrlStatusBean();
                        // If the request throws, this message is kept and the error code stays at
                        // the bean's initial value, so the subscriber shows an error unless that
                        // value is 200.
                        urlStatusBean.setMessage("该网址已过期");
                        HttpURLConnection connection = null;
                        try {
                            connection = (HttpURLConnection) new URL(contactWebsite).openConnection();
                            // Both the connect and read timeouts are 10 seconds, so a silent
                            // server ends the check with an IOException rather than leaving it
                            // waiting.
                            connection.setConnectTimeout(10000);
                            connection.setReadTimeout(10000);
                            int code = connection.getResponseCode();
                            String message = connection.getResponseMessage();

                            urlStatusBean.setErrorCode(code);
                            urlStatusBean.setMessage(message);
                        } catch (IOException e) {
                            LogUtil.logException(e);
                        } finally {
                            // The connection is closed on success and on failure alike.
                            if (connection != null) {
                                connection.disconnect();
                            }
                        }
                        return urlStatusBean;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UrlStatusBean>() {
                    @Override
                    public void accept(UrlStatusBean urlStatusBean) throws Exception {
                        // A status other than 200 is shown as an error with pull-to-refresh left
                        // enabled for a retry; for example, 404 with "Not Found" is shown as "404
                        // Not Found".
                        if (urlStatusBean.getErrorCode() != HttpURLConnection.HTTP_OK) {
                            applyRefreshState(false, true);
                            applyErrorState(false, urlStatusBean.getErrorCode(), urlStatusBean.getMessage());
                        } else {
                            webView.loadUrl(originalUrl);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures at this stage are only logged.
                        LogUtil.logException(throwable);
                    }
                });
    }

    public WebView getWebView() {
        return webView;
    }

    public class MyWebViewClient extends WebViewClient {

        /**
         * Set when a navigation is stopped or fails, so the following onPageFinished does not replace the
         * error with the page. It is reset on each page start.
         */
        public boolean blocked = false;

        private MyWebViewClient() {
        }

        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                // The keyword check in the string overload does the stopping and error display; a
                // blocked URL is reported as handled so the WebView does not load it.
                if (shouldOverrideUrlLoading(view, request.getUrl().toString())) {
                    return true;
                }
            } catch (Exception e) {
                LogUtil.logException(e);
            }
            // Exceptions from the string overload, such as one from a null URL, are logged, and
            // the default handling is then used.
            return super.shouldOverrideUrlLoading(view, request);
        }

        // Stops loading and shows an error when the URL contains a blocked keyword
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The match is a plain substring test on the whole URL, so a keyword anywhere in the
            // host, path or query blocks the URL.
            if (url.contains("xiaoqiang") || url.contains("cnzz")) {
                view.stopLoading();
                blocked = true;
                applyRefreshState(false, false);
                applyErrorState(false, 0, "该网站是恶意网站或者本次访问被非法劫持");
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            // Errors for subresources such as images are ignored; only a main-frame failure is
            // forwarded to the older overload, which shows it.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            blocked = true;
            // Passing enable as true leaves pull-to-refresh usable, so the user can retry after a
            // failure.
            applyRefreshState(false, true);
            applyErrorState(false, errorCode, description);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (blocked) {
                return;
            }
            applyRefreshState(false, false);
            // Because normal is true, the code and message are ignored; this call only shows the
            // WebView and hides the error layout.
            applyErrorState(true, -1, "");
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            // Resetting the flag here lets a later navigation show its page once it finishes.
            blocked = false;
            LogUtil.logError(WebsiteDetailFragment.class.toString(), "开始加载");
        }
    }

    public final void applyRefreshState(final boolean refreshing, boolean enable) {
        if (this.swipeRefreshLayout != null) {
            // On the first refreshing call, setting the spinner and starting the load are posted
            // to the layout's message queue rather than run inline; every later call just sets the
            // spinner.
            if (initialLoad && refreshing) {
                initialLoad = false;
                swipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        swipeRefreshLayout.setRefreshing(true);
                        loadContent();
                    }
                });
            } else {
                swipeRefreshLayout.setRefreshing(refreshing);
            }
            // Pull-to-refresh stays enabled while refreshing or when enable is set: (false, true)
            // stops the spinner but keeps the gesture usable, while (false, false) disables it.
            swipeRefreshLayout.setEnabled(refreshing || enable);
        }
    }

    public final void applyErrorState(boolean normal, int code, String message) {
        if (this.webView != null && this.errorLayout != null) {
            webView.setVisibility(normal ? View.VISIBLE : View.GONE);
            errorLayout.setVisibility(normal ? View.GONE : View.VISIBLE);
            if (!normal) {
                // A nonzero code is put in front of the message: code 404 with "Not Found" gives
                // "404 Not Found", while code 0 gives " Not Found" with a leading space.
                message = (code == 0 ? "" : Integer.valueOf(code)) + " " + message;
                errorLayout.setData(new ErrorType(message));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();

        String key = "BUNDLE_KEY_ORIGINAL_WEBSITE";
        // getArguments must return a non-null Bundle. A missing URL key gives null, which initData
        // treats as blank, and a missing status gives 0.
        originalUrl = bundle.getString(key);

        String websiteState = "BUNDLE_KEY_CONTACT_WEBSITE_STATUS";
        websiteStatus = bundle.getInt(websiteState, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // loadSubscription is null unless checkUrlValidity ran, which happens only below Android
        // M.
        RxUtils.dispose(loadSubscription);
    }
}
