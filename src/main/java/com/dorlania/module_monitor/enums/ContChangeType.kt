/*
 * Three comparison operators, each given by its trailing comment: >=, <=, ==.
 */
package com.dorlania.module_monitor.enums

enum class ContChangeType {
    GREAT_THAN_EQUAL,// >=
    LESS_THAN_EQUAL,// <=
    EQUAL// ==
}
