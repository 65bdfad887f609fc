package cn.daldavel.knowledge.provider

import android.content.Context

import cn.daldavel.core.IProvider.IKnowledgeProvider

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * Route paths are fixed strings. init does nothing, so calling these before or without it
 * gives the same results.
 */
@Route(path = "/knowledge/KnowledgeProvider")
class KnowledgeProvider : IKnowledgeProvider {

    override fun init(context: Context?) {

    }

    override fun getMarketingSkillsPath(): String {
        return "/knowledge/MarketingSkillsActivity"
    }

    override fun getBusinessKnowledgePath(): String {
        return "/knowledge/BusinessKnowledgeActivity"
    }

    override fun getIndustryPolicyPath(): String {
        return "/knowledge/IndustryPolicyActivity"
    }
}
