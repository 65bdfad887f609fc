package cn.daldavel.knowledge.bean.response

/**
 * 行业政策详情
 */
class IndustryPolicyDetailResponse {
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
     * 发布单位
     */
    var publishAgency: String? = null
}
