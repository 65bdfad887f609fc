package cn.daldavel.knowledge.bean.response

/**
 * 业务知识
 */
class BusinessKnowledgeResponse {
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
     * 来源（发布单位）
     */
    var publishAgency: String? = null
}
