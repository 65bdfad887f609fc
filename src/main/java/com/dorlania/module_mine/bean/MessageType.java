/*
 * Message categories, used as the type field of the system and monitor push beans.
 */
package com.dorlania.module_mine.bean;

public enum MessageType {
    // 系统消息
    SYSTEM,
    // 我的消息
    MINE,
    MONITOR,
}
