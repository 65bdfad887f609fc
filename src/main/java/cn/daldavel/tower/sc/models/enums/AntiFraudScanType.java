/*
 * Anti-fraud scan kinds, each with a numeric id and a descriptive name, split into main-company
 * and related-company groups. The static helpers return new ArrayLists of constant names via
 * toString(), not ids or descriptions, either for every constant or for one group. id and name
 * have setters, so changing them affects every user of the constant.
 */
package cn.daldavel.tower.sc.models.enums;

import java.util.ArrayList;

/**
 * 反欺诈扫描类型及其编号
 **/
public enum AntiFraudScanType {

    //主体企业

    MAIN_DISHONESTY_SCAN(25, "主体企业失信被执行记录"),

    MAIN_JUDGEMENT_SCAN(26, "主体企业判决文书"),

    MAIN_EXECUTED_SCAN(27, "主体企业被执行"),

    MAIN_PUBLISH_SCAN(28, "主体企业行政处罚"),

    MAIN_ABNORMAL_OPERATION_SCAN(29, "主体企业工商经营异常"),

    MAIN_OPERATION_SCAN(30, "主体企业经营状态注销/吊销"),

    MAIN_EQUITY_FREEZE_SCAN(31, "主体企业股权冻结"),

    MAIN_EQUITY_PLEDGE_SCAN(32, "主体企业股权质押"),

    MAIN_NEWS_SCAN(33, "主体企业风险新闻"),

    MAIN_BLACKLIST_SCAN(34, "主体企业商户黑名单"),

    /**
     * Has no related-company counterpart, which is why the main list holds 18 entries and the
     * related list 15.
     */
    MAIN_RISK_CHAIN(45, "主体企业风险链条"),

    MAIN_ANNOUNCEMENT_SCAN(46, "主体企业法院公告扫描"),

    MAIN_NOTICE_SCAN(47, "主体企业开庭公告扫描"),

    MAIN_LITIGATION_SCAN(48, "主体企业司法拍卖扫描"),

    MAIN_TAXATION_SCAN(49, "主体企业税务负面扫描"),

    MAIN_COURT_CASE_SCAN(56, "主体企业案件信息扫描"),

    MAIN_MOVABLES_SCAN(57, "主体企业动产抵押扫描"),

    /**
     * Declared after 56 and 57 though its id is 54; ids follow neither declaration order nor a
     * gapless range.
     */
    MAIN_PERSONNEL_RISK(54, "主体企业人事风险"),

    //关联企业

    RELATED_DISHONESTY_SCAN(35, "关联企业失信被执行记录"),

    RELATED_JUDGEMENT_SCAN(36, "关联企业判决文书"),

    RELATED_EXECUTED_SCAN(37, "关联企业被执行"),

    RELATED_PUBLISH_SCAN(38, "关联企业行政处罚"),

    RELATED_ABNORMAL_OPERATION_SCAN(39, "关联企业工商经营异常"),

    RELATED_OPERATION_SCAN(40, "关联企业经营状态注销/吊销"),

    RELATED_EQUITY_FREEZE_SCAN(41, "关联企业股权冻结"),

    RELATED_EQUITY_PLEDGE_SCAN(42, "关联企业股权质押"),

    RELATED_NEWS_SCAN(43, "关联企业风险新闻"),

    RELATED_BLACKLIST_SCAN(44, "关联企业商户黑名单"),

    RELATED_ANNOUNCEMENT_SCAN(50, "关联企业法院公告扫描"),

    RELATED_NOTICE_SCAN(51, "关联企业开庭公告扫描"),

    RELATED_LITIGATION_SCAN(52, "关联企业司法拍卖扫描"),

    RELATED_COURT_CASE_SCAN(58, "关联企业案件信息扫描"),

    RELATED_MOVABLES_SCAN(59, "关联企业动产抵押扫描");

    /**
     * Numeric code given at construction; it is separate from ordinal(), so one cannot stand in
     * for the other.
     */
    private long id;
    private String name;

    /**
     * Returns all 33 constant names in declaration order, main group first. toString() is not
     * overridden, so entries are constant names like MAIN_DISHONESTY_SCAN, and setName leaves them
     * unchanged.
     */
    public static ArrayList<String> getAntiFraudTypes() {

        ArrayList<String> types = new ArrayList<>();
        AntiFraudScanType[] antiFraudTypes = AntiFraudScanType.values();
        for (AntiFraudScanType antiFraudType : antiFraudTypes) {
            types.add(antiFraudType.toString());
        }
        return types;
    }

    /**
     * 主要反欺诈类型
     */

    public static ArrayList<String> getAntiFraudMainTypes() {

        // A fresh list is built on each call, so callers may modify it without touching the enum.
        // Its order differs from declaration: MAIN_PERSONNEL_RISK comes before
        // MAIN_COURT_CASE_SCAN and MAIN_MOVABLES_SCAN.
        ArrayList<String> mainTypes = new ArrayList<>();
        mainTypes.add(AntiFraudScanType.MAIN_DISHONESTY_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_JUDGEMENT_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_EXECUTED_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_PUBLISH_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_ABNORMAL_OPERATION_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_OPERATION_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_EQUITY_FREEZE_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_EQUITY_PLEDGE_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_NEWS_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_BLACKLIST_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_RISK_CHAIN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_ANNOUNCEMENT_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_NOTICE_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_LITIGATION_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_TAXATION_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_PERSONNEL_RISK.toString());
        mainTypes.add(AntiFraudScanType.MAIN_COURT_CASE_SCAN.toString());
        mainTypes.add(AntiFraudScanType.MAIN_MOVABLES_SCAN.toString());

        return mainTypes;
    }


    /**
     * 关联反欺诈类型
     */

    public static ArrayList<String> getAntiFraudRelatedTypes() {

        // Same pattern for the 15 related constants, listed in declaration order.
        ArrayList<String> relatedTypes = new ArrayList<>();
        relatedTypes.add(AntiFraudScanType.RELATED_DISHONESTY_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_JUDGEMENT_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_EXECUTED_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_PUBLISH_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_ABNORMAL_OPERATION_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_OPERATION_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_EQUITY_FREEZE_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_EQUITY_PLEDGE_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_NEWS_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_BLACKLIST_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_ANNOUNCEMENT_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_NOTICE_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_LITIGATION_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_COURT_CASE_SCAN.toString());
        relatedTypes.add(AntiFraudScanType.RELATED_MOVABLES_SCAN.toString());
        return relatedTypes;
    }

    /**
     * The parameter named type becomes id; typeName becomes name.
     */
    AntiFraudScanType(long type, String typeName) {

        this.id = type;
        this.name = typeName;
    }

    public long getId() {
        return id;
    }

    /**
     * Enum constants are process-wide singletons, so this setter and setName change the value
     * every caller sees until the process ends.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
