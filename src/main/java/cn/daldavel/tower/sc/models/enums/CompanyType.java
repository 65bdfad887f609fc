/*
 * Lists company report categories, and maps a category to a Chinese label that names its report
 * type.
 */
package cn.daldavel.tower.sc.models.enums;

public enum  CompanyType {
    NON_REPORT,  //非报告
    MONITOR_MAIN, //监控主体
    REPORT_MAIN,  //信息报告主体
    REPORT_ANALYSIS,  //信息报告分析版
    ANTI_FRAUD_COMPANY;  //反欺诈

    /**
     * Only MONITOR_MAIN, REPORT_MAIN and NON_REPORT get a label. REPORT_ANALYSIS and
     * ANTI_FRAUD_COMPANY fall to default and return an empty string, and a null argument throws
     * NullPointerException at the switch.
     */
    public static String getTypeName(CompanyType type){
        String typeName="";
        switch (type){
            case MONITOR_MAIN:
                typeName = "监控报告";
                break;
            case REPORT_MAIN:
                typeName = "信息报告";
                break;
            case NON_REPORT:
                typeName = "—";
                break;
            default:
                typeName = "";
        }
        return typeName;
    }
}
