/*
 * Declares two portrait kinds, FLOW and PER, each with a title string.
 */
package cn.daldavel.portrait.enums

enum class PortraitEnum(var title: String) {
    FLOW("流动人口画像"), PER("常驻人口画像")
}
