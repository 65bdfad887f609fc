/*
 * Holds a company's prediction result in the same three-part shape as the other RiskPrediction
 * beans. Its feature block is built from network means and totals plus the company's own
 * establishedYears and registeredCapital. Values arrive only through the public fields. At the top
 * level, only evaluateDto and featuresRes have getters.
 */
package cn.daldavel.module_anti_fraud.bean.response.risk;

import java.util.List;

public class RiskPredictionShellBean {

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
     * Same fields and types as RiskPredictionBankruptBean.EvaluateDtoBean, with hyRank as a
     * double. It is still a separate class, so an instance of one cannot be assigned to the other.
     * Only riskRank has a getter.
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
     * Eleven feature values held as strings, including the means and totals, so a caller must
     * parse them before any arithmetic. Each getter returns its field unchanged, or null if it was
     * never set.
     */
    public static class FeaturesResBean {

        public String establishedYears;
        public String networkCnt;
        public String networkInvestEstablishedYearsMean;
        public String networkInvestRegisteredCapitalMean;
        public String networkInvestShixinCntAll;
        public String networkInvestShixinCntMean;
        public String networkInvestSueByBankCntAll;
        public String networkInvestSueByBankCntMean;
        public String networkShareEstablishedYearsMean;
        public String networkShareRegisteredCapitalMean;
        public String registeredCapital;

        public String getEstablishedYears() {
            return establishedYears;
        }

        public String getNetworkCnt() {
            return networkCnt;
        }

        public String getNetworkInvestEstablishedYearsMean() {
            return networkInvestEstablishedYearsMean;
        }

        public String getNetworkInvestRegisteredCapitalMean() {
            return networkInvestRegisteredCapitalMean;
        }

        public String getNetworkInvestShixinCntAll() {
            return networkInvestShixinCntAll;
        }

        public String getNetworkInvestShixinCntMean() {
            return networkInvestShixinCntMean;
        }

        public String getNetworkInvestSueByBankCntAll() {
            return networkInvestSueByBankCntAll;
        }

        public String getNetworkInvestSueByBankCntMean() {
            return networkInvestSueByBankCntMean;
        }

        public String getNetworkShareEstablishedYearsMean() {
            return networkShareEstablishedYearsMean;
        }

        public String getNetworkShareRegisteredCapitalMean() {
            return networkShareRegisteredCapitalMean;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }
    }
}
