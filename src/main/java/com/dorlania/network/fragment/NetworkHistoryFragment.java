/*
 * Lists the companies whose relationship charts the user has browsed, and reopens a chart when its
 * row is tapped. Refresh and load-more both call fetchHistoryList, which requests a page of 15
 * entries on the io scheduler. It unwraps the response to its content list and reports the
 * server's total to the base class. HistoryAdapter inflates one row per entry. Its view holder
 * reads the adapter's data at click time to open the NETWORK application for that company name.
 */
package com.dorlania.network.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.dorlania.network.R;
import com.dorlania.network.bean.NetworkHistoryListBean;
import com.dorlania.network.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

// 人脉图浏览历史
public class NetworkHistoryFragment extends BaseListFragment<NetworkHistoryListBean> {

    @Override
    public BaseListAdapter<NetworkHistoryListBean> createAdapter() {
        // The adapter starts with an empty list and uses the activity as its context, while row
        // views are inflated from the fragment's context.
        return new HistoryAdapter(new ArrayList<NetworkHistoryListBean>(), getActivity());
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    /**
     * Refresh and load-more share one request. The page fetched depends on the inherited pageIndex
     * as it stands when fetchHistoryList builds the observable.
     */
    @Override
    public Observable<List<NetworkHistoryListBean>> createRefreshObservable() {
        return fetchHistoryList();
    }

    @Override
    public Observable<List<NetworkHistoryListBean>> createLoadMoreObservable() {
        return fetchHistoryList();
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
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public boolean isKeepRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void showError(Throwable e) {
        // Maps the throwable to an error panel type through ShowErrorHelper; getDefaultErrorType
        // supplies the no-data type separately.
        showErrorPanel(ShowErrorHelper.getErrorType(e));
    }

    public class HistoryAdapter extends BaseListAdapter<NetworkHistoryListBean> {

        public HistoryAdapter(List<NetworkHistoryListBean> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            final View rootView = LayoutInflater.from(NetworkHistoryFragment.this.getContext()).inflate(R.layout.item_network_main_history, parent, false);
            return new HistoryVH(rootView);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof HistoryVH) {
                final HistoryVH historyVH = (HistoryVH) holder;

                // position indexes the adapter's own data list, the same list the click handler
                // reads through outerAdapter().
                historyVH.companyNameView.setText(data.get(position).getCompanyName());

                // The label is set first and the formatted date is appended to it, so the row
                // reads as one text. A rebind starts again with setText, so an old date is never
                // appended twice.
                historyVH.dateView.setText("浏览日期: ");
                historyVH.dateView.append(DateUtils.formatDateOrEmpty(data.get(position).getLatestReadTime()));
            }
        }

        public class HistoryVH extends RecyclerView.ViewHolder {

            public TextView companyNameView;
            public TextView dateView;

            public HistoryVH(View itemView) {
                super(itemView);
                companyNameView = itemView.findViewById(R.id.txt_company_name);
                dateView = itemView.findViewById(R.id.txt_date);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Between a data change and the next layout, the position can be
                        // NO_POSITION (-1); returning early keeps data from being indexed with -1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }

                        // 打开人脉图
                        ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(
                                PermissionEnum.NETWORK,
                                new CompanyInfo(outerAdapter().data.get(getAdapterPosition()).getCompanyName()));
                    }
                });
            }

            /**
             * Returns the enclosing adapter, so the click handler reads its current data list
             * rather than a copy taken at bind time.
             */
            final HistoryAdapter outerAdapter() {
                return HistoryAdapter.this;
            }
        }
    }

    public final Observable<List<NetworkHistoryListBean>> fetchHistoryList() {

        // The first argument is passed as null and 15 is the page size. pageIndex is inherited
        // from BaseListFragment and is read when the request is built.
        return ApiHelper.createServiceApi().getNetworkHistory(null, pageIndex, 15).subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<NetworkHistoryListBean>>, List<NetworkHistoryListBean>>() {
                    @Override
                    public List<NetworkHistoryListBean> apply(@NonNull BaseResponse<BaseListResponse<NetworkHistoryListBean>> baseListResponseBaseResponse) throws Exception {
                        // Passes the server's total count, not the size of this page, to
                        // setLastListSize; the observable emits only the page's content list.
                        setLastListSize(baseListResponseBaseResponse.getData().getPage().getTotal());

                        return baseListResponseBaseResponse.getData().getContent();
                    }
                });
    }

}
