/*
 * Lists alert analysis entries in a RecyclerView, optionally preceded by a header row that reports
 * the total alert count. The header appears when either hasHeader or compactHeader is set. It then
 * takes position 0 with view type 3, getItemCount adds one, and both binding and row clicks
 * subtract one to reach the data index. The full header shows the company name, the count text and
 * a report button, while the compact one shows only the count line. The count starts unknown and
 * is filled in later through setAlertCount, which re-binds position 0.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.UiUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_monitor.AlertAnalysisDetailHelper;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.AlertAnalysisListBean;

import java.util.List;

public class AlertAnalysisListAdapter extends BaseListAdapter<AlertAnalysisListBean> {

    /**
     * Negative means not yet known, and the header then shows a dash placeholder instead of a
     * number.
     */
    public int alertCount = -1;
    public CompanyInfo companyInfo;
    public boolean hasHeader;
    public boolean compactHeader;

    /**
     * Either flag on its own adds a header row; when both are set the compact layout is used,
     * since binding picks the full header only when compactHeader is false.
     */
    public AlertAnalysisListAdapter(List<AlertAnalysisListBean> list, Context context, CompanyInfo companyInfo, boolean hasHeader, boolean compactHeader) {
        super(list, context);
        this.companyInfo = companyInfo;
        this.hasHeader = hasHeader;
        this.compactHeader = compactHeader;
    }

    @Override
    public int getDataItemType(int position) {
        if((isShowHeader(this) || isCompactHeader(this)) && position == 0){
            // view type of the header row
            return 3;
        } else {
            return super.getDataItemType(position);
        }
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AlertAnalysisVH) {
            if(isShowHeader(this) || isCompactHeader(this)){
                // Turns the adapter position into a data index, so with a header, position 1 binds
                // data.get(0).
                position--;
            }
            ((AlertAnalysisVH)holder).typeView.setText(
                    AlertAnalysisDetailHelper.INSTANCE.getAlertTypeTitle(
                            data.get(position).getAlertType()));
            // Blacklist entries hide the count line; the else branch sets it visible again because
            // a recycled holder may still be hidden from an earlier blacklist row.
            if("BLACKLIST".equals(data.get(position).getAlertType())){
                ((AlertAnalysisVH)holder).countView.setVisibility(View.GONE);
            } else{
                ((AlertAnalysisVH)holder).countView.setVisibility(View.VISIBLE);
                ((AlertAnalysisVH)holder).countView.setText("预警次数：");
                ((AlertAnalysisVH)holder).countView.append(
                        UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_red), String.valueOf(
                                data.get(position).getCount())));
                ((AlertAnalysisVH)holder).countView.append("次");
            }

            ((AlertAnalysisVH)holder).keyView.setText(data.get(position).getRuleName());
            ((AlertAnalysisVH)holder).contentView.setText("预警依据：");
            ((AlertAnalysisVH)holder).contentView.append(data.get(position).getDescription());
            ((AlertAnalysisVH)holder).dateView.setText("最近预警：");
            ((AlertAnalysisVH)holder).dateView.append(DateUtils.formatDateOrEmpty(data.get(position).getRuleTime()));
        } else if(holder instanceof AlertAnalysisHeader){
            AlertAnalysisHeader header = (AlertAnalysisHeader)holder;
            // The full header hides the compact line and shows the panel with the company name and
            // report button; companyInfo must be non-null here.
            if(!isCompactHeader(this)) {
                header.monitorDescView.setVisibility(View.GONE);
                header.morePanel.setVisibility(View.VISIBLE);
                header.descView.setText("监控至今共发生");
                header.descView.append(
                        UiUtils.colorSpan(
                                ContextCompat.getColor(context, R.color.color_red),
                                alertCount >= 0 ? String.valueOf(alertCount) : " —— "));
                header.descView.append("次预警");
                header.companyNameView.setText(companyInfo.getCompanyName());
            } else {
                // The compact header shows only the count line, so companyInfo is not read.
                header.monitorDescView.setVisibility(View.VISIBLE);
                header.morePanel.setVisibility(View.GONE);
                header.monitorDescView.setText("监控至今共发生");
                header.monitorDescView.append(
                        UiUtils.colorSpan(
                                ContextCompat.getColor(context, R.color.color_red),
                                alertCount >= 0 ? String.valueOf(alertCount) : " —— "));
                header.monitorDescView.append("次预警");
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // The header holder is created only when a header is enabled; every other view type gets
        // an alert row holder.
        if((isShowHeader(this) || isCompactHeader(this)) && 3 == viewType) {
            return new AlertAnalysisHeader(LayoutInflater.from(context).inflate(R.layout.item_alert_analysis_header,
                    parent, false));
        } else {
            return new AlertAnalysisVH(LayoutInflater.from(context).inflate(R.layout.item_alert_analysis, parent, false));
        }
    }

    public void setAlertCount(int alertCount){
        this.alertCount = alertCount;
        // Re-binds only position 0, where the header sits; without a header this simply re-binds
        // the first alert row.
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        return isShowHeader(this) || isCompactHeader(this) ? super.getItemCount() + 1 : super.getItemCount();
    }

    /**
     * Inner, not static, so its click handler can reach the enclosing adapter's companyInfo.
     */
    public class AlertAnalysisHeader extends RecyclerView.ViewHolder {

        public TextView companyNameView;
        public TextView descView;
        public TextView monitorDescView;
        public TextView reportButton;
        public RelativeLayout morePanel;

        public AlertAnalysisHeader(View itemView) {
            super(itemView);
            morePanel = itemView.findViewById(R.id.more_panel);
            reportButton = itemView.findViewById(R.id.btn_go_report);
            companyNameView = itemView.findViewById(R.id.txt_company_name);
            descView = itemView.findViewById(R.id.txt_desc);
            monitorDescView = itemView.findViewById(R.id.txt_monitor_desc);
            // Opens the company's application view through the ISCApplicationProvider service
            // found by ARouter, passing the current user's permission and the adapter's
            // companyInfo as it stands at click time.
            reportButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().navigation(
                            ISCApplicationProvider.class).openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(),
                            getCompanyInfo(AlertAnalysisListAdapter.this));
                }
            });
        }
    }

    public class AlertAnalysisVH extends RecyclerView.ViewHolder {

        public TextView typeView;
        public TextView countView;
        public TextView keyView;
        public TextView contentView;
        public TextView dateView;

        public AlertAnalysisVH(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.txt_alert_type);
            countView = itemView.findViewById(R.id.txt_alert_count);
            keyView = itemView.findViewById(R.id.txt_alert_key);
            contentView = itemView.findViewById(R.id.txt_alert_content);
            dateView = itemView.findViewById(R.id.txt_alert_date);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // -1 is RecyclerView.NO_POSITION, returned while the holder has no current
                    // position, such as during a pending layout; indexing data with it would
                    // throw.
                    if(getAdapterPosition() == -1) {
                        return;
                    }

                    // Removes the header offset: with a header, a tap at adapter position 3 opens
                    // data.get(2).
                    int index = getAdapterPosition() -
                            (isShowHeader(AlertAnalysisListAdapter.this) ||
                                    isCompactHeader(AlertAnalysisListAdapter.this) ? 1 : 0);
                    // Blacklist rows do not open a detail screen when tapped.
                    if(!"BLACKLIST".equals(data.get(index).getAlertType())) {
                        AlertAnalysisDetailHelper.INSTANCE.openAlertDetail(context,
                                getCompanyInfo(AlertAnalysisListAdapter.this), data.get(index));
                    }
                }
            });
        }
    }

    /**
     * These static accessors let the inner holders read the adapter's state.
     */
    public static CompanyInfo getCompanyInfo(AlertAnalysisListAdapter adapter){
        return adapter.companyInfo;
    }

    public static boolean isShowHeader(AlertAnalysisListAdapter adapter){
        return adapter.hasHeader;
    }

    public static boolean isCompactHeader(AlertAnalysisListAdapter adapter){
        return adapter.compactHeader;
    }
}
