/*
 * Binds alert records into RecyclerView rows grouped by alert date. Each row shows a tappable
 * company name, its relationship text and a list of linked policy titles. createItemViewHolder
 * inflates the row, and SystemPageTenVH looks up its views and wires the company click once per
 * holder. bindItem then fills a recycled holder, comparing each item's alert time with the
 * previous item's to decide whether a date header shows. Policy lines are rebuilt as fresh
 * TextViews on every bind, and each one starts a website details screen for its own URL when
 * tapped.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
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
import com.dorlania.module_monitor.DetailsActivity;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.alert.SystemPageTenBean;

import java.util.List;

public class SystemPageTenAdapter extends AlertAnalysisDetailBaseAdapter<SystemPageTenBean> {

    /**
     * Vertical margin of 13dp, converted to pixels once in the constructor and applied above and
     * below each policy line.
     */
    public final int textMargin;
    public SystemPageTenAdapter(Context context, List<SystemPageTenBean> items, String title, String content, long monitorId, CompanyInfo companyInfo) {
        super(context, items, title, content, monitorId, companyInfo);
        textMargin = UiUtils.dpToPx(context.getResources(), 13);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched, so only rows created by
        // createItemViewHolder are filled here.
        if (holder instanceof SystemPageTenVH){
            SystemPageTenVH vh = (SystemPageTenVH) holder;
            SystemPageTenBean bean = items.get(position);
            String alertTime = bean.getAlertTime();

            // Every branch sets header visibility explicitly because holders are recycled, and a
            // holder last used as a group start would otherwise keep its header. The first row
            // gets a selected time text and icon and hides the line above it. A row whose time
            // differs from the previous one starts a new group with an unselected header. A row
            // sharing the previous time hides the header. For times A, A, B the tags are 1, 3, 2.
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

            // The date description is set on every row, including rows whose header is hidden.
            vh.itemView.setContentDescription("预警日期："+DateUtils.formatDateOrEmpty(alertTime));

            vh.companyText.setText("事件公司：");
            // A null name becomes empty so the underline range 0..length stays valid. The tag set
            // below keeps the raw value, and a null tag fails the String check in the holder's
            // click listener, so nothing opens.
            String name = bean.getCompanyName() == null ? "" : bean.getCompanyName();
            SpannableString company = UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_blue), name);
            company.setSpan(new UnderlineSpan(),0,name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            vh.companyText.append(company);

            vh.companyText.setTag(bean.getCompanyName());

            vh.relatedShipText.setText("关联关系：");
            vh.relatedShipText.append(bean.getRelationShips());

            // The recycled holder still contains the previous item's policy lines, so the panel is
            // cleared first; without this the lines would pile up across binds.
            vh.contentPanel.removeAllViews();
            // Each policy entry adds two children: a 0.5dp dotted divider, then its text line. An
            // empty list leaves the panel empty.
            for (int i =0; i < bean.getPageSixBeanList().size();i++){
                //dotted divider
                TextView spaceText = new TextView(context);
                LinearLayout.LayoutParams spaceTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        UiUtils.dpToPx(context.getResources(), 0.5f));
                spaceText.setLayoutParams(spaceTextLayoutParams);
                spaceText.setBackgroundResource(R.mipmap.ic_dotted_line);
                vh.contentPanel.addView(spaceText);

                TextView contentText = new TextView(context);
                LinearLayout.LayoutParams contentTextLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                contentTextLayoutParams.setMargins(0, textMargin, 0, textMargin);
                contentText.setLayoutParams(contentTextLayoutParams);
                contentText.setTextSize(13);
                contentText.setTextColor(ContextCompat.getColor(context, R.color.color_black_lightest));

                SystemPageTenBean.PageSixBean pageSixBean = bean.getPageSixBeanList().get(i);

                // The title is measured together with the three-character prefix, so the
                // truncation accounts for the prefix's width. The limits are the screen width
                // minus 75dp and at most two lines.
                String _ellipsizeText = UiUtils.ellipsizeText(
                        contentText,
                        "政策：" + pageSixBean.getTitle(),
                        context.getResources().getDisplayMetrics().widthPixels - UiUtils.dpToPx(context.getResources(), 75),
                        2);
                // Cuts the three-character prefix off again, leaving only the possibly shortened
                // title; for example, a prefix followed by "ABC" becomes "ABC". This relies on the
                // returned text still beginning with the whole prefix.
                _ellipsizeText = _ellipsizeText.substring(3);
                // The prefix goes back in as plain text, and the title is wrapped in book-title
                // marks with only the title part underlined.
                contentText.setText("政策：");
                //underline span
                contentText.append("《");
                SpannableString title = new SpannableString(_ellipsizeText);
                UiUtils.underlineSpan(title, 0, _ellipsizeText.length() );

                contentText.append(title);

                contentText.append("》");

                // The URL is read from the tag at click time. The String check means an entry with
                // a null URL does nothing when tapped.
                contentText.setTag(pageSixBean.getUrl());
                contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() instanceof String){
                            context.startActivity(DetailsActivity.createWebsiteIntent(context, (String) v.getTag()));
                        }
                    }
                });

                vh.contentPanel.addView(contentText);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder createItemViewHolder( ViewGroup parent, int viewType) {
        return new SystemPageTenVH(LayoutInflater.from(context).inflate(R.layout.item_system_page_ten,parent,false));
    }


    /**
     * The click listener is installed once per holder and reads the company name from the view's
     * tag at click time, so it always follows whichever item was bound last.
     */
    public class SystemPageTenVH extends RecyclerView.ViewHolder{
        public  RelativeLayout stickHeader;
        public  TextView timeText;
        public  ImageView timeIcon;
        public  TextView topLineText;
        public  TextView companyText;
        public  TextView relatedShipText;
        public  LinearLayout contentPanel;
        public SystemPageTenVH(View itemView) {
            super(itemView);
            stickHeader = itemView.findViewById(R.id.stick_header);
            timeText = itemView.findViewById(R.id.txt_time);
            topLineText = itemView.findViewById(R.id.txt_line_top);
            timeIcon = itemView.findViewById(R.id.img_time);
            companyText = itemView.findViewById(R.id.txt_event_company);
            relatedShipText = itemView.findViewById(R.id.txt_related_ship);
            contentPanel = itemView.findViewById(R.id.content_panel);
            companyText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v.getTag() instanceof String){
                        // Gets the application provider and the user info provider through
                        // ARouter, then opens the company with the user's permission and a
                        // CompanyInfo built from the tagged name.
                        ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(),new CompanyInfo((String) v.getTag()));
                    }
                }
            });
        }
    }
}
