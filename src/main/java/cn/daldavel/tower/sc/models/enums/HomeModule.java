/*
 * Fixed set of home-screen module kinds, including a NONE value.
 */
package cn.daldavel.tower.sc.models.enums;

public enum HomeModule {
    SEARCH,
    TOOL,
    STATISTICS,
    TASK,
    EARLY,
    NONE,
}
