package cn.daldavel.knowledge.bean.response

/**
 * 营销技巧列表项
 */
class MarketingSkillsResponse {
    /**
     * 文章ID
     */
    var repositoryContentId: String? = null
    /**
     * 文章标题
     */
    var title: String? = null
    /**
     * 发布日期
     */
    var publishDate: String? = null
    /**
     * 营销类别
     */
    var marketType: String? = null
}
