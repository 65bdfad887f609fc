/*
 * Holds a company's prediction result in the shared three-part shape: evaluation, features, and a
 * status code and message. Its evaluation mixes the other beans' layouts. hyRank is a String as in
 * RiskPredictionBean, while riskProb and similarCompanyNameList follow the bankrupt and shell
 * beans. Values arrive only through the public fields.
 */
package cn.daldavel.module_anti_fraud.bean.response.risk;

import java.util.List;

public class RiskPredictionShixinBean {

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
     * riskProb, riskScore and similaryComCnt have no getters; they are read from the fields and
     * are 0 when never set. The other fields have getters that return them unchanged, giving null
     * for unset strings and lists.
     */
    public static class EvaluateDtoBean {

        public double hyRankXPosition;
        public double riskProb;
        public double riskScore;
        public String bigHyname;
        public String hyRank;
        public String riskRank;
        public int similaryComCnt;
        public List<HyRankPlotBean> hyRankPlot;
        public List<HyRiskRankProbListBean> hyRiskRankProbList;
        public List<String> similarCompanyNameList;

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

        public List<HyRankPlotBean> getHyRankPlot() {
            return hyRankPlot;
        }

        public List<HyRiskRankProbListBean> getHyRiskRankProbList() {
            return hyRiskRankProbList;
        }

        public List<String> getSimilarCompanyNameList() {
            return similarCompanyNameList;
        }
    }

    /**
     * Thirteen string features. Compared with RiskPredictionBean, it adds
     * networkShareOrPosShixinCnt and drops biddingCnt, networkAllLinkJudgedocCnt and tradeMarkCnt.
     * The caller must parse any value it uses as a number.
     */
    public static class FeaturesResBean {

        public String addressChangeCnt;
        public String establishedYears;
        public String frChangeCnt;
        public String industryDxRate;
        public String judgedocCnt;
        public String networkFrJudgedocCnt;
        public String networkFrRevokedCnt;
        public String networkShareOrPosJudgeDocCnt;
        public String networkShareOrPosRevokedCnt;
        public String networkShareOrPosShixinCnt;
        public String networkShareOrPosZhixingCnt;
        public String regcapChangeCnt;
        public String shareChangeCnt;

        public String getAddressChangeCnt() {
            return addressChangeCnt;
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

        public String getNetworkShareOrPosShixinCnt() {
            return networkShareOrPosShixinCnt;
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
    }
}
