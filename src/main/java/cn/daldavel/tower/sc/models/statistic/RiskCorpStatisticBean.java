/*
 * A changeable holder for three integer risk statistics: abnormalOperation, checkMessage and
 * illegal. Each has a plain getter and setter, values are stored as given, and unset fields read
 * as zero.
 */
package cn.daldavel.tower.sc.models.statistic;

public class RiskCorpStatisticBean {
    private int abnormalOperation ;
    private int checkMessage ;
    private int illegal ;

    public int getAbnormalOperation() {
        return abnormalOperation;
    }

    public void setAbnormalOperation(int abnormalOperation) {
        this.abnormalOperation = abnormalOperation;
    }

    public int getCheckMessage() {
        return checkMessage;
    }

    public void setCheckMessage(int checkMessage) {
        this.checkMessage = checkMessage;
    }

    public int getIllegal() {
        return illegal;
    }

    public void setIllegal(int illegal) {
        this.illegal = illegal;
    }
}
