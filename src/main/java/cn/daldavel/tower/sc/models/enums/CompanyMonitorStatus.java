/*
 * Enumerates the monitoring states a company can be in; each constant pairs a Chinese display
 * label with a key string that is spelled the same as the constant's own name.
 */
package cn.daldavel.tower.sc.models.enums;

public enum  CompanyMonitorStatus {
    MONITOR("监控中" ,"MONITOR"),
    EXPIRED("已到期" ,"EXPIRED"),
    PAUSE("已暂停" ,"PAUSE"),
    INITIAL("初始化" ,"INITIAL"),
    STOP("已停止" ,"STOP"),
    NOT_MONITOR("未监控" ,"NOT_MONITOR"),
    RELATED_MONITOR("关联监控中" ,"RELATED_MONITOR"),
    RELATED_PAUSE("已暂停关联监控","RELATED_PAUSE");

    /**
     * The label is for display. The key is the string form that other code compares against.
     */
    private String statusDesc;
    private String key;

    CompanyMonitorStatus(String statusDesc, String key) {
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
