/*
 * Three message categories that carry no data. Only their names and ordinals tell them apart.
 */
package cn.daldavel.tower.sc.models.enums;

public enum  MessageType {
    SYSTEM,
    MINE,
    MONITOR;
}
