/*
 * Holds a company's list of dated risk entries plus a status code and message. Each entry keeps
 * its date, rank and score as strings, and only nodeList has a getter.
 */
package cn.daldavel.module_anti_fraud.bean.response.risk;

import java.util.List;

public class HistoryForecastRecord {

    public String companyName;
    public int statusCode;
    public String statusMessage;
    public List<NodeListBean> nodeList;

    public List<NodeListBean> getNodeList() {
        return nodeList;
    }

    public static class NodeListBean {

        public String date;
        public String riskRank;
        public String riskScore;

        public String getDate() {
            return date;
        }

        public String getRiskRank() {
            return riskRank;
        }

        public String getRiskScore() {
            return riskScore;
        }
    }
}
