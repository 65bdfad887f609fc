/*
 * Binds policy alert rows: an alert date line followed by one tappable TextView per policy entry.
 * Each entry shows its title between book-title marks, underlined and shortened to fit two lines.
 * The entry views are built in code during bindItem rather than inflated, with vertical padding
 * computed once in the constructor. Each view stores its URL as a tag, and its click listener
 * passes that URL to the website screen.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.UiUtils;

import com.dorlania.module_monitor.DetailsActivity;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.SystemPageSixBean;

import java.util.List;

public class SystemPageSixAdapter extends AlertAnalysisDetailBaseAdapter<SystemPageSixBean> {

    /**
     * 13dp is converted to pixels once from the context's resources and reused as the top and
     * bottom padding of every entry view.
     */
    public final int paddingPx;

    public SystemPageSixAdapter(Context context, List<SystemPageSixBean> items, String title, String content, long monitorId, CompanyInfo companyInfo) {
        super(context, items, title, content, monitorId, companyInfo);
        paddingPx = UiUtils.dpToPx(context.getResources(), 13.0F);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new SystemPageSixVH(LayoutInflater.from(context).inflate(R.layout.item_system_page_six, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SystemPageSixVH) {
            SystemPageSixVH h = (SystemPageSixVH) holder;
            SystemPageSixBean item = items.get(position);

            h.alertDateText.setText("预警日期：");
            h.alertDateText.append(DateUtils.formatDateOrEmpty(item.getAlertTime()));

            // Clearing removes the entry views a recycled holder still has from its previous row
            // before new ones are added.
            h.contentPanel.removeAllViews();
            for (int i = 0; i < item.getPageSixBeanList().size(); i++) {
                TextView linkText = new TextView(context);
                linkText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linkText.setPadding(0, paddingPx, 0, paddingPx);
                linkText.setTextSize(13);
                linkText.setTextColor(ContextCompat.getColor(context, R.color.color_black_lightest));

                // Every entry except the last gets the bottom-line background. With three entries,
                // indexes 0 and 1 get it and index 2 does not.
                if (item.getPageSixBeanList().size() - 1 != i) {
                    linkText.setBackgroundResource(R.drawable.line_white_bottom);
                }
                SystemPageSixBean.PageSixBean bean = item.getPageSixBeanList().get(i);

                String str = "政策：" + bean.getTitle();
                // The prefix is measured together with the title so the two-line cut accounts for
                // it. The text is cut to the screen width minus 30dp. substring(3) then strips the
                // three-character prefix again, which relies on the shortened result still
                // starting with it.
                str = UiUtils.ellipsizeText(linkText, str, context.getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(context.getResources(), 30.0F), 2).substring(3);
                linkText.setText("政策：");
                linkText.append("《");
                // Only the title part is underlined, and the prefix and marks appended around it
                // stay plain.
                SpannableString span = new SpannableString(str);
                UiUtils.underlineSpan(span, 0, str.length());
                linkText.append(span);
                linkText.append("》");

                linkText.setTag(bean.getUrl());
                linkText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An entry whose URL is not a String, such as null, ignores taps.
                        if (v.getTag() instanceof String) {
                            context.startActivity(DetailsActivity.createWebsiteIntent(context, (String) v.getTag()));
                        }
                    }
                });
                h.contentPanel.addView(linkText);
            }
        }
    }

    public class SystemPageSixVH extends RecyclerView.ViewHolder {

        public LinearLayout contentPanel;
        public TextView alertDateText;

        public SystemPageSixVH(View itemView) {
            super(itemView);
            alertDateText = itemView.findViewById(R.id.txt_alert_date);
            contentPanel = itemView.findViewById(R.id.content_panel);
        }
    }
}
