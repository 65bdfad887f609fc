/*
 * Lists the companies whose reports the user has viewed and opens the report for a company when
 * its row is tapped. Refresh and load-more both call createDataObservable, which fetches one page
 * of 15 history entries, unwraps the response envelope, reports the total count to the base class
 * and emits the rows. The nested adapter binds each row's company name and last-read date, and its
 * view holder turns a tap into a call on the application provider obtained through ARouter.
 */
package cn.daldavel.report.fragment;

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
import cn.daldavel.report.R;
import cn.daldavel.report.bean.ReportHistoryListBean;
import cn.daldavel.report.network.ApiHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页信息报告 － 查询历史页面。
 */
public class ReportHistoryFragment extends BaseListFragment<ReportHistoryListBean> {


    @Override
    public BaseListAdapter<ReportHistoryListBean> createAdapter() {
        // The adapter is an inner class of this fragment, so it can use the fragment's context
        // when inflating rows.
        return new AntiFraudHistoryAdapter(new ArrayList<ReportHistoryListBean>(), getActivity());
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public ErrorType getDefaultErrorType() {
        // Unlike showError, which classifies a throwable, this default is the fixed no-data type.
        return ErrorType.Companion.getNoData();
    }

    @Override
    public boolean isAutoRefresh() {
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
    public Observable<List<ReportHistoryListBean>> createRefreshObservable() {
        return createDataObservable();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public Observable<List<ReportHistoryListBean>> createLoadMoreObservable() {
        return createDataObservable();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The fixed label matches the one in onResume so the start and end events pair up.
        TCAgent.onPageEnd(getContext(), "信息报告-查询历史");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "信息报告-查询历史");
    }

    @Override
    public void showError(Throwable t) {
        // The error type comes from the throwable alone, with no fallback type passed in.
        showErrorPanel(ShowErrorHelper.getErrorType(t));
    }

    public final Observable<List<ReportHistoryListBean>> createDataObservable() {
        // The first argument is null and the page size is fixed at 15 instead of the inherited
        // pageSize, while pageIndex is read at call time.
        return ApiHelper.getReportServiceApi()
                .getBrowsedPage(null, pageIndex, 15)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<ReportHistoryListBean>>, BaseListResponse<ReportHistoryListBean>>() {
                    @Override
                    public BaseListResponse<ReportHistoryListBean> apply(BaseResponse<BaseListResponse<ReportHistoryListBean>> response) {
                        return response.getData();
                    }
                })
                .map(new Function<BaseListResponse<ReportHistoryListBean>, List<ReportHistoryListBean>>() {
                    @Override
                    public List<ReportHistoryListBean> apply(BaseListResponse<ReportHistoryListBean> response) {
                        // The overall total, not this page's size, goes to the base class: with 40
                        // entries and 15 per page, each call passes 40.
                        setLastListSize(response.getPage().getTotal());
                        return response.getContent();
                    }
                });
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }


    public class AntiFraudHistoryAdapter extends BaseListAdapter<ReportHistoryListBean> {
        public AntiFraudHistoryAdapter(List<ReportHistoryListBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HistoryVH) {
                HistoryVH viewHolder = (HistoryVH) holder;
                // Row data is looked up by position in the adapter's data list each time the
                // holder is bound.
                viewHolder.companyNameView.setText(data.get(position).getCompanyName());
                // setText then append puts the label before the formatted last-read time in one
                // TextView.
                viewHolder.dateView.setText("浏览日期: ");
                viewHolder.dateView.append(DateUtils.formatDateOrEmpty(data.get(position).getLatestReadTime()));
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout parameters but not attached, since
            // RecyclerView attaches item views itself.
            View view = LayoutInflater.from(ReportHistoryFragment.this.getContext()).inflate(R.layout.item_company_report_history, parent, false);
            return new HistoryVH(view);
        }

        public class HistoryVH extends RecyclerView.ViewHolder {
            public TextView companyNameView;
            public TextView dateView;

            public HistoryVH(View itemView) {
                super(itemView);
                companyNameView = itemView.findViewById(R.id.txt_company_name);
                dateView = itemView.findViewById(R.id.txt_date);
                // The listener is set once per holder, so the row is resolved from the adapter
                // position at tap time rather than captured at bind time.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored when the index is NO_POSITION.
                        int index = getAdapterPosition();
                        if (index == RecyclerView.NO_POSITION)
                            return;
                        // Only the tapped row's company name is handed on; the report feature is
                        // opened with a CompanyInfo built from it alone.
                        ReportHistoryListBean bean = getOuterAdapter().data.get(getAdapterPosition());
                        ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(PermissionEnum.REPORT,
                                new CompanyInfo(
                                        bean.getCompanyName()
                                )
                        );
                    }
                });
            }

            /**
             * HistoryVH is an inner class of the adapter, so this returns the adapter that created
             * it, giving the click handler its data list.
             */
            final AntiFraudHistoryAdapter getOuterAdapter() {
                return AntiFraudHistoryAdapter.this;
            }
        }


    }
}
