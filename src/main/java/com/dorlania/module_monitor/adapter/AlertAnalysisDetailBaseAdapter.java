/*
 * Base for RecyclerView adapters that put one header row, holding a title, a content text and a
 * background colour, above a list of items supplied by subclasses. Position 0 is always the
 * header, with view type 500. createDataViewHolder and bindDataViewHolder are final and hand every
 * other row to the abstract createItemViewHolder and bindItem, shifting the position down by one
 * so subclasses index their data from 0. getItemCount adds one for the header.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.CompanyInfo;

import com.dorlania.module_monitor.R;

import java.util.List;

public abstract class AlertAnalysisDetailBaseAdapter<T> extends BaseListAdapter<T> {

    /**
     * Holds the list reference passed to the constructor, the same one given to the base adapter.
     */
    public List<T> items;
    public CompanyInfo companyInfo;
    public String headerTitle;
    public String headerContent;
    public long monitorId;
    public int headerBackgroundColor;

    public AlertAnalysisDetailBaseAdapter(Context context, List<T> data, String header, String headerContent, long monitorId, CompanyInfo companyInfo) {
        super(data, context);
        this.items = data;
        this.headerTitle = header;
        this.headerContent = headerContent;
        this.monitorId = monitorId;
        this.companyInfo = companyInfo;
        // Gray by default until setHeaderBackgroundColor replaces it.
        this.headerBackgroundColor = ContextCompat.getColor(context, R.color.color_background_gray);
    }

    @Override
    public int getDataItemType(int position) {
        if (position == 0) {
            // view type of the header row
            return 500;
        }
        return super.getDataItemType(position);
    }

    @Override
    public final void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.title.setText(headerTitle);
            headerViewHolder.content.setText(headerContent);
            headerViewHolder.backgroundShadow.setBackgroundColor(headerBackgroundColor);

        } else {
            // Subtracts the header so bindItem receives a data index: adapter position 1 becomes
            // 0.
            bindItem(holder, position - 1);
        }
    }

    @Override
    public final RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Every view type of 500 is taken by the header, so subclasses must not use 500 for their
        // own rows.
        if (500 == viewType) {
            return new HeaderViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_alert_analysis_detail_header, parent, false));
        }
        return createItemViewHolder(parent, viewType);
    }

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItem(RecyclerView.ViewHolder holder, int position);

    public void setHeaderBackgroundColor(int headerBackgroundColor) {
        // Does not notify the adapter, so the header shows the new colour only after it is next
        // bound.
        this.headerBackgroundColor = headerBackgroundColor;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public TextView backgroundShadow;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            this.title = itemView.findViewById(R.id.txt_title);
            this.content = itemView.findViewById(R.id.txt_content);
            this.backgroundShadow = itemView.findViewById(R.id.background_shadow);
        }
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + 1;
    }
}
