/*
 * Aggregates fetch progress for three anti-fraud data parts (main company, related companies and
 * risk chain), each a StatusBean with a status string and a count. isAllTrue reports completion
 * only when all three parts are present and marked FINISH; hasRisk reports risk as soon as any
 * present part has a positive count, whatever its status.
 */
package cn.daldavel.tower.sc.models.response;

public class AntiFraudStatus {
    private StatusBean mainCompany;
    private StatusBean relatedCompany;
    private StatusBean riskChain;
    public final static String FINISH = "FINISH";

    /**
     * 判断所有数据已获取
     */
    public boolean isAllTrue() {
        // A null part counts as unfinished, so completion is never reported while any part is
        // unset; the FINISH comparison is case-sensitive.
        return mainCompany != null && FINISH.equals(mainCompany.getStatus())
                && relatedCompany != null && FINISH.equals(relatedCompany.getStatus())
                && riskChain != null && FINISH.equals(riskChain.getStatus());
    }

    /**
     * 判断是否存在风险
     */
    public boolean hasRisk() {
        // Null parts are skipped rather than failing; with every part null or every count zero the
        // result is false.
        return (mainCompany != null && mainCompany.getCount() > 0)
                || (relatedCompany != null && relatedCompany.getCount() > 0)
                || (riskChain != null && riskChain.getCount() > 0);
    }

    public StatusBean getMainCompany() {
        return mainCompany;
    }

    public void setMainCompany(StatusBean mainCompany) {
        this.mainCompany = mainCompany;
    }

    public StatusBean getRelatedCompany() {
        return relatedCompany;
    }

    public void setRelatedCompany(StatusBean relatedCompany) {
        this.relatedCompany = relatedCompany;
    }

    public StatusBean getRiskChain() {
        return riskChain;
    }

    public void setRiskChain(StatusBean riskChain) {
        this.riskChain = riskChain;
    }

    /**
     * Per-part progress; hasRisk reads count, and the int fields stay 0 until their setters run.
     */
    public static class StatusBean {
        private String status;
        private String detail;
        private int count;
        private int companyTotal; //main与relate相加的总值
        private int companyCount; //已获取到数据的企业个数

        public int getCompanyTotal() {
            return companyTotal;
        }

        public void setCompanyTotal(int companyTotal) {
            this.companyTotal = companyTotal;
        }

        public int getCompanyCount() {
            return companyCount;
        }

        public void setCompanyCount(int companyCount) {
            this.companyCount = companyCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
