/*
 * Mutable holder for one share-transfer record: five strings set and read through plain accessors
 * with only the implicit no-arg constructor. Nothing validates or converts values, so nulls and
 * any text pass straight through, and it is not Parcelable.
 */
package cn.daldavel.tower.sc.models.event;

public class SharesTransferListBean {
    private String assignee;//受让方名称

    private String pledgeDate;//受让方时间

    /**
     * The String type gives no way to tell which of the two meanings a given value carries.
     */
    private String pledgedAmount;//受让持股数/出质登记编号

    private String transferType;

    private String transfersRatio;//转股比例

    public String getAssignee() {
        return assignee;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public String getPledgeDate() {
        return pledgeDate;
    }

    public void setPledgeDate(String pledgeDate) {
        this.pledgeDate = pledgeDate;
    }

    public String getPledgedAmount() {
        return pledgedAmount;
    }

    public void setPledgedAmount(String pledgedAmount) {
        this.pledgedAmount = pledgedAmount;
    }

    public String getTransferType() {
        return transferType;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    public String getTransfersRatio() {
        return transfersRatio;
    }

    public void setTransfersRatio(String transfersRatio) {
        this.transfersRatio = transfersRatio;
    }
}
