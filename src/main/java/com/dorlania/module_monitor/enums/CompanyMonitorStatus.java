/*
 * Lists the monitor states a company can be in. Each constant pairs a Chinese display description
 * with a key string equal to the constant's own name, so PAUSE has the key "PAUSE".
 */
package com.dorlania.module_monitor.enums;

public enum  CompanyMonitorStatus {
    /*监控中*/
    MONITOR("监控中", "MONITOR"),
    /*已到期*/
    EXPIRED("已到期", "EXPIRED"),
    /*已暂停*/
    PAUSE("已暂停", "PAUSE"),
    /*初始化*/
    INITIAL("初始化", "INITIAL"),
    /*已停止*/
    STOP("已停止", "STOP"),
    /*未监控*/
    NOT_MONITOR("未监控", "NOT_MONITOR"),
    /*关联监控中*/
    RELATED_MONITOR("关联监控中", "RELATED_MONITOR"),
    /*已暂停关联监控*/
    RELATED_PAUSE("已暂停关联监控", "RELATED_PAUSE");

    public String statusDesc;
    public String key;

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
