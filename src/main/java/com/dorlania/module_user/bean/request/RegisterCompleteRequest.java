/*
 * Holds the extra details sent to complete a registration: code, company name, name and phone. It
 * has setters only, so none of its fields can be read back through this class's methods.
 */
package com.dorlania.module_user.bean.request;

/**
 * 注册补充信息请求体
 */
public class RegisterCompleteRequest {
    private String code;

    /**
     * companyName : string
     * name : string
     * phone : string
     */
    private String companyName;
    private String name;
    private String phone;

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
