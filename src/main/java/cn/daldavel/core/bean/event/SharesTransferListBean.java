/*
 * Plain mutable holder for one share-transfer entry: five public string fields, each with a getter
 * and a setter. There is no validation or conversion, so amounts and ratios stay as the strings
 * they were given.
 */
package cn.daldavel.core.bean.event;

public class SharesTransferListBean {

    public String assignee;

    public String pledgeDate;
    /**
     * Amount and ratio are both kept as text; any numeric use must parse them itself.
     */
    public String pledgedAmount;
    public String transferType;
    public String transfersRatio;

    public String getAssignee() {
        return assignee;
    }

    public String getPledgeDate() {
        return pledgeDate;
    }

    public String getPledgedAmount() {
        return pledgedAmount;
    }

    public String getTransferType() {
        return transferType;
    }

    public String getTransfersRatio() {
        return transfersRatio;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }


    public void setPledgeDate(String pledgeDate) {
        this.pledgeDate = pledgeDate;
    }

    public void setPledgedAmount(String pledgedAmount) {
        this.pledgedAmount = pledgedAmount;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public void setTransfersRatio(String transfersRatio) {
        this.transfersRatio = transfersRatio;
    }
}
