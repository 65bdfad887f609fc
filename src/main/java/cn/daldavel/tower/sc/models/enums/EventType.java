/*
 * Defines the company event categories, each with a numeric id and a Chinese name. Three static
 * methods build fresh lists of the subsets used by different views: a list of constants, a
 * timeline list of names, and a smaller alert list of names. The ids are not contiguous: they run
 * 100 to 109, then start again at 1010, and 1012 and 1046 are skipped. Code should therefore use
 * getId rather than ordinal() wherever the numeric id matters.
 */
package cn.daldavel.tower.sc.models.enums;

import java.util.ArrayList;

public enum EventType {
    CORP_ALTER(100, "工商变更"),
    CORP_ABNORMAL(101, "工商异常"),
    CORP_CHECK(102, "工商检查"),
    JUDGMENT(103, "判决文书"),
    DISHONESTY(104, "失信被执行人信息"),
    EXECUTE(105, "被执行人信息"),
    COURT_NOTICE(106, "开庭公告"),
    COURT_ANNOUNCEMENT(107, "法院公告"),
    NEWS(108, "新闻"),
    BIDDING(109, "招投标"),
    PATENT(1010, "专利"),
    TRADEMARK(1011, "商标"),
    RECRUITMENT_LOCATION(1013, "招聘地点"),
    RECRUITMENT_POST(1014, "招聘岗位"),
    DIMISSION_INTENTION(1015, "离职意向"),
    STOCK_YEAR_REPORT(1016, "年度报告"),
    STOCK_HALF_YEAR_REPORT(1017, "半年度报告"),
    STOCK_QUARTER_REPORT(1018, "一季度报告"),
    STOCK_THREE_QUARTER_REPORT(1019, "三季度报告"),
    STOCK_FIRST_PUBLISH(1020, "首次公开发行及上市"),
    STOCK_ALLOTMENT(1021, "配股"),
    STOCK_INCREASE(1022, "增发"),
    STOCK_CONVERTIBLE_BONDS(1023, "可转换债券"),
    STOCK_WARRANT_RELATED(1024, "权证相关公告"),
    STOCK_OTHER_FINANCING(1025, "其它融资"),
    STOCK_RIGHT_AND_RESTRICT_SALE(1026, "权益及限制出售股份"),
    STOCK_CHANGE(1027, "股权变动"),
    STOCK_TRANSACTION(1028, "交易"),
    STOCK_SHAREHOLDERS_MEETING(1029, "股东大会"),
    STOCK_CLARIFY_RISK(1030, "澄清风险业绩预告"),
    STOCK_SPECIAL_DEALING(1031, "特别处理和退市"),
    STOCK_SUPPLEMENT_AND_CORRECTION(1032, "补充及更正"),
    STOCK_AGENT_REPORT(1033, "中介机构报告"),
    STOCK_SYSTEM(1034, "上市公司制度"),
    STOCK_OTHER_IMPORTANT_MATTERS(1035, "其它重大事项"),
    STOCK_BOND_ANNOUNCEMENT(1036, "债券公告"),
    STOCK_INVESTOR_RELATION(1037, "投资者关系信息"),
    STOCK_BOARD_ANNOUNCEMENT(1038, "董事会公告"),
    STOCK_SUPERVISOR_ANNOUNCEMENT(1039, "监事会公告"),
    STOCK_TEMP_ANNOUNCEMENT(1040, "临时公告"),
    STOCK_REGULAR_ANNOUNCEMENT(1041, "定期公告"),
    STOCK_AGENT_ANNOUNCEMENT(1042, "中介机构公告"),
    STOCK_FIRST_ANNOUNCEMENT(1043, "首次信息披露"),
    STOCK_CONTINUOUS_ANNOUNCEMENT(1044, "持续信息披露"),
    TAXATION(1045, "税务负面信息"),
    CORP_EQUITY_FREEZE(1047, "股权冻结"),
    CORP_EQUITY_PLEDGE(1048, "股权质押"),
    NEGATIVE_PUBLISH(1049, "行政处罚"),
    NEGATIVE_P2P_BLACKLIST(1050, "机构曝光名单"),
    CORP_MOVABLES(1051, "动产抵押"),
    COURT_CASE(1052, "案件信息"),
    COURT_AUCTION(1053, "司法拍卖"),
    ILLEGAL(1054, "违法记录");
    /**
     * Both fields can be changed through the setters below. Each enum constant is a single shared
     * instance, so calling setId or setName changes the value for every user of that constant in
     * the process.
     */
    private long id;
    private String name;


    /**
     * Builds a new 16-element list on each call, so a caller can change it without affecting other
     * callers. It holds the same types in the same order as getTimeLineTypes, plus COURT_AUCTION
     * inserted after COURT_ANNOUNCEMENT, and it returns constants rather than strings.
     */
    public static ArrayList<EventType> getAllUseTypes(){
        ArrayList<EventType> list = new ArrayList<>();
        list.add(CORP_ALTER);
        list.add(CORP_ABNORMAL);
        list.add(CORP_CHECK);
        list.add(JUDGMENT);
        list.add(DISHONESTY);
        list.add(EXECUTE);
        list.add(COURT_NOTICE);
        list.add(COURT_ANNOUNCEMENT);
        list.add(COURT_AUCTION);
        list.add(NEWS);
        list.add(BIDDING);
        list.add(PATENT);
        list.add(TRADEMARK);
        list.add(RECRUITMENT_LOCATION);
        list.add(RECRUITMENT_POST);
        list.add(DIMISSION_INTENTION);
        return list;
    }

    /**
     * toString() is not overridden, so each entry is the constant name, such as "CORP_ALTER", not
     * the Chinese name or the id. The result has 15 names: every type from getAllUseTypes except
     * COURT_AUCTION.
     */
    public static ArrayList<String> getTimeLineTypes(){
        ArrayList<String> list = new ArrayList<>();
        list.add(CORP_ALTER.toString());
        list.add(CORP_ABNORMAL.toString());
        list.add(CORP_CHECK.toString());
        list.add(JUDGMENT.toString());
        list.add(DISHONESTY.toString());
        list.add(EXECUTE.toString());
        list.add(COURT_NOTICE.toString());
        list.add(COURT_ANNOUNCEMENT.toString());
        list.add(NEWS.toString());
        list.add(BIDDING.toString());
        list.add(PATENT.toString());
        list.add(TRADEMARK.toString());
        list.add(RECRUITMENT_LOCATION.toString());
        list.add(RECRUITMENT_POST.toString());
        list.add(DIMISSION_INTENTION.toString());
        return list;
    }

    /**
     * Returns the first nine timeline names, CORP_ALTER through NEWS, so bidding, patent,
     * trademark and recruitment events never appear in this list.
     */
    public static ArrayList<String> getAlertTypes(){
        ArrayList<String> list = new ArrayList<>();
        list.add(CORP_ALTER.toString());
        list.add(CORP_ABNORMAL.toString());
        list.add(CORP_CHECK.toString());
        list.add(JUDGMENT.toString());
        list.add(DISHONESTY.toString());
        list.add(EXECUTE.toString());
        list.add(COURT_NOTICE.toString());
        list.add(COURT_ANNOUNCEMENT.toString());
        list.add(NEWS.toString());
        return list;
    }


    /**
     * Sets the initial id and name. The setters can overwrite both later, for every holder of the
     * constant.
     */
    EventType(long id, String name){
        this.id = id;
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }


}
