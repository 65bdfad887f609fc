/*
 * Holds three string fields and one RatioBetweenBean, each with a getter; all start null and are
 * set only by direct writes to the fields.
 */
package com.dorlania.module_monitor.bean.response;

public class InvBean {
    public String ratioTopN;
    public String all;
    public String none;
    public RatioBetweenBean ratioBetween;

    public String getRatioTopN() {
        return ratioTopN;
    }

    public String getAll() {
        return all;
    }

    public String getNone() {
        return none;
    }

    public RatioBetweenBean getRatioBetween() {
        return ratioBetween;
    }
}
