/*
 * Shows one bidding record: fixed fields from the BiddingBean in a RecyclerView, then an HTML body
 * fetched by its announce id and shown in a WebView. onCreate reads the bean and company from the
 * arguments, onContentViewCreated binds the views, and initViews fills the static rows and decides
 * whether a fetch is worth making. With no announce id, the screen is treated as empty and
 * shouldAutoRefresh returns false. When the HTML arrives, onDataLoaded loads it, adds a title row
 * and shows the button that opens the record's original URL.
 */
package cn.daldavel.report.fragment;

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
import cn.daldavel.core.bean.event.BiddingBean;
import cn.daldavel.report.DetailsActivity;
import cn.daldavel.report.R;
import cn.daldavel.report.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ReportBiddingDetailFragment extends BasePageFragment<HtmlDetailBean> implements View.OnClickListener {
    public TextView originalButton;
    public RecyclerView recyclerView;

    public BiddingBean biddingBean;

    /**
     * Shared backing list for the adapter. initViews clears and refills it, and onDataLoaded
     * appends one more row to it.
     */
    public List<DetailBean> details = new ArrayList<>();
    /**
     * Set in initViews and read by shouldAutoRefresh; until initViews runs it is false.
     */
    public boolean hasAnnounceId;
    public RecyclerView.Adapter adapter;
    public WebView webView;
    public CompanyInfo companyInfo;
    public FrameLayout innerContentPanel;
    public BaseActivity activity;

    @Override
    public boolean useErrorLayout() {
        return false;
    }

    @Override
    public void onDataEmpty() {
        // Even with no HTML body, the original-link button is shown so the source page can still
        // be opened.
        setRefreshState(false, false);
        originalButton.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_details_webview;
    }

    @Override
    public Observable<HtmlDetailBean> createObservable() {
        return ApiHelper.getReportServiceApi()
                .getBiddingDetail(companyInfo.getReportId(), biddingBean.getAnnounceID())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<HtmlDetailBean>, HtmlDetailBean>() {
                    @Override
                    public HtmlDetailBean apply(BaseResponse<HtmlDetailBean> response) {
                        return response.getData();
                    }
                });
    }

    @Override
    public void initViews() {
        // The record's URL rides on the button's tag, and onClick reads it from there.
        originalButton.setTag(biddingBean.getUrl()); // 记得最后数据加载完成时在重新设置为可见

        showContent();
        // Clearing first keeps the rows from being duplicated if initViews runs again.
        details.clear();
        details.addAll(EventDetailListUtil.getEventBidding(biddingBean));

        adapter = new DetailAdapter(details, getActivity());

        // A null or empty announce id means there is nothing to fetch.
        hasAnnounceId = biddingBean.getAnnounceID() != null && !biddingBean.getAnnounceID().isEmpty();

        if (!hasAnnounceId)

        {
            setRefreshState(false, false);
            onDataEmpty();
        }

        if (adapter != null)

        {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only a String tag starts the website intent; a null tag does nothing.
        if (tag instanceof String) {
            startActivity(DetailsActivity.createWebsiteIntent(getActivity(), (String) tag));
        }
    }

    @Override
    public boolean shouldAutoRefresh() {
        return hasAnnounceId;
    }

    @Override
    public void onContentViewCreated(View view) {
        innerContentPanel = (FrameLayout) view.findViewById(R.id.content_panel);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        webView = (WebView) view.findViewById(R.id.web_view);
        originalButton = (TextView) view.findViewById(R.id.txt_original);

        originalButton.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    public final void loadHtml(String html) {
        // The HTML is loaded with an empty base URL, as text/html in UTF-8.
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    @Override
    public void onDataLoaded(HtmlDetailBean data) {
        // Adds a row titled "招投标内容" with its content hidden; the HTML body itself goes into the
        // WebView.
        DetailBean detailBean = new DetailBean(
                "招投标内容", "");

        loadHtml(data.getResult());
        originalButton.setVisibility(View.VISIBLE);
        detailBean.setShowContent(false);
        details.add(detailBean);
        // The adapter is told about the appended row so it is drawn.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() instanceof BaseActivity) {
            activity = (BaseActivity) getActivity();
        }
        // Without arguments, empty beans are used so later getter calls on biddingBean and
        // companyInfo have an object to work on.
        if (getArguments() == null) {
            biddingBean = new BiddingBean();
            companyInfo = new CompanyInfo();
        } else {
            Bundle bundle = getArguments();
            biddingBean = bundle.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
            companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        }
    }

}
