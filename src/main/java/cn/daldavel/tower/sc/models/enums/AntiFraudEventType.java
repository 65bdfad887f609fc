/*
 * Risk event categories for the anti-fraud screens, each with an icon resource, a label and a
 * column title. getMainTypes and getRelatedTypes build fixed-size arrays from values() in
 * declaration order, each leaving out certain categories. Titles live in the shared enum
 * constants, so setTitle changes them for all callers.
 */
package cn.daldavel.tower.sc.models.enums;

import cn.daldavel.tower.sc.R;

public enum AntiFraudEventType {
    DISHONEST(R.mipmap.ic_anti_fraud_dishonest, "失信被执行记录", "案件字号"),
    EXECUTED(R.mipmap.ic_anti_fraud_execute, "被执行记录", "案件字号"),
    JUDGEMENT(R.mipmap.ic_anti_fraud_judgement, "判决文书", "文书标题"),
    COURT_NOTICE(R.mipmap.ic_anti_fraud_notice, "开庭公告", "案由"),
    COURT_ANNOUNCEMENT(R.mipmap.ic_anti_fraud_announcement, "法院公告", "案由"),
    COURT_LITIGATION(R.mipmap.ic_anti_fraud_litigation, "司法拍卖", "拍卖项目"),
    PUNISH(R.mipmap.ic_anti_fraud_punish, "行政处罚", "处罚名称"),
    ABNORMAL(R.mipmap.ic_anti_fraud_abnormal, "工商风险信息", ""),
    SAICSTATUS(R.mipmap.ic_anti_fraud_saicstatus, "经营状态异常", ""),
    SHAREFROZEN(R.mipmap.ic_anti_fraud_frozen, "股权冻结", "冻结文号", "股权数额"),
    SHAREPLEDGE(R.mipmap.ic_anti_fraud_pledge, "股权质押", "股权质押数额"),
    NEWS(R.mipmap.ic_anti_fraud_news, "风险新闻", "新闻标题"),
    BUSINESS(R.mipmap.ic_anti_fraud_business, "机构曝光名单", "名单类型"),
    TAXATION(R.mipmap.ic_anti_fraud_taxation, "税务负面信息", "公告类型"),
    COURT_CASE_SCAN(R.mipmap.ic_anti_fraud_court_case_scan, "案件信息", "案件字号"),
    MOVABLES_SCAN(R.mipmap.ic_anti_fraud_movables_scan, "动产抵押", "案件字号"),
    PERSONNEL_RISK(R.mipmap.ic_anti_fraud_personnel_risk, "人事风险", "姓名");

    /**
     * Size of the main-view array: 17 constants minus the one skipped there. Adding or removing a
     * constant without changing this value makes getTypes overflow the array or leave null slots
     * at its end.
     */
    public static final int TYPE_LENGTH = 15 + 1;

    private int imgResId;

    private String desc;

    private String title;
    /**
     * 为空时使用 title
     */
    private String newTitle;

    /**
     * 按主体或关联获取展示风险类型
     */
    private static AntiFraudEventType[] getTypes(boolean main) {
        // The related view drops two categories, so its array is one slot shorter than the main
        // view's: 16 versus 15.
        AntiFraudEventType[] types = new AntiFraudEventType[main ? TYPE_LENGTH : (TYPE_LENGTH - 1)];
        int index = 0;
        for (int i = 0; i < AntiFraudEventType.values().length; i++) {
            // For main, both comparisons test SAICSTATUS, so only it is skipped; for related,
            // TAXATION and PERSONNEL_RISK are skipped while SAICSTATUS is kept.
            if ((main ? SAICSTATUS : TAXATION) == AntiFraudEventType.values()[i]
                    || (main ? SAICSTATUS : PERSONNEL_RISK) == AntiFraudEventType.values()[i]
                    ) {
                continue;
            }
            types[index] = AntiFraudEventType.values()[i];
            index++;
        }
        return types;
    }

    /**
     * 获取主要展示风险类型
     */
    @SuppressWarnings("JavadocReference")
    public static AntiFraudEventType[] getMainTypes() {
        return getTypes(true);
    }

    /**
     * 获取关联展示风险类型
     */
    @SuppressWarnings("JavadocReference")
    public static AntiFraudEventType[] getRelatedTypes() {
        return getTypes(false);
    }

    AntiFraudEventType(int imgResId, String desc, String title) {
        this.imgResId = imgResId;
        this.desc = desc;
        this.title = title;
    }

    AntiFraudEventType(int imgResId, String desc, String title, String newTitle) {
        this.imgResId = imgResId;
        this.desc = desc;
        this.title = title;
        this.newTitle = newTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * SHAREFROZEN is the only constant built with a newTitle, so it returns that value; every
     * other constant falls back to title.
     */
    public String getNewTitle() {
        if (newTitle == null || newTitle.isEmpty()) {
            return title;
        }
        return newTitle;
    }
}
