/*
 * Defines the anti-fraud event categories, each with a mipmap icon, a Chinese display label, a
 * field caption, and two flags that decide whether it is listed for the main company and for
 * related companies. getMainTypes and getRelatedTypes filter values() by those flags and keep
 * declaration order. The fields are public and mutable, so setTitle or a direct write to newTitle
 * changes the single shared constant for every caller.
 */
package cn.daldavel.module_anti_fraud.enums;

import cn.daldavel.module_anti_fraud.R;

import java.util.ArrayList;
import java.util.List;

public enum AntiFraudEventType {
    DISHONEST(R.mipmap.ic_anti_fraud_dishonest, "失信被执行记录", "案件字号", true, true),
    EXECUTED(R.mipmap.ic_anti_fraud_execute, "被执行记录", "案件字号", true, true),
    JUDGEMENT(R.mipmap.ic_anti_fraud_judgement, "判决文书", "文书标题", true, true),
    COURT_NOTICE(R.mipmap.ic_anti_fraud_notice, "开庭公告", "案由", true, true),
    COURT_ANNOUNCEMENT(R.mipmap.ic_anti_fraud_announcement, "法院公告", "案由", true, true),
    COURT_LITIGATION(R.mipmap.ic_anti_fraud_litigation, "司法拍卖", "拍卖项目", true, true),
    PUNISH(R.mipmap.ic_anti_fraud_punish, "行政处罚", "处罚名称", true, true),
    /**
     * ABNORMAL and EXTERNAL_GUARANTEE have an empty caption, so getTitle and getNewTitle return ""
     * for them unless a caption is assigned later.
     */
    ABNORMAL(R.mipmap.ic_anti_fraud_abnormal, "工商风险信息", "", true, false),
    SHAREPLEDGE(R.mipmap.ic_anti_fraud_pledge, "股权质押", "股权质押数额", true, false),
    NEWS(R.mipmap.ic_anti_fraud_news, "风险新闻", "新闻标题", true, true),
    BUSINESS(R.mipmap.ic_anti_fraud_business, "机构曝光名单", "名单类型", true, true),
    TAXATION(R.mipmap.ic_anti_fraud_taxation, "税务负面信息", "公告类型", true, false),
    COURT_CASE_SCAN(R.mipmap.ic_anti_fraud_court_case_scan, "案件信息", "案件字号", true, true),
    MOVABLES_SCAN(R.mipmap.ic_anti_fraud_movables_scan, "动产抵押", "案件字号", true, false),
    EXTERNAL_GUARANTEE(R.mipmap.ic_anti_fraud_ent_war_info, "对外担保", "", true, false);

    public int imgResId;
    public String desc;
    public String title;
    public String newTitle;
    public boolean hasMain;
    public boolean hasRelated;

    /**
     * This is evaluated once, after the constants exist, and equals 15 for the list above.
     */
    public static final int TYPE_LENGTH = values().length;

    AntiFraudEventType(int imgResId, String desc, String title, boolean hasMain, boolean hasRelated) {
        this.imgResId = imgResId;
        this.desc = desc;
        this.title = title;
        this.hasMain = hasMain;
        this.hasRelated = hasRelated;
    }

    /**
     * Every constant currently has hasMain set to true, so this returns all 15 in declaration
     * order, as a new array on each call.
     */
    public static AntiFraudEventType[] getMainTypes() {
        AntiFraudEventType[] types = AntiFraudEventType.values();
        List<AntiFraudEventType> result = new ArrayList<>();
        for (AntiFraudEventType type : types) {
            if (type.hasMain)
                result.add(type);
        }
        return result.toArray(new AntiFraudEventType[0]);
    }

    /**
     * ABNORMAL, SHAREPLEDGE, TAXATION, MOVABLES_SCAN and EXTERNAL_GUARANTEE have hasRelated set to
     * false, so 10 of the 15 types are returned.
     */
    public static AntiFraudEventType[] getRelatedTypes() {
        AntiFraudEventType[] types = AntiFraudEventType.values();
        List<AntiFraudEventType> result = new ArrayList<>();
        for (AntiFraudEventType type : types) {
            if (type.hasRelated)
                result.add(type);
        }
        return result.toArray(new AntiFraudEventType[0]);
    }


    public String getDesc() {
        return desc;
    }

    public int getImgResId() {
        return imgResId;
    }

    /**
     * This falls back to title when newTitle is null or empty, so an override only takes effect
     * once it is set to a non-empty string.
     */
    public String getNewTitle() {
        return newTitle == null || newTitle.isEmpty() ? title : newTitle;
    }

    public String getTitle() {
        return title;
    }

    /**
     * This mutates the shared constant, so the change also becomes the fallback for getNewTitle
     * everywhere.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
