/*
 * Carries the ids and description returned after a successful create, each as a public field with
 * a getter and setter.
 */
package cn.daldavel.report.bean.req;

/**
 * 创建成功接口响应
 */
public class CreateSuccessBean {
    /**
     * id is separate from reportId and monitorId; all three are primitive longs, so an unset value
     * reads as 0, not null.
     */
    public long id;
    public long reportId;
    public long monitorId;
    public String desc;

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
