/*
 * Shows one news item's detail from a request that carries two ids: contentBean's monitor id and
 * the monitorId argument. If the reply has HTML, the news rows fill the RecyclerView and the HTML
 * goes to the WebView. If the HTML is empty, and also in onDataEmpty, a WebsiteDetailFragment with
 * the item's own page fills content_panel. onCreate copies everything later steps read from the
 * arguments, so it has to run before any load. The details list is shared by reference with the
 * adapter that initAdapter builds.
 */
package com.dorlania.module_monitor.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.daldavel.core.DetailAdapter;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.core.base.BasePageFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.HtmlDetailBean;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.bean.event.NewsBean;
import cn.daldavel.core.fragment.WebsiteDetailFragment;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.DetailsActivity;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.DetailWithHeaderInfoAdapter;
import com.dorlania.module_monitor.bean.BaseContentBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻舆情详情
 */

public class UserAlertNewsDetailFragment extends BasePageFragment<HtmlDetailBean> implements View.OnClickListener {

    public RecyclerView recyclerView;
    public WebView webView;
    public TextView originalButton;
    /**
     * Set only in initViews; shouldAutoRefresh returns it, so auto refresh stays off until
     * initViews has run.
     */
    public boolean dataLoaded;
    public FrameLayout detailContentPanel;

    /**
     * Shared with the adapter; onDataLoaded appends the body row after initAdapter has refilled
     * it.
     */
    public List<DetailBean> details = new ArrayList<>();

    public RecyclerView.Adapter adapter;

    public BaseContentBean contentBean;
    public CompanyInfo companyInfo;
    public boolean showCompanyName;
    public NewsBean newsBean;
    public boolean hasRelatedCompany;
    public List<MainMonitorBean> monitorBeans;
    /**
     * Null unless the host is a BaseActivity; each use checks for that first.
     */
    public BaseActivity activity;
    /**
     * The second id sent with the request, read from BUNDLE_KEY_ID; getLong yields 0 when the key
     * is absent, the same as this default.
     */
    public long monitorId = 0L;
    @Override
    public void onDataEmpty() {
        setRefreshState(false, false);
        // An empty result falls back to the original page, as empty HTML does.
        showOriginalWebsite();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_details_webview;
    }

    @Override
    public boolean useErrorLayout() {
        return false;
    }

    @Override
    public Observable<HtmlDetailBean> createObservable() {
        // Runs the request on the io scheduler and strips the BaseResponse wrapper, so only the
        // HtmlDetailBean goes on.
        return requestDetail()
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<HtmlDetailBean>, HtmlDetailBean>() {
                    @Override
                    public HtmlDetailBean apply(BaseResponse<HtmlDetailBean> htmlDetailBeanBaseResponse) {
                        return htmlDetailBeanBaseResponse.getData();
                    }
                });
    }

    @Override
    public void initViews() {
        dataLoaded = true;
        // onClick opens this URL from the tag; a null URL leaves the tag null, so clicks are
        // ignored.
        originalButton.setTag(newsBean.getUrl());

        // The adapter stays null until HTML has loaded, hence the check before attaching it.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onContentViewCreated(View contentView) {
        detailContentPanel = (FrameLayout) contentView.findViewById(R.id.content_panel);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        webView = (WebView) contentView.findViewById(R.id.web_view);
        originalButton = (TextView) contentView.findViewById(R.id.txt_original);
        originalButton.setOnClickListener(this);

        // The layout manager is set up front so the list can lay out rows once an adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public boolean shouldAutoRefresh() {
        return dataLoaded;
    }

    public final void loadHtml(String html) {
        // The HTML string is loaded straight into the WebView with an empty base and history URL.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    public final Observable<BaseResponse<HtmlDetailBean>> requestDetail() {
        // Unlike a URL-encoded id, scId is passed here as it stands, next to both monitor ids.
        return ApiHelper.getMonitorServiceApi()
                .getRuleNewsHbaseDetail(contentBean.getMonitorId(), monitorId,
                        newsBean.getScId());
    }

    /**
     * Hides the list and puts a new WebsiteDetailFragment for the item's page into content_panel;
     * replace removes any earlier child first.
     */
    public final void showOriginalWebsite() {
        if (activity != null) {
            activity.setPageTitle("详情");
        }
        setRefreshState(false, false);
        showContent();

        recyclerView.setVisibility(View.GONE);

        String title = newsBean.getTitle();
        String url = newsBean.getUrl();
        if (url == null || url.length() <= 0) {
            // Uri.encode percent-encodes the title for the search used when the item has no URL of
            // its own.
            url = "http://news.baidu.com/ns?cl=2&rn=20&tn=news&word=" + Uri.encode(title);
        }

        LogUtil.logVerbose("新闻链接", url);
        WebsiteDetailFragment fragment = new WebsiteDetailFragment();
        Bundle args = new Bundle();
        args.putString("BUNDLE_KEY_ORIGINAL_WEBSITE", url);
        fragment.setArguments(args);

        detailContentPanel.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.content_panel, fragment);
        // commit queues the transaction on the main thread instead of running it immediately.
        transaction.commit();
    }

    @Override
    public void onDataLoaded(HtmlDetailBean htmlDetailBean) {
        DetailBean contentDetail = null;

        // Null or empty HTML takes the fallback, and contentDetail stays null, so the block below
        // is skipped.
        if (htmlDetailBean.getHtml() == null || htmlDetailBean.getHtml().isEmpty()) {
            showOriginalWebsite();
        } else {
            if (activity != null) {
                activity.applyHeaderOffset();
            }
            showContent();
            // The new adapter object must be attached on the next line, because initAdapter
            // replaces the old one.
            initAdapter(newsBean);

            recyclerView.setAdapter(adapter);

            // A titled row with empty text stands in the list for the body, which the WebView
            // draws.
            contentDetail = new DetailBean("新闻内容", "");

            // Inserts an inline style into each "<img", so <img src="b.png"> becomes <img
            // style="max-width:80%;height:auto;" src="b.png">; uppercase <IMG is not matched.
            loadHtml(htmlDetailBean.getHtml().replace("<img", "<img style=\"max-width:80%;height:auto;\""));

            originalButton.setVisibility(View.VISIBLE);
        }

        // Appended last so the body row follows the news rows; the adapter is then told the data
        // changed.
        if (contentDetail != null) {
            contentDetail.setShowContent(false);
            details.add(contentDetail);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the rows in details with the news rows, then picks the adapter: with the
     * company header when showCompanyName is set, a plain list otherwise.
     */
    public final void initAdapter(NewsBean newsBean) {
        details.clear();
        details.addAll(EventDetailListUtil.getEventNews(newsBean));

        if (showCompanyName) {
            adapter = new DetailWithHeaderInfoAdapter(companyInfo, monitorBeans, details, getActivity(), hasRelatedCompany);
        } else {
            adapter = new DetailAdapter(details, getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();

        // Any tag that is not a String, null included, leaves the click without effect.
        if (tag instanceof String) {
            startActivity(DetailsActivity.createWebsiteIntent(getActivity(), (String) tag));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }

        // A missing bundle leaves every field at its default.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        contentBean = bundle.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY");
        newsBean = bundle.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        // A missing key gives true, which chooses the adapter with the company header.
        showCompanyName = bundle.getBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME", true);
        monitorId = bundle.getLong("BUNDLE_KEY_ID");
        companyInfo = new CompanyInfo(contentBean.getCompanyName());
        companyInfo.setMonitorId(contentBean.getMonitorId());
        // monitorBeans is filled only for a non-blank related company name with a non-empty
        // monitor list; otherwise the header adapter receives null.
        if (!StringUtils.isBlank(contentBean.getRelatedCompanyName())) {
            hasRelatedCompany = true;
            if (contentBean.getMonitorBeanList() != null && contentBean.getMonitorBeanList().size() > 0) {
                monitorBeans = contentBean.getMonitorBeanList();
            }
        }
    }
}
