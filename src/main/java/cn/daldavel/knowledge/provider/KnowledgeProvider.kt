package cn.daldavel.knowledge.provider

import android.content.Context

import cn.daldavel.core.IProvider.IKnowledgeProvider

/**
 * Route paths are fixed strings. initialize does nothing, so calling these before or without it
 * gives the same results.
 */
class KnowledgeProvider : IKnowledgeProvider {

    override fun initialize(context: Context?) {

    }

    override fun getKnowledgePath(): String {
        return "/knowledge/MarketingSkillsActivity"
    }

    override fun getKnowledgeListPath(): String {
        return "/knowledge/BusinessKnowledgeActivity"
    }

    override fun getKnowledgeDetailPath(): String {
        return "/knowledge/IndustryPolicyActivity"
    }
}
