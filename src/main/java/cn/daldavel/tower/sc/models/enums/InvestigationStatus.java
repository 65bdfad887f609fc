/*
 * Enumerates the states of a background investigation request. Each state pairs a Chinese display
 * label with a key spelled the same as the constant name.
 */
package cn.daldavel.tower.sc.models.enums;

public enum InvestigationStatus {
    AUTHORIZED("已授权", "AUTHORIZED"),
    PENDING_AUTH("待授权", "PENDING_AUTH"),
    BACK_INVALID("已失效", "BACK_INVALID"),
    REJECTED("已拒绝", "REJECTED"),
    BACK_TIMEOUT("背调超时", "BACK_TIMEOUT"),
    BACK_CANCEL("背调取消", "BACK_CANCEL"),
    REPORT_CREATED("已生成报告", "REPORT_CREATED");

    /**
     * The label is shown to users. The key is the string stored or compared by other code.
     */
    private String statusDesc;
    private String key;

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
