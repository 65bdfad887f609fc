/*
 * Lists four module kinds for individual reports, each bound to one ReportHomeInfoType constant,
 * which getType returns.
 */
package cn.daldavel.report.bean;

import cn.daldavel.report.enums.ReportHomeInfoType;

public enum IndividualModuleType {
    INDIVIDUAL_ANNUAL_REPORT(ReportHomeInfoType.ANNUAL_REPORT),
    /**
     * INDIVIDUAL_REGISTER and INDIVIDUAL_ALTER reuse the general CORP_INFO and CORP_ALTER types,
     * while the abnormal module has its own INDIVIDUAL_CORP_ABNORMAL.
     */
    INDIVIDUAL_REGISTER(ReportHomeInfoType.CORP_INFO),
    INDIVIDUAL_ALTER(ReportHomeInfoType.CORP_ALTER),
    INDIVIDUAL_OPERATION_ABNORMAL(ReportHomeInfoType.INDIVIDUAL_CORP_ABNORMAL);

    public ReportHomeInfoType type;

    IndividualModuleType(ReportHomeInfoType type) {
        this.type = type;
    }

    public ReportHomeInfoType getType() {
        return type;
    }
}
