/*
 * Defines named events as pairs of an event ID and an optional label. Related actions share one
 * event ID and are told apart by their label, as with the three login paths or the four
 * identity-check variants. Constants built with the one-argument constructor carry no label.
 */
package cn.daldavel.tower.sc.models.enums;

public enum TalkingDataEvent {
    //登录
    LOGIN("登录", "登录页登录"),
    LOGIN_HOME_AUTO("登录", "首页自动登录"),
    LOGIN_PHONE_CODE("登录", "手机验证码登录"),

    //注册
    REGISTER("注册", "注册成功"),

    //收费 - 报告
    CHARGE_REPORT_CREATE("收费_报告_创建"),
    CHARGE_REPORT_REFRESH("收费_报告_更新"),

    //收费 - 关联图
    CHARGE_NETWORK_CREATE("收费_关联图_创建"),
    CHARGE_NETWORK_REFRESH("收费_关联图_更新"),

    //收费 - 监控
    CHARGE_MONITOR_CREATE("收费_监控_创建", "选择时长"),
    CHARGE_MONITOR_RENEWAL("收费_监控_续期", "选择时长"),

    //收费 - 反欺诈
    CHARGE_ANTI_FRAUD_CREATE("收费_反欺诈_创建"),
    CHARGE_ANTI_FRAUD_REFRESH("收费_反欺诈_更新"),

    //收费 - 经营分析
    CHARGE_TAX_ANALYSIS_CREATE("收费_经营分析_创建"),
    CHARGE_TAX_ANALYSIS_REFRESH("收费_经营分析_更新"),

    //收费 - 经营核验
    CHARGE_TAX_CHECK_CREATE("收费_经营核验_创建"),

    //收费 - 高管背调
    CHARGE_PERSONAL_INVESTIGATION_CREATE("收费_高管背调_创建"),

    //收费 - 身份核验
    CHARGE_IDENTITY_CHECK_CREATE_ONE("收费_身份核验_创建", "姓名_身份证"),
    CHARGE_IDENTITY_CHECK_CREATE_TWO("收费_身份核验_创建", "姓名_身份证_手机号"),
    CHARGE_IDENTITY_CHECK_CREATE_THREE("收费_身份核验_创建", "姓名_身份证_银行卡"),
    CHARGE_IDENTITY_CHECK_CREATE_FOUR("收费_身份核验_创建", "姓名_身份证_手机号_银行卡"),

    //收费 - 个人老赖核验
    CHARGE_PERSONAL_CHECK_CREATE("收费_失信人核验_创建"),

    //通用 - 忘记密码 - 完成
    COMMON_FORGET_PASSWORD_SUCCESS("通用_忘记密码_完成", "成功"),
    COMMON_FORGET_PASSWORD_FAIL("通用_忘记密码_完成", "失败"),

    //广告 - 首页
    AD_HOME_ONE("广告_首页", "banner1"),
    AD_HOME_TWO("广告_首页", "banner2"),

    //按钮 - 功能主页 - 搜索
    BUTTON_MODULE_HOME_SEARCH_ANTI_FRAUD("按钮_功能主页_搜索", "企业反欺诈"),
    BUTTON_MODULE_HOME_SEARCH_NETWORK("按钮_功能主页_搜索", "关联网络图"),
    BUTTON_MODULE_HOME_SEARCH_MONITOR("按钮_功能主页_搜索", "风险监控"),
    BUTTON_MODULE_HOME_SEARCH_REPORT("按钮_功能主页_搜索", "信息报告"),
    BUTTON_MODULE_HOME_SEARCH_TAX_ANALYSIS("按钮_功能主页_搜索", "经营分析"),
    BUTTON_MODULE_HOME_SEARCH_TAX_CHECK("按钮_功能主页_搜索", "经营核验"),

    //按钮 - 企业主页 - 收藏
    BUTTON_COMPANY_HOME_COLLECT_INSERT("按钮_企业主页_收藏", "添加收藏"),
    BUTTON_COMPANY_HOME_COLLECT_DELETED("按钮_企业主页_收藏", "取消收藏"),
    /**
     * The lone semicolon ends the constant list, so a new constant can be added above it with a
     * trailing comma.
     */
    ;

    private String eventID;
    /**
     * Stays null for constants made with the one-argument constructor, such as
     * CHARGE_REPORT_CREATE, so callers of getLabel must handle null.
     */
    private String label;

    TalkingDataEvent(String eventID, String label) {
        this.eventID = eventID;
        this.label = label;
    }

    TalkingDataEvent(String eventID) {
        this.eventID = eventID;
    }

    public String getEventID() {
        return eventID;
    }

    public String getLabel() {
        return label;
    }
}
