/*
 * Lists the states a radar entry can take; NONE is the default.
 */
package cn.daldavel.marketing.bean

/**
 * 雷达状态
 */
enum class RadarStatus {
    EFFECTIVE,
    INEFFECTIVE,
    DELETED,
    NONE
}
