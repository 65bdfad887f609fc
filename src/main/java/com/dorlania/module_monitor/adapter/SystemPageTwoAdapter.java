/*
 * Binds alert records into rows that show an alert date and a title whose source depends on
 * monitorId, and opens a detail screen when a row is tapped. bindContent picks judgment or
 * dishonesty data by monitorId and marks the row view with a matching string tag. The click
 * listener in SystemPageTwoVH reads that tag to decide which detail intent to start. Both paths
 * pass a content bean carrying the adapter's companyInfo monitor id and company name.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.DetailsActivity;
import com.dorlania.module_monitor.MonitorDetailListUtil;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.BaseContentBean;
import com.dorlania.module_monitor.bean.MyRuleListInfo;
import com.dorlania.module_monitor.bean.alert.SystemPageTwoBean;

import java.util.ArrayList;
import java.util.List;

public class SystemPageTwoAdapter extends AlertAnalysisDetailBaseAdapter<SystemPageTwoBean> {

    public SystemPageTwoAdapter(Context context, List<SystemPageTwoBean> items, String title, String content, long monitorId, CompanyInfo companyInfo) {
        super(context, items, title, content, monitorId, companyInfo);
    }


    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Positions outside items return without binding, leaving the holder's previous content.
        if (position >= items.size() || position < 0){
            return;
        }
        SystemPageTwoVH vh = (SystemPageTwoVH) holder;
        SystemPageTwoBean bean = items.get(position);
        bindContent(vh,bean);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SystemPageTwoVH(LayoutInflater.from(context).inflate(R.layout.item_system_page_two, parent, false));
    }


    public final void bindContent(SystemPageTwoVH vh, SystemPageTwoBean bean) {
        vh.timeText.setText("预警日期：");
        vh.timeText.append(DateUtils.formatDateOrEmpty(bean.getAlertTime()));

        // monitorId 5 or 1 shows the judgment title and tags the row JUDGE_INFO. monitorId 3 shows
        // the dishonesty type name and tags it DISHONESTY_INFO. For any other value the title text
        // and tag are not set here.
        if (monitorId == 5 || monitorId == 1){
            String text = "文书标题："+StringUtils.trimOrPlaceholder(bean.getJudgmentBean().getTitle());
            vh.titleText.setText(text);

            vh.itemView.setTag("JUDGE_INFO");
        }else if (monitorId == 3){
            String text = "失信被执行人行为具体情形："+StringUtils.trimOrPlaceholder(bean.getDishonestyBean().getDisruptTypeName());
            vh.titleText.setText(text);
            vh.itemView.setTag("DISHONESTY_INFO");
        }
    }


    public class SystemPageTwoVH extends RecyclerView.ViewHolder{

        public TextView titleText;
        public TextView timeText;

        /**
         * The listener is attached once per holder and decides what to open from the row tag at
         * click time, not from the item bound when the holder was created.
         */
        public SystemPageTwoVH(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_title);
            timeText = itemView.findViewById(R.id.txt_time);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A click does nothing when getAdapterPosition() returns -1. The items index is one less than
                    // getAdapterPosition().
                    if (getAdapterPosition() == -1) return;
                    final int pos = getAdapterPosition()-1;
                    // Builds a content bean with the adapter's monitor id and a one-element
                    // monitor list holding the same id and the company name.
                    BaseContentBean contentBean = new MyRuleListInfo.ContentBean();
                    contentBean.setMonitorId(companyInfo.getMonitorId());
                    List<MainMonitorBean> beans = new ArrayList<>();
                    MainMonitorBean monitor = new MainMonitorBean();
                    monitor.setMainMonitorId(companyInfo.getMonitorId());
                    monitor.setMainMonitorComName(companyInfo.getCompanyName());
                    beans.add(monitor);
                    contentBean.setMonitorBeanList(beans);
                    // The tag picks the screen. Judgment rows pass the item's judgment bean.
                    // Dishonesty rows pass the detail list that MonitorDetailListUtil builds from
                    // the item's dishonesty bean. Rows with neither tag start nothing.
                    if ("JUDGE_INFO".equals(v.getTag())){
                        context.startActivity(DetailsActivity.createJudgmentIntent(context,contentBean,"判决文书","",items.get(pos).getJudgmentBean(),false));
                    }else if ("DISHONESTY_INFO".equals(v.getTag())){
                        context.startActivity(DetailsActivity.createListDetailIntent(context,contentBean,"失信信息","", MonitorDetailListUtil.INSTANCE.dishonestyDetails(items.get(pos).getDishonestyBean()),false));
                    }
                }
            });
        }
    }
}
