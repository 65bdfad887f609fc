/*
 * Holds an alert time with one JudgmentBean and one DishonestyBean. It has the same judgment and
 * dishonesty pair as SystemPageOneBean but no company name or relationship fields.
 */
package com.dorlania.module_monitor.bean.alert;

import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.JudgmentBean;

public class SystemPageTwoBean {
    public String alertTime;
    /**
     * Either bean may be left null; nothing here checks that one is set.
     */
    public JudgmentBean judgmentBean;
    public DishonestyBean dishonestyBean;

    public String getAlertTime() {
        return alertTime;
    }

    public DishonestyBean getDishonestyBean() {
        return dishonestyBean;
    }

    public JudgmentBean getJudgmentBean() {
        return judgmentBean;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public void setDishonestyBean(DishonestyBean dishonestyBean) {
        this.dishonestyBean = dishonestyBean;
    }

    public void setJudgmentBean(JudgmentBean judgmentBean) {
        this.judgmentBean = judgmentBean;
    }
}
