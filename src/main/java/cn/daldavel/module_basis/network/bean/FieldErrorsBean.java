package cn.daldavel.module_basis.network.bean;

/**
 * One field error of a server error answer: the request field and the message for it.
 */
public class FieldErrorsBean {

    private String field;
    private String message;

    public FieldErrorsBean(String field, String message) {
        this.field = field;
        this.message = message;
    }

    public String getField() {
        return field;
    }

    public String getMessage() {
        return message;
    }
}
