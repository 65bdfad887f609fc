/*
 * Holds the same seven constants, labels and keys as InvestigationStatus, but as a separate type.
 * A value of one cannot be assigned to the other, so converting between them has to go through the
 * key or the name.
 */
package cn.daldavel.tower.sc.models.enums;

public enum MessageContentStatus {
    AUTHORIZED("已授权", "AUTHORIZED"),
    PENDING_AUTH("待授权", "PENDING_AUTH"),
    BACK_INVALID("已失效", "BACK_INVALID"),
    REJECTED("已拒绝", "REJECTED"),
    BACK_TIMEOUT("背调超时", "BACK_TIMEOUT"),
    BACK_CANCEL("背调取消", "BACK_CANCEL"),
    REPORT_CREATED("已生成报告", "REPORT_CREATED");

    private String statusDesc;
    private String key;

    MessageContentStatus(String statusDesc, String key) {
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
