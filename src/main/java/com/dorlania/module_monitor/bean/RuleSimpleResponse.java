/*
 * Holds a rule summary made of a name, a version, a long alter value, a direction and an
 * importance level. Every field is public and has a getter, and the class has no setters.
 */
package com.dorlania.module_monitor.bean;

public class RuleSimpleResponse {

    public long alter;
    public Direction direction;
    public EventImportance eventImportance;
    public String ruleName;
    public long version;

    public long getAlter() {
        return alter;
    }

    public Direction getDirection() {
        return direction;
    }

    public EventImportance getEventImportance() {
        return eventImportance;
    }

    public String getRuleName() {
        return ruleName;
    }

    public long getVersion() {
        return version;
    }

    /**
     * Enum fields stay null when no value is assigned, so callers should check before switching on
     * them.
     */
    public enum Direction {
        UP,
        DOWN,
        REMAIN
    }

    /**
     * LOW,
     * MIDDLE,
     * HIGH
     */
    public enum EventImportance {
        /**
         * Declared in ascending order, so ordinal() and compareTo rank LOW below MIDDLE below
         * HIGH.
         */
        LOW,
        MIDDLE,
        HIGH
    }

}
