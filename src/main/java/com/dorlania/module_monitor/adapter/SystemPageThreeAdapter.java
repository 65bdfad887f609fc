/*
 * Binds alert records into date-grouped RecyclerView rows showing a tappable company name,
 * relationship text and a list of case counts. bindItem skips positions outside items, delegates
 * the row body to bindContent, then decides header visibility by comparing the item's alert time
 * with the previous item's. The view holder finds its views once and wires the company click,
 * which reads the company name that bindContent stores in the view's tag.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class SystemPageThreeAdapter extends AlertAnalysisDetailBaseAdapter<SystemPageBean> {


    public SystemPageThreeAdapter(Context context, List<SystemPageBean> items, String title, String content, long monitorId, CompanyInfo companyInfo) {
        super(context, items, title, content, monitorId, companyInfo);
    }
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // An out-of-range position returns without binding, so the holder keeps whatever it showed
        // before.
        if (position>=items.size() || position <0){
            return;
        }
        // The cast assumes every holder passed here was made by createItemViewHolder.
        SystemPageThreeVH vh = (SystemPageThreeVH) holder;
        SystemPageBean bean = items.get(position);
        bindContent(vh,bean);

        String alertTime = bean.getAlertTime();

        // Header grouping follows the same rule as the other alert adapters. The first row gets
        // tag 1, with a selected time and the top line hidden. A changed date gets tag 2 with an
        // unselected header. An unchanged date gets tag 3 with the header gone.
        if (position == 0) {
            vh.stickHeader.setVisibility(View.VISIBLE);
            vh.timeText.setText("预警日期：");
            vh.timeText.append(DateUtils.formatDateOrEmpty(alertTime));
            vh.timeText.setSelected(true);
            vh.timeIcon.setSelected(true);
            vh.topLineText.setVisibility(View.INVISIBLE);
            vh.itemView.setTag(1);
        } else if (!TextUtils.equals(alertTime, items.get(position - 1).getAlertTime())) {
            vh.stickHeader.setVisibility(View.VISIBLE);
            vh.timeText.setText("预警日期：");
            vh.timeText.append(DateUtils.formatDateOrEmpty(alertTime));
            vh.timeText.setSelected(false);
            vh.timeIcon.setSelected(false);
            vh.topLineText.setVisibility(View.VISIBLE);
            vh.itemView.setTag(2);
        } else {
            vh.stickHeader.setVisibility(View.GONE);
            vh.itemView.setTag(3);
        }


        // The description carries the date even when this row's header is hidden.
        vh.itemView.setContentDescription("预警日期："+DateUtils.formatDateOrEmpty(alertTime));
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SystemPageThreeVH(LayoutInflater.from(context).inflate(R.layout.item_system_page_three, parent, false));
    }


    /**
     * Fills the company, relationship and case lines. bindItem calls it before setting the header
     * state, so it relies on nothing set there.
     */
    public final void bindContent(SystemPageThreeVH vh, SystemPageBean bean) {
        vh.companyText.setText("事件公司：");
        // Null becomes empty so the underline span range is valid. The raw, possibly null, name
        // still goes into the tag, and a null tag makes the company click do nothing.
        String name = bean.getCompanyName() == null ? "" : bean.getCompanyName();
        SpannableString company = UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_blue), name);
        company.setSpan(new UnderlineSpan(),0,name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.companyText.append(company);

        vh.companyText.setTag(bean.getCompanyName());

        vh.relatedShipText.setText("关联关系：");
        vh.relatedShipText.append(bean.getRelationShips());

        // Cleared before rebuilding, because a recycled holder still holds the previous item's
        // case lines.
        vh.casesPanel.removeAllViews();
        // Each case becomes one single-line TextView with a 5dp top margin, cut off with an
        // ellipsis at the end. It reads name, colon, value in black, then the unit suffix; name
        // "X" with value 4 gives "X：4条".
        for (SystemPageBean.CasesBean casesBean : bean.getCasesBeanList()) {
            TextView tv = new TextView(context);
            LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0,UiUtils.dpToPx(context.getResources(),5),0,0);
            tv.setLayoutParams(layoutParams);
            tv.setTextColor(ContextCompat.getColor(context, R.color.color_black_lightest));
            tv.setTextSize(13);
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setText(casesBean.getName());
            tv.append("：");
            // Concatenating with an empty string turns the value into text before it is coloured.
            tv.append(UiUtils.colorSpan(Color.BLACK, casesBean.getValue()+""));
            tv.append("条");

            vh.casesPanel.addView(tv);
        }
    }

    /**
     * Views are looked up once per holder. The company listener reads the tag at click time, so it
     * follows the most recently bound item.
     */
    public class SystemPageThreeVH extends RecyclerView.ViewHolder{
        public  RelativeLayout stickHeader;
        public  TextView timeText;
        public  ImageView timeIcon;
        public  TextView topLineText;
        public  TextView companyText;
        public  TextView relatedShipText;
        public  LinearLayout casesPanel;

        public SystemPageThreeVH(View itemView) {
            super(itemView);
            stickHeader = itemView.findViewById(R.id.stick_header);
            timeText = itemView.findViewById(R.id.txt_time);
            timeIcon = itemView.findViewById(R.id.img_time);
            topLineText = itemView.findViewById(R.id.txt_line_top);
            companyText = itemView.findViewById(R.id.txt_event_company);
            relatedShipText = itemView.findViewById(R.id.txt_related_ship);
            casesPanel = itemView.findViewById(R.id.cases_info);
            companyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof String){
                        ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(),new CompanyInfo((String) v.getTag()));
                    }
                }
            });
        }
    }
}
