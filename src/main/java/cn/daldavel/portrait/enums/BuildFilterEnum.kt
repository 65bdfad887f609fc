/*
 * Declares six filter constants in a fixed order, NONE first.
 */
package cn.daldavel.portrait.enums

enum class BuildFilterEnum {
    NONE, HIGH, MIDDLE, LOW, FLOW, PER
}
