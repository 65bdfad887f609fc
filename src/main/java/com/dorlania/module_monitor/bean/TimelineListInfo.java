/*
 * Turns a JSON reply of monitoring events into a list of timeline entries. parseEventInfo walks
 * the "events" array under "data" and drops events whose pattern is unknown or not a timeline
 * type. For each kept event it copies the shared fields onto a ContentBean, expands related
 * monitor ids into MainMonitorBean objects, and calls parseContent. parseContent reads back the
 * pattern already stored on the bean to choose which detail class Gson should fill. ContentBean
 * holds one field per detail type, and its getters return an empty instance for any field that was
 * not filled.
 */
package com.dorlania.module_monitor.bean;

import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.bean.event.BiddingBean;
import cn.daldavel.core.bean.event.BondAnnouncementInfo;
import cn.daldavel.core.bean.event.CorpAbnormal;
import cn.daldavel.core.bean.event.CorpAlterBean;
import cn.daldavel.core.bean.event.CorpCheckBean;
import cn.daldavel.core.bean.event.CourtAnnouncementBean;
import cn.daldavel.core.bean.event.CourtCaseBean;
import cn.daldavel.core.bean.event.CourtLitigationBean;
import cn.daldavel.core.bean.event.CourtNoticeBean;
import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.EntWarInfo;
import cn.daldavel.core.bean.event.ExecutedBeanV2;
import cn.daldavel.core.bean.event.JudgmentBean;
import cn.daldavel.core.bean.event.MovablesBeanV2;
import cn.daldavel.core.bean.event.NewsBean;
import cn.daldavel.core.bean.event.PatentListBean;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.bean.event.PunishBean;
import cn.daldavel.core.bean.event.SharesImpawnNewListBean;
import cn.daldavel.core.bean.event.TaxationBean;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.StringUtils;

import com.google.gson.Gson;
import com.dorlania.module_monitor.bean.response.MovablesBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 监控事件
 */
public class TimelineListInfo {

    /**
     * Null until parseEventInfo sets it; for null or empty input it stays null, and otherwise it
     * ends as a list, possibly empty.
     */
    public List<ContentBean> content;

    /**
     * Builds the result in one pass and never lets a JSONException escape: malformed JSON is
     * logged and gives an empty list. Kept events stay in array order. For example, an array whose
     * patterns are a timeline type, an unknown name and a valid type outside getTimeLineTypes()
     * yields a single ContentBean.
     */
    public static TimelineListInfo parseEventInfo(String content) {
        TimelineListInfo info = new TimelineListInfo();
        // For null or empty input this whole block, including the finally, is skipped, so the
        // returned object keeps a null content list.
        if (content != null && content.length() > 0) {
            try {
                JSONObject parentObject = new JSONObject(content);
                JSONObject parentData = parentObject.optJSONObject("data");
                if (parentData != null) {
                    JSONArray dataArray = parentData.optJSONArray("events");
                    // A missing "data" object or a missing or empty "events" array leaves content
                    // unset here; the finally block then replaces it with an empty list.
                    if (dataArray != null && dataArray.length() > 0) {
                        List<ContentBean> contentBeanList = new ArrayList<>();
                        for (int i = 0; i < dataArray.length(); i++) {
                            // optJSONObject returns null for an element that is not a JSON object,
                            // so such elements are skipped without error.
                            JSONObject object = dataArray.optJSONObject(i);
                            if (object != null) {
                                Pattern pattern;
                                try {
                                    // Enum.valueOf throws IllegalArgumentException for any name
                                    // with no matching constant, which also covers an absent
                                    // "pattern" key; such events are skipped instead of aborting
                                    // the whole parse.
                                    pattern = Pattern.valueOf(object.optString("pattern"));
                                } catch (IllegalArgumentException e) {
                                    continue;
                                }
                                // A pattern that parses but is not in the timeline set is dropped
                                // as well, so only timeline types reach the result.
                                if (!Pattern.getTimeLineTypes().contains(pattern)) {
                                    continue;
                                }
                                ContentBean contentBean = new ContentBean();
                                contentBean.setDimensionGroup(object.optString("dimensionGroup"));
                                contentBean.setCompanyName(object.optString("companyName"));
                                // optLong returns 0 when monitorId is absent or not numeric, so
                                // such an event carries 0 here.
                                contentBean.setMonitorId(object.optLong("monitorId"));
                                contentBean.setRelatedCompanyName(object.optString("relatedCompanyName"));
                                contentBean.setRelationship(object.optString("relationship"));
                                contentBean.setAlterDt(object.optString("alterDt"));
                                contentBean.setRelatedMonitorId(object.optString("relatedMonitorId"));
                                // The related-monitor list is built only when a related company
                                // name is present; otherwise monitorBeanList is never set on this
                                // bean.
                                if (!StringUtils.isBlank(contentBean.getRelatedCompanyName())) {
                                    List<MainMonitorBean> monitorBeanList = new ArrayList<>();
                                    // Each non-blank comma-separated id becomes its own MainMonitorBean, and
                                    // all of them share one company name and relationship. For
                                    // example, "12,34" gives two beans with ids 12 and 34.
                                    String[] relatedMonitorIds = contentBean.getRelatedMonitorId().split(",");
                                    for (String relatedMonitorId : relatedMonitorIds) {
                                        if (StringUtils.isBlank(relatedMonitorId)) {
                                            continue;
                                        }
                                        MainMonitorBean mainMonitorBean = new MainMonitorBean();
                                        // Trimming lets ids written as "12, 34" parse.
                                        // Long.valueOf throws NumberFormatException on a
                                        // non-numeric piece, and that exception is not caught by
                                        // the JSONException handler below.
                                        mainMonitorBean.setMainMonitorId(Long.valueOf(relatedMonitorId.trim()));
                                        mainMonitorBean.setMainMonitorComName(contentBean.getRelatedCompanyName());
                                        mainMonitorBean.setMainRelationShip(contentBean.getRelationship());
                                        monitorBeanList.add(mainMonitorBean);
                                    }
                                    // Set even when every piece was skipped as blank, so callers
                                    // get an empty list rather than null whenever a related
                                    // company name exists.
                                    contentBean.setMonitorBeanList(monitorBeanList);
                                }
                                // The pattern must be stored before parseContent runs, because
                                // parseContent reads it back through getPattern() to choose the
                                // detail type.
                                contentBean.setPattern(pattern);

                                // The event's "content" value is taken as a raw string and decoded
                                // separately by parseContent into the class for this pattern.
                                String contentString = object.optString("content");
                                parseContent(contentBean, contentString);

                                contentBeanList.add(contentBean);
                            }

                        }
                        // Assigned only after every element is processed, so an exception part way
                        // through leaves content unset and no partial list is kept.
                        info.setContent(contentBeanList);
                    }

                }

            } catch (JSONException e) {
                // A JSONException here comes from the JSONObject constructor on malformed text,
                // because the opt* calls return defaults instead of throwing.
                LogUtil.logException(e);
            } finally {
                // Runs both on success and after a logged JSONException, so any non-empty input
                // ends with a non-null list.
                if (info.getContent() == null) {
                    info.setContent(new ArrayList<>());
                }
            }
        }

        return info;
    }

    /**
     * 特殊内容类型单独处理
     */
    public static void parseContent(ContentBean contentBean, String contentString) {
        // A null string leaves every detail field unset. Gson returns null for empty input, so an
        // event without "content" also ends with null details, which the ContentBean getters turn
        // into empty instances.
        if (contentString != null) {
            Gson gson = new Gson();
            // Each case fills exactly one detail field matching the pattern; any pattern without a
            // case here leaves all detail fields null, and the event is still kept.
            switch (contentBean.getPattern()) {
                case CORP_ALTER:
                    contentBean.setCorpAlter(gson.fromJson(contentString, CorpAlterBean.class));
                    break;
                case CORP_ABNORMAL:
                    contentBean.setCorpAbnormal(gson.fromJson(contentString, CorpAbnormal.class));
                    break;
                case CORP_CHECK:
                    contentBean.setCorpCheck(gson.fromJson(contentString, CorpCheckBean.class));
                    break;
                case NEWS:
                    contentBean.setNews(gson.fromJson(contentString, NewsBean.class));
                    break;
                case JUDGMENT:
                    contentBean.setJudgment(gson.fromJson(contentString, JudgmentBean.class));
                    break;
                case DISHONESTY:
                    contentBean.setDishonesty(gson.fromJson(contentString, DishonestyBean.class));
                    break;
                case EXECUTE:
                    contentBean.setExecute(gson.fromJson(contentString, ExecutedBeanV2.class));
                    break;
                case COURT_NOTICE:
                    contentBean.setNotice(gson.fromJson(contentString, CourtNoticeBean.class));
                    break;
                case COURT_ANNOUNCEMENT:
                    contentBean.setAnnouncement(gson.fromJson(contentString, CourtAnnouncementBean.class));
                    break;
                case BIDDING:
                    contentBean.setBidding(gson.fromJson(contentString, BiddingBean.class));
                    break;
                case PATENT:
                    contentBean.setPatent(gson.fromJson(contentString, PatentListBean.class));
                    break;
                case COURT_CASE:
                    contentBean.setCaseBean(gson.fromJson(contentString, CourtCaseBean.class));
                    break;
                case COURT_JUDICIAL_SALE:
                    contentBean.setLitigationBean(gson.fromJson(contentString, CourtLitigationBean.class));
                    break;
                case NEGATIVE_PUNISH:
                    contentBean.setPunishBean(gson.fromJson(contentString, PunishBean.class));
                    break;
                case CORP_EQUITY_PLEDGE:
                    contentBean.setImpawnNewListBean(gson.fromJson(contentString, SharesImpawnNewListBean.class));
                    break;
                // CORP_MOVABLES_V2 and CORP_MOVABLES decode into different classes and different
                // fields, so readers must use the getter that matches the event's pattern.
                case CORP_MOVABLES_V2:
                    contentBean.setMovablesBeanV2(gson.fromJson(contentString, MovablesBeanV2.class));
                    break;
                case CORP_MOVABLES:
                    contentBean.setMovablesBean(gson.fromJson(contentString, MovablesBean.class));
                    break;
                case TAXATION:
                    contentBean.setTaxationBean(gson.fromJson(contentString, TaxationBean.class));
                    break;
                case NEGATIVE_P2P_BLACKLIST:
                    contentBean.setP2bDetail(gson.fromJson(contentString, P2PBlacklistInfo.class));
                    break;
                case STOCK_A_ANNOUNCEMENT:
                    contentBean.setAnnouncementBean(gson.fromJson(contentString, StockAnnouncementBean.class));
                    break;
                case STOCK_NEW_BOND_ANNOUNCEMENT:
                    contentBean.setBondAnnouncementInfo(gson.fromJson(contentString, BondAnnouncementInfo.class));
                    break;
                case CORP_EXTERNAL_GUARANTEE:
                    contentBean.setEntWarInfo(gson.fromJson(contentString, EntWarInfo.class));
                    break;
            }
        }
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Carries the shared event fields from BaseContentBean plus one slot per decoded detail type;
     * parseEventInfo fills at most one slot per event. The fields are public, so reading them
     * directly bypasses the empty-object fallback the getters provide.
     */
    public static class ContentBean extends BaseContentBean {
        public CorpAlterBean corpAlter;
        public CorpAbnormal corpAbnormal;
        public CorpCheckBean corpCheck;
        public PunishBean punishBean;
        public ExecutedBeanV2 execute;
        public DishonestyBean dishonesty;
        public MovablesBeanV2 movablesBeanV2;
        public MovablesBean movablesBean;
        //司法处置
        public CourtLitigationBean litigationBean;
        /**
         * Filled only for NEGATIVE_P2P_BLACKLIST events.
         */
        public P2PBlacklistInfo p2bDetail;
        public CourtNoticeBean notice;
        public CourtAnnouncementBean announcement;
        public TaxationBean taxationBean;
        public BiddingBean bidding;
        public PatentListBean patent;
        public JudgmentBean judgment;
        public CourtCaseBean caseBean;
        public NewsBean news;
        //股权质押
        public SharesImpawnNewListBean impawnNewListBean;
        //A股公告
        public StockAnnouncementBean announcementBean;
        //发债公告
        public BondAnnouncementInfo bondAnnouncementInfo;
        public EntWarInfo entWarInfo;

        /**
         * Setters store the value as given, null included; parseContent uses them to place each
         * Gson result.
         */
        public void setCorpAlter(CorpAlterBean corpAlter) {
            this.corpAlter = corpAlter;
        }

        public void setCorpAbnormal(CorpAbnormal corpAbnormal) {
            this.corpAbnormal = corpAbnormal;
        }

        public void setCorpCheck(CorpCheckBean corpCheck) {
            this.corpCheck = corpCheck;
        }

        public void setPunishBean(PunishBean punishBean) {
            this.punishBean = punishBean;
        }

        public void setExecute(ExecutedBeanV2 execute) {
            this.execute = execute;
        }

        public void setDishonesty(DishonestyBean dishonesty) {
            this.dishonesty = dishonesty;
        }

        public void setMovablesBeanV2(MovablesBeanV2 movablesBeanV2) {
            this.movablesBeanV2 = movablesBeanV2;
        }

        public void setMovablesBean(MovablesBean movablesBean) {
            this.movablesBean = movablesBean;
        }

        public void setLitigationBean(CourtLitigationBean litigationBean) {
            this.litigationBean = litigationBean;
        }

        public void setP2bDetail(P2PBlacklistInfo p2bDetail) {
            this.p2bDetail = p2bDetail;
        }

        public void setNotice(CourtNoticeBean notice) {
            this.notice = notice;
        }

        public void setAnnouncement(CourtAnnouncementBean announcement) {
            this.announcement = announcement;
        }

        public void setTaxationBean(TaxationBean taxationBean) {
            this.taxationBean = taxationBean;
        }

        public void setBidding(BiddingBean bidding) {
            this.bidding = bidding;
        }

        public void setPatent(PatentListBean patent) {
            this.patent = patent;
        }

        public void setJudgment(JudgmentBean judgment) {
            this.judgment = judgment;
        }

        public void setCaseBean(CourtCaseBean caseBean) {
            this.caseBean = caseBean;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        public void setImpawnNewListBean(SharesImpawnNewListBean impawnNewListBean) {
            this.impawnNewListBean = impawnNewListBean;
        }

        public void setAnnouncementBean(StockAnnouncementBean announcementBean) {
            this.announcementBean = announcementBean;
        }

        public void setBondAnnouncementInfo(BondAnnouncementInfo bondAnnouncementInfo) {
            this.bondAnnouncementInfo = bondAnnouncementInfo;
        }

        public void setEntWarInfo(EntWarInfo entWarInfo) {
            this.entWarInfo = entWarInfo;
        }

        /**
         * Each getter returns the stored detail or, when it is null, a newly built empty instance
         * that is not stored. Changes made to that instance are therefore lost, and two calls on
         * an unset field return different objects.
         */
        public CorpAlterBean getCorpAlter() {
            return corpAlter == null ? new CorpAlterBean() : corpAlter;
        }

        public CorpAbnormal getCorpAbnormal() {
            return corpAbnormal == null ? new CorpAbnormal() : corpAbnormal;
        }

        public CorpCheckBean getCorpCheck() {
            return corpCheck == null ? new CorpCheckBean() : corpCheck;
        }

        public PunishBean getPunishBean() {
            return punishBean == null ? new PunishBean() : punishBean;
        }

        public ExecutedBeanV2 getExecute() {
            return execute == null ? new ExecutedBeanV2() : execute;
        }

        public DishonestyBean getDishonesty() {
            return dishonesty == null ? new DishonestyBean() : dishonesty;
        }

        public MovablesBeanV2 getMovablesBeanV2() {
            return movablesBeanV2 == null ? new MovablesBeanV2() : movablesBeanV2;
        }

        public MovablesBean getMovablesBean() {
            return movablesBean == null ? new MovablesBean() : movablesBean;
        }

        public CourtLitigationBean getLitigationBean() {
            return litigationBean == null ? new CourtLitigationBean() : litigationBean;
        }

        public P2PBlacklistInfo getP2bDetail() {
            return p2bDetail == null ? new P2PBlacklistInfo() : p2bDetail;
        }

        public CourtNoticeBean getNotice() {
            return notice == null ? new CourtNoticeBean() : notice;
        }

        public CourtAnnouncementBean getAnnouncement() {
            return announcement == null ? new CourtAnnouncementBean() : announcement;
        }

        public TaxationBean getTaxationBean() {
            return taxationBean == null ? new TaxationBean() : taxationBean;
        }

        public BiddingBean getBidding() {
            return bidding == null ? new BiddingBean() : bidding;
        }

        public PatentListBean getPatent() {
            return patent == null ? new PatentListBean() : patent;
        }

        public JudgmentBean getJudgment() {
            return judgment == null ? new JudgmentBean() : judgment;
        }

        public CourtCaseBean getCaseBean() {
            return caseBean == null ? new CourtCaseBean() : caseBean;
        }

        public NewsBean getNews() {
            return news == null ? new NewsBean() : news;
        }

        public SharesImpawnNewListBean getImpawnNewListBean() {
            return impawnNewListBean == null ? new SharesImpawnNewListBean() : impawnNewListBean;
        }

        public StockAnnouncementBean getAnnouncementBean() {
            return announcementBean == null ? new StockAnnouncementBean() : announcementBean;
        }

        public BondAnnouncementInfo getBondAnnouncementInfo() {
            return bondAnnouncementInfo == null ? new BondAnnouncementInfo() : bondAnnouncementInfo;
        }

        /**
         * Same fallback as the other getters: only CORP_EXTERNAL_GUARANTEE events decoded by
         * parseContent fill this field, and any other event reads an empty EntWarInfo.
         */
        public EntWarInfo getEntWarInfo() {
            return entWarInfo == null ? new EntWarInfo() : entWarInfo;
        }
    }
}
