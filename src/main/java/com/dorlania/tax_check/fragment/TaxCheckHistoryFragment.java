/*
 * Lists the companies whose tax-check reports the user has browsed, one page at a time, and opens
 * the tax-check application for a company when its row is tapped. Refresh and load-more both call
 * fetchHistoryPage. That method requests the browsed-history endpoint with no company-name filter
 * and a fixed page size of 15, passes the server's total to setLastListSize, and returns the page
 * content. The inner adapter binds each row's company name and browse date, and its view holder
 * sends clicks through ARouter to the application provider.
 */
package com.dorlania.tax_check.fragment;

import com.dorlania.tax_check.R;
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
import com.dorlania.tax_check.bean.TaxCheckHistoryPageBean;
import com.dorlania.tax_check.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaxCheckHistoryFragment extends BaseListFragment<TaxCheckHistoryPageBean> {

    @Override
    public void showError(Throwable e) {
        showErrorPanel(ShowErrorHelper.getErrorType(e));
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
    public boolean isAlwaysShowFooter() {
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
    public BaseListAdapter<TaxCheckHistoryPageBean> createAdapter() {
        // The adapter starts with an empty list and uses the fragment's context.
        return new TaxCompanyAdapter(new ArrayList<>(),getContext());
    }

    @Override
    public Observable<List<TaxCheckHistoryPageBean>> createRefreshObservable() {
        return fetchHistoryPage();
    }

    @Override
    public Observable<List<TaxCheckHistoryPageBean>> createLoadMoreObservable() {
        return fetchHistoryPage();
    }

    public final Observable<List<TaxCheckHistoryPageBean>> fetchHistoryPage() {
        // A null companyName makes Retrofit leave that query parameter out, so the whole history
        // is paged. The size is fixed at 15 instead of the inherited pageSize, and pageIndex is
        // read when this is called.
        return ApiHelper.getTaxCheckApi()
                .getBrowsedHistoryPage(null,pageIndex,15)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<TaxCheckHistoryPageBean>>, List<TaxCheckHistoryPageBean>>() {
            @Override
            public List<TaxCheckHistoryPageBean> apply(BaseResponse<BaseListResponse<TaxCheckHistoryPageBean>> response) throws Exception {
                // The total goes to setLastListSize, not the size of this page. There are no null
                // checks here, so a null data or page throws inside map, and the stream then ends
                // with onError instead of a list.
                setLastListSize(response.getData().getPage().getTotal());
                return response.getData().getContent();
            }
        });
    }

    public class TaxCompanyAdapter extends BaseListAdapter<TaxCheckHistoryPageBean> {

        public TaxCompanyAdapter(List<TaxCheckHistoryPageBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only TaxCompanyVH holders are filled, so any other holder type the base adapter
            // creates is left as it is. The date text is set to the label first, and the formatted
            // latest read time is appended after it, so the label always comes before the date.
            if (holder instanceof TaxCompanyVH){
                ((TaxCompanyVH) holder).companyNameText.setText(data.get(position).getCompanyName());
                ((TaxCompanyVH) holder).dateText.setText("浏览日期: ");
                ((TaxCompanyVH) holder).dateText.append(DateUtils.formatDateOrEmpty(data.get(position).getLatestReadTime()));
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for layout parameters but does not attach, because
            // RecyclerView attaches the row itself.
            View view = LayoutInflater.from(TaxCheckHistoryFragment.this.getContext()).inflate(R.layout.item_tax_company_main_history, parent, false);
            return new TaxCompanyVH(view);
        }

        public class TaxCompanyVH extends RecyclerView.ViewHolder {

            public TextView companyNameText;
            public TextView dateText;

            public TaxCompanyVH(View itemView) {
                super(itemView);
                companyNameText = itemView.findViewById(R.id.txt_company_name);
                dateText = itemView.findViewById(R.id.txt_date);
                // The listener is set once per holder and reads the adapter position at click
                // time. A recycled holder therefore opens the company it currently shows, not the
                // one it was created for.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no adapter position nothing opens, so data is never indexed with it.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION){return;}
                        // The CompanyInfo handed to the tax-check application is built from the
                        // company name alone.
                        ARouter.getInstance()
                                .navigation(ISCApplicationProvider.class)
                                .openApplication(PermissionEnum.TAX_CHECK, new CompanyInfo(data.get(getAdapterPosition()).getCompanyName()));
                    }
                });
            }
        }
    }
}
