/*
 * Pairs an alert time with a single SystemRuleNewsBean.DetailBean, so each instance holds one
 * detail entry rather than the whole rule result.
 */
package com.dorlania.module_monitor.bean.alert;

public class SystemPageNewsBean {
    public String alertTime;
    public SystemRuleNewsBean.DetailBean detailBean;

    public String getAlertTime() {
        return alertTime;
    }

    public SystemRuleNewsBean.DetailBean getDetailBean() {
        return detailBean;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public void setDetailBean(SystemRuleNewsBean.DetailBean detailBean) {
        this.detailBean = detailBean;
    }
}
