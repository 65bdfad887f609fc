/*
 * Shows DetailBean rows in the base timeline adapter, all built from one court-details layout
 * regardless of view type. Each bind sets a left title, a right title that is hidden when blank,
 * and content that may be hidden or rendered as HTML when the bean asks for it. Dividers depend on
 * position: a top divider only on the first row, and a bottom line on every row except the last
 * and those without content.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.base.TimeLineDetailBaseAdapter;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.R;

import java.util.List;

public class DetailWithHeaderInfoAdapter extends TimeLineDetailBaseAdapter<DetailBean> {
    public DetailWithHeaderInfoAdapter(CompanyInfo companyInfo, List<MainMonitorBean> eventList, List<DetailBean> currentYearsData, Context context, boolean isLoadFinish) {
        super(companyInfo, eventList, currentYearsData, context, isLoadFinish);
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int index) {
        if (holder instanceof TopLegalVH) {
            TopLegalVH vh = (TopLegalVH) holder;
            DetailBean currentData = data.get(index);
            vh.titleLeftText.setText(currentData.getTitle());
            vh.contentText.setVisibility(currentData.isShowContent() ? View.VISIBLE : View.GONE);
            // When isParseHtml() is true the text goes through Html.fromHtml, so markup in the
            // content becomes styled text; otherwise it is shown as plain text. The text is set
            // even when the view is hidden.
            vh.contentText.setText(currentData.isParseHtml() ? Html.fromHtml(StringUtils.trimOrPlaceholder(currentData.getContent())) : StringUtils.trimOrPlaceholder(currentData.getContent()));
            vh.dividerText.setVisibility(index == 0 ? View.VISIBLE : View.GONE);

            // Both branches set visibility because holders are recycled; a row without a right
            // title must hide a view that an earlier row showed.
            if (StringUtils.isBlank(currentData.getTitleRight())) {
                vh.titleRightText.setVisibility(View.GONE);
            }else {
                vh.titleRightText.setVisibility(View.VISIBLE);
                vh.titleRightText.setText(StringUtils.trimOrEmpty(currentData.getTitleRight()));
            }
            // The bottom line is hidden on the last data row or when content is hidden. For
            // example, with 3 rows, index 2 never shows it and index 0 shows it only if its
            // content is shown.
            vh.dividerLine.setVisibility(index == data.size() - 1 || !currentData.isShowContent() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_time_line_court_details, parent, false);
        return new TopLegalVH(view);
    }


    public class TopLegalVH extends RecyclerView.ViewHolder {
        public TextView titleLeftText;
        public TextView titleRightText;
        public TextView contentText;
        public TextView dividerText;
        public View dividerLine;

        public TopLegalVH(View itemView) {
            super(itemView);
            dividerLine = itemView.findViewById(R.id.view_line);
            contentText = itemView.findViewById(R.id.txt_detail);
            titleLeftText = itemView.findViewById(R.id.txt_title_left);
            dividerText = itemView.findViewById(R.id.txt_divider);
            titleRightText = itemView.findViewById(R.id.txt_title_right);
        }
    }
}
