/*
 * Loads one news item and shows its title and HTML body in a WebView. onCreate reads the company
 * info, rule id and sc id from the arguments. onContentViewCreated looks up the two views, and
 * createObservable requests the detail with those three values. onDataLoaded then widens image
 * styling and renders the body.
 */
package com.dorlania.module_monitor.fragment.alert;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.daldavel.core.base.BasePageFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.NewsDetailBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AlertNewsDetailFragment extends BasePageFragment<NewsDetailBean> {
    private WebView webView;
    private TextView titleView;
    /**
     * Read with getLong, so it is 0 when the argument is absent.
     */
    private long ruleId;
    private String scId;
    private CompanyInfo companyInfo;

    @Override
    public void initViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_alert_analysis_news_detail;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        webView = (WebView) contentView.findViewById(R.id.web_view);
        titleView = (TextView) contentView.findViewById(R.id.txt_title);
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public Observable<NewsDetailBean> createObservable() {
        // Sends the company's monitor id, the rule id and the sc id, on the io scheduler.
        return ApiHelper.getMonitorServiceApi()
                .getSysRuleNewsDetail(companyInfo.getMonitorId(), ruleId, scId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<NewsDetailBean>, NewsDetailBean>() {
                    @Override
                    public NewsDetailBean apply(BaseResponse<NewsDetailBean> response) {
                        return response.getData();
                    }
                });
    }

    @Override
    public void onDataLoaded(NewsDetailBean data) {
        titleView.setText(data.getTitle());
        // 限制图片宽度，避免超出屏幕
        String html = data.getHtml().replace("<img", "<img style=\"max-width:80%;height:auto;\"");
        // Renders the HTML string as UTF-8 text/html, with empty strings as the base URL and the
        // history URL.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, companyInfo and scId stay null and ruleId stays 0.
        if (bundle == null) {
            return;
        }
        companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        ruleId = bundle.getLong("BUNDLE_KEY_RULE_ID");
        scId = bundle.getString("BUNDLE_KEY_SC_ID");

    }
}
