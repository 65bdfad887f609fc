package com.dorlania.network.bean;

/**
 * 创建关联网络的请求体
 */
public class CreateCompanyModule {
    public String companyName;

    public CreateCompanyModule(String companyName) {
        this.companyName = companyName;
    }
}
