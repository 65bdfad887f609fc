/*
 * Holds five public share pledge, freeze and transfer counts, all 0 until assigned; only
 * newSharesImpawnCount and sharesTransferCount have getters.
 */
package cn.daldavel.report.bean.statistic;

public class PledgeStatisticBean {
    public int sharesImpawnCount;
    public int newSharesImpawnCount;
    public int sharesFreezeCount;
    public int sharesFrostCount;
    public int sharesTransferCount;

    public int getNewSharesImpawnCount() {
        return newSharesImpawnCount;
    }

    public int getSharesTransferCount() {
        return sharesTransferCount;
    }
}
