/*
 * Holds a company's prediction result in the same three-part shape as the other RiskPrediction
 * beans: evaluation, features, and a status code and message. Its evaluation reports revokeProb
 * and revokeCompanyNameList in place of riskProb and similarCompanyNameList. Every evaluation
 * field has a getter. Values arrive only through the public fields; unset references stay null and
 * numbers stay 0.
 */
package cn.daldavel.module_anti_fraud.bean.response.risk;

import java.util.List;

public class RiskPredictionBean {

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
     * hyRank is a String here but a double in RiskPredictionBankruptBean and
     * RiskPredictionShellBean. hyRankPlot and hyRiskRankProbList hold the shared HyRankPlotBean
     * and HyRiskRankProbListBean types. Their getters return the stored list itself, so changes
     * made through it show in this object, and they return null when no list was set.
     */
    public static class EvaluateDtoBean {

        public String bigHyname;
        public String hyRank;
        public double hyRankXPosition;
        public String riskRank;
        public double revokeProb;
        public int similaryComCnt;
        public double riskScore;
        public List<HyRankPlotBean> hyRankPlot;
        public List<HyRiskRankProbListBean> hyRiskRankProbList;
        public List<String> revokeCompanyNameList;

        public String getBigHyname() {
            return bigHyname;
        }

        public String getHyRank() {
            return hyRank;
        }

        public double getHyRankXPosition() {
            return hyRankXPosition;
        }

        public String getRiskRank() {
            return riskRank;
        }

        /**
         * A plain double, so it reads 0.0 when never set.
         */
        public double getRevokeProb() {
            return revokeProb;
        }

        public int getSimilaryComCnt() {
            return similaryComCnt;
        }

        public double getRiskScore() {
            return riskScore;
        }

        public List<HyRankPlotBean> getHyRankPlot() {
            return hyRankPlot;
        }

        public List<HyRiskRankProbListBean> getHyRiskRankProbList() {
            return hyRiskRankProbList;
        }

        public List<String> getRevokeCompanyNameList() {
            return revokeCompanyNameList;
        }
    }

    /**
     * Fifteen feature values, all strings whatever they hold, so the caller must parse any it uses
     * as numbers. Compared with the bankrupt bean, it adds biddingCnt and the network revoked
     * counts and lacks regcap and shixinCnt.
     */
    public static class FeaturesResBean {

        public String addressChangeCnt;
        public String biddingCnt;
        public String establishedYears;
        public String frChangeCnt;
        public String industryDxRate;
        public String judgedocCnt;
        public String networkAllLinkJudgedocCnt;
        public String networkFrJudgedocCnt;
        public String networkFrRevokedCnt;
        public String networkShareOrPosJudgeDocCnt;
        public String networkShareOrPosRevokedCnt;
        public String networkShareOrPosZhixingCnt;
        public String regcapChangeCnt;
        public String shareChangeCnt;
        public String tradeMarkCnt;

        public String getAddressChangeCnt() {
            return addressChangeCnt;
        }

        public String getBiddingCnt() {
            return biddingCnt;
        }

        public String getEstablishedYears() {
            return establishedYears;
        }

        public String getFrChangeCnt() {
            return frChangeCnt;
        }

        public String getIndustryDxRate() {
            return industryDxRate;
        }

        public String getJudgedocCnt() {
            return judgedocCnt;
        }

        public String getNetworkAllLinkJudgedocCnt() {
            return networkAllLinkJudgedocCnt;
        }

        public String getNetworkFrJudgedocCnt() {
            return networkFrJudgedocCnt;
        }

        public String getNetworkFrRevokedCnt() {
            return networkFrRevokedCnt;
        }

        public String getNetworkShareOrPosJudgeDocCnt() {
            return networkShareOrPosJudgeDocCnt;
        }

        public String getNetworkShareOrPosRevokedCnt() {
            return networkShareOrPosRevokedCnt;
        }

        public String getNetworkShareOrPosZhixingCnt() {
            return networkShareOrPosZhixingCnt;
        }

        public String getRegcapChangeCnt() {
            return regcapChangeCnt;
        }

        public String getShareChangeCnt() {
            return shareChangeCnt;
        }

        public String getTradeMarkCnt() {
            return tradeMarkCnt;
        }
    }
}
