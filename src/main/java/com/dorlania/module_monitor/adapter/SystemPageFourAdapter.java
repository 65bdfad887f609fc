/*
 * Shows entries in the business-abnormality list. Each row is a fixed set of label-and-value
 * lines: the reason, the listing date, the deciding authority and the alert date. Text values go
 * through StringUtils.trimOrPlaceholder and dates through DateUtils.formatDateOrEmpty.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.SystemRuleEightBean;

import java.util.List;

/**
 * "被列入经营异常名录"
 */
public class SystemPageFourAdapter extends AlertAnalysisDetailBaseAdapter<SystemRuleEightBean.DetailBean> {

    public SystemPageFourAdapter(Context context, List<SystemRuleEightBean.DetailBean> data, String title, String content, long monitorId, CompanyInfo companyInfo) {
        super(context, data, title, content, monitorId, companyInfo);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SystemPageFourVH(LayoutInflater.from(context).inflate(R.layout.item_system_page_four, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Positions outside items are skipped without touching the recycled views.
        if (position >= items.size() || position < 0) {
            return;
        }
        SystemPageFourVH vh = (SystemPageFourVH) holder;
        SystemRuleEightBean.DetailBean data = items.get(position);
        // Each label is set with setText and its value appended, so rebinding a recycled holder
        // replaces the whole line instead of adding to it.
        vh.titleView.setText("列入经营异常名录原因：");
        vh.titleView.append(StringUtils.trimOrPlaceholder(data.getSpecause()));
        vh.dateView.setText("列入日期：");
        vh.dateView.append(DateUtils.formatDateOrEmpty(data.getEvent_time()));
        vh.officeView.setText("作出决定机关：");
        vh.officeView.append(StringUtils.trimOrPlaceholder(data.getDecorg()));
        vh.timeView.setText("预警日期：");
        // The alert date comes from getTime(), while the listing date above comes from
        // getEvent_time().
        vh.timeView.append(DateUtils.formatDateOrEmpty(data.getTime()));
    }

    public class SystemPageFourVH extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dateView;
        public TextView officeView;
        public TextView timeView;

        /**
         * The four text views are looked up once per holder and rewritten on every bind.
         */
        public SystemPageFourVH(View view) {
            super(view);
            timeView = view.findViewById(R.id.txt_time);
            officeView = view.findViewById(R.id.txt_office);
            dateView = view.findViewById(R.id.txt_date);
            titleView = view.findViewById(R.id.txt_title);
        }
    }
}
