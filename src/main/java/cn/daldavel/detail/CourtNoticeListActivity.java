/*
 * Shows a paged, filterable list of court hearing notices for one company, on top of
 * BaseFilterActivity. The first load and every load-more both go through loadCourtNotices. It
 * turns the chosen filterBeans into request parameters through FILTER_KEYS, picks one of three
 * endpoints from companyType and isMainCompany, and stores the response's aggregation as extra
 * data. getFilterPages later builds the five filter pages from that stored aggregation, so the
 * page order must match FILTER_KEYS. The two intent extras are read before super.onCreate, and
 * they drive the title, the title click and the analytics label. Tapping a row opens
 * DetailsActivity with the notice turned into detail rows.
 */
package cn.daldavel.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.FilterActivity;
import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.base.BaseFilterActivity;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.BaseListFilterResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.CourtNoticeBean;
import cn.daldavel.core.bean.filter.CourtNoticeAggrBean;
import cn.daldavel.core.bean.filter.FilterAttributesEnum;
import cn.daldavel.core.bean.filter.FilterBean;
import cn.daldavel.core.bean.filter.FilterPageBean;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.detail.network.ApiHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/tt/CourtNoticeListActivity")
public class CourtNoticeListActivity extends BaseFilterActivity<CourtNoticeBean, CourtNoticeAggrBean> {
    /**
     * Stays true when the intent has no extras. When extras exist but lack the key,
     * Bundle.getBoolean gives false, so the screen treats the company as a related one.
     */
    public boolean isMainCompany=true;
    /**
     * Null when the intent has no extras. It is the page title and the name sent to the
     * related-company endpoint when isMainCompany is false.
     */
    public String companyName;
    // Request parameter names, indexed by the position of the filter page
    public static final String[] FILTER_KEYS = {"year", "litigantTypeAlias", "financeRelated",
            "caseReason", "court"};

    @Override
    public String getTitle2() {
       // Only a related company in anti-fraud mode uses its own name as the title. Every other
       // case uses the report title looked up for "LEGAL_NOTICE".
       return companyType==CompanyType.ANTI_FRAUD_COMPANY&&!isMainCompany?companyName:ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_NOTICE");
    }

    @Override
    public void initViews() {
        super.initViews();
        contentRecycler.addItemDecoration(new VerticalItemDecoration(this));
    }

    @Override
    public ArrayList<FilterPageBean> getFilterPages() {
        // The list order is the contract with FILTER_KEYS: loadCourtNotices uses a chosen
        // FilterBean's position as the index. For example, a pick on the fifth page (court,
        // position 4) is sent as "court".
        ArrayList<FilterPageBean> filterPageBeans = new ArrayList<>();

        FilterPageBean filterPageBean0 = new FilterPageBean();
        filterPageBean0.setColumn(3);
        filterPageBean0.setKey("开庭日期");
        // Values come from the aggregation saved by the latest response in loadCourtNotices, so
        // the options reflect the last query.
        filterPageBean0.setValues(getExtraDataValue().getYear());
        filterPageBeans.add(filterPageBean0);

        FilterPageBean filterPageBean1 = new FilterPageBean();
        filterPageBean1.setColumn(3);
        filterPageBean1.setKey("本案身份");
        filterPageBean1.setValues(getExtraDataValue().getLitigantTypeAlias());
        filterPageBeans.add(filterPageBean1);

        FilterPageBean filterPageBean2 = new FilterPageBean();
        filterPageBean2.setColumn(2);
        filterPageBean2.setKey("是否与金融机构相关");
        // Rewrites the display text of the aggregation items in place. A key equal to "false" in
        // any case, such as "FALSE", becomes "不相关". Any other key, such as "true", becomes "相关".
        for (FilterBean filterBean : getExtraDataValue().getFinanceRelated()) {
            if ("false".equalsIgnoreCase(filterBean.getKey())) {
                filterBean.setText("不相关");
            } else {
                filterBean.setText("相关");
            }
        }
        filterPageBean2.setValues(getExtraDataValue().getFinanceRelated());
        filterPageBeans.add(filterPageBean2);

        FilterPageBean filterPageBean3 = new FilterPageBean();
        filterPageBean3.setColumn(2);
        filterPageBean3.setKey("案由");
        filterPageBean3.setValues(getExtraDataValue().getCaseReason());
        filterPageBeans.add(filterPageBean3);

        FilterPageBean filterPageBean4 = new FilterPageBean();
        filterPageBean4.setColumn(2);
        filterPageBean4.setKey("公告法院");
        filterPageBean4.setValues(getExtraDataValue().getCourt());
        filterPageBeans.add(filterPageBean4);

        return filterPageBeans;
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // Runs after the base handling. Only a related company in anti-fraud mode opens its
        // application, built from that company name and the current user's permission.
        if (companyType==CompanyType.ANTI_FRAUD_COMPANY&&!isMainCompany){
            ARouter.getInstance().navigation(ISCApplicationProvider.class)
                    .openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(companyName));
        }
    }

    @Override
    public boolean isRefreshOnStartEnabled() {
        return true;
    }

    @Override
    public void openFilterPage(ArrayList<FilterBean> filterBeans) {
        // Report subjects get the DEFAULT filter layout. Every other company type, including null,
        // gets ANTI_FRAUD. The result comes back under REQUEST_CODE_FILTER.
        startActivityForResult(FilterActivity.createIntentWithAttributes(this,
                getFilterPages(),
                filterBeans,
                CompanyType.REPORT_MAIN==companyType? FilterAttributesEnum.DEFAULT:FilterAttributesEnum.ANTI_FRAUD), REQUEST_CODE_FILTER);
    }

    @Override
    public String getFooterText() {
        // Counts the rows loaded so far, not the server total. For example, 25 loaded rows give
        // "共25条信息". An empty or null list falls back to the base footer.
        if (getDataList() != null && getDataList().size() > 0) {
            return "共" + getDataList().size() + "条信息";
        }
        return super.getFooterText();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so the fields are already set when the base activity
        // builds and loads the page.
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            isMainCompany=getIntent().getExtras().getBoolean("ANTI_FRAUD_IS_MAIN_COMPANY");
            companyName=getIntent().getExtras().getString("BUNDLE_KEY_COMPANY_NAME");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public Observable<List<CourtNoticeBean>> createDataObservable() {
        // The first page and later pages share one request builder; only the base class's
        // loadingCount differs between calls.
        return loadCourtNotices();
    }

    @Override
    public boolean isFooterAllowed() {
        return true;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    @Override
    public Observable<List<CourtNoticeBean>> createLoadMoreObservable() {
        return loadCourtNotices();
    }

    @Override
    public void showError(Throwable throwable) {
        // Failures that the helper can't classify are shown as the no-query-result error view.
        showErrorView(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoQueryResult()));
    }

    public final Observable<List<CourtNoticeBean>> loadCourtNotices() {
        // Rebuilt on every request from the current selection. Two filters with the same position
        // keep only the last one put. A position outside 0–4 throws
        // ArrayIndexOutOfBoundsException.
        HashMap<String, String> filterMap = new HashMap<>();
        if (filterBeans != null && !filterBeans.isEmpty()) {
            for (FilterBean filterBean : filterBeans) {
                filterMap.put(FILTER_KEYS[filterBean.getPosition()], filterBean.getKey());
            }
        }

        // REPORT_MAIN uses the report endpoint keyed by reportId. Any other type, null included,
        // uses antiFraudId: the company's own notices when isMainCompany is true, else the notices
        // of the related company named by companyName. Each request is subscribed on the io
        // scheduler.
        Observable<BaseResponse<BaseListFilterResponse<CourtNoticeBean,CourtNoticeAggrBean>>> dataObservable=(companyType!=null&&companyType==CompanyType.REPORT_MAIN)?
                ApiHelper.getDetailServiceApi().getReportCourtNoticePage(companyInfo.getReportId(),loadingCount, pageSize, filterMap)
                .subscribeOn(Schedulers.io()):
                (isMainCompany?
                        ApiHelper.getDetailServiceApi().getAntiFraudCourtNoticePage(companyInfo.getAntiFraudId(),loadingCount,pageSize, filterMap)
                        .subscribeOn(Schedulers.io()):
                        ApiHelper.getDetailServiceApi().getAntiFraudRelatedCourtNoticePage(companyInfo.getAntiFraudId(),loadingCount,pageSize,companyName, filterMap)
                                .subscribeOn(Schedulers.io()));
        // A null data payload clears the stored aggregation and yields an empty list. Otherwise
        // the aggregation is stored even when the page part is null, and in that case an empty
        // list is returned.
        return dataObservable.map(new Function<BaseResponse<BaseListFilterResponse<CourtNoticeBean, CourtNoticeAggrBean>>, List<CourtNoticeBean>>() {
            @Override
            public List<CourtNoticeBean> apply(BaseResponse<BaseListFilterResponse<CourtNoticeBean, CourtNoticeAggrBean>> baseListFilterResponseBaseResponse) {
                if (baseListFilterResponseBaseResponse.getData() == null) {
                    setExtraData(null);
                    return new ArrayList<>();
                }
                setExtraData(baseListFilterResponseBaseResponse.getData().getAggr());
                if (baseListFilterResponseBaseResponse.getData().getPage() != null) {
                    // Hands the page's total to the base class before the rows are returned.
                    setCurrentPage(baseListFilterResponseBaseResponse.getData().getPage().getTotal());
                    return baseListFilterResponseBaseResponse.getData().getContent();
                }
                return new ArrayList<>();
            }
        });
    }

    @Override
    public BaseListAdapter<CourtNoticeBean> createAdapter() {
        // Starts empty; the base activity fills the adapter with each loaded page.
        return new CourtNoticeAdapter(new ArrayList<>(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page with the same label that onResume started, so each start has a
        // matching end.
        TCAgent.onPageEnd(this, buildTitle() +"-"+ ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_NOTICE"));

    }

    @Override
    public void onResume() {
        super.onResume();
        // The label is buildTitle() plus "-" plus the report title, for example "<risk scan
        // name>主体-<legal notice title>".
        TCAgent.onPageStart(this, buildTitle() +"-"+ ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_NOTICE"));
    }

    /**
     * REPORT_MAIN gives the report application's name. Any other type, null included, gives the
     * risk scan name followed by "主体" for the main company or "关联" for a related one.
     */
    public final String buildTitle() {
        if (companyType != null&&companyType==CompanyType.REPORT_MAIN) {
            return getString(HomeApplicationItem.REPORT.getResTypeName());
        } else {
            return getString(HomeApplicationItem.RISK_SCAN.getResTypeName())+(isMainCompany?"主体":"关联");
        }
    }

    /**
     * An inner class, so row clicks can start activities using the enclosing activity instance.
     */
    public class CourtNoticeAdapter extends BaseListAdapter<CourtNoticeBean> {

        public CourtNoticeAdapter(List<CourtNoticeBean> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new CourtNoticeVH(LayoutInflater.from(context).inflate(R.layout.item_court_notice_report, parent, false));
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof CourtNoticeVH) {
                CourtNoticeVH courtNoticeVH = (CourtNoticeVH) viewHolder;
                // The detail is trimmed or replaced by a placeholder, then rendered as HTML.
                courtNoticeVH.detailText.setText(Html.fromHtml(StringUtils.trimOrPlaceholder(data.get(position).getDetail())));
                courtNoticeVH.caseReasonTitle.setText(R.string.info_case_reason);
                // The label is the case-reason string resource with a full-width colon appended.
                courtNoticeVH.caseReasonTitle.append("：");
                courtNoticeVH.caseReasonView.setText(StringUtils.trimOrPlaceholder(data.get(position).getCaseReason()));
                courtNoticeVH.judgeTimeTitle.setText("开庭日期：");
                courtNoticeVH.judgeTimeView.setText(DateUtils.formatDateOrEmpty(data.get(position).getJudgeTime()));
            }
        }

        public class CourtNoticeVH extends RecyclerView.ViewHolder {
            public TextView detailText;
            public TextView caseReasonTitle, caseReasonView;
            public TextView judgeTimeTitle, judgeTimeView;

            public CourtNoticeVH(View itemView) {
                super(itemView);
                // Maps the shared report item layout: title slot for the detail, slot 0 for case
                // reason, slot 1 for hearing date.
                detailText = itemView.findViewById(R.id.txt_title);
                caseReasonTitle = itemView.findViewById(R.id.txt_title_0);
                caseReasonView = itemView.findViewById(R.id.txt_content_0);
                judgeTimeTitle = itemView.findViewById(R.id.txt_title_1);
                judgeTimeView = itemView.findViewById(R.id.txt_content_1);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION ignores the click. Any other value is used directly as the
                        // index into data.
                        if (RecyclerView.NO_POSITION == getAdapterPosition()) {
                            return;
                        }
                        // Opens the generic list detail screen (type 249) with the notice
                        // converted to detail rows, titled with the report title plus "详情".
                        context.startActivity(DetailsActivity.createNormalListIntent(CourtNoticeListActivity.this, EventDetailListUtil.getCourtNotice(data.get(getAdapterPosition())),
                                ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_NOTICE") + "详情"));
                    }
                });
            }
        }
    }
}
