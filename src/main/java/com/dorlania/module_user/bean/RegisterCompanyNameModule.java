package com.dorlania.module_user.bean;

/**
 * The company chosen in RegisterChooseFirmActivity, posted on RxBus.
 */
public class RegisterCompanyNameModule {
    private String companyName;

    public RegisterCompanyNameModule(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }
}
