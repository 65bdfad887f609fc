/*
 * Holds one prediction result for a company: an evaluation block, a block of input features, and a
 * status code and message. The other RiskPrediction beans share this shape, but their field sets
 * and types differ. No constructor or setter is declared, so values are set through the public
 * fields. Unset references stay null and numbers stay 0. Only evaluateDto and featuresRes have
 * getters; companyName and the status fields are read directly.
 */
package cn.daldavel.module_anti_fraud.bean.response.risk;

import java.util.List;

public class RiskPredictionBankruptBean {

    public String companyName;
    public EvaluateDtoBean evaluateDto;
    public FeaturesResBean featuresRes;
    public int statusCode;
    public String statusMessage;

    public EvaluateDtoBean getEvaluateDto() {
        return evaluateDto;
    }

    public FeaturesResBean getFeaturesRes() {
        return featuresRes;
    }

    /**
     * Here hyRank is a double, while RiskPredictionBean and RiskPredictionShixinBean declare it as
     * a String, so code shared across beans must handle both types. Only riskRank has a getter.
     * The lists and numbers are read from the public fields and are null or 0 when never set.
     */
    public static class EvaluateDtoBean {

        public String bigHyname;
        public double hyRank;
        public double hyRankXPosition;
        public String riskRank;
        public double riskProb;
        public int similaryComCnt;
        public double riskScore;
        public List<HyRankPlotBean> hyRankPlot;
        public List<HyRiskRankProbListBean> hyRiskRankProbList;
        public List<String> similarCompanyNameList;

        public String getRiskRank() {
            return riskRank;
        }
    }

    /**
     * Every feature is kept as a string, including counts, rates and regcap, so a caller that
     * needs a number must parse it. Each getter returns its field unchanged, or null when the
     * field was never set.
     */
    public static class FeaturesResBean {

        public String addressChangeCnt;
        public String courtNoticeIsNo;
        public String establishedYears;
        public String frChangeCnt;
        public String industryAllCnt;
        public String industryDxCnt;
        public String industryDxRate;
        public String isCancel;
        public String judgedocCnt;
        public String litigantDefendantBustCnt;
        public String litigantDefendantContractDisputeCnt;
        public String networkFrRenZhixingCnt;
        public String networkJudgedocDefendantCnt;
        public String networkShareJudgeDocCnt;
        public String networkShareZhixingCnt;
        public String regcap;
        public String shareChangeCnt;
        public String shixinCnt;
        public String tradeMarkCnt;

        public String getAddressChangeCnt() {
            return addressChangeCnt;
        }

        public String getCourtNoticeIsNo() {
            return courtNoticeIsNo;
        }

        public String getEstablishedYears() {
            return establishedYears;
        }

        public String getFrChangeCnt() {
            return frChangeCnt;
        }

        public String getIndustryAllCnt() {
            return industryAllCnt;
        }

        public String getIndustryDxCnt() {
            return industryDxCnt;
        }

        public String getIndustryDxRate() {
            return industryDxRate;
        }

        public String getIsCancel() {
            return isCancel;
        }

        public String getJudgedocCnt() {
            return judgedocCnt;
        }

        public String getLitigantDefendantBustCnt() {
            return litigantDefendantBustCnt;
        }

        public String getLitigantDefendantContractDisputeCnt() {
            return litigantDefendantContractDisputeCnt;
        }

        public String getNetworkFrRenZhixingCnt() {
            return networkFrRenZhixingCnt;
        }

        public String getNetworkJudgedocDefendantCnt() {
            return networkJudgedocDefendantCnt;
        }

        public String getNetworkShareJudgeDocCnt() {
            return networkShareJudgeDocCnt;
        }

        public String getNetworkShareZhixingCnt() {
            return networkShareZhixingCnt;
        }

        public String getRegcap() {
            return regcap;
        }

        public String getShareChangeCnt() {
            return shareChangeCnt;
        }

        public String getShixinCnt() {
            return shixinCnt;
        }

        public String getTradeMarkCnt() {
            return tradeMarkCnt;
        }
    }
}
