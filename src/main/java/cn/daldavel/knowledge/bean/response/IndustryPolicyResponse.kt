package cn.daldavel.knowledge.bean.response

/**
 * 行业政策列表项
 */
class IndustryPolicyResponse {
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
     * 发布单位
     */
    var publishAgency: String? = null
}
