/*
 * Holds a key, a value and an optional list of nested ItemBean entries.
 */
package cn.daldavel.business.bean

import cn.daldavel.core.bean.ItemBean

/**
 * 二级标签
 */
class SecondLevelBean {
    var key: String? = null
    var value: String? = null
    var second: List<ItemBean>? = null
}
