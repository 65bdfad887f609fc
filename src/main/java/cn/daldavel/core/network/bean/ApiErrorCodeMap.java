/*
 * Lists server business error codes as six-digit strings, grouped by comments into login, token,
 * point, account, verification and other failures. Each constant holds one code, and isCodeEquals
 * compares it with a code taken from a response. getPointError and getTokenError return fixed
 * groups, so a caller can test a response code against a whole category.
 */
package cn.daldavel.core.network.bean;

public enum ApiErrorCodeMap {
    //多设备登录
    SINGLE_LOGIN("743132"),

    //Token error
    TOKEN_ERROR_EXPIRED("002004"),
    TOKEN_ERROR_NON_EXISTENT("002005"),
    TOKEN_ERROR_VERIFY_ERROR("002006"),
    TOKEN_ERROR_DISABLE("002007"),

    //point不足
    FEESET_ERROR_EXPIRE("743123"),
    FEESET_ERROR_LESS("743123"),
    POINT_ERROR_LESS("743104"),
    FORBIDDEN_PERMISSION("743140"),

    //用户账户到期,或禁用
    ACCOUNT_FORBIDDEN("742101"),
    //"企业版过期"
    ACCOUNT_EXPIRED_BUSINESS("742100"),
    //个人版过期
    ACCOUNT_EXPIRED("742103"),

    //设备已达到上限,请更换账号或清除设备
    EQUIPMENT_LIMIT("742104"),

    //验证码错误
    VERIFY_CODE_EXPIRED("743134"),
    VERIFY_CODE_MISMATCH("743135"),

    //手机号被占用
    HAS_REGISTERED("745113"),

    //公司未完成绑定
    COMPANY_UN_CERTIFICATED("743142"),

    CHECK_CREATE_FAIL("746100"),

    //用户名或密码错误
    USER_NON_EXIST("002000"),
    USER_ACCOUNT_PASSWORD_ERROR("002003"),

    //手机号未绑定
    UNBIND_PHONE("744120"),

    //新增尽职调查公司名称不匹配
    ADD_INVESTIGATION_MISMATCH("743143"),
    //"创建监控点数量已达上限"
    CREATE_MONITOR_LIMIT("743181"),
    //标签模版超过上限,无法创建
    TAGS_TEMPLATE_OVER("783116"),
    //"当前账号无法创建公司"
    INDIVIDUAL_CAN_NOT_CREATE("743217")
    ;


    public String code;

    ApiErrorCodeMap(String errorCode) {
        this.code = errorCode;
    }

    /**
     * Builds a new array on each call, so a caller that changes its contents does not affect other
     * callers.
     */
    public static ApiErrorCodeMap[] getPointError() {
        return new ApiErrorCodeMap[]{FEESET_ERROR_EXPIRE, FEESET_ERROR_LESS, POINT_ERROR_LESS, FORBIDDEN_PERMISSION};
    }

    public static ApiErrorCodeMap[] getTokenError() {
        return new ApiErrorCodeMap[]{TOKEN_ERROR_EXPIRED, TOKEN_ERROR_NON_EXISTENT, TOKEN_ERROR_VERIFY_ERROR, TOKEN_ERROR_DISABLE};
    }


    public String getCode() {
        return code;
    }

    /**
     * Exact, case-sensitive string match. A null argument gives false.
     */
    public boolean isCodeEquals(String code) {
        return this.code.equals(code);
    }

}
