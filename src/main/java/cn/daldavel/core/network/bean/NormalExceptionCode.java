/*
 * Pairs selected ApiErrorCodeMap codes with fixed user-facing messages. ShowErrorHelper scans
 * values() in declaration order and uses the message of the first match.
 */
package cn.daldavel.core.network.bean;

public enum NormalExceptionCode {
    USER_NON_EXIST(ApiErrorCodeMap.USER_NON_EXIST, "用户名或密码错误"),
    USER_ACCOUNT_PASSWORD_ERROR(ApiErrorCodeMap.USER_ACCOUNT_PASSWORD_ERROR, "用户名或密码错误"),
    UNBIND_PHONE(ApiErrorCodeMap.UNBIND_PHONE, "手机号码未绑定");

    public ApiErrorCodeMap codeMap;
    public String message;


    NormalExceptionCode(ApiErrorCodeMap codeMap, String message) {
        this.codeMap = codeMap;
        this.message = message;
    }


    public String getMessage() {
        return message;
    }

    /**
     * Delegates to the wrapped code, so matching is exact string equality.
     */
    public boolean isCodeEquals(String code) {
        return codeMap.isCodeEquals(code);
    }
}
