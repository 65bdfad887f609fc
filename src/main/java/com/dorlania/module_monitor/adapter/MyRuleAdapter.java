/*
 * Shows a rule's matched records in a list with one header row on top, and opens a detail screen
 * when a record is tapped. Adapter position 0 is the header, filled from title and content. Every
 * later position p shows data.get(p - 1), so getItemCount, getDataItemType and bindDataViewHolder
 * must agree on that shift by one. A tap copies the company name and monitor id from companyInfo
 * into the tapped record, picks an intent builder from the record's pattern, and starts the intent
 * only when one was built.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.EventDetailListUtil;

import com.dorlania.module_monitor.DetailsActivity;
import com.dorlania.module_monitor.MonitorDetailListUtil;
import com.dorlania.module_monitor.MovablesV2DetailActivity;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.MyRuleListInfo;
import com.dorlania.module_monitor.view.MyRuleItemView;

import java.util.List;

/**
 * 我设置的监控列表详情页面
 */
public class MyRuleAdapter  extends BaseListAdapter<MyRuleListInfo.ContentBean> {

    /**
     * Holds the header row's three views, looked up once here; bindDataViewHolder fills in the
     * title, the content and the gray shadow background.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public TextView contentView;

        public TextView shadowView;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.txt_title);
            contentView = itemView.findViewById(R.id.txt_content);
            shadowView = itemView.findViewById(R.id.background_shadow);
        }
    }

    /**
     * Non-static so the click listener can reach the adapter's data, context, companyInfo and
     * ruleId.
     */
    public class MyPageVH extends RecyclerView.ViewHolder {

        public MyRuleItemView ruleItemView;

        public MyPageVH(View itemView) {
            super(itemView);
            // ruleItemView stays null for any other view type; createDataViewHolder always passes
            // a MyRuleItemView for data rows.
            if (itemView instanceof MyRuleItemView) {
                ruleItemView = (MyRuleItemView) itemView;
                ruleItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // NO_POSITION means the holder is no longer bound to a row, for example
                        // while it is being removed, so there is no record to open.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // the first row is the header
                        int dataPosition = getAdapterPosition() - 1;
                        if (dataPosition >= 0 && dataPosition <= data.size()) {
                            if (context == null) {
                                return;
                            }
                            // Empty titles are passed on when the clicked view is not a
                            // MyRuleItemView.
                            String activityTitle = "";
                            String subActivityTitle = "";
                            if (v instanceof MyRuleItemView) {
                                activityTitle = ((MyRuleItemView) v).getActivityTitle();
                                subActivityTitle = ((MyRuleItemView) v).getSubActivityTitle();
                            }
                            // Writes into the shared list entry itself, so the company name and
                            // monitor id stay on the record after the tap and travel with it into
                            // the intent.
                            data.get(dataPosition).setCompanyName(companyInfo.getCompanyName());
                            data.get(dataPosition).setMonitorId(companyInfo.getMonitorId());
                            // getOuterAdapter().data is the same list as data, so this is the
                            // record that was just updated.
                            Intent intent = buildIntent(getOuterAdapter().data.get(dataPosition),activityTitle,subActivityTitle);
                            // buildIntent returns null for a pattern with no matching case, and
                            // the tap then does nothing.
                            if (intent != null) {
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            }
        }

        /**
         * Chooses the detail screen from data.getPattern(). Most cases turn the pattern's payload
         * into a list with an EventDetailListUtil or MonitorDetailListUtil helper and call
         * createListDetailIntent. CORP_ALTER, CORP_MOVABLES, NEWS and JUDGMENT use their own
         * DetailsActivity builders. CORP_MOVABLES_V2 goes to MovablesV2DetailActivity without the
         * subtitle, and only NEWS also gets ruleId.
         */
        private Intent buildIntent(MyRuleListInfo.ContentBean data,String title,String subActivityTitle) {
            Intent intent = null;
            switch (data.getPattern()) {
                case CORP_ALTER:
                    intent = DetailsActivity.createCorpAlterIntent(context,data,title, subActivityTitle, data.getCorpAlter());
                    break;
                case CORP_CHECK:
                    intent = DetailsActivity.createListDetailIntent(context,data,title, subActivityTitle, EventDetailListUtil.getEventCorpCheck(data.getCorpCheck()),false);
                    break;
                case CORP_ABNORMAL:
                    intent = DetailsActivity.createListDetailIntent(context,data,title, subActivityTitle, EventDetailListUtil.getEventCorpAbnormal(data.getCorpAbnormal()),false);
                    break;
                case CORP_MOVABLES:
                    intent = DetailsActivity.createMovablesIntent(context,data,title, subActivityTitle, data.getMovablesBean(),true);
                    break;
                case CORP_MOVABLES_V2:
                    intent = MovablesV2DetailActivity.createMovablesV2Intent(context,data,title, data.getMovablesBeanV2());
                    break;
                case COURT_CASE:
                    intent = DetailsActivity.createListDetailIntent(context,data,title, subActivityTitle, MonitorDetailListUtil.INSTANCE.courtCaseDetails(data.getCaseBean()),true);
                    break;
                case CORP_EXTERNAL_GUARANTEE:
                    intent = DetailsActivity.createListDetailIntent(context,data,title, subActivityTitle, EventDetailListUtil.getEntWarInfo(data.getEntWarInfo()),true);
                    break;
                case COURT_ANNOUNCEMENT:
                    intent =  DetailsActivity.createListDetailIntent(context,data, title, subActivityTitle, EventDetailListUtil.getCourtAnnouncement(data.getAnnouncement()),false);
                    break;
                case COURT_JUDICIAL_SALE:
                    intent = DetailsActivity.createListDetailIntent(context,data,title, subActivityTitle, EventDetailListUtil.getLitigation(data.getLitigationBean()),true);
                    break;
                case COURT_NOTICE:
                    intent =  DetailsActivity.createListDetailIntent(context,data, title, subActivityTitle, EventDetailListUtil.getCourtNotice(data.getNotice()),false);
                    break;
                case CORP_EQUITY_PLEDGE:
                    intent = DetailsActivity.createListDetailIntent(context,data,title, subActivityTitle, EventDetailListUtil.getSharesPledgeNew(data.getImpawnNewListBean()),true);
                    break;
                case NEWS:
                    intent =  DetailsActivity.createUserAlertNewsIntent(context,data, title, subActivityTitle, data.getNews(),ruleId);
                    break;
                case JUDGMENT:
                    intent =  DetailsActivity.createJudgmentIntent(context,data, title, subActivityTitle, data.getJudgment(),false);
                    break;
                case DISHONESTY:
                    intent =  DetailsActivity.createListDetailIntent(context,data, title, subActivityTitle, EventDetailListUtil.getDishonesty(data.getDishonesty()),false);
                    break;
                case EXECUTE:
                    intent =  DetailsActivity.createListDetailIntent(context,data, title, subActivityTitle, EventDetailListUtil.getEventExecute(data.getExecute()),false);
                    break;

            }
            return intent;
        }

        /**
         * Gives the listener the enclosing adapter instance, the same object that
         * MyRuleAdapter.this refers to.
         */
        final MyRuleAdapter getOuterAdapter() {
            return MyRuleAdapter.this;
        }
    }

    /**
     * Passed only to the NEWS detail intent.
     */
    private long ruleId;

    /**
     * Source of the company name and monitor id copied into a record when it is tapped.
     */
    private CompanyInfo companyInfo;

    /**
     * Header title and content text, set on every header bind.
     */
    private String title;

    private String content;

    public MyRuleAdapter(List<MyRuleListInfo.ContentBean> data, Context context,
                         CompanyInfo companyInfo, long ruleId,String title,String content) {
        super(data, context);
        this.companyInfo = companyInfo;
        this.title = title;
        this.content = content;
        this.ruleId = ruleId;
    }

    /**
     * Data rows read data.get(position - 1) because row 0 is the header; position 1, for example,
     * binds data.get(0).
     */
    @Override
    public void bindDataViewHolder(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyPageVH) {
            ((MyPageVH) holder).ruleItemView.setContent(data.get(position-1));
        }else if (holder instanceof  HeaderViewHolder){
            ((HeaderViewHolder) holder).titleView.setText(title);
            ((HeaderViewHolder) holder).contentView.setText(content);
            ((HeaderViewHolder) holder).shadowView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_background_gray));
        }
    }

    @Override
    public android.support.v7.widget.RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is inflated from the header layout; every other type gets a MyRuleItemView built
        // in code, so MyPageVH always receives one.
        if (viewType == 0) {  // header
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_alert_analysis_detail_header, parent, false));
        } else {
            return new MyPageVH(new MyRuleItemView(context));
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so 3 records give 4 rows.
        return super.getItemCount() + 1;
    }

    @Override
    public int getDataItemType(int position) {
        // Only position 0 is the header; every other position is a data row of type 1.
        if (position == 0) {  // first
            return 0;
        } else {
            return 1;
        }
    }
}
