package cn.daldavel.core.bean;

/**
 * 网址检测结果: the HTTP status and message of a probed URL
 */
public class UrlStatusBean {
    public int errorCode;
    public String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
