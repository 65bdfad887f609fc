package cn.daldavel.module_anti_fraud.bean.request;

/**
 * Body of the create-scan request: the company to scan.
 */
public class CreateRequest {
    private String companyName;

    public CreateRequest(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }
}
