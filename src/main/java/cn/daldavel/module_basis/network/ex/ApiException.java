package cn.daldavel.module_basis.network.ex;

import cn.daldavel.module_basis.network.bean.FieldErrorsBean;

import org.json.JSONObject;

import java.io.IOException;
import java.util.List;

/**
 * An error answer of the app's server (see HttpRepository for its JSON): the HTTP status, the server's code, its
 * message, its data and its field errors.
 */
public class ApiException extends IOException {

    private final int statusCode;
    private final String code;
    private final JSONObject data;
    private final List<FieldErrorsBean> fieldErrors;

    public ApiException(int statusCode, String code, String message, JSONObject data, List<FieldErrorsBean> fieldErrors) {
        super(message);
        this.statusCode = statusCode;
        this.code = code;
        this.data = data;
        this.fieldErrors = fieldErrors;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getCode() {
        return code;
    }

    /**
     * The error's "data" object, null when the answer has none.
     */
    public JSONObject getData() {
        return data;
    }

    public List<FieldErrorsBean> getFieldErrors() {
        return fieldErrors;
    }
}
