/*
 * Pairs a name with a riskProb double; each EvaluateDtoBean keeps a list of these.
 */
package cn.daldavel.module_anti_fraud.bean.response.risk;

public class HyRiskRankProbListBean {

    public String name;
    public double riskProb;

    public String getName() {
        return name;
    }

    public double getRiskProb() {
        return riskProb;
    }
}
