/*
 * Fixed catalogue of application entries. Each entry bundles a string resource for its name, two
 * drawable ids (a home icon and a more icon), an availability flag and the PermissionEnum that
 * gates it. The constructor stores its arguments unchanged in public fields that the getters
 * expose, and values() returns the entries in the order they are declared below.
 */
package cn.daldavel.core.bean;

import cn.daldavel.core.R;
import cn.daldavel.core.bean.enums.PermissionEnum;

public enum HomeApplicationItem {
    /**
     * The monitor group: all four entries use the same drawable for both icons and share
     * PermissionEnum.MONITOR.
     */
    MONITOR_COMPANY(R.string.info_app_monitor_company, R.mipmap.ic_monitor_company, R.mipmap.ic_monitor_company, false, PermissionEnum.MONITOR),
    EARLY_WARN_COMPANY(R.string.info_app_early_warn_company, R.mipmap.ic_early_warn_company, R.mipmap.ic_early_warn_company, false, PermissionEnum.MONITOR),
    MONITOR_SETTING(R.string.info_app_monitor_setting, R.mipmap.ic_monitor_setting, R.mipmap.ic_monitor_setting, false, PermissionEnum.MONITOR),
    EARLY_WARN_RULE(R.string.info_app_early_warn_rule, R.mipmap.ic_early_warn_rule, R.mipmap.ic_early_warn_rule, false, PermissionEnum.MONITOR),

    /**
     * The business group: each entry has a separate _home drawable for its home icon and another
     * for its more icon, all under PermissionEnum.BUSINESS.
     */
    NEW_ENT_SCAN(R.string.info_app_new_ent_scan, R.mipmap.ic_new_ent_home, R.mipmap.ic_new_ent, false, PermissionEnum.BUSINESS),
    HIGH_QUALITY_ENT_RECOMMEND(R.string.info_app_high_quality_ent, R.mipmap.ic_high_quality_ent_home, R.mipmap.ic_high_quality_ent, false, PermissionEnum.BUSINESS),
    NEAR_ENT(R.string.info_app_near_ent, R.mipmap.ic_near_ent_home, R.mipmap.ic_near_ent, false, PermissionEnum.BUSINESS),
    TRADE_AREA_PORTRAIT(R.string.info_app_trade_area_portrait, R.mipmap.ic_trade_area_portrait_home, R.mipmap.ic_trade_area_portrait, false, PermissionEnum.BUSINESS),

    /**
     * Only REPORT and RISK_SCAN pass true for isAvailable; every other entry passes false.
     */
    REPORT(R.string.info_app_company_report, R.mipmap.ic_company_report_home, R.mipmap.ic_company_report, true, PermissionEnum.REPORT),
    NETWORK(R.string.info_app_network_chart, R.mipmap.ic_network_chart_home, R.mipmap.ic_network_chart, false, PermissionEnum.NETWORK),
    RISK_SCAN(R.string.info_app_anti_fraud, R.mipmap.ic_anti_fraud_home, R.mipmap.ic_anti_fraud, true, PermissionEnum.RISK_SCAN),
    OPERATE_INDEX(R.string.info_app_tax_analysis, R.mipmap.ic_tax_analysis, R.mipmap.ic_tax_analysis, false, PermissionEnum.OPERATE_INDEX),
    TAX_CHECK(R.string.info_app_tax_check, R.mipmap.ic_tax_check, R.mipmap.ic_tax_check, false, PermissionEnum.TAX_CHECK),
    INVESTIGATION(R.string.info_app_investigation, R.mipmap.ic_investigation, R.mipmap.ic_investigation, false, PermissionEnum.INVESTIGATION),
    ID_CHECK(R.string.info_app_identity, R.mipmap.ic_identity, R.mipmap.ic_identity, false, PermissionEnum.ID_CHECK),
    PERSON_CHECK(R.string.info_app_personal_check, R.mipmap.ic_personal_check, R.mipmap.ic_personal_check, false, PermissionEnum.PERSON_CHECK),
    CAR(R.string.info_app_car_check, R.mipmap.ic_car_check, R.mipmap.ic_car_check, false, PermissionEnum.CAR),

    /**
     * These three entries share PermissionEnum.REPOSITORY_CONTENT, so a lookup by permission alone
     * cannot tell them apart.
     */
    REPOSITORY_CONTENT_BUSINESS(R.string.info_app_repository_content_business, R.mipmap.ic_repository_content_business, R.mipmap.ic_repository_content_business, false, PermissionEnum.REPOSITORY_CONTENT),
    REPOSITORY_CONTENT_INDUSTRY(R.string.info_app_repository_content_industry, R.mipmap.ic_repository_content_industry, R.mipmap.ic_repository_content_industry, false, PermissionEnum.REPOSITORY_CONTENT),
    REPOSITORY_CONTENT_MARKET(R.string.info_app_repository_content_market, R.mipmap.ic_repository_content_market, R.mipmap.ic_repository_content_market, false, PermissionEnum.REPOSITORY_CONTENT),

    STRATEGY_MAP(R.string.info_app_strategy_map, R.mipmap.ic_strategy_map, R.mipmap.ic_strategy_map, false, PermissionEnum.STRATEGY_MAP),
    /**
     * Gated by PermissionEnum.REPORT, the same permission as REPORT.
     */
    INDIVIDUAL_BUSINESS(R.string.info_app_individual_business, R.mipmap.ic_repository_individual_business, R.mipmap.ic_repository_individual_business, false, PermissionEnum.REPORT),
    /**
     * Both icon ids are 0, which Android never assigns to a resource, so code that loads icons
     * must handle this entry separately.
     */
    BOND(R.string.info_app_bond, 0, 0, false, PermissionEnum.BOND),
    ;

    /**
     * Each int field holds an id from the generated R class, resolved against app resources by the
     * caller.
     */
    public int resTypeName;
    public int resHomeIcon;
    public int resMoreIcon;
    /**
     * Public and non-final, so a runtime change alters the single shared constant for every user
     * of it.
     */
    public boolean isAvailable;
    public PermissionEnum permission;

    HomeApplicationItem(int resTypeName, int resHomeIcon, int resMoreIcon, boolean isAvailable, PermissionEnum permission) {
        this.resTypeName = resTypeName;
        this.resHomeIcon = resHomeIcon;
        this.resMoreIcon = resMoreIcon;
        this.isAvailable = isAvailable;
        this.permission = permission;
    }

    public PermissionEnum getPermission() {
        return permission;
    }

    public int getResHomeIcon() {
        return resHomeIcon;
    }

    public int getResMoreIcon() {
        return resMoreIcon;
    }

    public int getResTypeName() {
        return resTypeName;
    }

    public boolean isAvailable() {
        return isAvailable;
    }
}
