/*
 * Pairs a from string with a to string, read through getters.
 */
package com.dorlania.module_monitor.bean.response;

public class RatioBetweenBean {

    public String from;
    public String to;

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
