/*
 * Keeps the display state of the anti-fraud home menu, one bean for each AntiFraudHomeInfoType
 * constant, created by getAntiFraudMenuBeen in enum order. The static update takes a polled
 * AntiFraudStatus and writes into array positions 0 to 3 by index, so which entry gets which
 * section depends on the enum's declaration order. The first three entries go through the private
 * update and then setContent, which derives the text from isCompleted, isDangerous and the counts.
 * The fourth entry goes through updateRiskRank, which needs all four risk-prediction results.
 * Until a section reports FINISH, its entry shows the scanning text.
 */
package cn.daldavel.module_anti_fraud.bean;

import cn.daldavel.module_anti_fraud.bean.response.AntiFraudStatus;
import cn.daldavel.module_anti_fraud.enums.AntiFraudHomeInfoType;
import cn.daldavel.module_anti_fraud.enums.RiskRank;

public class AntiFraudMenuBean {

    /**
     * Both update paths set this equal to isCompleted, and updateRiskRank then forces it false
     * whenever the status code is not verified.
     */
    public boolean isClickable;
    public boolean isCompleted;
    public boolean isDangerous;
    /**
     * Both flags start true and are changed here only through their setters.
     */
    public boolean isFirst = true;
    public boolean isFirstTranslate = true;
    // 不同状态内容
    public String content;
    public AntiFraudHomeInfoType infoType;
    /**
     * For MAIN_COMPANY and RISK_COMPANY, count feeds the content text; companyCount feeds the
     * RELATED_COMPANY text.
     */
    public int count;
    public int companyCount;

    public AntiFraudMenuBean(AntiFraudHomeInfoType infoType) {
        this.infoType = infoType;
    }

    /**
     * Each bean lands at its constant's ordinal. setContent on a new bean always yields the
     * scanning text, because isCompleted starts false.
     */
    public static AntiFraudMenuBean[] getAntiFraudMenuBeen() {
        AntiFraudMenuBean[] menuBeen = new AntiFraudMenuBean[AntiFraudHomeInfoType.values().length];
        for (int i = 0; i < AntiFraudHomeInfoType.values().length; i++) {
            menuBeen[i] = new AntiFraudMenuBean(AntiFraudHomeInfoType.values()[i]);
            menuBeen[i].setContent();
        }
        return menuBeen;
    }

    /**
     * 风险等级描述去掉最后一个字，未匹配时返回空串
     */
    private String getRiskRankDesc(String desc) {
        // All six checks run with no else, so the last matching rank wins. If no rank matches, the
        // empty string is returned, and a null desc throws a NullPointerException from equals.
        String str = "";
        if (desc.equals(RiskRank.HIGHEST_RISK.getDesc()))
            str = RiskRank.HIGHEST_RISK.getDesc().substring(0, RiskRank.HIGHEST_RISK.getDesc().length() - 1);
        if (desc.equals(RiskRank.HIGHER_RISK.getDesc()))
            str = RiskRank.HIGHER_RISK.getDesc().substring(0, RiskRank.HIGHER_RISK.getDesc().length() - 1);
        if (desc.equals(RiskRank.HIGH_RISK.getDesc()))
            str = RiskRank.HIGH_RISK.getDesc().substring(0, RiskRank.HIGH_RISK.getDesc().length() - 1);
        if (desc.equals(RiskRank.NORMAL_RISK.getDesc()))
            str = RiskRank.NORMAL_RISK.getDesc().substring(0, RiskRank.NORMAL_RISK.getDesc().length() - 1);
        if (desc.equals(RiskRank.LOW_RISK.getDesc()))
            str = RiskRank.LOW_RISK.getDesc().substring(0, RiskRank.LOW_RISK.getDesc().length() - 1);
        if (desc.equals(RiskRank.LOWEST_RISK.getDesc()))
            str = RiskRank.LOWEST_RISK.getDesc().substring(0, RiskRank.LOWEST_RISK.getDesc().length() - 1);
        return str;
    }

    /**
     * 更新菜单内容
     */
    private void setContent() {
        // Constants not named in the switch, such as the risk-rank entry, keep this scanning text
        // until something else overwrites content.
        content = "正在扫描";
        switch (infoType) {
            case MAIN_COMPANY:
                // Example: completed, dangerous and count 3 gives "3条异常信息"; completed with count 0
                // gives the no-abnormality text.
                content = !isCompleted ? "正在扫描" : (!isDangerous ? "未发现异常" : count + "条异常信息");
                break;
            case RELATED_COMPANY:
                content = !isCompleted ? "正在扫描" : (!isDangerous ? "未发现异常企业" : companyCount + "家企业发现异常");
                break;
            case RISK_COMPANY:
                content = !isCompleted ? "正在扫描" : (!isDangerous ? "无风险链条" : count + "条风险链条");
                break;
            default:
                break;
        }
    }

    /**
     * 更新状态
     */
    public static void update(AntiFraudMenuBean[] menuBean, AntiFraudStatus status) {
        // A section missing from the response leaves its entry's earlier state unchanged. The
        // count passed in is always the same section's getCount.
        if (status.getMainCompany() != null) {
            menuBean[0].update(status.getMainCompany(), status.getMainCompany().getCount());
        }
        if (status.getRelatedCompany() != null) {
            menuBean[1].update(status.getRelatedCompany(), status.getRelatedCompany().getCount());
        }
        if (status.getRiskChain() != null) {
            menuBean[2].update(status.getRiskChain(), status.getRiskChain().getCount());
        }
        // 更新风险等级
        if (status.getMainRiskPrediction() != null && status.getMainRiskPredictionBankrupt() != null
                && status.getMainRiskPredictionShell() != null && status.getMainRiskPredictionShixin() != null) {
            menuBean[3].updateRiskRank(status);
        }
    }

    /**
     * 更新风险等级内容
     */
    private void updateRiskRank(AntiFraudStatus status) {
        //四个状态都成功了，才能算completed
        isCompleted = AntiFraudStatus.FINISH.equals(status.getMainRiskPrediction().getStatus()) &&
                AntiFraudStatus.FINISH.equals(status.getMainRiskPredictionShixin().getStatus()) &&
                AntiFraudStatus.FINISH.equals(status.getMainRiskPredictionShell().getStatus()) &&
                AntiFraudStatus.FINISH.equals(status.getMainRiskPredictionBankrupt().getStatus());
        // Clickable starts equal to completed; the branches below may turn it off.
        isClickable = isCompleted;
        // Danger needs both a verified status code and a high risk rank, regardless of completion.
        isDangerous = status.verifyStatusCode() && status.hasHighRiskRank();
        // Builds two lines of the form "吊销X、失信Y" then "空壳Z、破产W", where each rank has its last
        // character cut off. An unmatched rank leaves just the label.
        StringBuilder str = new StringBuilder();
        str.append("吊销").append(getRiskRankDesc(status.getMainRiskPrediction().getRiskRank())).append("、");
        str.append("失信").append(getRiskRankDesc(status.getMainRiskPredictionShixin().getRiskRank())).append("\n");
        str.append("空壳").append(getRiskRankDesc(status.getMainRiskPredictionShell().getRiskRank())).append("、");
        str.append("破产").append(getRiskRankDesc(status.getMainRiskPredictionBankrupt().getRiskRank()));

        // Status code 1 is checked before 5, and any other unverified code falls through to the
        // little-public-information text. In every unverified case the entry becomes unclickable
        // even when completed.
        content = "正在扫描";
        if (status.verifyStatusCode())
            content = isCompleted ? str.toString() : "正在扫描";
        else if (status.isStatusCode1()) {
            isClickable = false;
            content = isCompleted ? "该企业已被吊销/注销，系统未进行风险预测" : "正在扫描";
        } else if (status.isStatusCode5()) {
            isClickable = false;
            content = isCompleted ? "该企业已经失信，系统未进行风险预测" : "正在扫描";
        } else {
            isClickable = false;
            content = isCompleted ? "该企业公开信息较少，系统未进行风险预测" : "正在扫描";
        }
    }

    public int getCompanyCount() {
        return companyCount;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public AntiFraudHomeInfoType getInfoType() {
        return infoType;
    }

    public boolean isClickable() {
        return isClickable;
    }

    public boolean isCompleted() {
        return isCompleted;
    }

    public boolean isDangerous() {
        return isDangerous;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isFirstTranslate() {
        return isFirstTranslate;
    }

    public void setCompleted(boolean completed) {
        isCompleted = completed;
    }

    public void setDangerous(boolean dangerous) {
        isDangerous = dangerous;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setFirstTranslate(boolean firstTranslate) {
        isFirstTranslate = firstTranslate;
    }

    /**
     * Completion means the status equals FINISH, and danger means dangerCount is above zero.
     * Example: FINISH with count 0 gives completed and not dangerous, so MAIN_COMPANY shows
     * "未发现异常". A non-finished section with count 2 is dangerous but still shows the scanning text.
     */
    private void update(AntiFraudStatus.StatusBean statusBean, int dangerCount) {
        isClickable = isCompleted = AntiFraudStatus.FINISH.equals(statusBean.getStatus());
        isDangerous = dangerCount > 0;
        count = dangerCount;
        companyCount = statusBean.getCompanyCount();
        // Must run last, since the content depends on all the fields set above.
        setContent();
    }

}
