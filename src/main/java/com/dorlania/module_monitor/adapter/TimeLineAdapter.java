/*
 * Shows monitoring timeline events as a RecyclerView list and, when a row is tapped, opens the
 * detail screen that matches the event's pattern. Each row is a TimeLineItemView created in
 * createDataViewHolder and filled in bindDataViewHolder from the base adapter's shared data list.
 * A tap goes through the holder's listener, which rechecks the position against data, then to
 * handleItemClick and on to showDetailActivity. That method builds an Intent from the bean and the
 * row's displayed titles. One pattern navigates through ARouter instead of building an Intent, and
 * that path reads the companyInfo handed to the constructor.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.utils.StringUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_monitor.DetailsActivity;
import com.dorlania.module_monitor.MonitorDetailListUtil;
import com.dorlania.module_monitor.MovablesV2DetailActivity;
import com.dorlania.module_monitor.PatentDetailActivity;
import com.dorlania.module_monitor.PdfActivity;
import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.TimelineListInfo;
import com.dorlania.module_monitor.view.TimeLineItemView;

import java.util.List;

public class TimeLineAdapter extends BaseListAdapter<TimelineListInfo.ContentBean> {
    /**
     * Read only by the bond announcement branch of showDetailActivity, which takes its monitor id;
     * set by the constructor and public, so callers may replace it later.
     */
    public CompanyInfo companyInfo;

    public TimeLineAdapter(List<TimelineListInfo.ContentBean> events, Context context, CompanyInfo companyInfo) {
        super(events, context);
        this.companyInfo = companyInfo;
    }

    /**
     * Ignores viewType: every data row is a fresh TimeLineItemView built from the adapter's
     * context, which is what lets the holder's instanceof check pass and wire its click listener.
     */
    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        return new TimeLineAdapter.EventViewHolder(new TimeLineItemView(context));
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside data are left unbound instead of throwing, so a position that no
        // longer fits the list does nothing.
        if (position >= data.size() || position < 0) {
            return;
        }
        // The cast holds because createDataViewHolder only produces EventViewHolder instances.
        EventViewHolder eventViewHolder = (EventViewHolder) holder;
        eventViewHolder.timeLineItemView.setEventInfo(data.get(position));

    }

    /**
     * Inner rather than static so its listener reads the adapter's current data and context at
     * click time.
     */
    public class EventViewHolder extends RecyclerView.ViewHolder {
        public TimeLineItemView timeLineItemView;

        public EventViewHolder(View itemView) {
            super(itemView);
            // Only a TimeLineItemView gets the id, layout params and listener; any other view
            // leaves timeLineItemView null.
            if (itemView instanceof TimeLineItemView) {
                timeLineItemView = (TimeLineItemView)itemView;
                // The listener compares v.getId() with this same id, so this assignment is what
                // lets taps through; changing one without the other stops every tap from opening
                // anything.
                timeLineItemView.setId(R.id.top_item_view);
                // Rows fill the list's width and take their height from their own content.
                timeLineItemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT));
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click is dropped when getAdapterPosition() gives NO_POSITION or a value outside data,
                        // since the list may have changed after this row was bound.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Read once into a local so the bounds check and the data lookup use the
                        // same index.
                        int position = getAdapterPosition();
                        if (position < 0 || position >= data.size()) {
                            return;
                        }
                        if (v.getId() == R.id.top_item_view) {
                            // The item view is passed on so showDetailActivity can take the titles
                            // the row currently shows.
                            handleItemClick(TimeLineAdapter.this, timeLineItemView, data.get(position));
                        }
                    }
                };
                timeLineItemView.setOnClickListener(listener);
            }
        }
    }

    /**
     * Static entry point used by the holder's listener; it only forwards to the adapter's
     * showDetailActivity.
     */
    public static void handleItemClick(TimeLineAdapter adapter, TimeLineItemView itemView, TimelineListInfo.ContentBean bean) {
        adapter.showDetailActivity(itemView, bean);
    }

    /**
     * Builds at most one Intent from bean.getPattern() and starts it from context; a pattern with
     * no case leaves intent null and nothing opens. For example, a JUDGMENT bean yields
     * DetailsActivity.createJudgmentIntent with both titles, while PATENT and CORP_MOVABLES_V2
     * pass only the activity title. Being final, it cannot be overridden by subclasses.
     */
    public final void showDetailActivity(TimeLineItemView itemView, TimelineListInfo.ContentBean bean) {
        // Without a context neither the Intent builders nor startActivity can run, so the tap is
        // ignored.
        if (context == null) {
            return;
        }

        // Titles come from what the tapped row displays, not from the bean.
        String activityTitle = itemView.getActivityTitle();
        String blockTitle = itemView.getSubActivityTitle();

        // Stays null for patterns with no case and for the router branch, which is how the final
        // check knows not to start anything.
        Intent intent = null;

        switch (bean.getPattern()) {
            case CORP_ALTER: {//变更记录
                intent = DetailsActivity.createCorpAlterIntent(context, bean, activityTitle, blockTitle, bean.getCorpAlter());
                break;
            }
            // Most list-style patterns share one shape: an EventDetailListUtil helper turns the
            // pattern's own sub-bean into detail rows, and createListDetailIntent wraps them with
            // both titles.
            case CORP_ABNORMAL: {//经营异常
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getEventCorpAbnormal(bean.getCorpAbnormal()), true);
                break;
            }
            case CORP_CHECK: {//抽查检查
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getEventCorpCheck(bean.getCorpCheck()), true);
                break;
            }
            case NEWS: {//新闻舆情
                intent = DetailsActivity.createNewsIntent(context, bean, activityTitle, blockTitle, bean.getNews());
                break;
            }
            case JUDGMENT: {//法律诉讼
                intent = DetailsActivity.createJudgmentIntent(context, bean, activityTitle, blockTitle, bean.getJudgment(), true);
                break;
            }
            case DISHONESTY: {//失信执行
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getDishonesty(bean.getDishonesty()), true);
                break;
            }
            case EXECUTE: {//被执行
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getEventExecute(bean.getExecute()), true);
                break;
            }
            case COURT_NOTICE: {//法院公告
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getCourtNotice(bean.getNotice()), true);
                break;
            }
            case COURT_ANNOUNCEMENT: {//开庭公告
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getCourtAnnouncement(bean.getAnnouncement()), true);
                break;
            }
            case BIDDING: {//招标
                intent = DetailsActivity.createBiddingIntent(context, bean, activityTitle, blockTitle, bean.getBidding());
                break;
            }
            case PATENT:{//知识产权
                intent = PatentDetailActivity.createPatentIntent(context, bean, activityTitle, bean.getPatent());
                break;
            }
            case COURT_CASE:{//结案信息
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getTimeLineCourtCase(bean.getCaseBean()), true);
                break;
            }
            case COURT_JUDICIAL_SALE:{//司法拍卖
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getLitigation(bean.getLitigationBean()), true);
                break;
            }
            case NEGATIVE_PUNISH:{//行政处罚
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getPunishment(bean.getPunishBean()), true);
                break;
            }
            case CORP_EQUITY_PLEDGE:{//股权出质变更
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getSharesPledgeNew(bean.getImpawnNewListBean()),true);
                break;
            }
            case CORP_MOVABLES_V2: {//动产抵押变更
                intent = MovablesV2DetailActivity.createMovablesV2Intent(context, bean, activityTitle, bean.getMovablesBeanV2());
                break;
            }
            case CORP_MOVABLES:{//动产抵押
                intent = DetailsActivity.createMovablesIntent(context, bean, activityTitle, blockTitle,
                        bean.getMovablesBean(), true);
                break;
            }
            case TAXATION:{//重大税收违法
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getTaxation(bean.getTaxationBean()), true);
                break;
            }
            // Unlike the other list cases, the rows for this pattern come from
            // MonitorDetailListUtil in this module.
            case NEGATIVE_P2P_BLACKLIST: {//P2P黑榜
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        MonitorDetailListUtil.INSTANCE.p2pBlacklistDetails(bean.getP2bDetail()), true);
                break;
            }
            case STOCK_A_ANNOUNCEMENT: {
                // A blank PDF url falls back to the announcement's web url, shown with a fixed
                // title; a non-blank one opens the PDF in PdfActivity.
                if (StringUtils.isBlank(bean.getAnnouncementBean().getPdfUrl())) {
                    intent = DetailsActivity.createWebsiteIntentWithTitle(context, bean.getAnnouncementBean().getUrl(), "公告详情");
                } else {
                    intent = PdfActivity.Companion.createIntent(context, bean.getAnnouncementBean().getPdfUrl());
                }
                break;
            }

            case STOCK_NEW_BOND_ANNOUNCEMENT: {
                // A blank S3 path opens the bond announcement's web url with the same fixed title;
                // a non-blank one leaves intent null and navigates through the router below.
                if (StringUtils.isBlank(bean.getBondAnnouncementInfo().getS3Path())) {
                    intent = DetailsActivity.createWebsiteIntentWithTitle(context, bean.getBondAnnouncementInfo().getUrl(), "公告详情");
                } else {
                    // Without an S3 path the announcement opens in the detail module via the router
                    IDetailProvider detailProvider = ARouter.getInstance().navigation(IDetailProvider.class);
                    // The route path and the argument bundle both come from the IDetailProvider
                    // looked up through ARouter; the bundle carries CompanyType.MONITOR_MAIN, the
                    // monitor id from companyInfo and the S3 path.
                    Postcard postcard = ARouter.getInstance().build(detailProvider.getBondAnnouncementDetailPath());
                    postcard.with(detailProvider.createBondAnnouncementDetailBundle(CompanyType.MONITOR_MAIN, companyInfo.getMonitorId(), bean.getBondAnnouncementInfo().getS3Path()));
                    // navigation() starts the target itself, which is why intent stays null on
                    // this branch.
                    postcard.navigation();
                }
                break;

            }
            case CORP_EXTERNAL_GUARANTEE:{//对外担保
                intent = DetailsActivity.createListDetailIntent(context, bean, activityTitle, blockTitle,
                        EventDetailListUtil.getEntWarInfo(bean.getEntWarInfo()), true);
                break;
            }


        }
        // Single launch point for every branch that built an Intent.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
