/*
 * Shows one judgment document as a list of detail rows in a RecyclerView above a WebView that
 * renders the document body as HTML. onCreate reads the company type, the row list, the company
 * info and the judgment from the arguments; onContentViewCreated binds the views and wraps the
 * shared details list in a DetailAdapter. initViews sets hasDocId, which shouldAutoRefresh
 * reports. Without a doc id the body comes from the judgment itself and refreshing is switched
 * off. With one, createObservable fetches the body, and onDataLoaded or onDataEmpty appends the
 * body row.
 */
package cn.daldavel.detail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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
import cn.daldavel.core.bean.event.JudgmentBean;
import cn.daldavel.detail.DetailsActivity;
import cn.daldavel.detail.R;
import cn.daldavel.detail.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class JudgeDetailFragment extends BasePageFragment<HtmlDetailBean> implements View.OnClickListener {

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    /**
     * The same list object is handed to DetailAdapter, so rows appended here appear only after
     * notifyDataSetChanged is called.
     */
    public ArrayList<DetailBean> details;

    public WebView webView;
    public FrameLayout innerContentPanel;
    public TextView originalTextView;

    public DetailsActivity detailsActivity;
    public CompanyType companyType;//数据来源
    public JudgmentBean judgment;//基础信息
    public CompanyInfo companyInfo;
    //当DocId 为null时去掉分页加载
    public boolean hasDocId;

    @Override
    public void onDataEmpty() {
        // Turns off both refresh and paging, then adds a placeholder body row so the section still
        // appears when the server returns nothing.
        setRefreshState(false, false);
        //用于展示文书正文
        DetailBean detailBean = new DetailBean("文书正文", "暂无");
        details.add(detailBean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_details_webview;
    }

    @Override
    public Observable<HtmlDetailBean> createObservable() {
        Observable<BaseResponse<HtmlDetailBean>> observable;
        switch (companyType) {
            case ANTI_FRAUD_COMPANY:
                // Anti-fraud records are looked up by the anti-fraud id, while the report branch
                // below uses the report id, each with the same doc id and trail date.
                observable = ApiHelper.getDetailServiceApi().getAntiFraudJudgeDocV2(companyInfo.getAntiFraudId(), judgment.getDocId(), judgment.getTrailDate());
                break;
            case REPORT_MAIN:
            // REPORT_MAIN and any other non-anti-fraud type go to the report endpoint.
            default:
                observable = ApiHelper.getDetailServiceApi().getReportJudgeDocV2(companyInfo.getReportId(), judgment.getDocId(), judgment.getTrailDate());
                break;
        }
        // The request runs on the io scheduler, and map strips the BaseResponse envelope so
        // subscribers receive only its data.
        return observable.subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<HtmlDetailBean>, HtmlDetailBean>() {
                    @Override
                    public HtmlDetailBean apply(BaseResponse<HtmlDetailBean> htmlDetailBeanBaseResponse) throws Exception {
                        return htmlDetailBeanBaseResponse.getData();
                    }
                });
    }

    @Override
    public void initViews() {
        showContent();
        // A null doc id and an empty one both count as missing.
        hasDocId = judgment.getDocId() != null && !judgment.getDocId().isEmpty();
        if (!hasDocId) {
            DetailBean detailBean = new DetailBean("文书正文：", "");
            details.add(detailBean);
            adapter.notifyDataSetChanged();
            // With no doc id there is nothing to fetch by, so the body HTML already carried by the
            // judgment is shown directly and refresh and paging are disabled.
            loadDetailHtml(judgment.getDetail());
            setRefreshState(false, false);
        }
    }

    @Override
    public void onContentViewCreated(View rootView) {
        innerContentPanel = rootView.findViewById(R.id.content_panel);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        webView = rootView.findViewById(R.id.web_view);
        originalTextView = rootView.findViewById(R.id.txt_original);
        originalTextView.setOnClickListener(this);

        // details must already be set by onCreate, because the adapter keeps this list reference.
        adapter = new DetailAdapter(details, getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean useErrorLayout() {
        return false;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return hasDocId;
    }

    public final void loadDetailHtml(String data) {
        //显示后台返回文书正文
        webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
    }

    /**
     * 显示文书正文
     */
    @Override
    public void onDataLoaded(HtmlDetailBean data) {
        DetailBean detailBean = new DetailBean("文书正文", "");
        loadDetailHtml(data.getDetail());
        // The row's own content is hidden because the WebView shows the body text instead.
        detailBean.setShowContent(false);
        details.add(detailBean);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        final Object tag = view.getTag();
        // Clicks on views whose tag is not a String are ignored.
        if (tag instanceof String) {
            Intent intent = DetailsActivity.createWebsiteIntent(getActivity(), (String) tag);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity instanceof DetailsActivity) {
            detailsActivity = (DetailsActivity) activity;
        }

        Bundle mBundles = getArguments();
        // Without arguments the fragment falls back to the report type and empty beans, so later
        // calls still have objects to read from.
        if (mBundles == null) {
            companyType = CompanyType.REPORT_MAIN;
            details = new ArrayList<>();
            judgment = new JudgmentBean();
            companyInfo = new CompanyInfo();
            return;
        }
        // These keys must match the ones used by whatever builds the fragment's argument bundle.
        companyType = (CompanyType) mBundles.getSerializable("BUNDLE_KEY_COMPANY_TYPE");
        details = mBundles.getParcelableArrayList("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        companyInfo = mBundles.getParcelable("BUNDLE_KEY_COMPANY_INFO");//公司基础信息
        judgment = mBundles.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_INFO_TYPE");
    }
}
