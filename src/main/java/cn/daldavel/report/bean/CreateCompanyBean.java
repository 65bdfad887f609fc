package cn.daldavel.report.bean;

/**
 * 创建报告请求: the company whose report is created.
 */
public class CreateCompanyBean {
    public String companyName;

    public CreateCompanyBean(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyName() {
        return companyName;
    }
}
