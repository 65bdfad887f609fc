/*
 * Four boolean role flags (director, fr, management, supervisor), each read through an is-getter;
 * any flag not set reads false.
 */
package com.dorlania.module_monitor.bean.response;

public class PositionBean {
    public boolean director;
    public boolean fr;
    public boolean management;
    public boolean supervisor;

    public boolean isDirector() {
        return director;
    }

    public boolean isFr() {
        return fr;
    }

    public boolean isManagement() {
        return management;
    }

    public boolean isSupervisor() {
        return supervisor;
    }
}
