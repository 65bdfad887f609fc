package cn.daldavel.knowledge.bean.response

/**
 * 营销技巧详情
 */
class MarketingSkillsDetailResponse {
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
     * 文章内容
     */
    var detail: String? = null
    /**
     * 营销类别
     */
    var marketType: String? = null
}
