/*
 * Describes each application tile on the home screen. A tile holds Android resource ids for its
 * name, icons and background, a literal description text, and display flags. Three chained
 * constructors let a constant leave out the optional values. The 7-argument form sets the
 * recommendation icon and description to 0, and every constant is built through a form that sets
 * isNew to false. Three static methods group the tiles into fresh arrays: recommended, personal
 * and company.
 */
package cn.daldavel.tower.sc.models.enums;

import cn.daldavel.tower.sc.R;

public enum HomeApplicationItem {
    /**
     * Uses the 9-argument constructor, so this tile has recommendation icon and text resources.
     * Its hasLabel flag is true.
     */
    RISK_SCAN(R.string.info_app_anti_fraud,
            "500万+高风险企业记录，近三年全网信息汇总，打造专业反欺诈产品",
            R.mipmap.ic_anti_fraud_home,
            R.mipmap.ic_anti_fraud_main,
            R.mipmap.bg_anti_fraud_main,
            R.mipmap.ic_recommend_anti_fraud,
            R.string.info_recommend_anti_fraud,
            true,
            true),
    /**
     * Uses the 7-argument constructor, so getResRecommendIcon and getResRecommendDesc return 0 for
     * this tile.
     */
    NETWORK(R.string.info_app_network_chart,
            "全景网络助力探寻企业隐藏关联，引导用户多层次、全方位了解目标企业",
            R.mipmap.ic_network_home,
            R.mipmap.ic_network_main,
            R.mipmap.bg_network_main,
            false,
            true),
    MONITOR(R.string.info_app_monitor,
            "实时监控，企业风险变化尽在掌握",
            R.mipmap.ic_monitor_home,
            R.mipmap.ic_monitor_main,
            R.mipmap.bg_monitor_main,
            R.mipmap.ic_recommend_monitor,
            R.string.info_recommend_monitor,
            false,
            true),
    REPORT(R.string.info_app_company_report,
            "整合海量信息，考察企业状况",
            R.mipmap.ic_company_report_home,
            R.mipmap.ic_company_report_main,
            R.mipmap.bg_report_main,
            R.mipmap.ic_recommend_report,
            R.string.info_recommend_report,
            true,
            true),
    /**
     * The main icon here is a drawable selector, not a mipmap, so it can show a different image
     * for each view state.
     */
    OPERATE_INDEX(R.string.info_app_tax_analysis,
            "一键获取企业经营财务指标分析",
            R.mipmap.ic_tax_analysis_home,
            R.drawable.selector_ic_tax_analysis_main,
            R.mipmap.bg_tax_analysis_main,
            false,
            true),
    TAX_CHECK(R.string.info_app_tax_check,
            "检验企业经营分析，还原企业真实情况",
            R.mipmap.ic_tax_check_home,
            R.drawable.selector_ic_tax_check_main,
            R.mipmap.bg_tax_check_main,
            false,
            true),
    /**
     * Personal tiles pass 0 for the main icon and background. Android never hands out 0 as a valid
     * resource id, so code that loads these resources must check for 0 first.
     */
    INVESTIGATION(R.string.info_app_investigation,
            "核验个人背景信息&&评估个体信用风险",
            R.mipmap.ic_personal_investigation_home,
            0,
            0,
            false,
            true),
    ID_CHECK(R.string.info_app_identity,
            "多维交叉验证身份信息&&姓名，身份证，手机号，银行卡",
            R.mipmap.ic_identity_check_home,
            0,
            0,
            false,
            true),
    PERSON_CHECK(R.string.info_app_personal_check,
            "核查个体网贷违约情况&&失信人法务执行记录",
            R.mipmap.ic_personal_check_home,
            0,
            0,
            false,
            true),
    CAR(R.string.info_app_car_check,
            "生成完整的信息报告&&可用于评估车辆真实情况",
            R.mipmap.ic_car_check_home,
            0,
            0,
            false,
            true),
    /**
     * BOND shares PERSON_CHECK's home icon. It belongs to none of the three groups returned below.
     */
    BOND(R.string.info_app_bond,
            "核查个体网贷违约情况&&老赖法务执行记录",
            R.mipmap.ic_personal_check_home,
            0,
            0,
            false,
            true),
    /**
     * APP_ALL has an empty description and no main resources, and it belongs to none of the three
     * groups.
     */
    APP_ALL(R.string.info_app_all,
            "",
            R.mipmap.ic_all_home,
            0,
            0,
            false,
            true);

    /**
     * The int fields hold Android resource ids: a string id for the name and description, and
     * mipmap or drawable ids for the images. typeDesc holds literal text instead.
     */
    private int resTypeName;
    private String typeDesc;
    private int resHomeIcon;
    private int resMainIcon;
    private int resMainBackground;
    private int resRecommendIcon;
    private int resRecommendDesc;
    private boolean hasLabel;
    private boolean isAvailable;
    /**
     * Only the 10-argument constructor can set this field, and both shorter constructors pass
     * false. As declared, isNew() is false for every constant.
     */
    private boolean isNew;

    /**
     * Returns the three tiles built with recommendation resources, in the order REPORT, RISK_SCAN,
     * MONITOR. For each of them, getResRecommendIcon and getResRecommendDesc are nonzero.
     */
    public static HomeApplicationItem[] getRecommendApps() {
        return new HomeApplicationItem[]{REPORT, RISK_SCAN, MONITOR};
    }


    /**
     * Returns a new array on each call, so callers may reorder it. BOND is not included.
     */
    public static HomeApplicationItem[] getPersonalApps() {
        return new HomeApplicationItem[]{INVESTIGATION, ID_CHECK, PERSON_CHECK, CAR};
    }

    /**
     * Returns the six company tiles in display order, as a new array on each call.
     */
    public static HomeApplicationItem[] getCompanyApps() {
        return new HomeApplicationItem[]{RISK_SCAN, NETWORK, MONITOR, REPORT, OPERATE_INDEX, TAX_CHECK};
    }

    /**
     * Delegates to the full constructor with recommendation resources set to 0 and isNew set to
     * false.
     */
    HomeApplicationItem(int resTypeName, String typeDesc, int resHomeIcon, int resMainIcon, int resMainBackground, boolean hasLabel, boolean isAvailable) {
        this(resTypeName, typeDesc, resHomeIcon, resMainIcon, resMainBackground, 0, 0, hasLabel, isAvailable, false);
    }

    /**
     * Delegates to the full constructor with isNew set to false.
     */
    HomeApplicationItem(int resTypeName, String typeDesc, int resHomeIcon, int resMainIcon, int resMainBackground, int resRecommendIcon, int resRecommendDesc, boolean hasLabel, boolean isAvailable) {
        this(resTypeName, typeDesc, resHomeIcon, resMainIcon, resMainBackground, resRecommendIcon, resRecommendDesc, hasLabel, isAvailable, false);
    }

    HomeApplicationItem(int resTypeName, String typeDesc, int resHomeIcon, int resMainIcon, int resMainBackground, int resRecommendIcon, int resRecommendDesc, boolean hasLabel, boolean isAvailable, boolean isNew) {
        this.resTypeName = resTypeName;
        this.typeDesc = typeDesc;
        this.resHomeIcon = resHomeIcon;
        this.resMainIcon = resMainIcon;
        this.resMainBackground = resMainBackground;
        this.resRecommendIcon = resRecommendIcon;
        this.resRecommendDesc = resRecommendDesc;
        this.hasLabel = hasLabel;
        this.isAvailable = isAvailable;
        this.isNew = isNew;
    }

    public int getResRecommendIcon() {
        return resRecommendIcon;
    }

    public int getResRecommendDesc() {
        return resRecommendDesc;
    }

    public String getTypeDesc() {
        return typeDesc;
    }

    public int getResTypeName() {
        return resTypeName;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public int getResHomeIcon() {
        return resHomeIcon;
    }

    public int getResMainIcon() {
        return resMainIcon;
    }

    public int getResMainBackground() {
        return resMainBackground;
    }

    public boolean isHasLabel() {
        return hasLabel;
    }

    public boolean isNew() {
        return isNew;
    }
}
