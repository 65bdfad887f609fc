/*
 * ARouter provider contract with three accessors, each returning a path string.
 */
package cn.daldavel.core.IProvider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IKnowledgeProvider extends IProvider {

    String getMarketingSkillsPath();

    String getBusinessKnowledgePath();

    String getIndustryPolicyPath();
}
