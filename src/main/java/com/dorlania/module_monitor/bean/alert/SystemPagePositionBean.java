/*
 * Pairs an alert time with one SystemRulePositionBean.DetailBean, carrying that entry's event
 * time, job title, source and url as a single page item.
 */
package com.dorlania.module_monitor.bean.alert;

public class SystemPagePositionBean {
    public String alertTime;
    public SystemRulePositionBean.DetailBean detailBean;

    public String getAlertTime() {
        return alertTime;
    }

    public SystemRulePositionBean.DetailBean getDetailBean() {
        return detailBean;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public void setDetailBean(SystemRulePositionBean.DetailBean detailBean) {
        this.detailBean = detailBean;
    }
}
