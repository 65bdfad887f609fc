/*
 * A changeable holder for five integer share statistics. Each has a plain getter and setter that
 * stores the value as given with no range check, and a field that is never set reads as zero.
 */
package cn.daldavel.tower.sc.models.statistic;

/**
 * 统计信息接口实体
 */
public class PledgeStatisticBean {
    /**
     * Kept apart from sharesFreezeCount: the two are distinct fields, and setting one never
     * changes the other.
     */
    private int sharesFrostCount;
    private int sharesImpawnCount;
    private int sharesTransferCount;
    /**
     * Independent of sharesImpawnCount; neither setter touches the other field.
     */
    private int newSharesImpawnCount;
    private int sharesFreezeCount;

    public int getSharesFrostCount() {
        return sharesFrostCount;
    }

    public void setSharesFrostCount(int sharesFrostCount) {
        this.sharesFrostCount = sharesFrostCount;
    }

    public int getSharesImpawnCount() {
        return sharesImpawnCount;
    }

    public void setSharesImpawnCount(int sharesImpawnCount) {
        this.sharesImpawnCount = sharesImpawnCount;
    }

    public int getSharesTransferCount() {
        return sharesTransferCount;
    }

    public void setSharesTransferCount(int sharesTransferCount) {
        this.sharesTransferCount = sharesTransferCount;
    }

    public int getNewSharesImpawnCount() {
        return newSharesImpawnCount;
    }

    public void setNewSharesImpawnCount(int newSharesImpawnCount) {
        this.newSharesImpawnCount = newSharesImpawnCount;
    }

    public int getSharesFreezeCount() {
        return sharesFreezeCount;
    }

    public void setSharesFreezeCount(int sharesFreezeCount) {
        this.sharesFreezeCount = sharesFreezeCount;
    }
}
