/*
 * Shows corporate alteration records in the base timeline adapter, with one CorpAlterItemView per
 * data row. onCreateDataViewHolder builds every row in code regardless of view type.
 * onBindDataViewHolder passes the row's CorpAlterBean to that view through setTopCorpAlter.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.daldavel.core.base.TimeLineDetailBaseAdapter;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.bean.event.CorpAlterBean;

import com.dorlania.module_monitor.view.CorpAlterItemView;

import java.util.List;

public class CorpAlterDetailAdapter extends TimeLineDetailBaseAdapter<CorpAlterBean> {
    public CorpAlterDetailAdapter(CompanyInfo companyInfo, List<MainMonitorBean> eventList, List<CorpAlterBean> currentYearsData, Context context, boolean isLoadFinish) {
        super(companyInfo, eventList, currentYearsData, context, isLoadFinish);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of other classes are skipped; index position must be within data.
        if (holder instanceof CorpAlterVH) {
            ((CorpAlterVH) holder).alterView.setTopCorpAlter(data.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        CorpAlterItemView itemView = new CorpAlterItemView(context);
        return new CorpAlterVH(itemView);
    }


    public class CorpAlterVH extends RecyclerView.ViewHolder {
        public CorpAlterItemView alterView;

        public CorpAlterVH(View itemView) {
            super(itemView);
            // alterView stays null for any other view, and onCreateDataViewHolder only ever passes
            // a CorpAlterItemView.
            if (itemView instanceof CorpAlterItemView) {
                alterView = (CorpAlterItemView) itemView;
            }
        }
    }
}
