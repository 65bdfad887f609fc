/*
 * Defines the scan categories, each with a numeric id and a Chinese label. The three list builders
 * return constant identifiers as strings, not ids or labels. getAntiFraudMainTypes gives the
 * main-company scans, getAntiFraudRelatedTypes gives the related-company scans, and
 * getAntiFraudTypes gives every constant. Ids are not in declaration order, and the setters mutate
 * the shared constants process-wide.
 */
package cn.daldavel.module_anti_fraud.enums;

import java.util.ArrayList;

public enum AntiFraudScanType {
    MAIN_DISHONESTY_SCAN(25L, "主体企业失信被执行记录"),
    MAIN_JUDGEMENT_SCAN(26L, "主体企业判决文书"),
    MAIN_EXECUTED_SCAN(27L, "主体企业被执行"),
    MAIN_PUBLISH_SCAN(28L, "主体企业行政处罚"),
    MAIN_ABNORMAL_OPERATION_SCAN(29L, "主体企业工商经营异常"),
    MAIN_OPERATION_SCAN(30L, "主体企业经营状态注销/吊销"),
    MAIN_EQUITY_PLEDGE_SCAN(32L, "主体企业股权质押"),
    MAIN_NEWS_SCAN(33L, "主体企业风险新闻"),
    MAIN_BLACKLIST_SCAN(34L, "主体企业商户黑名单"),
    MAIN_RISK_CHAIN(45L, "主体企业风险链条"),
    MAIN_ANNOUNCEMENT_SCAN(46L, "主体企业法院公告扫描"),
    MAIN_NOTICE_SCAN(47L, "主体企业开庭公告扫描"),
    MAIN_LITIGATION_SCAN(48L, "主体企业司法拍卖扫描"),
    MAIN_TAXATION_SCAN(49L, "主体企业税务负面扫描"),
    MAIN_COURT_CASE_SCAN(56L, "主体企业案件信息扫描"),
    MAIN_MOVABLES_SCAN(57L, "主体企业动产抵押扫描"),
    MAIN_PERSONNEL_RISK(54L, "主体企业人事风险"),
    /**
     * This constant and RISK_PREDICTION_SHIXIN_SCAN both carry id 80, so id alone does not
     * identify one constant.
     */
    MAIN_ENT_WAR_INFO_SCAN(80L, "主体对外担保"),
    RELATED_DISHONESTY_SCAN(35L, "关联企业失信被执行记录"),
    RELATED_JUDGEMENT_SCAN(36L, "关联企业判决文书"),
    RELATED_EXECUTED_SCAN(37L, "关联企业被执行"),
    RELATED_PUBLISH_SCAN(38L, "关联企业行政处罚"),
    RELATED_NEWS_SCAN(43L, "关联企业风险新闻"),
    RELATED_BLACKLIST_SCAN(44L, "关联企业商户黑名单"),
    RELATED_ANNOUNCEMENT_SCAN(50L, "关联企业法院公告扫描"),
    RELATED_NOTICE_SCAN(51L, "关联企业开庭公告扫描"),
    RELATED_LITIGATION_SCAN(52L, "关联企业司法拍卖扫描"),
    RELATED_COURT_CASE_SCAN(58L, "关联企业案件信息扫描"),
    RISK_PREDICTION_SCAN(70L, "风险评级"),
    RISK_PREDICTION_SHIXIN_SCAN(80L, "失信风险预测"),
    RISK_PREDICTION_BANKRUPT_SCAN(81L, "破产风险预测"),
    RISK_PREDICTION_SHELL_SCAN(82L, "空壳风险预测");

    public long id;
    /**
     * This field is separate from the enum's name(); toString() still returns the identifier, such
     * as "MAIN_NEWS_SCAN", not this Chinese label.
     */
    public String name;

    AntiFraudScanType(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The list holds all 18 MAIN_ identifiers, with MAIN_PERSONNEL_RISK placed before
     * MAIN_COURT_CASE_SCAN, unlike the declaration order. A new mutable list is built on each
     * call.
     */
    public static ArrayList<String> getAntiFraudMainTypes() {
        ArrayList<String> list = new ArrayList<>();
        list.add(MAIN_DISHONESTY_SCAN.toString());
        list.add(MAIN_JUDGEMENT_SCAN.toString());
        list.add(MAIN_EXECUTED_SCAN.toString());
        list.add(MAIN_PUBLISH_SCAN.toString());
        list.add(MAIN_ABNORMAL_OPERATION_SCAN.toString());
        list.add(MAIN_OPERATION_SCAN.toString());
        list.add(MAIN_EQUITY_PLEDGE_SCAN.toString());
        list.add(MAIN_NEWS_SCAN.toString());
        list.add(MAIN_BLACKLIST_SCAN.toString());
        list.add(MAIN_RISK_CHAIN.toString());
        list.add(MAIN_ANNOUNCEMENT_SCAN.toString());
        list.add(MAIN_NOTICE_SCAN.toString());
        list.add(MAIN_LITIGATION_SCAN.toString());
        list.add(MAIN_TAXATION_SCAN.toString());
        list.add(MAIN_PERSONNEL_RISK.toString());
        list.add(MAIN_COURT_CASE_SCAN.toString());
        list.add(MAIN_MOVABLES_SCAN.toString());
        list.add(MAIN_ENT_WAR_INFO_SCAN.toString());
        return list;
    }

    /**
     * The list holds all 10 RELATED_ identifiers in declaration order.
     */
    public static ArrayList<String> getAntiFraudRelatedTypes() {
        ArrayList<String> list = new ArrayList<>();
        list.add(RELATED_DISHONESTY_SCAN.toString());
        list.add(RELATED_JUDGEMENT_SCAN.toString());
        list.add(RELATED_EXECUTED_SCAN.toString());
        list.add(RELATED_PUBLISH_SCAN.toString());
        list.add(RELATED_NEWS_SCAN.toString());
        list.add(RELATED_BLACKLIST_SCAN.toString());
        list.add(RELATED_ANNOUNCEMENT_SCAN.toString());
        list.add(RELATED_NOTICE_SCAN.toString());
        list.add(RELATED_LITIGATION_SCAN.toString());
        list.add(RELATED_COURT_CASE_SCAN.toString());
        return list;
    }

    /**
     * Unlike the two lists above, this includes all 32 constants, the four RISK_PREDICTION_ scans
     * among them, in declaration order.
     */
    public static ArrayList<String> getAntiFraudTypes() {
        ArrayList<String> list = new ArrayList<>();
        for (AntiFraudScanType scanType : AntiFraudScanType.values()) {
            list.add(scanType.toString());
        }
        return list;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Changing id or name alters the constant for every caller, and the identifiers returned by
     * the list builders stay the same.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
