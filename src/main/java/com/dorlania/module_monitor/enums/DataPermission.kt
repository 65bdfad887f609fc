package com.dorlania.module_monitor.enums

/**
 * Description: 数据权限类型
 *
 * 1、我的部门
 * 2、上级部门
 * 3、下级部门
 * 4、同级部门
 * 5、系统管理员
 */
enum class DataPermission {
    //我的部门
    MY_DEPARTMENT,
    //上级部门
    SUPER,
    //下级部门
    LOWER,
    //同级部门
    SAME_LEVEL,
    //系统管理员
    ALL
}
