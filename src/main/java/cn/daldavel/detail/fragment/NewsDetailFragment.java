/*
 * Shows one news item's content for a company. It fetches an HTML detail from the report or
 * anti-fraud endpoint and renders it in a WebView under a header row in the RecyclerView; when no
 * HTML arrives, it embeds a website fragment instead. onCreate reads the arguments,
 * onContentViewCreated binds the views and builds a DetailAdapter over the details list, and the
 * base page fragment then runs createObservable and routes the result to onDataLoaded or
 * onDataEmpty. The anti-fraud mapping also writes the returned URL into newsBean, which the
 * original-article button and the website fallback later read.
 */
package cn.daldavel.detail.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.daldavel.core.DetailAdapter;
import cn.daldavel.core.base.BasePageFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.HtmlDetailBean;
import cn.daldavel.core.bean.event.NewsBean;
import cn.daldavel.core.bean.event.NewsDetailBean;
import cn.daldavel.core.fragment.WebsiteDetailFragment;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.detail.DetailsActivity;
import cn.daldavel.detail.R;
import cn.daldavel.detail.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 新闻内容详情
 */
@Route(path = "/tt/NewsDetailFragment")
public class NewsDetailFragment extends BasePageFragment<HtmlDetailBean> implements View.OnClickListener {
    public RecyclerView recyclerView;
    public WebView webView;
    public FrameLayout innerContentPanel;
    public TextView originalButton;

    public CompanyType companyType;
    public CompanyInfo companyInfo;
    /**
     * Shared with the DetailAdapter: onDataLoaded appends to this same list and then notifies the
     * adapter. It is set in onCreate, before onContentViewCreated hands it to the adapter.
     */
    public ArrayList<DetailBean> details;
    /**
     * Supplies the sc id for the request and the title and url for the fallback. The anti-fraud
     * response overwrites its url.
     */
    public NewsBean newsBean;
    public RecyclerView.Adapter adapter;

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public boolean useErrorLayout() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_details_webview;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onContentViewCreated(View contentView) {
        innerContentPanel = contentView.findViewById(R.id.content_panel);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        webView = contentView.findViewById(R.id.web_view);
        originalButton = contentView.findViewById(R.id.txt_original);
        originalButton.setOnClickListener(this);
        adapter = new DetailAdapter(details, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public final void loadHtmlContent(String html) {
        // Loads with an empty base URL and history URL, as text/html in UTF-8.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    public final void showOriginalWebsite() {
        // Stops the refresh indicators and hides the detail list. It then adds a
        // WebsiteDetailFragment to content_panel, pointed at newsBean's url.
        setRefreshState(false, false);
        showContent();
        recyclerView.setVisibility(View.GONE);
        String title = newsBean.getNewsTitle();
        String url = newsBean.getUrl();
        //没有原文链接时按标题搜索新闻
        if (url == null || url.length() <= 0) {
            url = "http://news.baidu.com/ns?cl=2&rn=20&tn=news&word=" + StringUtils.urlEncode(title);
        }
        LogUtil.logVerbose("新闻链接", url);
        Fragment fragment = new WebsiteDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_ORIGINAL_WEBSITE", url);
        fragment.setArguments(bundle);

        innerContentPanel.setVisibility(View.VISIBLE);
        // Adds the fragment to content_panel rather than replacing what is there. This runs from
        // onDataEmpty, or from onDataLoaded when the HTML is missing.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.content_panel, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public Observable<HtmlDetailBean> createObservable() {
        // Only ANTI_FRAUD_COMPANY uses the anti-fraud endpoint. Every other type, including null,
        // uses the report endpoint with a URL-encoded sc id.
        if (companyType == CompanyType.ANTI_FRAUD_COMPANY) {
            return ApiHelper.getDetailServiceApi()
                    .getAntiFraudNewsDetail(companyInfo.getAntiFraudId(), newsBean.getScId())
                    .subscribeOn(Schedulers.io())
                    .map(new Function<BaseResponse<NewsDetailBean>, HtmlDetailBean>() {
                        @Override
                        public HtmlDetailBean apply(BaseResponse<NewsDetailBean> newsDetailBeanBaseResponse) {
                            HtmlDetailBean bean = new HtmlDetailBean();
                            // Null data yields an empty HtmlDetailBean, so the HTML check in
                            // onDataLoaded fails and the website fallback is shown.
                            if (newsDetailBeanBaseResponse.getData() != null) {
                                bean.setContent(newsDetailBeanBaseResponse.getData().getContent());
                                bean.setHtml(newsDetailBeanBaseResponse.getData().getHtml());
                                // A side effect on the shared newsBean: the original button and
                                // showOriginalWebsite read this url later.
                                newsBean.setUrl(newsDetailBeanBaseResponse.getData().getUrl());
                            }
                            return bean;
                        }
                    });
        } else {
            return ApiHelper.getDetailServiceApi()
                    .getReportNewsDetail(companyInfo.getReportId(), StringUtils.urlEncode(newsBean.getScId()))
                    .subscribeOn(Schedulers.io())
                    .map(new Function<BaseResponse<HtmlDetailBean>, HtmlDetailBean>() {
                        @Override
                        public HtmlDetailBean apply(BaseResponse<HtmlDetailBean> htmlDetailBeanBaseResponse) {
                            HtmlDetailBean data = htmlDetailBeanBaseResponse.getData();
                            // Never emits null; missing data becomes an empty bean.
                            return data != null ? data : new HtmlDetailBean();
                        }
                    });
        }
    }

    @Override
    public void onDataEmpty() {
        setRefreshState(false, false);
        showOriginalWebsite();
    }

    @Override
    public void onDataLoaded(HtmlDetailBean model) {
        DetailBean detailBean = null;
        // Null or empty HTML goes to the website fallback instead of the WebView.
        if (model.getHtml() != null && !model.getHtml().isEmpty()) {
            showContent();
            detailBean = new DetailBean("新闻内容", "");
            //限制图片宽度
            String html = model.getHtml().replace("<img", "<img style=\"max-width:80%;height:auto;\"");
            loadHtmlContent(html);
            // The button carries the url in its tag. onClick opens it only when the tag is a
            // String, so a null url leaves the button without effect.
            originalButton.setTag(newsBean.getUrl());
            originalButton.setVisibility(View.VISIBLE);
        } else {
            showOriginalWebsite();
        }
        // A news-content header row with an empty value and content display turned off is appended
        // only on the HTML path.
        if (detailBean != null) {
            detailBean.setShowContent(false);
            details.add(detailBean);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag();
        if (object instanceof String) {
            String url = (String) object;
            startActivity(DetailsActivity.createWebsiteIntent(getActivity(), url));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // With no arguments, every field gets a default and companyType becomes REPORT_MAIN, so
        // the view and request code have objects to work with.
        if (getArguments() == null) {
            companyType = CompanyType.REPORT_MAIN;
            details = new ArrayList<>();
            newsBean = new NewsBean();
            companyInfo = new CompanyInfo();
        } else {
            companyType = (CompanyType) bundle.getSerializable("BUNDLE_KEY_COMPANY_TYPE");
            details = bundle.getParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
            companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
            newsBean = bundle.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE");
        }
    }
}
