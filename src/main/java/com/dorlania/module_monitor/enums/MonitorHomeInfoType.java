/*
 * Two home-screen entries, each tying a mipmap icon to a string resource.
 */
package com.dorlania.module_monitor.enums;

import com.dorlania.module_monitor.R;

public enum MonitorHomeInfoType {
    MONITOR_TIME_LINE(R.mipmap.ic_monitor_timeline, R.string.company_timeline),
    MONITOR_ALERT(R.mipmap.ic_monitor_alert, R.string.company_alert);

    MonitorHomeInfoType(int imgResId, int strResId) {
        this.imgResId = imgResId;
        this.strResId = strResId;
    }

    public int imgResId;
    public int strResId;
    /**
     * The constructor does not set index, so it reads 0 until setIndex is called. It is a field on
     * an enum constant, so every user of that constant shares one value.
     */
    public int index;

    public int getImgResId() {
        return imgResId;
    }

    public int getIndex() {
        return index;
    }

    public int getStrResId() {
        return strResId;
    }


    public void setIndex(int index) {
        this.index = index;
    }
}
