/*
 * Holds three risk counts, abnormalOperation, checkMessage and illegal, as public ints that read 0
 * until assigned, with getters only.
 */
package cn.daldavel.report.bean.statistic;

public class RiskCorpStatisticBean {
    public int abnormalOperation;
    public int checkMessage;
    public int illegal;

    public int getAbnormalOperation() {
        return abnormalOperation;
    }

    public int getCheckMessage() {
        return checkMessage;
    }

    public int getIllegal() {
        return illegal;
    }
}
