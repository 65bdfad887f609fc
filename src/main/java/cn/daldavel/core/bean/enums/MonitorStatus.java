/*
 * Lists ten monitoring states as bare constants with no attached data.
 */
package cn.daldavel.core.bean.enums;

public enum MonitorStatus {
    INITIAL,
    MONITOR,
    PAUSE,
    STOP,
    NOT_MONITOR,
    RELATED_MONITOR,
    RELATED_PAUSE,
    EXPIRED,
    ABOUT_TO_EXPIRE,
    DELETED
}
