package com.dorlania.module_monitor.enums

/**
 * Description: 规则类型枚举类
 *
 * 1、网址
 * 2、企业
 * 3、关键字
 */
enum class RuleType {
    //网址
    WEBSITE,
    //企业名称
    ENTERPRISE,
    //关键字
    INDUSTRY
}
