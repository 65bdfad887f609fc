/*
 * Shows corporate change records. Each row is a CorpAlterItemView built in code, and bindItem
 * hands it the record through setAlertAnalysisCropAlter.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.daldavel.core.bean.CompanyInfo;

import com.dorlania.module_monitor.bean.alert.SystemRuleNineBean;
import com.dorlania.module_monitor.view.CorpAlterItemView;

import java.util.List;

public class SystemPageFiveAdapter extends AlertAnalysisDetailBaseAdapter<SystemRuleNineBean.DetailBean> {

    public SystemPageFiveAdapter(Context context, List<SystemRuleNineBean.DetailBean> data, String title, String content, long monitorId, CompanyInfo companyInfo) {
        super(context, data, title, content, monitorId, companyInfo);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // The item view is created in code rather than inflated, and parent is not used.
        return new SystemPageFiveVH(new CorpAlterItemView(context));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions are ignored, so the view keeps whatever it showed before.
        if (position >= items.size() || position < 0) {
            return;
        }
        SystemPageFiveVH vh = (SystemPageFiveVH) holder;
        vh.corpAlterView.setAlertAnalysisCropAlter(items.get(position));
    }

    public class SystemPageFiveVH extends RecyclerView.ViewHolder {
        public CorpAlterItemView corpAlterView;

        public SystemPageFiveVH(View itemView) {
            super(itemView);
            // createItemViewHolder always passes a CorpAlterItemView, so corpAlterView is set for
            // every holder this adapter creates.
            if (itemView instanceof CorpAlterItemView) {
                corpAlterView = (CorpAlterItemView) itemView;
            }
        }
    }
}
