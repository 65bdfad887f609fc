/*
 * Pairs each investigation status with a Chinese description and a key equal to the constant's own
 * name, so valueOf(key) recovers the constant.
 */
package cn.daldavel.core.bean.enums;

public enum InvestigationStatus {

    AUTHORIZED("已授权", "AUTHORIZED"),
    PENDING_AUTH("待授权", "PENDING_AUTH"),
    BACK_INVALID("已失效", "BACK_INVALID"),
    REJECTED("已拒绝", "REJECTED"),
    BACK_TIMEOUT("背调超时", "BACK_TIMEOUT"),
    BACK_CANCEL("背调取消", "BACK_CANCEL"),
    BACK_UNABLED("已失效", "BACK_UNABLED"),
    REPORT_CREATED("已生成报告", "REPORT_CREATED");

    /**
     * BACK_INVALID and BACK_UNABLED share one description, so a lookup by description can't tell
     * them apart.
     */
    public String statusDesc;
    public String key;

    InvestigationStatus(String statusDesc, String key) {
        this.statusDesc = statusDesc;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
