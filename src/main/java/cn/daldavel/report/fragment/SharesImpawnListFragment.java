/*
 * Loads the equity-pledge records of the company from the arguments in a single request, and lists
 * them in a RecyclerView. The response can carry a newer list and an older list. onDataLoaded
 * shows the newer list when it is non-empty, otherwise the older one, and when both are empty it
 * shows the empty error. isNewList then decides, for the adapter, which list is counted, bound and
 * opened on click, and which labels each row uses. Tapping a row opens a details screen built from
 * the selected record.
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
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.SharesImpawnListBean;
import cn.daldavel.core.bean.event.SharesImpawnNewListBean;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.view.VerticalItemDecoration;
import cn.daldavel.report.DetailsActivity;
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
 * 股权出质
 */

public class SharesImpawnListFragment extends BasePageFragment<PledgeSharesBean> {

    /**
     * Comes from the arguments, or is an empty CompanyInfo when the fragment has no arguments. Its
     * report id is used for the request.
     */
    public CompanyInfo companyInfo;
    public SharesFreezeAdapter adapter;
    public List<SharesImpawnListBean> pledgeList;
    public List<SharesImpawnNewListBean> newPledgeList;
    /**
     * Set only in onDataLoaded. When both lists are empty it keeps its old value, but both lists
     * have just been cleared, so the item count is 0 either way.
     */
    public boolean isNewList;

    @Override
    public int getLayoutResId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public Observable<PledgeSharesBean> createObservable() {
        // The data is fetched in one request with no paging. The wrapper is unwrapped, and the
        // result is delivered on the main thread because onDataLoaded changes the adapter.
        return ApiHelper.getReportServiceApi().getPledgeShares(companyInfo.getReportId())
                .subscribeOn(Schedulers.io()).map(new Function<BaseResponse<PledgeSharesBean>, PledgeSharesBean>() {
                    @Override
                    public PledgeSharesBean apply(BaseResponse<PledgeSharesBean> pledgeSharesBeanBaseResponse) {
                        return pledgeSharesBeanBaseResponse.getData();
                    }
                }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onContentViewCreated(View contentView) {
        // The lists and the adapter are created here, so onDataLoaded and the adapter both depend
        // on this having run.
        pledgeList = new ArrayList<>();
        newPledgeList = new ArrayList<>();
        adapter = new SharesFreezeAdapter(getContext());
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new VerticalItemDecoration(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(PledgeSharesBean data) {
        // Both lists are cleared before the choice is made, so rows from an earlier load never
        // remain next to the new ones.
        newPledgeList.clear();
        pledgeList.clear();
        // The newer list takes precedence. For example, with 2 new records and 5 old ones, only
        // the 2 new rows are shown.
        if (data.getSharesImpawnNewList() != null && !data.getSharesImpawnNewList().isEmpty()) {
            newPledgeList.addAll(data.getSharesImpawnNewList());
            isNewList = true;
        } else if (data.getSharesImpawnList() != null && !data.getSharesImpawnList().isEmpty()) {
            pledgeList.addAll(data.getSharesImpawnList());
            isNewList = false;
        } else {
            // When both lists are null or empty, the empty error is shown, and the notify below
            // still runs and refreshes the list to zero rows.
            showError(getEmptyErrorType());
        }
        // This runs in every branch, so the RecyclerView always reflects the lists as they were
        // just set.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            // Without arguments, an empty CompanyInfo is used, so the request is built with
            // whatever report id it holds.
            companyInfo = new CompanyInfo();
        } else {
            companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same "report app name-pledge section name" label as onResume, so page start and
        // page end are reported as a pair.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName())
                + "-" + getString(ReportHomeInfoType.SHARES_IMPAWN.getStrResId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName())
                + "-" + getString(ReportHomeInfoType.SHARES_IMPAWN.getStrResId()));
    }

    public class SharesFreezeAdapter extends RecyclerView.Adapter<SharesFreezeAdapter.SharesFreezeVH> {

        public Context context;

        public SharesFreezeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public SharesFreezeVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SharesFreezeVH(LayoutInflater.from(context).inflate(R.layout.item_report_shares_freeze, parent, false));
        }

        @Override
        public void onBindViewHolder(SharesFreezeVH holder, int position) {

            // New records fill four lines, starting with the registration number. Old records hide
            // the first line and fill three. contentView0 visibility is set in both branches
            // because holders are recycled.
            if (isNewList) {
                holder.contentView0.setVisibility(View.VISIBLE);
                holder.contentView0.setText("登记编号：");
                // Each value goes through trimOrPlaceholder before it is appended after its label.
                holder.contentView0.append(StringUtils.trimOrPlaceholder(newPledgeList.get(position).getEquityNo()));

                holder.contentView1.setText("出质人：");
                holder.contentView1.append(StringUtils.trimOrPlaceholder(newPledgeList.get(position).getPledgor()));

                holder.contentView2.setText("质权人：");
                holder.contentView2.append(StringUtils.trimOrPlaceholder(newPledgeList.get(position).getImpOrg()));

                holder.contentView3.setText("状态：");
                holder.contentView3.append(StringUtils.trimOrPlaceholder(newPledgeList.get(position).getType()));
            } else {
                holder.contentView0.setVisibility(View.GONE);
                holder.contentView1.setText("质权人姓名：");
                holder.contentView1.append(StringUtils.trimOrPlaceholder(pledgeList.get(position).getImporg()));

                holder.contentView2.setText("出质人类别：");
                holder.contentView2.append(StringUtils.trimOrPlaceholder(pledgeList.get(position).getImporgType()));

                holder.contentView3.setText("出质金额：");
                holder.contentView3.append(StringUtils.trimOrPlaceholder(pledgeList.get(position).getImporgAmount()));
            }

        }

        @Override
        public int getItemCount() {
            // The count follows isNewList, so the list that is counted is always the one that
            // onBindViewHolder and the click handler index into.
            return isNewList ? newPledgeList.size() : pledgeList.size();
        }


        public class SharesFreezeVH extends RecyclerView.ViewHolder {
            public TextView contentView0;
            public TextView contentView1;
            public TextView contentView2;
            public TextView contentView3;


            public SharesFreezeVH(View itemView) {
                super(itemView);
                contentView0 = (TextView) itemView.findViewById(R.id.txt_content_0);
                contentView1 = (TextView) itemView.findViewById(R.id.txt_content_1);
                contentView2 = (TextView) itemView.findViewById(R.id.txt_content_2);
                contentView3 = (TextView) itemView.findViewById(R.id.txt_content_3);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A holder without a current adapter position is ignored, so the list is
                        // never indexed with NO_POSITION.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Converts the selected record with the matching EventDetailListUtil
                        // method for the new or old record type. The screen title is the pledge
                        // section name followed by "详情".
                        context.startActivity(DetailsActivity.createDetailListIntent(context,
                                isNewList ? EventDetailListUtil.getSharesPledgeNew(newPledgeList.get(getAdapterPosition())) :
                                        EventDetailListUtil.getReportSharesPledge(pledgeList.get(getAdapterPosition())),
                                        getString(ReportHomeInfoType.SHARES_IMPAWN.getStrResId()) + "详情"));
                    }
                });
            }
        }

    }


}
