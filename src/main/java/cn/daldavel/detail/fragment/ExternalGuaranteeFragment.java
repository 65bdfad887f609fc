/*
 * Lists a company's external guarantee records page by page inside the shared list-fragment base.
 * onCreate reads the company type and company info from the arguments. Both refresh and load-more
 * call requestData, which picks the report or anti-fraud endpoint, unwraps the page and records
 * its total. The adapter binds each record, or its detail object for non-report companies, into
 * six text fields, with "--" for anything missing. onResume and onPause send matching TCAgent page
 * start and end events under the same page name.
 */
package cn.daldavel.detail.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.EntWarInfo;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.detail.R;
import cn.daldavel.detail.network.ApiHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/tt/ExternalGuaranteeFragment")
public class ExternalGuaranteeFragment extends BaseListFragment<EntWarInfo> {
    /**
     * Decides the endpoint, the page title and whether rows are bound directly or through their
     * detail; REPORT_MAIN is the only value treated as a report.
     */
    public CompanyType companyType;
    /**
     * Supplies the report id or the anti-fraud id used by requestData.
     */
    public CompanyInfo companyInfo;

    @Override
    public BaseListAdapter<EntWarInfo> createAdapter() {
        return new Adapter(new ArrayList<>(), getContext());
    }

    @Override
    public Observable<List<EntWarInfo>> createLoadMoreObservable() {
        // Same request as refresh; the page fetched is set by the pageIndex and pageSize that
        // requestData reads.
        return requestData();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public ErrorType getDefaultErrorType() {
        // An empty result shows the no-data panel.
        return ErrorType.Companion.getNoData();
    }

    @Override
    public Observable<List<EntWarInfo>> createRefreshObservable() {
        return requestData();
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isKeepRefreshEnabled() {
        return true;
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        companyType = (CompanyType) getArguments().getSerializable("BUNDLE_KEY_COMPANY_TYPE");
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
    }

    @Override
    public void showError(Throwable throwable) {
        // The panel type is resolved from the throwable, with no-data as the default.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
    }

    /**
     * 根据企业类型选择不同的接口请求数据
     */
    public final Observable<List<EntWarInfo>> requestData() {
        Observable<BaseResponse<BaseListResponse<EntWarInfo>>> observable;
        // Any type other than REPORT_MAIN, including null, uses the anti-fraud endpoint and id.
        if (companyType == CompanyType.REPORT_MAIN) {
            observable = ApiHelper.getDetailServiceApi()
                            .getReportEntWarInfoPage(companyInfo.getReportId(), pageIndex, pageSize);
        } else {
            observable = ApiHelper.getDetailServiceApi()
                            .getAntiFraudEntWarInfoPage(companyInfo.getAntiFraudId(), pageIndex, pageSize);

        }
        // The first map unwraps the response envelope and the second the page; the page total goes
        // to setLastListSize before the content list is returned.
        return observable
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<EntWarInfo>>, BaseListResponse<EntWarInfo>>() {
                    @Override
                    public BaseListResponse<EntWarInfo> apply(BaseResponse<BaseListResponse<EntWarInfo>> response) {
                        return response.getData();
                    }
                })
                .map(new Function<BaseListResponse<EntWarInfo>, List<EntWarInfo>>() {
                    @Override
                    public List<EntWarInfo> apply(BaseListResponse<EntWarInfo> contentBaseListResponse) {
                        //更新page
                        setLastListSize(contentBaseListResponse.getPage().getTotal());
                        return contentBaseListResponse.getContent();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name joins the page title and this section's report title; onPause builds the
        // same string, so start and end events pair up.
        TCAgent.onPageStart(getContext(), getPageTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("CORP_EXTERNAL_GUARANTEE"));
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), getPageTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("CORP_EXTERNAL_GUARANTEE"));
    }

    public final String getPageTitle() {
        // Report subjects use the report item's name; every other type, null included, uses the
        // risk-scan name plus "主体".
        if (companyType != null && CompanyType.REPORT_MAIN == companyType) {
            return getString(HomeApplicationItem.REPORT.getResTypeName());
        }

        return getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + "主体";
    }


    public class Adapter extends BaseListAdapter<EntWarInfo> {

        public Adapter(List<EntWarInfo> data, Context context) {
            super(data, context);
        }

        @Override
        @SuppressLint("SetTextI18n")
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntWarInfo info = data.get(position);
            // For non-report companies the shown fields sit in the record's detail object, which
            // may be null.
            if (companyType != CompanyType.REPORT_MAIN) {
                //非报告主体时取详情数据
                info = info.getDetail();
            }
            // With no detail there is nothing to show, and the holder is filled with
            // placeholders.
            if (info == null) {
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder emptyHolder = (ItemViewHolder) holder;
                    emptyHolder.debtorView.setText("--");
                    emptyHolder.creditorView.setText("--");
                    emptyHolder.numView.setText("--");
                    emptyHolder.dateView.setText("--");
                    emptyHolder.timeView.setText("--");
                    emptyHolder.wayView.setText("--");
                }
                return;
            }
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.debtorView.setText(StringUtils.trimOrDefault(info.getMortgagor(), "--"));  //债务人
                viewHolder.creditorView.setText(StringUtils.trimOrDefault(info.getMortType(), "--"));  //债权人
                viewHolder.numView.setText(StringUtils.formatMoneyOr(info.getWarAm(), "--")); // 金额
                // The range shows "--" only when both ends are blank; when just one end is blank,
                // that side is given "--" before formatDateOrEmpty, and the two sides are joined
                // with "至".
                if (StringUtils.isBlank(info.getPefPerFrom()) && StringUtils.isBlank(info.getPefPerTo())) {
                    viewHolder.dateView.setText("--");
                } else {
                    viewHolder.dateView.setText(DateUtils.formatDateOrEmpty(StringUtils.trimOrDefault(info.getPefPerFrom(), "--")) + "至" + DateUtils.formatDateOrEmpty(StringUtils.trimOrDefault(info.getPefPerTo(), "--")));
                }
                viewHolder.timeView.setText(StringUtils.trimOrDefault(info.getWarPeriod(), "--"));
                viewHolder.wayView.setText(StringUtils.trimOrDefault(info.getWarType(), "--"));
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Every data row uses the same layout.
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_external_guarantee, parent, false));
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView debtorView; //债务人
            public TextView creditorView; //债权人
            public TextView numView; //金额
            public TextView dateView; //担保起止日期
            public TextView timeView; //保证期间
            public TextView wayView; //担保的方式

            public ItemViewHolder(View itemView) {
                super(itemView);
                debtorView = itemView.findViewById(R.id.txt_debtor);
                creditorView = itemView.findViewById(R.id.txt_creditor);
                numView = itemView.findViewById(R.id.txt_num);
                dateView = itemView.findViewById(R.id.txt_date);
                timeView = itemView.findViewById(R.id.txt_time);
                wayView = itemView.findViewById(R.id.txt_the_way);
            }
        }

    }

}
