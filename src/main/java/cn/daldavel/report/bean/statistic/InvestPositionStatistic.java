/*
 * Holds two public counts; only managementInvCount has a getter.
 */
package cn.daldavel.report.bean.statistic;

public class InvestPositionStatistic {
    public int managementInvCount;
    public int frInvCount;

    public int getManagementInvCount() {
        return managementInvCount;
    }
}
