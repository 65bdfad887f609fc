/*
 * Holds one history row: a company name, a date string, an integer id and four integer counts for
 * investment, senior executives, shareholders and enterprise shareholders. Every member is a plain
 * get/set pair with no validation; the int fields read 0 until set, and the strings stay null.
 */
package cn.daldavel.tower.sc.models.response;

/**
 * No constructor is declared, so Java supplies the implicit public no-argument one, and values
 * arrive only through the setters.
 */
public class NetworkHistoryListBean {
    private String companyName;
    private int investment;
    private String networkDate;
    private int networkId;
    private int seniorExecutive;
    private int shareHolder;
    private int entShareHolder;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getInvestment() {
        return investment;
    }

    public void setInvestment(int investment) {
        this.investment = investment;
    }

    public String getNetworkDate() {
        return networkDate;
    }

    public void setNetworkDate(String networkDate) {
        this.networkDate = networkDate;
    }

    public int getNetworkId() {
        return networkId;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public int getSeniorExecutive() {
        return seniorExecutive;
    }

    public void setSeniorExecutive(int seniorExecutive) {
        this.seniorExecutive = seniorExecutive;
    }

    public int getShareHolder() {
        return shareHolder;
    }

    public void setShareHolder(int shareHolder) {
        this.shareHolder = shareHolder;
    }

    public int getEntShareHolder() {
        return entShareHolder;
    }

    public void setEntShareHolder(int entShareHolder) {
        this.entShareHolder = entShareHolder;
    }
}
