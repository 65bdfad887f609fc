/*
 * Holds one alert as a list of url and title entries plus an alert time string. Entries are filled
 * only through their constructor and read back through getters, while the outer list and time are
 * set and read through setter and getter pairs.
 */
package com.dorlania.module_monitor.bean.alert;

import java.util.List;

public class SystemPageSixBean {
    private List<PageSixBean> pageSixBeanList;
    private String alertTime;

    public static class PageSixBean {
        private String url;
        private String title;

        /**
         * No setters exist, so an entry's url and title stay fixed after construction.
         */
        public PageSixBean(String url, String title) {
            this.url = url;
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }
    }

    public List<PageSixBean> getPageSixBeanList() {
        return pageSixBeanList;
    }

    /**
     * Keeps the caller's list reference itself, so later changes to that list show through the
     * getter.
     */
    public void setPageSixBeanList(List<PageSixBean> pageSixBeanList) {
        this.pageSixBeanList = pageSixBeanList;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

}
