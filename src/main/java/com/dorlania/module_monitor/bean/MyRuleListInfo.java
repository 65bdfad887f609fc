/*
 * Turns a JSON response of subscribed-rule alerts into a MyRuleListInfo that holds page info and a
 * list of ContentBean items. parseRuleAlertInfo reads the "data" object and takes the page from
 * parsePage. It then walks the "content" array, keeping only items whose pattern is one of
 * Pattern.getAlertTypes(). For each kept item it fills the basic fields, calls getMainMonitor for
 * the main-monitor list, and calls parseContent, which uses Gson to fill the single detail field
 * that matches the pattern. The ContentBean getters hand back a new empty object in place of null,
 * so callers can read detail fields without null checks.
 */
package com.dorlania.module_monitor.bean;

import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.bean.PageBean;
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
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.bean.event.SharesImpawnNewListBean;
import cn.daldavel.core.utils.LogUtil;

import com.google.gson.Gson;
import com.dorlania.module_monitor.bean.response.MovablesBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我订阅的规则，里面会有其他数据，所以定义。
 */
public class MyRuleListInfo {
    /**
     * 页面上的总条数。
     */
    public int totalElements;

    /**
     * 自订的页面参数
     */
    public PageBean page;

    /**
     * 返回的规则列表
     */
    public List<ContentBean> content;

    /**
     * 解析主体监控的数据
     *
     * @param jsonArray {@link JSONArray}
     * @return {@link List<MainMonitorBean>}
     */
    public static List<MainMonitorBean> getMainMonitor(JSONArray jsonArray) {
        // A null or empty array gives a new empty list, so the caller never stores null for the
        // monitor list.
        if (jsonArray == null || jsonArray.length() == 0) return new ArrayList<>();
        List<MainMonitorBean> monitorBeanList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject monitorObject = jsonArray.optJSONObject(i);
            MainMonitorBean monitorBean = new MainMonitorBean();
            // org.json opt getters fall back to defaults for absent keys: 0 for optLong and "" for
            // optString, so missing keys give zero or empty values rather than errors.
            monitorBean.setMainMonitorId(monitorObject.optLong("mainMonitorId"));
            monitorBean.setMainRelationShip(monitorObject.optString("mainRelationShip"));
            monitorBean.setMainMonitorComName(monitorObject.optString("mainMonitorComName"));
            monitorBeanList.add(monitorBean);
        }
        return monitorBeanList;
    }

    /**
     * Reads contentBean.getPattern() in the switch, so the pattern must be set before this call,
     * as parseRuleAlertInfo does. Exactly one detail field is set, chosen by the pattern; for
     * example a CORP_CHECK item fills only corpCheck, and its other getters keep returning empty
     * objects. Patterns with no case here, and null content, leave all detail fields null.
     */
    public static void parseContent(ContentBean contentBean, String content) {
        if (content == null) return;
        Gson gson = new Gson();
        switch (contentBean.getPattern()) {
            case CORP_ALTER:
                contentBean.setCorpAlter(gson.fromJson(content, CorpAlterBean.class));
                break;
            case CORP_ABNORMAL:
                contentBean.setCorpAbnormal(gson.fromJson(content, CorpAbnormal.class));
                break;
            case CORP_CHECK:
                contentBean.setCorpCheck(gson.fromJson(content, CorpCheckBean.class));
                break;
            case JUDGMENT:
                contentBean.setJudgment(gson.fromJson(content, JudgmentBean.class));
                break;
            case DISHONESTY:
                contentBean.setDishonesty(gson.fromJson(content, DishonestyBean.class));
                break;
            case EXECUTE:
                contentBean.setExecute(gson.fromJson(content, ExecutedBeanV2.class));
                break;
            case COURT_NOTICE:
                contentBean.setNotice(gson.fromJson(content, CourtNoticeBean.class));
                break;
            case COURT_ANNOUNCEMENT:
                contentBean.setAnnouncement(gson.fromJson(content, CourtAnnouncementBean.class));
                break;
            case NEWS:
                contentBean.setNews(gson.fromJson(content, NewsBean.class));
                break;
            case CORP_EQUITY_PLEDGE:
                contentBean.setImpawnNewListBean(gson.fromJson(content, SharesImpawnNewListBean.class));
                break;
            case CORP_MOVABLES:
                contentBean.setMovablesBean(gson.fromJson(content, MovablesBean.class));
                break;
            case CORP_MOVABLES_V2:
                contentBean.setMovablesBeanV2(gson.fromJson(content, MovablesBeanV2.class));
                break;
            case CORP_EXTERNAL_GUARANTEE:
                contentBean.setEntWarInfo(gson.fromJson(content, EntWarInfo.class));
                break;
            case COURT_CASE:
                contentBean.setCaseBean(gson.fromJson(content, CourtCaseBean.class));
                break;
            case COURT_JUDICIAL_SALE:
                contentBean.setLitigationBean(gson.fromJson(content, CourtLitigationBean.class));
                break;
        }
    }

    /**
     * 解析页面的基础数据
     *
     * @param jsonObject json内容
     * @return {@link PageBean}
     */
    public static PageBean parsePage(JSONObject jsonObject) {
        // A missing "page" key returns null; getPage later turns that into an empty PageBean.
        if (!jsonObject.has("page")) return null;
        PageBean pageBean = new PageBean();
        JSONObject page = jsonObject.optJSONObject("page");
        // optInt gives 0 when size or total is absent, so a page object without those keys reads
        // as size 0 and total 0.
        pageBean.setSize(page.optInt("size"));
        pageBean.setTotal(page.optInt("total"));
        return pageBean;
    }

    /**
     * Never returns null. The result's content list is empty, not null, once parsing reaches the
     * try block, including after a JSONException or an early return inside it. Null or empty input
     * returns at once, before the try, so content is still null in that case.
     */
    public static MyRuleListInfo parseRuleAlertInfo(final String json) {
        MyRuleListInfo ruleAlertInfo = new MyRuleListInfo();
        // This return is outside the try, so the finally block does not run and content stays null
        // here.
        if (json == null || json.length() <= 0) return ruleAlertInfo;
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObject = jsonObject.optJSONObject("data");
            // A body with no "data" object yields a result with no page and, through the finally
            // block, an empty content list.
            if (dataObject == null) return ruleAlertInfo;
            // The page is stored before the content check, so a response with a page but an empty
            // "content" array still keeps its page totals.
            ruleAlertInfo.setPage(parsePage(dataObject));
            // 解析得到数据
            JSONArray contentArray = dataObject.optJSONArray("content");
            // Returning inside the try still runs the finally block, which sets content to an
            // empty list.
            if (contentArray == null || contentArray.length() <= 0) return ruleAlertInfo;
            List<ContentBean> contentBeanList = new ArrayList<>();
            for (int i = 0; i < contentArray.length(); i++) {
                JSONObject contentObject = contentArray.optJSONObject(i);
                // Array elements that are not JSON objects are skipped rather than stopping the
                // loop.
                if (contentObject == null) continue;
                // The pattern text must match a Pattern constant name exactly. valueOf throws
                // IllegalArgumentException on anything else, including an empty string, and such
                // items are skipped.
                Pattern pattern;
                try {
                    pattern = Pattern.valueOf(contentObject.optString("pattern"));
                } catch (IllegalArgumentException e) {
                    continue;
                }
                // Patterns that parse but are not alert types are also dropped, so the list only
                // holds items that parseContent may fill.
                if (!Pattern.getAlertTypes().contains(pattern)) continue;
                ContentBean contentBean = new ContentBean();
                contentBean.setDimensionGroup(contentObject.optString("dimensionGroup"));
                contentBean.setCompanyName(contentObject.optString("companyName"));
                contentBean.setMonitorId(contentObject.optLong("monitorId"));
                contentBean.setAlterDt(contentObject.optString("alterDt"));
                // The main-monitor list comes from the item's "mainMonitorDatas" array; a missing
                // array gives an empty list via getMainMonitor.
                contentBean.setMonitorBeanList(getMainMonitor(contentObject.optJSONArray("mainMonitorDatas")));
                // The pattern is set before parseContent because parseContent chooses the field to
                // fill from it.
                contentBean.setPattern(pattern);
                // optString yields "" when "content" is absent, so the null check in parseContent
                // does not apply on this path.
                parseContent(contentBean, contentObject.optString("content"));
                contentBeanList.add(contentBean);
            }
            // 赋值给后面的方法
            ruleAlertInfo.setContent(contentBeanList);

        } catch (JSONException e) {
            // Malformed text such as "not json" fails in the JSONObject constructor. The error is
            // logged and the result keeps a null page and an empty content list.
            LogUtil.logException(e);
        } finally {
            // The finally block also runs on the returns inside the try, so every path that
            // entered the try ends with a non-null content list.
            if (ruleAlertInfo.getContent() == null)
                ruleAlertInfo.setContent(new ArrayList<>());
        }

        return ruleAlertInfo;
    }

    /**
     * Private, so the page can only be set while parsing.
     */
    private void setPage(PageBean page) {
        this.page = page;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public PageBean getPage() {
        // Substitutes a new empty PageBean when none was parsed, so callers never get null;
        // changes made to that substitute are not stored.
        return page == null ? new PageBean() : page;
    }

    /**
     * 我订阅的规则的数据列表中的子项，由于不同的模型，所以需要加载一些数据在里面
     */
    public static class ContentBean extends BaseContentBean {
        //企业户要素变更
        public CorpAlterBean corpAlter;
        //企业异常要素变更
        public CorpAbnormal corpAbnormal;
        //商事调查变更
        public CorpCheckBean corpCheck;
        //判决书变更
        public JudgmentBean judgment;
        //失信人变更
        public DishonestyBean dishonesty;
        //被执行人变更
        public ExecutedBeanV2 execute;
        //法庭公告变更
        public CourtNoticeBean notice;
        //开庭公告变更
        public CourtAnnouncementBean announcement;
        //新闻
        public NewsBean news;
        // 股权质押变更
        public SharesImpawnNewListBean impawnNewListBean;
        // 动产抵押变更
        public MovablesBean movablesBean;
        // 动产抵押变更
        public MovablesBeanV2 movablesBeanV2;
        // 对外担保变更
        public EntWarInfo entWarInfo;
        // 法院案件流程变更
        public CourtCaseBean caseBean;
        // 法院诉讼变更
        public CourtLitigationBean litigationBean;

        /**
         * Like the other detail getters below, this returns a fresh empty object each time the
         * field is null, so writing to the returned object does not fill the field.
         */
        public EntWarInfo getEntWarInfo() {
            return entWarInfo == null ? new EntWarInfo() : entWarInfo;
        }

        /**
         * This setter and most of the others are private and used by parseContent. setExecute is
         * public, so execute can also be replaced from outside.
         */
        private void setEntWarInfo(EntWarInfo entWarInfo) {
            this.entWarInfo = entWarInfo;
        }

        private void setImpawnNewListBean(SharesImpawnNewListBean impawnNewListBean) {
            this.impawnNewListBean = impawnNewListBean;
        }

        public SharesImpawnNewListBean getImpawnNewListBean() {
            return impawnNewListBean == null ? new SharesImpawnNewListBean() : impawnNewListBean;
        }

        public MovablesBean getMovablesBean() {
            return movablesBean == null ? new MovablesBean() : movablesBean;
        }

        private void setMovablesBean(MovablesBean movablesBean) {
            this.movablesBean = movablesBean;
        }

        public MovablesBeanV2 getMovablesBeanV2() {
            return movablesBeanV2 == null ? new MovablesBeanV2() : movablesBeanV2;
        }

        private void setMovablesBeanV2(MovablesBeanV2 movablesBeanV2) {
            this.movablesBeanV2 = movablesBeanV2;
        }

        public CourtCaseBean getCaseBean() {
            return caseBean == null ? new CourtCaseBean() : caseBean;
        }

        private void setCaseBean(CourtCaseBean caseBean) {
            this.caseBean = caseBean;
        }

        public CourtLitigationBean getLitigationBean() {
            return litigationBean == null ? new CourtLitigationBean() : litigationBean;
        }

        private void setLitigationBean(CourtLitigationBean litigationBean) {
            this.litigationBean = litigationBean;
        }

        public CorpAlterBean getCorpAlter() {
            return corpAlter == null ? new CorpAlterBean() : corpAlter;
        }

        private void setCorpAlter(CorpAlterBean corpAlterBean) {
            this.corpAlter = corpAlterBean;
        }

        public CorpAbnormal getCorpAbnormal() {
            return corpAbnormal == null ? new CorpAbnormal() : corpAbnormal;
        }

        private void setCorpAbnormal(CorpAbnormal corpAbnormal) {
            this.corpAbnormal = corpAbnormal;
        }

        public CorpCheckBean getCorpCheck() {
            return corpCheck == null ? new CorpCheckBean() : corpCheck;
        }

        private void setCorpCheck(CorpCheckBean corpCheckBean) {
            this.corpCheck = corpCheckBean;
        }

        public JudgmentBean getJudgment() {
            return judgment == null ? new JudgmentBean() : judgment;
        }

        private void setJudgment(JudgmentBean judgment) {
            this.judgment = judgment;
        }

        public DishonestyBean getDishonesty() {
            return dishonesty == null ? new DishonestyBean() : dishonesty;
        }

        private void setDishonesty(DishonestyBean dishonesty) {
            this.dishonesty = dishonesty;
        }

        public ExecutedBeanV2 getExecute() {
            return execute == null ? new ExecutedBeanV2() : execute;
        }

        public void setExecute(ExecutedBeanV2 execute) {
            this.execute = execute;
        }

        public CourtNoticeBean getNotice() {
            return notice == null ? new CourtNoticeBean() : notice;
        }

        private void setNotice(CourtNoticeBean notice) {
            this.notice = notice;
        }

        public CourtAnnouncementBean getAnnouncement() {
            return announcement == null ? new CourtAnnouncementBean() : announcement;
        }

        private void setAnnouncement(CourtAnnouncementBean announcement) {
            this.announcement = announcement;
        }

        public NewsBean getNews() {
            return news == null ? new NewsBean() : news;
        }

        private void setNews(NewsBean news) {
            this.news = news;
        }

    }
}
