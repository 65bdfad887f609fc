/*
 * Loads a company report's share-transfer records and shows them as a vertical list. The base page
 * fragment gets an Observable from createObservable, which fetches by the company's report id and
 * reduces the reply to a list; the result arrives in onDataLoaded. The fragment and its adapter
 * share one list object: onContentViewCreated creates it and passes it to the adapter, and
 * onDataLoaded refills it in place, so that list must exist before any data arrives. onCreate
 * reads the company from the arguments, and onResume and onPause send matching page start and end
 * events to TCAgent.
 */
package cn.daldavel.report.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.base.BasePageFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.SharesTransferListBean;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.PledgeSharesBean;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 发生股权转让股权质押界面逻辑
 */
public class SharesTransferListFragment
        extends BasePageFragment<List<SharesTransferListBean>> {

    /**
     * Read in onCreate; its report id selects which records createObservable fetches.
     */
    public CompanyInfo companyInfo;
    /**
     * Same object the adapter reads; it is refilled in place, not replaced, so the adapter always
     * sees the current rows.
     */
    public List<SharesTransferListBean> transferList;

    public SharesTransferAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public Observable<List<SharesTransferListBean>> createObservable() {
        // The first map runs on the io scheduler and unwraps the response body; the second runs on
        // the main thread after observeOn.
        return ApiHelper.getReportServiceApi()
                .getPledgeShares(companyInfo.getReportId())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<PledgeSharesBean>, PledgeSharesBean>() { //第一次转换
                    @Override
                    public PledgeSharesBean apply(BaseResponse<PledgeSharesBean> baseResponseBean) throws Exception {
                        return baseResponseBean.getData();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<PledgeSharesBean, List<SharesTransferListBean>>() { //第二次转换
                    @Override
                    public List<SharesTransferListBean> apply(PledgeSharesBean pledgeSharesBean) throws Exception {
                        // A null transfer list becomes an empty one, so onDataLoaded can always
                        // clear, copy and test the result, and an empty result leads to the
                        // empty-state error.
                        return pledgeSharesBean.getSharesTransferList() == null
                                ? new ArrayList<SharesTransferListBean>()
                                : pledgeSharesBean.getSharesTransferList();
                    }
                });
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onContentViewCreated(View contentView) {
        // The list is created here and handed to the adapter by reference; onDataLoaded depends on
        // it existing.
        transferList = new ArrayList<>();
        this.adapter = new SharesTransferAdapter(getContext(), transferList);

        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new VerticalItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(List<SharesTransferListBean> sharesTransferListBeanList) {
        // Clearing before adding replaces the old rows instead of appending, so a reload of 4
        // records after 6 shows 4.
        transferList.clear();
        transferList.addAll(sharesTransferListBeanList);

        adapter.notifyDataSetChanged();
        // The adapter is notified first, so the old rows are gone even when the empty state is
        // then shown.
        if (transferList.isEmpty()) {
            showError(getEmptyErrorType());
        }
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments an empty CompanyInfo is used, so later reads of its report id do not
        // hit null.
        if (getArguments() == null) {
            companyInfo = new CompanyInfo();
        } else {
            companyInfo = getArguments().getParcelable(
                    "BUNDLE_KEY_COMPANY_INFO");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is built exactly as in onResume, so each start event pairs with an end
        // event of the same name.
        TCAgent.onPageEnd(getContext(),
                getString(HomeApplicationItem.REPORT.getResTypeName())
                        + "-"
                        + getString(ReportHomeInfoType.SHARES_TRANSFER.getStrResId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(),
                getString(HomeApplicationItem.REPORT.getResTypeName())
                        + "-"
                        + getString(ReportHomeInfoType.SHARES_TRANSFER.getStrResId()));
    }

    public class SharesTransferAdapter
            extends RecyclerView.Adapter<SharesTransferAdapter.SharesTransferVH> {

        public Context context;
        public List<SharesTransferListBean> transfers;

        public SharesTransferAdapter(Context context,
                                     List<SharesTransferListBean> transfers) {
            this.context = context;
            this.transfers = transfers;
        }

        @Override
        public SharesTransferVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the item view itself; the parent
            // is still passed so the layout params are resolved against it.
            return new SharesTransferVH(LayoutInflater.from(context)
                    .inflate(R.layout.item_report_shares_transfer, parent, false));
        }

        @Override
        public int getItemCount() {
            return transfers.size();
        }

        @Override
        public void onBindViewHolder(SharesTransferVH holder, int position) {
            // Each of the five lines is a fixed label followed by the row's value after it passes
            // through StringUtils.trimOrPlaceholder.
            holder.assigneeText.setText(String.format("受让人：%s",
                    StringUtils.trimOrPlaceholder(transfers.get(position).getAssignee())));
            holder.transferTypeText.setText(String.format("转让类型：%s",
                    StringUtils.trimOrPlaceholder(transfers.get(position).getTransferType())));
            holder.pledgeAmountText.setText(String.format("股权转让数额（万）：%s",
                    StringUtils.trimOrPlaceholder(transfers.get(position).getPledgedAmount())));
            holder.transferRatioText.setText(String.format("转让额所占比例：%s",
                    StringUtils.trimOrPlaceholder(transfers.get(position).getTransfersRatio())));
            holder.pledgeDateText.setText(String.format("转让日期：%s",
                    StringUtils.trimOrPlaceholder(transfers.get(position).getPledgeDate())));
        }

        /**
         * Looks up the five text views once per inflated item, so binding only has to set text.
         */
        public class SharesTransferVH extends RecyclerView.ViewHolder {

            public TextView assigneeText;
            public TextView transferTypeText;
            public TextView pledgeDateText;
            public TextView pledgeAmountText;
            public TextView transferRatioText;

            public SharesTransferVH(View itemView) {
                super(itemView);
                assigneeText = itemView.findViewById(R.id.txt_assignee);
                transferTypeText = itemView.findViewById(R.id.txt_transfer_type);
                pledgeDateText = itemView.findViewById(R.id.txt_pledge_date);
                pledgeAmountText = itemView.findViewById(R.id.txt_pledge_amount);
                transferRatioText = itemView.findViewById(R.id.txt_transfer_ratio);
            }
        }
    }
}
