/*
 * Builds one menu row per AntiFraudHomeInfoType constant and keeps each row's display text in step
 * with scan results. getAntiFraudMenuBeen creates the rows in the order of values() and fills
 * their text before any data arrives. The static update passes each non-null status section to a
 * fixed array slot. The private update then stores count, completion and danger and rebuilds the
 * text, so content always reflects the latest state.
 */
package cn.daldavel.tower.sc.models.view;

import cn.daldavel.tower.sc.models.enums.AntiFraudHomeInfoType;
import cn.daldavel.tower.sc.models.response.AntiFraudStatus;

public class AntiFraudMenuBean {
    private boolean isFirst = true;
    private boolean isCompleted;
    private boolean isDangerous;

    private int count;
    private int companyCount;
    private boolean isFirstTranslate = true;

    private AntiFraudHomeInfoType infoType;
    private String content;

    private AntiFraudMenuBean(AntiFraudHomeInfoType infoType) {
        this.infoType = infoType;
    }

    public static AntiFraudMenuBean[] getAntiFraudMenuBeen() {
        // Slot i holds the bean for values()[i], so a constant's position in the enum decides its
        // row.
        AntiFraudMenuBean[] antiFraudMenuBeen = new AntiFraudMenuBean[AntiFraudHomeInfoType.values().length];
        for (int i = 0; i < antiFraudMenuBeen.length; i++) {
            antiFraudMenuBeen[i] = new AntiFraudMenuBean(AntiFraudHomeInfoType.values()[i]);
            // At this point isCompleted is still false, so each of the three listed types starts
            // with the in-progress text.
            antiFraudMenuBeen[i].setContent();
        }
        return antiFraudMenuBeen;
    }

    private void setContent() {
        // Default text, kept for any type the switch does not list and reused as MAIN_COMPANY's
        // result when finished with no findings.
        content = "未发现异常";
        switch (infoType) {
            case MAIN_COMPANY:
                // Example: finished with count 3 gives "3" followed by the abnormal-record suffix;
                // finished with count 0 keeps the default; not finished gives the scanning text.
                content = isCompleted ? (isDangerous ? count + "条异常信息" : content) : "正在扫描";
                break;
            case RELATED_COMPANY:
                // The text shows companyCount, but whether the row counts as dangerous is still
                // decided by count in update.
                content = isCompleted ? (isDangerous ? companyCount + "家企业发现异常" : "未发现异常企业") : "正在扫描";
                break;
            case RISK_COMPANY:
                content = isCompleted ? (isDangerous ? count + "条风险链条" : "无风险链条") : "正在扫描";
                break;
        }
    }

    public static void update(AntiFraudMenuBean[] beans, AntiFraudStatus data) {
        // Each section may be absent, and a null section leaves that slot's previous state
        // untouched; slots 0, 1 and 2 are fixed, so beans must hold at least three entries.
        if (data.getMainCompany() != null) {
            beans[0].update(data.getMainCompany(), data.getMainCompany().getCount());
        }
        if (data.getRelatedCompany() != null) {
            beans[1].update(data.getRelatedCompany(), data.getRelatedCompany().getCount());
        }
        if (data.getRiskChain() != null) {
            beans[2].update(data.getRiskChain(), data.getRiskChain().getCount());
        }
    }

    private void update(AntiFraudStatus.StatusBean data, int count) {
        this.count = count;
        // Only the exact status "FINISH" counts as done; any other value, including null, shows as
        // still scanning.
        this.isCompleted = "FINISH".equals(data.getStatus());
        // Zero or a negative count means no danger.
        this.isDangerous = count > 0;
        this.companyCount = data.getCompanyCount();
        setContent();
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public boolean isDangerous() {
        return isDangerous;
    }

    public void setDangerous(boolean dangerous) {
        isDangerous = dangerous;
    }

    public AntiFraudHomeInfoType getInfoType() {
        return infoType;
    }

    public String getContent() {
        return content;
    }

    public boolean isFirstTranslate() {
        return isFirstTranslate;
    }

    public void setFirstTranslate(boolean firstTranslate) {
        isFirstTranslate = firstTranslate;
    }

    public int getCompanyCount() {
        return companyCount;
    }

    public int getCount() {
        return count;
    }
}
