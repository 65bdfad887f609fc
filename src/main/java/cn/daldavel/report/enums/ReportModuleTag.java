/*
 * Two plain tag constants with no fields or behavior.
 */
package cn.daldavel.report.enums;

public enum ReportModuleTag {
    NEW_STOCK_ANNOUNCEMENT,
    NEW_PUNISH
    ;
}
