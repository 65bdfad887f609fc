package cn.daldavel.knowledge.bean.response

/**
 * 营销技巧类型
 */
class MarketTypeResponse {
    /**
     * 类型ID
     */
    var id: String? = null
    /**
     * 类型名称
     */
    var name: String? = null
}
