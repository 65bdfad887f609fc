/*
 * Shows a paged, filterable list of court judgments for one company, built on BaseFilterActivity
 * in the same way as the court-case list. Intent extras read in onCreate decide between main and
 * related company. fetchJudgments serves both the first load and load-more: it turns selected
 * filters into query parameters through filterKeys, chooses one of three endpoints, stores the
 * aggregation for the filter screen and returns the page content. getFilterPages rebuilds five
 * filter pages from that aggregation in filterKeys order. CourtJudgmentAdapter shows title,
 * reason, date and litigant role, and a tap opens a judgment detail that also gets the company
 * context.
 */
package cn.daldavel.detail;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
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
import cn.daldavel.core.bean.event.JudgmentBean;
import cn.daldavel.core.bean.filter.CourtJudgmentAggrBean;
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

@Route(path = "/tt/CourtJudgmentListActivity")
public class CourtJudgmentListActivity extends BaseFilterActivity<JudgmentBean,CourtJudgmentAggrBean> {

    /**
     * Five query parameter names indexed by FilterBean position: 0 year, 1 litigant type, 2
     * finance-related, 3 case reason, 4 court, the order in which getFilterPages adds its pages. A
     * position of 5 or more throws ArrayIndexOutOfBoundsException in fetchJudgments.
     */
    public static final String[] filterKeys = {"year","litigantTypeMapping","financeRelated","caseReason", "court"};
    //If company type is REPORT_MAIN, mainCompany and companyName is invalid.
    public String companyName;
    /**
     * Stays true only if the intent has no extras; otherwise Bundle.getBoolean gives false for a
     * missing ANTI_FRAUD_IS_MAIN_COMPANY key, which makes this a related-company list.
     */
    public boolean mainCompany = true;

    @Override
    public String getTitle2() {
        // Related anti-fraud companies are titled by their name; everything else, null companyType
        // included, uses the legal-judgment report title.
        if (CompanyType.ANTI_FRAUD_COMPANY == companyType && !mainCompany)
            return companyName;
        return ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_JUDGE");
    }

    @Override
    public Observable<List<JudgmentBean>> createDataObservable() {
        return fetchJudgments();
    }

    @Override
    public void initViews() {
        super.initViews();
        contentRecycler.addItemDecoration(new VerticalItemDecoration(this));
    }

    @Override
    public void openFilterPage(ArrayList<FilterBean> selectedList) {
        Intent intent;
        // Default attributes go only to REPORT_MAIN, and any other companyType, null included,
        // gets the anti-fraud ones. The pages reflect the aggregation of the most recent fetch.
        if (CompanyType.REPORT_MAIN == companyType) {
            intent =FilterActivity.createIntentWithAttributes(this, getFilterPages(), selectedList,FilterAttributesEnum.DEFAULT);
        } else {
            intent =FilterActivity.createIntentWithAttributes(this, getFilterPages(), selectedList,FilterAttributesEnum.ANTI_FRAUD);
        }
        startActivityForResult(intent, REQUEST_CODE_FILTER);
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // Opens another application only for a related company in the anti-fraud flow, passing the
        // user's permission and a CompanyInfo made from the name alone.
        if (CompanyType.ANTI_FRAUD_COMPANY == companyType && !mainCompany) {
            ARouter.getInstance().navigation(ISCApplicationProvider.class)
                    .openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(companyName));
        }
    }

    @Override
    public void showError(Throwable throwable) {
        // The throwable is resolved with the no-query-result error type also passed in, and the
        // resulting error view is shown.
        showErrorView(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoQueryResult()));

    }

    /**
     * Prefix for the analytics page name: the report label for REPORT_MAIN, otherwise the
     * risk-scan label followed by 主体 (main) or 关联 (related) depending on mainCompany.
     */
    public final String getPageTitle(){
        if (companyType != null && CompanyType.REPORT_MAIN == companyType){
            return getString(HomeApplicationItem.REPORT.getResTypeName());
        }else {
            return getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + (mainCompany ? "主体" : "关联");
        }
    }

    public final Observable<List<JudgmentBean>> fetchJudgments() {
        // Each selection is stored under filterKeys[position], so two selections from one page
        // collapse to the last one put; with no selections the map is sent empty.
        HashMap<String, String> filterMap = new HashMap<>();
        // set filter condition(s)
        if (filterBeans != null && !filterBeans.isEmpty()) {
            for (FilterBean filterBean : filterBeans) {
                filterMap.put(filterKeys[filterBean.getPosition()], filterBean.getKey());
            }
        }
        Observable<BaseResponse<BaseListFilterResponse<JudgmentBean, CourtJudgmentAggrBean>>> courtJudgmentObservable;
        // Report companies query by report id; anti-fraud ones query by anti-fraud id, and the
        // related endpoint also takes companyName. loadingCount and pageSize are read at call
        // time, and each request is subscribed on the IO scheduler.
        if (companyType != null && companyType == CompanyType.REPORT_MAIN) {
            courtJudgmentObservable = ApiHelper.getDetailServiceApi()
                    .getReportJudgmentPage(companyInfo.getReportId(), loadingCount, pageSize,
                            filterMap).subscribeOn(Schedulers.io());
        } else {
            courtJudgmentObservable = mainCompany ?
                    ApiHelper.getDetailServiceApi().getAntiFraudJudgmentPage(companyInfo.getAntiFraudId(),
                            loadingCount, pageSize, filterMap).subscribeOn(Schedulers.io()) :
                    ApiHelper.getDetailServiceApi().getAntiFraudRelatedJudgmentPage(companyInfo.getAntiFraudId(),
                            loadingCount, pageSize, companyName, filterMap).subscribeOn(Schedulers.io());
        }


        return courtJudgmentObservable.map(new Function<BaseResponse<BaseListFilterResponse<JudgmentBean, CourtJudgmentAggrBean>>, List<JudgmentBean>>() {
            @Override
            public List<JudgmentBean> apply(BaseResponse<BaseListFilterResponse<JudgmentBean, CourtJudgmentAggrBean>> response) {
                // Null data clears the stored aggregation and gives an empty list. Data without a
                // page stores the aggregation but returns nothing and skips setCurrentPage. Only a
                // full response passes the page total on and returns its content.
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


        // Pages are added in filterKeys order because a selection's position indexes that array;
        // every value comes from the aggregation stored by the last fetch.
        ArrayList<FilterPageBean> filterPages = new ArrayList<>();

        FilterPageBean yearFilterPageBean = new FilterPageBean();
        yearFilterPageBean.setColumn(3);
        yearFilterPageBean.setKey("裁判日期");
        yearFilterPageBean.setValues(getExtraDataValue().getYear());
        filterPages.add(yearFilterPageBean);


        FilterPageBean litigantTypeFilterPageBean = new FilterPageBean();
        litigantTypeFilterPageBean.setColumn(3);
        litigantTypeFilterPageBean.setKey("本案身份");
        litigantTypeFilterPageBean.setValues(getExtraDataValue().getLitigantTypeMapping());
        filterPages.add(litigantTypeFilterPageBean);

        FilterPageBean financeRelatedFilterPageBean = new FilterPageBean();
        financeRelatedFilterPageBean.setColumn(3);
        financeRelatedFilterPageBean.setKey("是否与金融机构相关");
        // Rewrites the option text on the stored aggregation itself: a key equal to false,
        // ignoring case, shows 不相关 (not related), and anything else shows 相关 (related).
        for (FilterBean financeRelated :
                getExtraDataValue().getFinanceRelated()) {
            financeRelated.setText("false".equalsIgnoreCase(financeRelated.getKey()) ? "不相关" : "相关");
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
        filterPageBean.setKey("判决法院");
        filterPageBean.setValues(getExtraDataValue().getCourt());
        filterPages.add(filterPageBean);


        return filterPages;
    }

    @Override
    public BaseListAdapter<JudgmentBean> createAdapter() {
        return new CourtJudgmentAdapter(new ArrayList<JudgmentBean>(), this);
    }

    /**
     * Binds JudgmentBean rows into the judgment item layout and opens the judgment detail when a
     * row is tapped.
     */
    public class CourtJudgmentAdapter extends BaseListAdapter<JudgmentBean> {

        public CourtJudgmentAdapter(List<JudgmentBean> data, Context context) {
            super(data, context);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Other holder types are skipped. The local data shadows the adapter's list field, so
            // the list is read through this.data. Rows are 0 case reason, 1 judgment date and 2
            // litigant role.
            if (holder instanceof JudgmentVH) {
                JudgmentBean data = this.data.get(position);
                ((JudgmentVH) holder).titleText
                        .setText(StringUtils.trimOrPlaceholder(data.getTitle()));
                ((JudgmentVH) holder).caseReasonLabel.setText(getString(R.string.txt_case_reason));
                ((JudgmentVH) holder).caseReasonText.setText(StringUtils.trimOrPlaceholder(data.getCaseReason()));
                ((JudgmentVH) holder).trialDateLabel.setText("裁判日期：");
                ((JudgmentVH) holder).trialDateText.setText(DateUtils.formatDateOrEmpty(data.getTrailDate()));
                ((JudgmentVH) holder).litigantLabel.setText("本案身份：");
                ((JudgmentVH) holder).litigantText.setText(StringUtils.trimOrPlaceholder(data.getLitigantType()));
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new JudgmentVH(LayoutInflater.from(context).inflate(R.layout.item_court_judgment_report, parent, false));
        }

        public class JudgmentVH extends RecyclerView.ViewHolder {

            public TextView titleText;
            public TextView caseReasonLabel;
            public TextView caseReasonText;
            public TextView trialDateLabel;
            public TextView trialDateText;
            public TextView litigantLabel;
            public TextView litigantText;


            /**
             * Views are found by the shared txt_title_N and txt_content_N ids; unlike the
             * court-case holder, no visibility is changed here.
             */
            public JudgmentVH(View itemView) {
                super(itemView);
                titleText = (TextView) itemView.findViewById(R.id.txt_title);
                caseReasonLabel = (TextView) itemView.findViewById(R.id.txt_title_0);
                caseReasonText = (TextView) itemView.findViewById(R.id.txt_content_0);
                trialDateLabel = (TextView) itemView.findViewById(R.id.txt_title_1);
                trialDateText = (TextView) itemView.findViewById(R.id.txt_content_1);
                litigantLabel = (TextView) itemView.findViewById(R.id.txt_title_2);
                litigantText = (TextView) itemView.findViewById(R.id.txt_content_2);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns on NO_POSITION so data.get is never called with -1.
                        if (RecyclerView.NO_POSITION == getAdapterPosition())
                            return;
                        // The adapter's context both builds and starts the intent. Besides the
                        // converted detail list, the raw bean, companyType and companyInfo go to
                        // createJudgeIntent, and the title is the JUDGMENT report title plus 详情
                        // (details).
                        Context context = CourtJudgmentAdapter.this.context;
                        Intent intent = DetailsActivity.createJudgeIntent(context,
                                companyType,
                                companyInfo,
                                EventDetailListUtil.getJudgment(data.get(getAdapterPosition())),
                                ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("JUDGMENT") + "详情",
                                data.get(getAdapterPosition())
                        );
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so both values are set before the base setup runs; a missing
        // company name leaves companyName null.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mainCompany = getIntent().getExtras().getBoolean("ANTI_FRAUD_IS_MAIN_COMPANY");
            companyName = getIntent().getExtras().getString("BUNDLE_KEY_COMPANY_NAME");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Ends the analytics page under the same name onResume started it with.
        TCAgent.onPageEnd(this, getPageTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_JUDGE"));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getPageTitle() +  "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("LEGAL_JUDGE"));
    }

    @Override
    public String getFooterText() {
        // Reports the loaded rows, so 8 loaded rows give 共8条信息; an empty or null list falls back
        // to the base footer.
        if (getDataList() != null && getDataList().size() > 0)
            return "共" + getDataList().size() + "条信息";
        return super.getFooterText();
    }

    @Override
    public Observable<List<JudgmentBean>> createLoadMoreObservable() {
        // Reuses the first-load request, and the page it fetches follows the current loadingCount.
        return fetchJudgments();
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
