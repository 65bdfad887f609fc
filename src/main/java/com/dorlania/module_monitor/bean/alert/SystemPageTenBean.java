/*
 * Holds an alert time, company name and relationship string with a list of url and title pairs for
 * one page. The outer class is filled through setters, while each PageSixBean gets its values
 * through its constructor.
 */
package com.dorlania.module_monitor.bean.alert;

import java.util.List;

public class SystemPageTenBean {

    public String alertTime;
    public String companyName;
    public String relationShips;
    public List<PageSixBean> pageSixBeanList;

    public String getAlertTime() {
        return alertTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public List<PageSixBean> getPageSixBeanList() {
        return pageSixBeanList;
    }

    public String getRelationShips() {
        return relationShips;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setPageSixBeanList(List<PageSixBean> pageSixBeanList) {
        this.pageSixBeanList = pageSixBeanList;
    }

    public void setRelationShips(String relationShips) {
        this.relationShips = relationShips;
    }

    /**
     * Has only the two-argument constructor and no no-argument form, so each instance must be
     * built with both values.
     */
    public static class PageSixBean {

        public String url;
        public String title;

        /**
         * Takes url first and title second; both are Strings, so swapping them compiles and
         * silently mislabels the entry.
         */
        public PageSixBean(String url, String title) {
            this.url = url;
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
