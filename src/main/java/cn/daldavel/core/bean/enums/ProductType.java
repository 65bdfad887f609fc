/*
 * Lists product categories, each with a Chinese display label held in desc and returned by
 * getDesc().
 */
package cn.daldavel.core.bean.enums;

/**
 * 产品类别
 */
public enum ProductType {

    /**
     * 智能风险监控
     */
    MONITOR("智能风险健康"),

    /**
     * 企业信息报告
     */
    REPORT("企业信息报告"),

    /**
     * 分析报告
     */
    ANALYSIS_REPORT("分析报告"),

    /**
     * 免费报告
     */
    FREE_REPORT("免费报告"),

    /**
     * 基础报告
     */
    BASIC_REPORT("基础报告"),

    /**
     * 个人老赖验证
     */
    PERSON_CHECK("个人老赖核验"),

    /**
     * 企业经营真实性核验
     */
    TAX_CHECK("企业经营核验"),

    /**
     * 关联网络图
     */
    NETWORK("关联网络图"),

    /**
     * 经营指数
     */
    OPERATE_INDEX("企业经营分析"),

    /**
     * 反欺诈
     */
    RISK_SCAN("企业反欺诈"),

    /**
     * 微信反欺诈
     */
    WE_CHAT_RISK_SCAN("微信企业反欺诈"),

    /**
     * 个人身份核验
     */
    ID_CHECK("个身份核验"),

    /**
     * 高管背调
     */
    INVESTIGATION("高管背调");

    /**
     * Public and not final; a value assigned here is seen everywhere the constant is used, since
     * each enum constant is one shared instance.
     */
    public String desc;

    ProductType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
