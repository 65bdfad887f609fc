/*
 * Shows one court judgment as a list of detail rows built from the passed JudgmentBean, with the
 * document body rendered as HTML in a WebView. When the judgment carries a doc id, the body is
 * fetched from the monitor service using the monitor id, doc id and trail date. Without one,
 * initViews renders the bean's own detail HTML at once. On either path, a document-text row is
 * appended to the shared details list after the judgment rows, and the adapter is notified.
 */
package com.dorlania.module_monitor.fragment;

import android.os.Bundle;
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
import cn.daldavel.core.bean.event.JudgmentBean;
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

public class JudgeDetailFragment extends BasePageFragment<HtmlDetailBean> implements View.OnClickListener {
    public WebView webView;
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public FrameLayout detailContentPanel;
    public TextView originalText;

    public BaseContentBean contentBean;
    public JudgmentBean judgmentBean;
    public BaseActivity baseActivity;
    public CompanyInfo companyInfo;
    public List<MainMonitorBean> monitorBeans;
    public boolean hasRelatedCompany;
    public boolean showCompanyName;
    public boolean hasDocument;

    public List<DetailBean> details = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_details_webview;
    }

    /**
     * Appends a document row whose content reads 暂无 and refreshes the list, so it needs the
     * adapter that initViews built.
     */
    @Override
    public void onDataEmpty() {
        DetailBean documentDetail = new DetailBean("文书正文", "暂无");
        setRefreshState(false, false);
        details.add(documentDetail);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean useErrorLayout() {
        return false;
    }

    @Override
    public Observable<HtmlDetailBean> createObservable() {
        return createRequest().subscribeOn(Schedulers.io()).map(new Function<BaseResponse<HtmlDetailBean>, HtmlDetailBean>() {
            @Override
            public HtmlDetailBean apply(BaseResponse<HtmlDetailBean> htmlDetailBeanBaseResponse) throws Exception {
                return htmlDetailBeanBaseResponse.getData();
            }
        });
    }

    @Override
    public void initViews() {
        // Needs onCreate and onContentViewCreated to have run first, since it reads judgmentBean
        // and uses webView.
        showContent();
        buildAdapter(judgmentBean);
        // A null or empty doc id means there is nothing to fetch, and hasDocument is then the
        // value shouldAutoRefresh reports.
        hasDocument = judgmentBean.getDocId() != null && !judgmentBean.getDocId().isEmpty();
        if (!hasDocument) {
            // Without a doc id, the heading row is added here, the bean's own detail HTML is shown
            // directly and refreshing stops.
            DetailBean documentDetail = new DetailBean("文书正文：", "");
            details.add(documentDetail);
            adapter.notifyDataSetChanged();
            loadHtml(judgmentBean.getDetail());
            setRefreshState(false, false);
        }
        if (adapter != null) recyclerView.setAdapter(adapter);
    }

    @Override
    public void onContentViewCreated(View view) {
        detailContentPanel = view.findViewById(R.id.content_panel);
        recyclerView = view.findViewById(R.id.recycler_view);
        webView = view.findViewById(R.id.web_view);
        originalText = view.findViewById(R.id.txt_original);
        originalText.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public boolean shouldAutoRefresh() {
        return hasDocument;
    }

    public final void loadHtml(String mHtml) {
        // Both the base URL and the history URL are empty, so the content comes only from the HTML
        // string, read as UTF-8.
        webView.loadDataWithBaseURL("", mHtml, "text/html", "UTF-8", "");
    }

    public final Observable<BaseResponse<HtmlDetailBean>> createRequest() {
        // Sends the bean's trail date along with the monitor id and doc id.
        return ApiHelper
                .getMonitorServiceApi()
                .getJudgeDocDetail(contentBean.getMonitorId(), judgmentBean.getDocId(), judgmentBean.getTrailDate());
    }

    @Override
    public void onDataLoaded(HtmlDetailBean data) {
        DetailBean documentDetail = new DetailBean("文书正文", "");
        loadHtml(data.getDetail());
        documentDetail.setShowContent(false);
        details.add(documentDetail);
        adapter.notifyDataSetChanged();
    }

    public final void buildAdapter(JudgmentBean judgmentBean) {
        // Replaces the contents of details, so each call starts from the judgment rows alone.
        details.clear();
        details.addAll(EventDetailListUtil.getJudgment(judgmentBean));
        // With showCompanyName, the adapter shows a company header from companyInfo and
        // monitorBeans; otherwise DetailAdapter shows only the rows.
        if (showCompanyName) {
            adapter = new DetailWithHeaderInfoAdapter(companyInfo, monitorBeans, details, getActivity(), hasRelatedCompany);
        } else {
            adapter = new DetailAdapter(details, getActivity());
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        if (tag instanceof String) {
            startActivity(DetailsActivity.createWebsiteIntent(getActivity(), (String) tag));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            baseActivity = (BaseActivity) getActivity();
        }
        Bundle data = getArguments();
        // Without arguments, every field keeps its default.
        if (data == null) {
            return;
        }
        contentBean = data.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE_MORE_COMPANY");
        judgmentBean = data.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        // The header is shown unless the bundle says false.
        showCompanyName = data.getBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME", true);
        companyInfo = new CompanyInfo(contentBean.getCompanyName());
        companyInfo.setMonitorId(contentBean.getMonitorId());

        // A non-blank related name turns on related-company mode. monitorBeans stays null unless
        // the monitor list has entries.
        if (!StringUtils.isBlank(contentBean.getRelatedCompanyName())) {
            hasRelatedCompany = true;
            if (contentBean.getMonitorBeanList() != null && contentBean.getMonitorBeanList().size() > 0) {
                monitorBeans = contentBean.getMonitorBeanList();
            }
        }
    }
}
