/*
 * A changeable holder for two integer statistics, frInvCount and managementInvCount, with plain
 * accessors; both read as zero until a setter runs.
 */
package cn.daldavel.tower.sc.models.statistic;

/**
 * 统计信息接口实体
 */
public class InvestPositionStatistic {
    private int frInvCount;
    private int managementInvCount;

    public int getFrInvCount() {
        return frInvCount;
    }

    public void setFrInvCount(int frInvCount) {
        this.frInvCount = frInvCount;
    }

    public int getManagementInvCount() {
        return managementInvCount;
    }

    public void setManagementInvCount(int managementInvCount) {
        this.managementInvCount = managementInvCount;
    }
}
