/*
 * Shows a paged list of companies the user has browsed, each row giving the company name and its
 * latest read time. Refresh and load-more both go through loadHistoryPage, which requests the page
 * at the inherited pageIndex with a fixed size of 15 on the io scheduler. The same mapping step
 * records the server's total via setLastListSize and emits only that page's items. HistoryAdapter
 * binds the rows, and tapping a row opens the application through an ARouter-provided
 * ISCApplicationProvider with PermissionEnum.OPERATE_INDEX and a CompanyInfo built from that row's
 * company name.
 */
package com.dorlania.module_analysis.fragment;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_analysis.R;
import com.dorlania.module_analysis.bean.TaxAnalysisHistoryPageBean;
import com.dorlania.module_analysis.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaxAnalysisHistoryFragment extends BaseListFragment<TaxAnalysisHistoryPageBean> {
    @Override
    public BaseListAdapter<TaxAnalysisHistoryPageBean> createAdapter() {
        // Starts from an empty ArrayList, with the activity as the adapter's context.
        return new HistoryAdapter(new ArrayList<>(), getActivity());
    }

    @Override
    public Observable<List<TaxAnalysisHistoryPageBean>> createLoadMoreObservable() {
        // Same request as refresh; which page comes back depends only on the current pageIndex.
        return loadHistoryPage();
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
    public Observable<List<TaxAnalysisHistoryPageBean>> createRefreshObservable() {
        return loadHistoryPage();
    }

    @Override
    public void showError(Throwable throwable) {
        // Maps the throwable to an error type and shows it in the error panel.
        showErrorPanel(ShowErrorHelper.getErrorType(throwable));
    }

    public final Observable<List<TaxAnalysisHistoryPageBean>> loadHistoryPage() {

        // A null companyName makes Retrofit leave that query parameter out, so history is not
        // filtered by name. With no observeOn, the map below also runs on an io thread.
        return ApiHelper.createApi().getBrowsedPage(null, pageIndex, 15).subscribeOn(Schedulers.io()).
                map(new Function<BaseResponse<BaseListResponse<TaxAnalysisHistoryPageBean>>, List<TaxAnalysisHistoryPageBean>>() {
                    @Override
                    public List<TaxAnalysisHistoryPageBean> apply(BaseResponse<BaseListResponse<TaxAnalysisHistoryPageBean>> baseListResponse) throws Exception {
                        // The total comes from the page metadata, not from this page's item count;
                        // for a total of 37 and size 15, the pages hold 15, 15 and 7 items. A null
                        // data or page object throws inside map, which ends the stream with an
                        // error.
                        setLastListSize(baseListResponse.getData().getPage().getTotal());
                        return baseListResponse.getData().getContent();
                    }
                });
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    public class HistoryAdapter extends BaseListAdapter<TaxAnalysisHistoryPageBean> {

        public HistoryAdapter(List<TaxAnalysisHistoryPageBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Other holder types are left untouched.
            if (holder instanceof HistoryVH) {
                HistoryVH historyVH = (HistoryVH) holder;
                historyVH.companyNameText.setText(data.get(position).getCompanyName());
                // setText resets any text left by a recycled holder, and append then adds the date
                // after the label in the same view.
                historyVH.dateText.setText("浏览日期: ");
                historyVH.dateText.append(DateUtils.formatDateOrEmpty(data.get(position).getLatestReadTime()));
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row its layout params while
            // RecyclerView does the attaching.
            View view = LayoutInflater.from(TaxAnalysisHistoryFragment.this.getContext()).inflate(R.layout.item_tax_company_main_history, parent, false);
            return new HistoryVH(view);
        }

        public class HistoryVH extends RecyclerView.ViewHolder {
            public TextView companyNameText;
            public TextView dateText;

            public HistoryVH(View itemView) {
                super(itemView);
                companyNameText = itemView.findViewById(R.id.txt_company_name);
                dateText = itemView.findViewById(R.id.txt_date);
                // Set once per holder and reads the position at click time, so a recycled holder
                // opens the row it currently shows.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skips the click when there is no adapter position, so the data list is
                        // never indexed with it.
                        if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                            // Reads the company name from the adapter's current data at the
                            // clicked position.
                            ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(PermissionEnum.OPERATE_INDEX, new CompanyInfo(outerAdapter().data.get(getAdapterPosition()).getCompanyName()));
                        }
                    }
                });
            }

            /**
             * Gives the click listener access to the enclosing adapter's data list.
             */
            final HistoryAdapter outerAdapter() {
                return HistoryAdapter.this;
            }
        }
    }
}
