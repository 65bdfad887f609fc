/*
 * Defines the two info entries on the monitor home screen, each with an icon resource id and a
 * title string resource id.
 */
package cn.daldavel.tower.sc.models.enums;

import cn.daldavel.tower.sc.R;

public enum MonitorHomeInfoType {
    MONITOR_TIME_LINE(R.mipmap.ic_monitor_timeline, R.string.company_timeline),
    MONITOR_ALERT(R.mipmap.ic_monitor_alert, R.string.company_alert);

    /**
     * The constructor does not set index, so it starts at 0 for both constants. setIndex changes
     * it on the shared constant for every user of that constant.
     */
    private int index;
    private int imgResId;
    private int strResId;

    MonitorHomeInfoType(int imgResId, int strResId) {
        this.imgResId = imgResId;
        this.strResId = strResId;
    }

    public int getImgResId() {
        return imgResId;
    }

    public int getStrResId() {
        return strResId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
