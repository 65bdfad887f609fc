/*
 * Lists records of deregistered related companies, grouped under date headers by alert time. Each
 * row shows the company name in blue and underlined, plus the relationship text. Tapping the name
 * opens that company through ARouter-provided services. bindItem compares each item's raw alert
 * time with the item before it, so the items must already be sorted by alert time for each date to
 * get a single header.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.UiUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.SystemPageBean;

import java.util.List;

public class SystemPageEightAdapter extends AlertAnalysisDetailBaseAdapter<SystemPageBean> {
    public SystemPageEightAdapter(Context context, List<SystemPageBean> data, String title, String content, long monitorId, CompanyInfo companyInfo) {
        super(context, data, title, content, monitorId, companyInfo);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same inflated layout; viewType is ignored.
        return new SystemPageNormalVH(LayoutInflater.from(context).inflate(R.layout.item_system_page_one, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Positions outside items are skipped and leave the recycled views with their old content.
        if (position >= items.size() || position < 0) {
            return;
        }
        SystemPageNormalVH vh = (SystemPageNormalVH) holder;
        SystemPageBean data = items.get(position);
        bindDetail(vh, data);
        String alertTime = data.getAlertTime();
        // The first row always opens a date group. Only this row marks its time text and icon as
        // selected, and it hides the connector line above it.
        if (position == 0) {  // first
            vh.stickyHeader.setVisibility(View.VISIBLE);
            vh.timeView.setText("预警日期：");
            vh.timeView.append(DateUtils.formatDateOrEmpty(alertTime));  //Day
            vh.timeView.setSelected(true);
            vh.timeIcon.setSelected(true);
            vh.lineTopView.setVisibility(View.INVISIBLE);
            // The tag records which case applied: 1 for the first row, 2 for the first row of a
            // later date, 3 for a row that continues the date above it.
            vh.itemView.setTag(1);
        } else {  // middle
            // Compares the raw alert-time strings. Two equal strings, or two nulls, count as the
            // same date, so the header is hidden.
            if (!TextUtils.equals(alertTime, items.get(position - 1).getAlertTime())) {
                // first item of another day
                vh.stickyHeader.setVisibility(View.VISIBLE);
                vh.timeView.setText("预警日期：");
                vh.timeView.append(DateUtils.formatDateOrEmpty(alertTime)); // Day
                // Clears the selected state a recycled first-row holder may still carry.
                vh.timeView.setSelected(false);
                vh.timeIcon.setSelected(false);
                vh.lineTopView.setVisibility(View.VISIBLE);
                vh.itemView.setTag(2);
            } else {
                vh.stickyHeader.setVisibility(View.GONE);
                vh.itemView.setTag(3);
            }
        }
        // The content description always holds the formatted date, even when the header is hidden.
        vh.itemView.setContentDescription("预警日期："+DateUtils.formatDateOrEmpty(alertTime)); // Day
    }

    /**
     * Fills the company and relationship lines; labels are set with setText and values appended,
     * so each bind replaces the previous text.
     */
    private void bindDetail(SystemPageNormalVH vh, SystemPageBean data) {
        vh.companyView.setText("注销公司：");
        // A null name becomes "" so the span range is valid; with a 4-character name the underline
        // covers 0 to 4.
        String company = data.getCompanyName() == null ? "" : data.getCompanyName();
        SpannableString colorCompanyName = UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_blue), company);
        colorCompanyName.setSpan(new UnderlineSpan(), 0, company.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.companyView.append(colorCompanyName);
        // Stores the raw name, which may be null; the click listener only acts on a String tag, so
        // a null name makes the tap do nothing.
        vh.companyView.setTag(data.getCompanyName());
        vh.relationView.setText("关联关系：");
        vh.relationView.append(data.getRelationShips());
    }

    public class SystemPageNormalVH extends RecyclerView.ViewHolder {
        public RelativeLayout stickyHeader;
        public TextView timeView;
        public TextView lineTopView;
        public ImageView timeIcon;
        public TextView companyView;
        public TextView relationView;

        public SystemPageNormalVH(View view) {
            super(view);
            stickyHeader = view.findViewById(R.id.stick_header);
            timeView = view.findViewById(R.id.txt_time);
            lineTopView = view.findViewById(R.id.txt_line_top);
            timeIcon = view.findViewById(R.id.img_time);

            companyView = view.findViewById(R.id.txt_event_company);
            relationView = view.findViewById(R.id.txt_related_ship);

            View titleView = view.findViewById(R.id.txt_title);
            // This layout's title line is hidden for every row of this list.
            titleView.setVisibility(View.GONE);

            companyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = v.getTag();
                    if (tag instanceof String) {
                        String companyName = (String) tag;
                        // Opens the company through the application provider, passing the current
                        // user's permission from the user-info provider together with a
                        // CompanyInfo built from the name alone.
                        ARouter.getInstance().navigation(ISCApplicationProvider.class)
                                .openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(companyName));
                    }
                }
            });
        }
    }
}
