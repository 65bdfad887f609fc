/*
 * Binds job-position alert rows that show a relative-day label, a trimmed job title and its
 * source, and opens the detail bean's URL when the content panel is tapped. bindItem groups rows
 * by the relative-day string rather than the raw alertTime. A day label appears only where it
 * differs from the previous row's, and a divider shows otherwise. The holder's listener reads the
 * shared items list and maps the adapter position back to an item index before it launches the
 * website screen.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.DetailsActivity;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.SystemPagePositionBean;

import java.util.List;

public class SystemPagePositionAdapter extends AlertAnalysisDetailBaseAdapter<SystemPagePositionBean> {

    public SystemPagePositionAdapter(Context context, List<SystemPagePositionBean> items, String title, String content, long monitorId, CompanyInfo companyInfo) {
        super(context, items, title, content, monitorId, companyInfo);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SystemPageNewsVH(LayoutInflater.from(context).inflate(R.layout.item_system_page_news, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof SystemPageNewsVH) {
            SystemPageNewsVH h = (SystemPageNewsVH) holder;
            SystemPagePositionBean item = items.get(position);
            String relativeDay = DateUtils.toRelativeDay(item.getAlertTime());

            h.alertTimeText.setText(relativeDay);

            h.titleText.setText(StringUtils.trimOrEmpty(item.getDetailBean().getJobTitle()));
            h.sourceText.setText("职位来源：");
            h.sourceText.append(StringUtils.trimOrPlaceholder(item.getDetailBean().getSource()));

            if (position == 0) {
                h.alertTimeText.setVisibility(View.VISIBLE);
                h.itemView.setTag(1);// first date header
            } else {
                // Grouping compares the converted relative-day strings, so two alerts at different
                // raw times on the same relative day share one label: relative days D, D, E give
                // tags 1, 3 and 2.
                String previousDay = DateUtils.toRelativeDay(items.get(position - 1).getAlertTime());
                if (TextUtils.equals(relativeDay, previousDay)) {
                    h.alertTimeText.setVisibility(View.GONE);
                    h.itemView.setTag(3); //gone
                } else {
                    h.alertTimeText.setVisibility(View.VISIBLE);
                    h.itemView.setTag(2);// new date header
                }
            }
            h.itemView.setContentDescription(relativeDay);
            // The divider is visible exactly when the day label is gone, so each row shows one of
            // the two but never both.
            h.dividerText.setVisibility(h.alertTimeText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        }
    }

    public class SystemPageNewsVH extends RecyclerView.ViewHolder {

        public TextView alertTimeText;
        public TextView titleText;
        public TextView sourceText;
        public TextView dividerText;

        public SystemPageNewsVH(View itemView) {
            super(itemView);
            alertTimeText = (TextView) itemView.findViewById(R.id.txt_alert_time);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            sourceText = (TextView) itemView.findViewById(R.id.txt_time);
            dividerText = (TextView) itemView.findViewById(R.id.txt_divider);
            itemView.findViewById(R.id.content_panel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == -1) {
                        return;
                    }
                    // As in the other alert adapters, adapter position 1 maps to items.get(0).
                    final int position = getAdapterPosition() - 1;
                    context.startActivity(DetailsActivity.createWebsiteIntent(context, items.get(position).getDetailBean().getUrl()));
                }
            });
        }
    }
}
