/*
 * Lists the companies the user has browsed, as a paged list built on BaseListFragment. Refresh and
 * load-more both call fetchHistory, which requests the page at the inherited pageIndex with 15
 * items, passes the server's total to setLastListSize and returns the page content. The inner
 * adapter binds each row's company name and latest read date. Tapping a row opens the risk-scan
 * application for that company by name.
 */
package cn.daldavel.module_anti_fraud.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudListBean;
import cn.daldavel.module_anti_fraud.enums.AntiFraudScanType;
import cn.daldavel.module_anti_fraud.network.ApiHelper;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AntiFraudHistoryFragment extends BaseListFragment<AntiFraudListBean> {

    @Override
    public BaseListAdapter<AntiFraudListBean> createAdapter() {
        // Starts with an empty list, which BaseListFragment fills from the observables below.
        return new AntiFraudHistoryAdapter(new ArrayList<AntiFraudListBean>(), getActivity());
    }

    @Override
    public Observable<List<AntiFraudListBean>> createLoadMoreObservable() {
        // Refresh and load-more share one request, and the page fetched depends only on the
        // pageIndex that BaseListFragment sets.
        return fetchHistory();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoData();
    }

    @Override
    public Observable<List<AntiFraudListBean>> createRefreshObservable() {
        return fetchHistory();
    }

    @Override
    public void showError(Throwable e) {
        // Maps the throwable to an error type shown in the error panel.
        showErrorPanel(ShowErrorHelper.getErrorType(e));
    }

    /**
     * Sends null as the first argument and the same scan types used by the status requests. Only
     * subscribeOn is set, so the caller chooses the observing thread. The page size 15 must stay
     * equal to getPageSize.
     */
    public final Observable<List<AntiFraudListBean>> fetchHistory() {
        return ApiHelper.getAntiFraudApi()
                .getBrowsedPage(null, pageIndex, 15, AntiFraudScanType.getAntiFraudTypes())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<AntiFraudListBean>>, BaseListResponse<AntiFraudListBean>>() {
                    @Override
                    public BaseListResponse<AntiFraudListBean> apply(BaseResponse<BaseListResponse<AntiFraudListBean>> listResponse) {
                        return listResponse.getData();
                    }
                })
                .map(new Function<BaseListResponse<AntiFraudListBean>, List<AntiFraudListBean>>() {
                    @Override
                    public List<AntiFraudListBean> apply(BaseListResponse<AntiFraudListBean> listResponse) {
                        // The total reported by the server, not the length of this page, is passed
                        // to setLastListSize.
                        setLastListSize(listResponse.getPage().getTotal());
                        return listResponse.getContent();
                    }
                });
    }

    @Override
    public int getPageSize() {
        // Must match the page size written into fetchHistory.
        return 15;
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

    public class AntiFraudHistoryAdapter extends BaseListAdapter<AntiFraudListBean> {

        public AntiFraudHistoryAdapter(List<AntiFraudListBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HistoryVH) {
                HistoryVH vh = (HistoryVH) holder;
                // Both fields are read from the item at this position: the company name, then a
                // fixed prefix followed by the formatted latest read time.
                vh.companyNameText.setText(data.get(position).getCompanyName());
                vh.dateText.setText("浏览日期: ");
                vh.dateText.append(DateUtils.formatDateOrEmpty(data.get(position).getLatestReadTime()));
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AntiFraudHistoryFragment.this.getContext()).
                    inflate(R.layout.item_anti_fraud_main_history, parent, false);
            return new HistoryVH(view);
        }

        public class HistoryVH extends RecyclerView.ViewHolder {
            public TextView companyNameText;
            public TextView dateText;

            public HistoryVH(View itemView) {
                super(itemView);
                companyNameText = itemView.findViewById(R.id.txt_company_name);
                dateText = itemView.findViewById(R.id.txt_date);
                // The CompanyInfo passed on is built from the company name alone.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early when getAdapterPosition() gives RecyclerView.NO_POSITION (-1), so data.get
                        // is never called with -1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        ARouter.getInstance().navigation(ISCApplicationProvider.class)
                                .openApplication(PermissionEnum.RISK_SCAN, new CompanyInfo(data.get(getAdapterPosition()).getCompanyName()));
                    }
                });
            }
        }
    }
}
