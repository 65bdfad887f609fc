/*
 * Shows a paged list of administrative punishment records for one company. onAttach reads the
 * company and a module tag, and the tag picks between two endpoints that have the same signature.
 * loadPunishments serves both refresh and load-more, and sends the server total to
 * setLastListSize. The inner PunishmentAdapter shows each record as three lines of grey label plus
 * value, and opens a detail screen when a row is tapped. The always-visible footer shows how many
 * items are loaded, and onResume and onPause send paired page events to TCAgent.
 */
package cn.daldavel.report.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.PunishBean;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.DetailsActivity;
import cn.daldavel.report.R;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.enums.ReportModuleTag;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PunishmentFragment extends BaseListFragment<PunishBean> {

    public CompanyInfo companyInfo;
    /**
     * True only when the module tag is NEW_PUNISH; loadPunishments then calls getNewPunish instead
     * of getPunishPage.
     */
    public boolean isNewPunish;

    /**
     * A non-static inner class, so the tap handler can call the fragment's getString to build the
     * detail title.
     */
    public class PunishmentAdapter extends BaseListAdapter<PunishBean> {

        /**
         * These label prefixes are drawn in the lighter colour, and the record's value is appended
         * after them.
         */
        public String labelCaseNumber = "行政处罚案号：";
        public String labelFacts = "违法事实：";
        public String labelPunishTime = "处罚时间：";

        public PunishmentAdapter(List<PunishBean> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new PunishmentVH(LayoutInflater.from(context).inflate(R.layout.item_punishment, parent, false));
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only PunishmentVH holders are filled; any other holder type reaching this method is
            // left as it is.
            if (holder instanceof PunishmentAdapter.PunishmentVH) {
                PunishmentAdapter.PunishmentVH punishmentVH = (PunishmentAdapter.PunishmentVH) holder;

                int color = ContextCompat.getColor(context, R.color.color_black_lightest);

                PunishBean item = data.get(position);

                // setText puts in the coloured label span, and append then adds the value after
                // it, so only the label is recoloured. Each bind replaces the old text, so
                // recycled holders do not collect old values.
                punishmentVH.caseNumberView.setText(UiUtils.colorSpan(color, labelCaseNumber));
                punishmentVH.caseNumberView.append(StringUtils.trimOrPlaceholder(item.getCaseCode()));
                punishmentVH.caseEventView.setText(UiUtils.colorSpan(color, labelFacts));
                punishmentVH.caseEventView.append(StringUtils.trimOrPlaceholder(item.getPunishReason()));
                punishmentVH.caseDealTimeView.setText(UiUtils.colorSpan(color, labelPunishTime));
                punishmentVH.caseDealTimeView.append(DateUtils.formatDateOrEmpty(item.getPunishDate()));
            }
        }

        public class PunishmentVH extends RecyclerView.ViewHolder {

            public TextView caseNumberView;
            public TextView caseEventView;
            public TextView caseDealTimeView;

            public PunishmentVH(View itemView) {
                super(itemView);
                caseNumberView = (TextView) itemView.findViewById(R.id.tv_case_number);
                caseEventView = (TextView) itemView.findViewById(R.id.tv_case_event);
                caseDealTimeView = (TextView) itemView.findViewById(R.id.tv_case_deal_time);

                // The listener is set once for each holder. The row position is looked up at click
                // time because a recycled holder shows different items over time.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A result of NO_POSITION is ignored rather than used as a list index.
                        int adapterPosition = getAdapterPosition();
                        if (adapterPosition == RecyclerView.NO_POSITION) return;

                        PunishBean data = PunishmentAdapter.this.data.get(adapterPosition);

                        // The detail title is the punishment module name followed by "详情".
                        Intent intent = DetailsActivity.createDetailListIntent(context,
                                EventDetailListUtil.getPunishment(data),
                                PunishmentFragment.this.getString(ReportHomeInfoType.PUNISHMENT.getStrResId()) + "详情");

                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // The arguments are read before super.onAttach. With no arguments, an empty CompanyInfo is
        // used and isNewPunish stays false.
        if (getArguments() != null) {
            companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
            ReportModuleTag moduleTag = (ReportModuleTag) getArguments().getSerializable("BUNDLE_REPORT_MODULE_TAG");
            // A missing tag, or any tag other than NEW_PUNISH, selects the older getPunishPage
            // endpoint.
            isNewPunish = moduleTag != null && ReportModuleTag.NEW_PUNISH == moduleTag;

        } else {
            companyInfo = new CompanyInfo();
        }
        super.onAttach(context);
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public BaseListAdapter<PunishBean> createAdapter() {
        return new PunishmentAdapter(new ArrayList<PunishBean>(), getContext());
    }

    @Override
    public Observable<List<PunishBean>> createRefreshObservable() {
        return loadPunishments();
    }

    @Override
    public Observable<List<PunishBean>> createLoadMoreObservable() {
        return loadPunishments();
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
    public String getLoadCompleteText() {
        // With items loaded, the footer reads "共N条信息", where N is the loaded count. For example,
        // 25 loaded items give "共25条信息". An empty or null list falls back to the base text.
        if (getItems() != null && getItems().size() > 0) {
            return "共" + getItems().size() + "条信息";
        } else {
            return super.getLoadCompleteText();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString
                (ReportHomeInfoType.PUNISHMENT.getStrResId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString
                (ReportHomeInfoType.PUNISHMENT.getStrResId()));
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public void showError(Throwable throwable) {
        // NoData is passed as the fallback type for resolveErrorType.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
    }

    public final Observable<List<PunishBean>> loadPunishments() {
        Observable<BaseResponse<BaseListResponse<PunishBean>>> observable;
        if (isNewPunish) {
            // Both endpoints take the report id, pageIndex and pageSize and return the same
            // wrapped type, so the rest of the chain is shared.
            observable = ApiHelper.getReportServiceApi().getNewPunish(companyInfo.getReportId(), pageIndex, pageSize);
        } else {
            observable = ApiHelper.getReportServiceApi().getPunishPage(companyInfo.getReportId(), pageIndex, pageSize);
        }
        return observable
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<PunishBean>>, BaseListResponse<PunishBean>>() {
                    @Override
                    public BaseListResponse<PunishBean> apply(BaseResponse<BaseListResponse<PunishBean>> baseResponse) {
                        return baseResponse.getData();
                    }
                })
                .map(new Function<BaseListResponse<PunishBean>, List<PunishBean>>() {
                    @Override
                    public List<PunishBean> apply(BaseListResponse<PunishBean> baseListResponse) {
                        // Records the server's overall total rather than the size of this page.
                        setLastListSize(baseListResponse.getPage().getTotal());
                        return baseListResponse.getContent();
                    }
                });
    }
}
