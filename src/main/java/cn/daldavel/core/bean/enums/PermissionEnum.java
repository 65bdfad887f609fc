package cn.daldavel.core.bean.enums;

import cn.daldavel.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each permission holds the string resource id of its display label.
 */
public enum PermissionEnum {

    MONITOR(R.string.info_app_monitor),
    REPORT(R.string.info_app_company_report),
    PERSON_CHECK(R.string.info_app_personal_check),
    TAX_CHECK(R.string.info_app_tax_check),
    NETWORK(R.string.info_app_network_chart),
    OPERATE_INDEX(R.string.info_app_tax_analysis),
    RISK_SCAN(R.string.info_app_anti_fraud),
    ID_CHECK(R.string.info_app_identity),
    INVESTIGATION(R.string.info_app_investigation),
    BOND(R.string.info_app_bond),
    CAR(R.string.info_app_car_check),
    BUSINESS(R.string.info_app_business),
    USER_MANAGEMENT(R.string.info_app_user_manager),
    CLIENT_MANAGEMENT(R.string.info_app_client_manager),
    CLIENT_ROLE_MANAGEMENT(R.string.info_app_role_manager),
    REPOSITORY_CONTENT(R.string.info_app_repository_content),
    STRATEGY_MAP(R.string.info_app_strategy_map);

    public int resTypeName;

    PermissionEnum(int resTypeName) {
        this.resTypeName = resTypeName;
    }

    /**
     * Builds a new list on every call, in the fixed order REPORT, MONITOR, RISK_SCAN, NETWORK, OPERATE_INDEX,
     * TAX_CHECK (the tools that CompanyModuleActivity hosts for a company). A
     * caller may change the returned list without affecting other callers.
     */
    public static List<PermissionEnum> companyApplications() {
        List<PermissionEnum> list = new ArrayList<>();
        list.add(PermissionEnum.REPORT);
        list.add(PermissionEnum.MONITOR);
        list.add(PermissionEnum.RISK_SCAN);
        list.add(PermissionEnum.NETWORK);
        list.add(PermissionEnum.OPERATE_INDEX);
        list.add(PermissionEnum.TAX_CHECK);
        return list;
    }

    public int getResTypeName() {
        return resTypeName;
    }
}
