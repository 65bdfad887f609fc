/*
 * Holds the per-section results of an anti-fraud query and answers summary questions about them.
 * There are seven sections: four prediction sections (main, bankrupt, shell, shixin) and three
 * company sections (main company, related company, risk chain). isAllFinish requires all seven to
 * be present with status FINISH. hasRisk flags a positive count in any company section; otherwise
 * it needs verifyStatusCode to accept all four prediction sections and hasHighRiskRank to find a
 * high rank in one of them.
 */
package cn.daldavel.module_anti_fraud.bean.response;

import cn.daldavel.module_anti_fraud.enums.RiskRank;

/**
 * 反欺诈风控查询信息返回的State
 */

public class AntiFraudStatus {

    /**
     * Compared as FINISH.equals(status), so a section whose status is null counts as not finished
     * instead of throwing.
     */
    public static final String FINISH = "FINISH";
    /**
     * mainRiskPrediction : {"count":0,"detail":"","status":"FINISH"}
     * relatedCompany : {"count":2,"detail":"","status":"FINISH"}
     * riskChain : {"count":0,"detail":"","status":"FINISH"}
     * mainCompany : {"count":0,"detail":"","status":"FINISH"}
     */

    public StatusBean mainRiskPrediction;
    /**
     * Together with mainRiskPrediction, these are the four sections read by hasHighRiskRank,
     * isStatusCode1, isStatusCode5 and verifyStatusCode.
     */
    public StatusBean mainRiskPredictionBankrupt;
    public StatusBean mainRiskPredictionShell;
    public StatusBean mainRiskPredictionShixin;

    /**
     * These three sections are judged only by count in hasRisk and by status in isAllFinish; their
     * riskRank and statusCode are never read here.
     */
    public StatusBean relatedCompany;
    public StatusBean riskChain;
    public StatusBean mainCompany;

    /**
     * A null rank gives false, because equals is called on the constant side. The callers pass the
     * raw riskRank field rather than getRiskRank(), so a null rank is not mapped to the lowest
     * rank first.
     */
    private boolean isHighRisk(String riskRank) {
        return RiskRank.HIGHEST_RISK.getDesc().equals(riskRank) ||
                RiskRank.HIGHER_RISK.getDesc().equals(riskRank) ||
                RiskRank.HIGH_RISK.getDesc().equals(riskRank);
    }

    public StatusBean getMainCompany() {
        return mainCompany;
    }

    public StatusBean getMainRiskPrediction() {
        return mainRiskPrediction;
    }

    public StatusBean getMainRiskPredictionBankrupt() {
        return mainRiskPredictionBankrupt;
    }

    public StatusBean getMainRiskPredictionShell() {
        return mainRiskPredictionShell;
    }

    public StatusBean getMainRiskPredictionShixin() {
        return mainRiskPredictionShixin;
    }

    public StatusBean getRelatedCompany() {
        return relatedCompany;
    }

    public StatusBean getRiskChain() {
        return riskChain;
    }

    /**
     * Null sections are skipped, and the first high-rank section returns true.
     */
    public boolean hasHighRiskRank() {
        if (mainRiskPrediction != null && isHighRisk(mainRiskPrediction.riskRank)) {
            return true;
        }
        if (mainRiskPredictionBankrupt != null && isHighRisk(mainRiskPredictionBankrupt.riskRank)) {
            return true;
        }
        if (mainRiskPredictionShell != null && isHighRisk(mainRiskPredictionShell.riskRank)) {
            return true;
        }
        if (mainRiskPredictionShixin != null && isHighRisk(mainRiskPredictionShixin.riskRank)) {
            return true;
        }
        return false;
    }

    /**
     * Rank is only trusted when the status codes verify. For example, if all counts are 0 and
     * mainRiskPrediction is ranked high but the shell section has statusCode 1, the result is
     * false.
     */
    public boolean hasRisk() {
        if (mainCompany != null && mainCompany.getCount() > 0) {
            return true;
        }
        if (relatedCompany != null && relatedCompany.getCount() > 0) {
            return true;
        }
        if (riskChain != null && riskChain.getCount() > 0) {
            return true;
        }
        if (verifyStatusCode() && hasHighRiskRank()) {
            return true;
        }
        return false;
    }

    /**
     * Any missing section makes the whole query unfinished.
     */
    public boolean isAllFinish() {
        if (mainCompany == null || !FINISH.equals(mainCompany.getStatus())) {
            return false;
        }
        if (relatedCompany == null || !FINISH.equals(relatedCompany.getStatus())) {
            return false;
        }
        if (riskChain == null || !FINISH.equals(riskChain.getStatus())) {
            return false;
        }
        if (mainRiskPrediction == null || !FINISH.equals(mainRiskPrediction.getStatus())) {
            return false;
        }
        if (mainRiskPredictionBankrupt == null || !FINISH.equals(mainRiskPredictionBankrupt.getStatus())) {
            return false;
        }
        if (mainRiskPredictionShell == null || !FINISH.equals(mainRiskPredictionShell.getStatus())) {
            return false;
        }
        if (mainRiskPredictionShixin == null || !FINISH.equals(mainRiskPredictionShixin.getStatus())) {
            return false;
        }
        return true;
    }

    /**
     * Null sections are skipped here, unlike in verifyStatusCode. A true result means
     * verifyStatusCode must return false, because 1 is not a legal code.
     */
    public boolean isStatusCode1() {
        if (mainRiskPrediction != null && 1 == mainRiskPrediction.statusCode) {
            return true;
        }
        if (mainRiskPredictionBankrupt != null && 1 == mainRiskPredictionBankrupt.statusCode) {
            return true;
        }
        if (mainRiskPredictionShell != null && 1 == mainRiskPredictionShell.statusCode) {
            return true;
        }
        if (mainRiskPredictionShixin != null && 1 == mainRiskPredictionShixin.statusCode) {
            return true;
        }
        return false;
    }

    /**
     * Same scan as isStatusCode1, but for code 5, which also fails verifyStatusCode.
     */
    public boolean isStatusCode5() {
        if (mainRiskPrediction != null && 5 == mainRiskPrediction.statusCode) {
            return true;
        }
        if (mainRiskPredictionBankrupt != null && 5 == mainRiskPredictionBankrupt.statusCode) {
            return true;
        }
        if (mainRiskPredictionShell != null && 5 == mainRiskPredictionShell.statusCode) {
            return true;
        }
        if (mainRiskPredictionShixin != null && 5 == mainRiskPredictionShixin.statusCode) {
            return true;
        }
        return false;
    }

    /**
     * 验证StatusCode是否有效
     */
    public boolean verifyStatusCode() {
        // This check is stricter than the code scans: all four prediction sections must be
        // present, and each must carry a legal code.
        if (mainRiskPrediction == null || !isStatusCodeLegal(mainRiskPrediction.statusCode)) {
            return false;
        }
        if (mainRiskPredictionBankrupt == null || !isStatusCodeLegal(mainRiskPredictionBankrupt.statusCode)) {
            return false;
        }
        if (mainRiskPredictionShell == null || !isStatusCodeLegal(mainRiskPredictionShell.statusCode)) {
            return false;
        }
        if (mainRiskPredictionShixin == null || !isStatusCodeLegal(mainRiskPredictionShixin.statusCode)) {
            return false;
        }
        return true;
    }

    /**
     * Only 0 and 3 pass. Since an unset int field is 0, a section with no statusCode set is
     * accepted.
     */
    private boolean isStatusCodeLegal(int statusCode) {
        return statusCode == 0 || 3 == statusCode;
    }

    /**
     * Holds the result of one section. riskRank, statusCode and companyCount have no setters, so
     * they are filled by direct field access.
     */
    public static class StatusBean {
        /**
         * count : 0
         * detail :
         * status : FINISH
         */

        public int count;
        public String detail;
        public String status;
        public String riskRank;//风险等级

        public int statusCode;
        public int companyCount;
        /**
         * No getter reads companyTotal in this class.
         */
        public int companyTotal;

        public int getCompanyCount() {
            return companyCount;
        }

        public int getCount() {
            return count;
        }

        public String getDetail() {
            return detail;
        }

        /**
         * Supplies the lowest-rank description when riskRank is null. This default only reaches
         * callers of the getter, not the outer class's checks.
         */
        public String getRiskRank() {
            return riskRank == null ? RiskRank.LOWEST_RISK.getDesc() : riskRank;
        }

        public String getStatus() {
            return status;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
