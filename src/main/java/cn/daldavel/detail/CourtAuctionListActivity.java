/*
 * Shows a paged, filterable list of judicial auctions for one company, either inside a report or
 * in an anti-fraud view, built on BaseFilterActivity. requestList converts the selected
 * FilterBeans into query parameters, sending the start-price choice through putPriceRange as
 * numeric bounds. It then picks one of three endpoints by companyType and isMainCompany and maps
 * each response into list items, storing the aggregate buckets through setExtraData.
 * getFilterPages reads those buckets back through getExtraDataValue and labels the price buckets
 * with getPriceRangeLabel, so putPriceRange and getPriceRangeLabel must recognise the same keys.
 * onCreate reads the intent extras before super.onCreate.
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
import cn.daldavel.core.bean.event.CourtLitigationBean;
import cn.daldavel.core.bean.filter.CourtAuctionAggrBean;
import cn.daldavel.core.bean.filter.FilterAttributesEnum;
import cn.daldavel.core.bean.filter.FilterBean;
import cn.daldavel.core.bean.filter.FilterPageBean;
import cn.daldavel.core.network.ShowErrorHelper;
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

@Route(path = "/tt/CourtAuctionListActivity")
public class CourtAuctionListActivity extends BaseFilterActivity<CourtLitigationBean, CourtAuctionAggrBean> {

    /**
     * Indexed by FilterBean.getPosition() in the order of the three pages in getFilterPages;
     * position 1 never reads this array here, because requestList routes it to putPriceRange.
     */
    public static final String[] filterKeys = new String[]{
            "year",
            "price",
            "court"
    };
    /**
     * Stays true without extras; with extras that lack the key, Bundle.getBoolean yields false and
     * the related-company endpoint is used.
     */
    public boolean isMainCompany = true;
    /**
     * Sent to the related-company endpoint and shown as the title for a non-main anti-fraud
     * company.
     */
    public String companyName;

    /**
     * A related anti-fraud company is titled by its name, any other case by the section title from
     * IReportProvider; onTitleClick tests the same condition.
     */
    @Override
    public String getTitle2() {
        if (companyType == CompanyType.ANTI_FRAUD_COMPANY && !isMainCompany) {
            return companyName;
        }
        return ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("COURT_AUCTION");
    }

    /**
     * First load and load more both call requestList, which takes loadingCount and pageSize from
     * the base class.
     */
    @Override
    public Observable<List<CourtLitigationBean>> createDataObservable() {
        return requestList();
    }

    @Override
    public void showError(Throwable throwable) {
        showErrorView(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoQueryResult()));
    }

    @Override
    public void initViews() {
        super.initViews();
        contentRecycler.addItemDecoration(new VerticalItemDecoration(CourtAuctionListActivity.this));
    }

    @Override
    public void onTitleClick() {
        super.onTitleClick();
        // Only the related anti-fraud case opens the application, with the user's permission and a
        // CompanyInfo built from companyName alone.
        if (companyType == CompanyType.ANTI_FRAUD_COMPANY && !isMainCompany) {
            ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(
                    ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(),
                    new CompanyInfo(companyName));
        }
    }

    @Override
    public void openFilterPage(ArrayList<FilterBean> filterBeans) {
        // Returns under REQUEST_CODE_FILTER; report lists get DEFAULT attributes, every other
        // companyType, including null, gets ANTI_FRAUD.
        startActivityForResult(FilterActivity.createIntentWithAttributes(this,
                getFilterPages(),
                filterBeans, companyType == CompanyType.REPORT_MAIN ? FilterAttributesEnum.DEFAULT : FilterAttributesEnum.ANTI_FRAUD), REQUEST_CODE_FILTER);
    }

    /**
     * Analytics page prefix: report lists use the report item name, anything else, including a
     * null companyType, uses the risk-scan name with a main or related suffix.
     */
    public final String getPageTitle() {
        if (companyType != null && companyType == CompanyType.REPORT_MAIN)
            return getString(HomeApplicationItem.REPORT.getResTypeName());
        else
            return getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + (isMainCompany ? "主体" : "关联");
    }

    public final Observable<List<CourtLitigationBean>> requestList() {
        // Built fresh per request, so cleared filters are not resent; a later bean with the same
        // position overwrites the earlier key.
        HashMap<String, String> params = new HashMap<>();
        if (filterBeans != null && !filterBeans.isEmpty()) {
            for (FilterBean filterBean : filterBeans) {
                // The start-price page expands into minPrice/maxPrice bounds rather than one keyed
                // value.
                if (1 == filterBean.getPosition()) {
                    putPriceRange(params, filterBean.getKey());
                } else {
                    params.put(filterKeys[filterBean.getPosition()], filterBean.getKey());
                }
            }
        }
        Observable<BaseResponse<BaseListFilterResponse<CourtLitigationBean, CourtAuctionAggrBean>>> observable;
        // Report lists query by report id; anti-fraud lists query by anti-fraud id, and the
        // related variant also sends companyName.
        if (companyType != null && companyType == CompanyType.REPORT_MAIN) {
            observable =
                    ApiHelper.getDetailServiceApi()
                            .getReportJudicialSalePage(companyInfo.getReportId(), loadingCount, pageSize, params)
                            .subscribeOn(Schedulers.io());
        } else {
            observable = (isMainCompany ? ApiHelper.getDetailServiceApi()
                    .getAntiFraudLitigationPage(companyInfo.getAntiFraudId(), loadingCount, pageSize, params)
                    : ApiHelper.getDetailServiceApi()
                    .getAntiFraudRelatedLitigationPage(companyInfo.getAntiFraudId(), loadingCount, pageSize, companyName, params))
                    .subscribeOn(Schedulers.io());
        }
        // map runs on the io thread chosen by subscribeOn, so setExtraData and setCurrentPage are
        // called off the main thread.
        return observable
                .map(new Function<BaseResponse<BaseListFilterResponse<CourtLitigationBean, CourtAuctionAggrBean>>, List<CourtLitigationBean>>() {
                    @Override
                    public List<CourtLitigationBean> apply(BaseResponse<BaseListFilterResponse<CourtLitigationBean, CourtAuctionAggrBean>> baseListResponse) throws Exception {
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

    // Maps a price-range filter key to minPrice/maxPrice query parameters
    public final void putPriceRange(HashMap<String, String> params, String key) {
        // "10.0-100.0" gives minPrice=10 and maxPrice=100, "*-10.0" only maxPrice=10 and
        // "1000.0-*" only minPrice=1000; any other key adds nothing, so the list is then not
        // limited by price, and a null key makes the string switch throw NullPointerException.
        switch (key) {
            case "*-10.0":
                params.put("maxPrice", "10");
                break;
            case "10.0-100.0":
                params.put("minPrice", "10");
                params.put("maxPrice", "100");
                break;
            case "100.0-500.0":
                params.put("minPrice", "100");
                params.put("maxPrice", "500");
                break;
            case "500.0-1000.0":
                params.put("minPrice", "500");
                params.put("maxPrice", "1000");
                break;
            case "1000.0-*":
                params.put("minPrice", "1000");
                break;
        }
    }

    public final String getPriceRangeLabel(String key) {
        // Covers the same five keys as putPriceRange and shows the same bounds in units of 万, e.g.
        // "100.0-500.0" becomes 100万~500万及以下; any other key gets an empty label.
        switch (key) {
            case "*-10.0":
                return "10万及以下";
            case "10.0-100.0":
                return "10万~100万及以下";
            case "100.0-500.0":
                return "100万~500万及以下";
            case "500.0-1000.0":
                return "500万~1000万及以下";
            case "1000.0-*":
                return "1000万及以上";
            default:
                return "";
        }
    }

    @Override
    public ArrayList<FilterPageBean> getFilterPages() {
        // Page order fixes each FilterBean's position: sale time 0, price ranges 1, court 2,
        // matching filterKeys and the position-1 test in requestList.
        ArrayList<FilterPageBean> filterPageBeans = new ArrayList<>();
        {
            FilterPageBean pageBean = new FilterPageBean();
            pageBean.setColumn(3);
            pageBean.setKey("拍卖日期");
            pageBean.setValues(getExtraDataValue().getSaleTime());
            filterPageBeans.add(pageBean);
        }
        {
            FilterPageBean pageBean = new FilterPageBean();
            pageBean.setColumn(2);
            pageBean.setKey("起拍价");
            // Labels are rewritten in place on the stored aggregate beans before they are handed
            // to the page, so the filter screen shows text instead of raw range keys.
            for (FilterBean filterBean : getExtraDataValue().getPriceRanges()) {
                filterBean.setText(getPriceRangeLabel(filterBean.getKey()));
            }
            pageBean.setValues(getExtraDataValue().getPriceRanges());
            filterPageBeans.add(pageBean);
        }
        {
            FilterPageBean pageBean = new FilterPageBean();
            pageBean.setColumn(2);
            pageBean.setKey("处置法院");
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
        // With 12 loaded items the footer reads 共12条信息; a null or empty list defers to the base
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
    public BaseListAdapter<CourtLitigationBean> createAdapter() {
        return new CourtCaseAdapter(new ArrayList<CourtLitigationBean>(), this);
    }

    @Override
    public Observable<List<CourtLitigationBean>> createLoadMoreObservable() {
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
        TCAgent.onPageEnd(this, getPageTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("COURT_AUCTION"));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, getPageTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("COURT_AUCTION"));
    }

    /**
     * Binds CourtLitigationBean rows from item_court_auction; data and context come from
     * BaseListAdapter.
     */
    public class CourtCaseAdapter extends BaseListAdapter<CourtLitigationBean> {

        public CourtCaseAdapter(List<CourtLitigationBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CourtNoticeVH) {
                CourtNoticeVH vh = (CourtNoticeVH) holder;
                // Labels are set on every bind so recycled rows stay correct; the publish date is
                // shown as received, only trimmed or replaced by a placeholder, with no date
                // formatting.
                vh.saleProjectLabel.setText("拍卖项目：");
                vh.saleProjectText.setText(StringUtils.trimOrPlaceholder(data.get(position).getSaleProject()));
                vh.publishDateLabel.setText("发布日期：");
                vh.publishDateText.setText(StringUtils.trimOrPlaceholder(data.get(position).getPublishDate()));
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new CourtNoticeVH(LayoutInflater.from(context).inflate(R.layout.item_court_auction, parent, false));
        }

        public class CourtNoticeVH extends RecyclerView.ViewHolder {
            public TextView saleProjectLabel;
            public TextView saleProjectText;
            public TextView publishDateLabel;
            public TextView publishDateText;

            public CourtNoticeVH(View itemView) {
                super(itemView);
                // The txt_title_N/txt_content_N pairs are label/value rows: row 0 is the sale
                // project, row 1 the publish date.
                saleProjectLabel = (TextView) itemView.findViewById(R.id.txt_title_0);
                saleProjectText = (TextView) itemView.findViewById(R.id.txt_content_0);
                publishDateLabel = (TextView) itemView.findViewById(R.id.txt_title_1);
                publishDateText = (TextView) itemView.findViewById(R.id.txt_content_1);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The early return on NO_POSITION keeps data.get from being called with -1.
                        if (RecyclerView.NO_POSITION == getAdapterPosition()) {
                            return;
                        }
                        // The position is read at click time, so it follows later list changes;
                        // the bean goes through EventDetailListUtil.getLitigation and the screen
                        // is titled with the section title plus a suffix.
                        context.startActivity(DetailsActivity.createNormalListIntent(CourtAuctionListActivity.this, EventDetailListUtil.getLitigation(data.get(getAdapterPosition())), ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("COURT_AUCTION") + "详情"));
                    }
                });
            }
        }
    }
}
