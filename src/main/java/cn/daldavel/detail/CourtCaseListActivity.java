/*
 * Shows a paged, filterable list of court cases for one company on top of BaseFilterActivity.
 * onCreate reads the main-or-related flag and the company name from the intent before the base
 * setup runs. Both the first load and each load-more go through fetchCourtCases. It turns the
 * selected filters into query parameters, picks one of three endpoints from companyType and
 * mainCompany, stores the response's aggregation as extra data and returns the page content.
 * getFilterPages builds the filter screen from that stored aggregation, so its page order and
 * filterKeys must match, and CourtCaseAdapter renders each case and opens its detail on tap.
 */
package cn.daldavel.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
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
import cn.daldavel.core.bean.event.CourtCaseBean;
import cn.daldavel.core.bean.filter.CourtCaseAggrBean;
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

@Route(path = "/tt/CourtCaseListActivity")
public class CourtCaseListActivity extends BaseFilterActivity<CourtCaseBean, CourtCaseAggrBean> {
    /**
     * Query parameter names indexed by FilterBean position: 0 year, 1 litigant type, 2 case
     * status, 3 finance-related, 4 case reason, 5 court, the same order getFilterPages adds its
     * pages in. Reordering either one sends a selection under the wrong key, and a position of 6
     * or more throws ArrayIndexOutOfBoundsException in fetchCourtCases.
     */
    public static final String[] filterKeys = {"year", "litigantTypeAlias", "caseStatus", "financeRelated", "caseReason", "court"};
    //If company type is REPORT_MAIN, mainCompany and companyName is invalid.
    public String companyName;

    /**
     * Starts as true, but onCreate overwrites it whenever the intent has extras, and
     * Bundle.getBoolean gives false for a missing key, so extras without
     * ANTI_FRAUD_IS_MAIN_COMPANY make this a related-company list.
     */
    public boolean mainCompany = true;

    @Override
    public String getTitle2() {
        // A related company in the anti-fraud flow is titled by its own name; every other case, a
        // null companyType included, gets the configured court-case report title.
        if (CompanyType.ANTI_FRAUD_COMPANY == companyType && !mainCompany)
            return companyName;
        return ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("COURT_CASE");
    }

    @Override
    public Observable<List<CourtCaseBean>> createDataObservable() {
        return fetchCourtCases();
    }

    @Override
    public void initViews() {
        super.initViews();
        contentRecycler.addItemDecoration(new VerticalItemDecoration(this));
    }

    @Override
    public void openFilterPage(ArrayList<FilterBean> selectedList) {
        Intent intent;
        // REPORT_MAIN uses the default filter attributes and any other companyType, null included,
        // gets the anti-fraud ones. The pages come from getFilterPages, so they reflect the
        // aggregation stored by the most recent fetch.
        if (CompanyType.REPORT_MAIN == companyType) {
            intent =FilterActivity.createIntentWithAttributes(this, getFilterPages(), selectedList, FilterAttributesEnum.DEFAULT);
        } else {
            intent =FilterActivity.createIntentWithAttributes(this, getFilterPages(), selectedList, FilterAttributesEnum.ANTI_FRAUD);
        }

        // The result comes back under the base class's REQUEST_CODE_FILTER.
        startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // Only a related company in the anti-fraud flow opens another application, with the
        // current user's permission and a CompanyInfo built from companyName alone; otherwise the
        // click does only what the base class does.
        if (CompanyType.ANTI_FRAUD_COMPANY == companyType && !mainCompany) {
            ARouter.getInstance().navigation(ISCApplicationProvider.class)
                    .openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(companyName));
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // The no-query-result error type is passed to resolveErrorType together with the
        // throwable, and the view for whatever type it resolves is shown.
        showErrorView(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoQueryResult()));
    }

    /**
     * Prefix for the analytics page name: REPORT_MAIN gives the report label, anything else the
     * risk-scan label followed by 主体 (main) or 关联 (related); with mainCompany false the result is
     * the risk-scan label plus 关联.
     */
    public final String getPageTitle(){
        if (companyType != null && CompanyType.REPORT_MAIN == companyType){
            return getString(HomeApplicationItem.REPORT.getResTypeName());
        }else {
            return getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + (mainCompany ? "主体" : "关联");
        }
    }

    public final Observable<List<CourtCaseBean>> fetchCourtCases() {

        // Each selection is stored under filterKeys[position], so two selections from the same
        // page collapse to the last one put; with no selections the map is sent empty.
        HashMap<String, String> filterMap = new HashMap<>();
        // set filter condition(s)
        if (filterBeans != null && !filterBeans.isEmpty()) {
            for (FilterBean filterBean : filterBeans) {
                filterMap.put(filterKeys[filterBean.getPosition()], filterBean.getKey());
            }
        }
        Observable<BaseResponse<BaseListFilterResponse<CourtCaseBean, CourtCaseAggrBean>>> courtNoticeObservable;
        // Report companies are queried by report id; anti-fraud ones by anti-fraud id, where the
        // related-company endpoint also takes companyName. loadingCount and pageSize are read as
        // they stand at call time, which is what lets this one method serve both first load and
        // load-more. Each request is subscribed on the IO scheduler.
        if (companyType != null && companyType == CompanyType.REPORT_MAIN) {
            courtNoticeObservable = ApiHelper.getDetailServiceApi()
                    .getReportCourtCasePage(companyInfo.getReportId(), loadingCount, pageSize, filterMap).subscribeOn(Schedulers.io());
        } else {
            // In risk module, you should fetch relateCompany's info by its name.
            courtNoticeObservable = mainCompany ?
                    ApiHelper.getDetailServiceApi().getAntiFraudCourtCasePage(companyInfo.getAntiFraudId(), loadingCount, pageSize, filterMap).subscribeOn(Schedulers.io()) :
                    ApiHelper.getDetailServiceApi().getAntiFraudRelatedCourtCasePage(companyInfo.getAntiFraudId(), loadingCount, pageSize, companyName, filterMap).subscribeOn(Schedulers.io());
        }


        return courtNoticeObservable.map(new Function<BaseResponse<BaseListFilterResponse<CourtCaseBean, CourtCaseAggrBean>>, List<CourtCaseBean>>() {
            @Override
            public List<CourtCaseBean> apply(BaseResponse<BaseListFilterResponse<CourtCaseBean, CourtCaseAggrBean>> response) {
                // A null data body clears the stored aggregation and yields an empty list. A body
                // without page info still stores its aggregation but returns an empty list and
                // skips setCurrentPage. Only a full body passes the page total to setCurrentPage
                // and returns its content.
                if (response.getData() == null) {
                    setExtraData(null);
                    return new ArrayList<>();
                } else {
                    setExtraData(response.getData().getAggr());
                    if (response.getData().getPage() != null) {
                        setCurrentPage(response.getData().getPage().getTotal());
                        return response.getData().getContent();
                    } else {
                        return new ArrayList<>();
                    }
                }
            }
        });
    }

    @Override
    public ArrayList<FilterPageBean> getFilterPages() {
        // Six pages are added in exactly the order of filterKeys, because a selection's position
        // is later used as the index into that array. All values come from getExtraDataValue, the
        // aggregation stored by the last fetch.
        ArrayList<FilterPageBean> filterPages = new ArrayList<>();

        FilterPageBean yearFilterPageBean = new FilterPageBean();
        yearFilterPageBean.setColumn(3);
        yearFilterPageBean.setKey("立案日期");
        yearFilterPageBean.setValues(getExtraDataValue().getYear());
        filterPages.add(yearFilterPageBean);


        FilterPageBean litigantTypeFilterPageBean = new FilterPageBean();
        litigantTypeFilterPageBean.setColumn(3);
        litigantTypeFilterPageBean.setKey("本案身份");
        litigantTypeFilterPageBean.setValues(getExtraDataValue().getLitigantTypeAlias());
        filterPages.add(litigantTypeFilterPageBean);


        FilterPageBean statusFilterPageBean = new FilterPageBean();
        statusFilterPageBean.setColumn(3);
        statusFilterPageBean.setKey("案件状态");
        statusFilterPageBean.setValues(getExtraDataValue().getCaseStatus());
        filterPages.add(statusFilterPageBean);


        FilterPageBean financeRelatedFilterPageBean = new FilterPageBean();
        financeRelatedFilterPageBean.setColumn(2);
        financeRelatedFilterPageBean.setKey("是否与金融机构相关");
        // Relabels the finance-related options in place on the stored aggregation: a key equal to
        // false in any case becomes 不相关 (not related), and any other key, true included, becomes
        // 相关 (related).
        for (FilterBean financeRelated :
                getExtraDataValue().getFinanceRelated()) {
            financeRelated.setText("false".equalsIgnoreCase(financeRelated.getKey())?"不相关":"相关");
        }
        financeRelatedFilterPageBean.setValues(getExtraDataValue().getFinanceRelated());
        filterPages.add(financeRelatedFilterPageBean);


        final FilterPageBean caseReasonFilterPageBean = new FilterPageBean();
        caseReasonFilterPageBean.setColumn(2);
        caseReasonFilterPageBean.setKey("案由");
        caseReasonFilterPageBean.setValues(getExtraDataValue().getCaseReason());
        filterPages.add(caseReasonFilterPageBean);


        FilterPageBean filterPageBean = new FilterPageBean();
        filterPageBean.setColumn(2);
        filterPageBean.setKey("公告法院");
        filterPageBean.setValues(getExtraDataValue().getCourt());
        filterPages.add(filterPageBean);


        return filterPages;
    }

    @Override
    public BaseListAdapter<CourtCaseBean> createAdapter() {
        // The adapter starts with an empty list.
        return new CourtCaseAdapter(new ArrayList<CourtCaseBean>(), this);
    }

    /**
     * Renders CourtCaseBean rows into the report item layout and opens the case detail when a row
     * is tapped.
     */
    public class CourtCaseAdapter extends BaseListAdapter<CourtCaseBean> {

        public CourtCaseAdapter(List<CourtCaseBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only CourtNoticeVH holders are bound, so any other holder type the base adapter
            // creates is left alone here. The labels are set on every bind together with the
            // values.
            if (holder instanceof CourtNoticeVH) {
                ((CourtNoticeVH) holder).titleText.setText(StringUtils.trimOrPlaceholder(data.get(position).getCaseReason()));

                ((CourtNoticeVH) holder).caseNumberLabel.setText("案件字号：");
                ((CourtNoticeVH) holder).caseNumberText.setText(StringUtils.trimOrPlaceholder(data.get(position).getCaseCode()));

                ((CourtNoticeVH) holder).litigantLabel.setText("本案身份：");
                ((CourtNoticeVH) holder).litigantText.setText(StringUtils.trimOrPlaceholder(data.get(position).getLitigantType()));

                ((CourtNoticeVH) holder).dateLabel.setText("立案日期：");
                ((CourtNoticeVH) holder).dateText.setText(DateUtils.formatDateOrEmpty(data.get(position).getCaseCreateDate()));

            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new CourtNoticeVH(LayoutInflater.from(context).inflate(R.layout.item_court_notice_report, parent, false));
        }

        public class CourtNoticeVH extends RecyclerView.ViewHolder {

            //Case reason
            public TextView titleText;
            //Case code
            public TextView caseNumberLabel;
            public TextView caseNumberText;
            //Litigant Type
            public TextView litigantLabel;
            public TextView litigantText;
            //Create Date
            public TextView dateLabel;
            public TextView dateText;

            public CourtNoticeVH(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.txt_title);

                caseNumberLabel = (TextView) itemView.findViewById(R.id.txt_title_0);
                caseNumberText = (TextView) itemView.findViewById(R.id.txt_content_0);

                litigantLabel = (TextView) itemView.findViewById(R.id.txt_title_1);
                litigantText = (TextView) itemView.findViewById(R.id.txt_content_1);

                dateLabel = (TextView) itemView.findViewById(R.id.txt_title_2);
                // The date label and value are forced visible so the third row shows whatever
                // visibility the layout gives these views.
                dateLabel.setVisibility(View.VISIBLE);

                dateText = (TextView) itemView.findViewById(R.id.txt_content_2);
                dateText.setVisibility(View.VISIBLE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early on NO_POSITION, so data.get below is never called with -1, which
                        // would throw.
                        if (RecyclerView.NO_POSITION == getAdapterPosition())
                            return;
                        // The list activity builds the intent, but the adapter's context starts
                        // it. The title is the court-case report title followed by 详情 (details).
                        Intent intent = DetailsActivity.createNormalListIntent(CourtCaseListActivity.this,
                                EventDetailListUtil.getCourtCase(data.get(getAdapterPosition())),
                                ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("COURT_CASE") + "详情");
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate so mainCompany and companyName are set before the
        // base class's setup runs. getString leaves companyName null when the name is absent.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mainCompany = getIntent().getExtras().getBoolean("ANTI_FRAUD_IS_MAIN_COMPANY");
            companyName = getIntent().getExtras().getString("BUNDLE_KEY_COMPANY_NAME");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name onResume started with, so each pause closes the page opened by
        // the preceding resume.
        TCAgent.onPageEnd(this, getPageTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("COURT_CASE"));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getPageTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("COURT_CASE"));
    }

    @Override
    public String getFooterText() {
        // Counts loaded rows, not the server total: with 12 rows loaded the footer reads 共12条信息,
        // and an empty or null list falls back to the base text.
        if (getDataList() != null && getDataList().size() > 0)
            return "共" + getDataList().size() + "条信息";
        return super.getFooterText();
    }

    @Override
    public Observable<List<CourtCaseBean>> createLoadMoreObservable() {
        // Same request as the first load; which page it gets follows loadingCount at the time of
        // the call.
        return fetchCourtCases();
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
    public boolean isNestedScrollingEnabled() {
        return true;
    }
}
