/*
 * Result model for a submit or add-monitor call: a description plus a general id, a monitor id and
 * a report id, each with a getter and a setter.
 */
package cn.daldavel.core.bean;

/**
 * 提交、添加监控 模型
 */
public class CreateSuccessModel {
    public String desc;
    public long id;
    public long monitorId;
    public long reportId;

    public String getDesc() {
        return desc;
    }

    public long getId() {
        return id;
    }

    public long getMonitorId() {
        return monitorId;
    }

    public long getReportId() {
        return reportId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMonitorId(long monitorId) {
        this.monitorId = monitorId;
    }

    public void setReportId(long reportId) {
        this.reportId = reportId;
    }
}
