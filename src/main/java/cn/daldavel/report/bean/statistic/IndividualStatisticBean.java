/*
 * Pairs an individual report module type with its total and completion flag; the fields are public
 * and writable, but only getters exist.
 */
package cn.daldavel.report.bean.statistic;

import cn.daldavel.report.bean.IndividualModuleType;

/**
 * 个人报告统计数据bean
 */
public class IndividualStatisticBean {
    public IndividualModuleType reportIndividualModuleType;
    public int total;
    public boolean completed;


    public IndividualModuleType getReportIndividualModuleType() {
        return reportIndividualModuleType;
    }

    public int getTotal() {
        return total;
    }

    public boolean isCompleted() {
        return completed;
    }
}
