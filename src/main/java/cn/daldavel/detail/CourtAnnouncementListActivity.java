/*
 * Shows a paged, filterable list of court announcements for one company, either inside a report or
 * in an anti-fraud view, built on BaseFilterActivity. requestList turns the selected FilterBeans
 * into query parameters and picks one of three endpoints by companyType and isMainCompany. It maps
 * each response into list items and stores the aggregate buckets through setExtraData.
 * getFilterPages later reads those buckets back through getExtraDataValue, so the filter options
 * follow the last response. onCreate reads the intent extras before super.onCreate so that titles,
 * endpoint choice and analytics names see them.
 */
package cn.daldavel.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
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
import cn.daldavel.core.bean.event.CourtAnnouncementBean;
import cn.daldavel.core.bean.filter.CourtAnnouncementAggrBean;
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

@Route(path = "/tt/CourtAnnouncementListActivity")
public class CourtAnnouncementListActivity extends BaseFilterActivity<CourtAnnouncementBean, CourtAnnouncementAggrBean> {

    /**
     * Stays true when the intent has no extras; when extras exist but lack the key,
     * Bundle.getBoolean yields false, which selects the related-company endpoint and title.
     */
    public boolean isMainCompany = true;
    /**
     * Sent to the related-company endpoint and used as the title for a non-main anti-fraud
     * company.
     */
    public String companyName;

    /**
     * Indexed by FilterBean.getPosition(), so the order must match the six pages built in
     * getFilterPages; a position of 6 or more throws ArrayIndexOutOfBoundsException in
     * requestList.
     */
    public static final String[] filterKeys = new String[]{
            "year",
            "docType",
            "litigantTypeAlias",
            "financeRelated",
            "caseReason",
            "court"
    };

    /**
     * A related anti-fraud company is titled by its name, any other case by the section title from
     * IReportProvider; onTitleClick tests the same condition.
     */
    @Override
    public String getTitle2() {
        if (companyType == CompanyType.ANTI_FRAUD_COMPANY && !isMainCompany) {
            return companyName;
        }
        return ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_ANNOUNCEMNET");
    }

    /**
     * First load and load more both go through requestList, which reads loadingCount and pageSize
     * from the base class, so paging state lives there.
     */
    @Override
    public Observable<List<CourtAnnouncementBean>> createDataObservable() {
        return requestList();
    }

    @Override
    public void showError(Throwable throwable) {
        showErrorView(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoQueryResult()));
    }

    @Override
    public void initViews() {
        super.initViews();
        contentRecycler.addItemDecoration(new VerticalItemDecoration(CourtAnnouncementListActivity.this));
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // Only the related anti-fraud case opens the application, passing the user's permission
        // and a CompanyInfo built from companyName alone.
        if (companyType == CompanyType.ANTI_FRAUD_COMPANY && !isMainCompany) {
            ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(
                    ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(),
                    new CompanyInfo(companyName));
        }
    }

    @Override
    public void openFilterPage(ArrayList<FilterBean> filterBeans) {
        // Returns under REQUEST_CODE_FILTER; report lists get DEFAULT attributes, while every
        // other companyType, including null, gets ANTI_FRAUD.
        startActivityForResult(FilterActivity.createIntentWithAttributes(this,
                getFilterPages(),
                filterBeans, companyType == CompanyType.REPORT_MAIN ? FilterAttributesEnum.DEFAULT : FilterAttributesEnum.ANTI_FRAUD), REQUEST_CODE_FILTER);
    }

    /**
     * Analytics page prefix: report lists use the report item name, anything else, including a
     * null companyType, uses the risk-scan name plus a main or related suffix.
     */
    public final String getPageTitle() {
        if (companyType != null && companyType == CompanyType.REPORT_MAIN)
            return getString(HomeApplicationItem.REPORT.getResTypeName());
        else
            return getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + (isMainCompany ? "主体" : "关联");
    }

    public final Observable<List<CourtAnnouncementBean>> requestList() {
        // Built fresh per request, so filters cleared since the last call are not sent; two beans
        // with the same position keep only the later key.
        HashMap<String, String> params = new HashMap<>();
        if (filterBeans != null && !filterBeans.isEmpty()) {
            for (FilterBean filterBean : filterBeans) {
                params.put(filterKeys[filterBean.getPosition()], filterBean.getKey());
            }
        }
        Observable<BaseResponse<BaseListFilterResponse<CourtAnnouncementBean, CourtAnnouncementAggrBean>>> observable;
        // Report lists query by report id; anti-fraud lists query by anti-fraud id, and the
        // related variant also sends companyName.
        if (companyType != null && companyType == CompanyType.REPORT_MAIN) {
            observable = ApiHelper.getDetailServiceApi()
                    .getReportAnnouncementPage(companyInfo.getReportId(), loadingCount, pageSize, params)
                    .subscribeOn(Schedulers.io());
        } else {
            observable = (isMainCompany ?
                    ApiHelper.getDetailServiceApi()
                            .getAntiFraudAnnouncementPage(companyInfo.getAntiFraudId(), loadingCount, pageSize, params)
                    : ApiHelper.getDetailServiceApi()
                    .getAntiFraudRelatedAnnouncementPage(companyInfo.getAntiFraudId(), loadingCount, pageSize, companyName, params))
                    .subscribeOn(Schedulers.io());
        }
        // map runs on the io thread chosen by subscribeOn, so setExtraData and setCurrentPage are
        // called off the main thread.
        return observable
                .map(new Function<BaseResponse<BaseListFilterResponse<CourtAnnouncementBean, CourtAnnouncementAggrBean>>, List<CourtAnnouncementBean>>() {
                    @Override
                    public List<CourtAnnouncementBean> apply(BaseResponse<BaseListFilterResponse<CourtAnnouncementBean, CourtAnnouncementAggrBean>> baseListResponse) throws Exception {
                        // A response without data clears the stored aggregates and yields an empty
                        // page rather than an error.
                        if (baseListResponse.getData() == null) {
                            setExtraData(null);
                            return new ArrayList<>();
                        }
                        setExtraData(baseListResponse.getData().getAggr());
                        if (baseListResponse.getData().getPage() != null) {
                            // The page total goes to setCurrentPage; without a page object the
                            // content is dropped and an empty list returned, though the aggregates
                            // are still stored.
                            setCurrentPage(baseListResponse.getData().getPage().getTotal());
                            return baseListResponse.getData().getContent();
                        } else {
                            return new ArrayList<>();
                        }
                    }
                });
    }

    @Override
    public ArrayList<FilterPageBean> getFilterPages() {
        // Page order fixes each FilterBean's position: year 0, docType 1, litigantTypeAlias 2,
        // financeRelated 3, caseReason 4, court 5, matching filterKeys.
        ArrayList<FilterPageBean> filterPageBeans = new ArrayList<>();
        {
            FilterPageBean pageBean = new FilterPageBean();
            pageBean.setColumn(3);
            pageBean.setKey("公告日期");
            pageBean.setValues(getExtraDataValue().getYear());
            filterPageBeans.add(pageBean);
        }
        {
            FilterPageBean pageBean = new FilterPageBean();
            pageBean.setColumn(3);
            pageBean.setKey("公告类型");
            pageBean.setValues(getExtraDataValue().getDocType());
            filterPageBeans.add(pageBean);
        }
        {
            FilterPageBean pageBean = new FilterPageBean();
            pageBean.setColumn(3);
            pageBean.setKey("本案身份");
            pageBean.setValues(getExtraDataValue().getLitigantTypeAlias());
            filterPageBeans.add(pageBean);
        }
        {
            FilterPageBean pageBean = new FilterPageBean();
            pageBean.setColumn(2);
            pageBean.setKey("是否与金融机构相关");
            // Labels are rewritten in place on the stored aggregate beans: "false" in any letter
            // case gets one label, and every other key, such as "true" or "1", gets the other.
            for (FilterBean filterBean : getExtraDataValue().getFinanceRelated()) {
                filterBean.setText("false".equalsIgnoreCase(filterBean.getKey()) ? "不相关" : "相关");
            }
            pageBean.setValues(getExtraDataValue().getFinanceRelated());
            filterPageBeans.add(pageBean);
        }
        {
            FilterPageBean pageBean = new FilterPageBean();
            pageBean.setColumn(2);
            pageBean.setKey("案由");
            pageBean.setValues(getExtraDataValue().getCaseReason());
            filterPageBeans.add(pageBean);
        }
        {
            FilterPageBean pageBean = new FilterPageBean();
            pageBean.setColumn(2);
            pageBean.setKey("公告法院");
            pageBean.setValues(getExtraDataValue().getCourt());
            filterPageBeans.add(pageBean);
        }
        return filterPageBeans;
    }

    @Override
    public boolean isRefreshOnStartEnabled() {
        return true;
    }

    @Override
    public boolean isFooterAllowed() {
        return true;
    }

    @Override
    public String getFooterText() {
        // With 25 loaded items the footer reads 共25条信息; a null or empty list defers to the base
        // footer text.
        if (getDataList() != null && getDataList().size() > 0) {
            return "共" + getDataList().size() + "条信息";
        }
        return super.getFooterText();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    @Override
    public BaseListAdapter<CourtAnnouncementBean> createAdapter() {
        return new CourtAdapter(new ArrayList<CourtAnnouncementBean>(), this);
    }

    @Override
    public Observable<List<CourtAnnouncementBean>> createLoadMoreObservable() {
        return requestList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the base setup already sees isMainCompany and companyName.
        if (getIntent() != null && getIntent().getExtras() != null) {
            isMainCompany = getIntent().getExtras().getBoolean("ANTI_FRAUD_IS_MAIN_COMPANY");
            companyName = getIntent().getExtras().getString("BUNDLE_KEY_COMPANY_NAME");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page under the same name onResume started it with, so the two TCAgent calls
        // pair up.
        TCAgent.onPageEnd(this, getPageTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_ANNOUNCEMNET"));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getPageTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_ANNOUNCEMNET"));
    }

    /**
     * Binds CourtAnnouncementBean rows from item_court_notice_report; data and context come from
     * BaseListAdapter.
     */
    public class CourtAdapter extends BaseListAdapter<CourtAnnouncementBean> {

        public CourtAdapter(List<CourtAnnouncementBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CourtNoticeVH) {
                CourtNoticeVH vh = (CourtNoticeVH) holder;
                // The case-reason label is reset from the string resource before the colon is
                // appended, so a recycled row never gathers repeated colons.
                vh.titleText.setText(StringUtils.trimOrPlaceholder(data.get(position).getDetail()));
                vh.caseReasonLabel.setText(R.string.info_case_reason);
                vh.caseReasonLabel.append("：");
                vh.caseReasonText.setText(StringUtils.trimOrPlaceholder(data.get(position).getCaseReason()));
                vh.publishTimeLabel.setText("公告时间：");
                vh.publishTimeText.setText(DateUtils.formatDateOrEmpty(data.get(position).getPublishTime()));
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new CourtNoticeVH(LayoutInflater.from(context).inflate(R.layout.item_court_notice_report, parent, false));
        }

        public class CourtNoticeVH extends RecyclerView.ViewHolder {
            public TextView titleText;
            public TextView caseReasonLabel;
            public TextView caseReasonText;
            public TextView publishTimeLabel;
            public TextView publishTimeText;

            public CourtNoticeVH(View itemView) {
                super(itemView);
                // The layout's txt_title_N/txt_content_N pairs are label/value rows: row 0 is case
                // reason, row 1 publish time.
                titleText = (TextView) itemView.findViewById(R.id.txt_title);
                caseReasonLabel = (TextView) itemView.findViewById(R.id.txt_title_0);
                caseReasonText = (TextView) itemView.findViewById(R.id.txt_content_0);
                publishTimeLabel = (TextView) itemView.findViewById(R.id.txt_title_1);
                publishTimeText = (TextView) itemView.findViewById(R.id.txt_content_1);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The early return on NO_POSITION keeps data.get from ever being called with -1.
                        if (RecyclerView.NO_POSITION == getAdapterPosition()) {
                            return;
                        }
                        // The position is read at click time, not captured at bind, so it follows
                        // later list changes; the bean is converted by EventDetailListUtil and the
                        // screen titled with the section title plus a suffix.
                        context.startActivity(DetailsActivity.createNormalListIntent(CourtAnnouncementListActivity.this, EventDetailListUtil.getCourtAnnouncement(data.get(getAdapterPosition())), ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_ANNOUNCEMNET") + "详情"));
                    }
                });
            }
        }
    }
}
