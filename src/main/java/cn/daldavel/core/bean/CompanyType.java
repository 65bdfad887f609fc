/*
 * Company category enum with a static helper that maps some of its values to a display label.
 */
package cn.daldavel.core.bean;

/**
 * 公司的分类类型
 */
public enum CompanyType {
    // 1. 第一种是非报告非监控打头的
    NON_REPORT,
    //2.监控打头的
    MONITOR_MAIN,
    //3.报告打头的
    REPORT_MAIN,
    //4.尽调列表公司
    REPORT_ANALYSIS,
    //5.反欺诈
    ANTI_FRAUD_COMPANY;

    public static String getTypeName(CompanyType companyType) {
        // A null argument throws NullPointerException at the switch. Only three constants have a
        // label; REPORT_ANALYSIS and ANTI_FRAUD_COMPANY fall to the default and get an empty
        // string.
        String typeName;
        switch (companyType) {
            case NON_REPORT:
                typeName = "—";
                break;
            case REPORT_MAIN:
                typeName = "信息报告";
                break;
            case MONITOR_MAIN:
                typeName = "监控报告";
                break;
            default:
                typeName = "";
                break;
        }
        return typeName;
    }
}
