/*
 * Holds one risk record from a court-related source. getTypeName turns the type code into a
 * display label.
 */
package cn.daldavel.module_anti_fraud.bean.response;

public class AntiFraudRiskDetail {

    /**
     * These codes are the only type values getTypeName maps to a label.
     */
    public static final String DISHONEST = "shixin";
    public static final String LITIGATION = "sszc";
    public static final String EXECUTED = "zhixing";


    public String caseId;
    public String publishDate;
    public String source;
    public String type;
    public String typeName;

    public String getCaseId() {
        return caseId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        // A null type throws a NullPointerException from the switch. An unknown code leaves
        // typeName as it was, for example the label from "shixin" if that type was read earlier,
        // or null otherwise.
        switch (type){
            case DISHONEST:
                typeName = "失信被执行记录";
                break;
            case LITIGATION:
                typeName = "司法拍卖";
                break;
            case EXECUTED:
                typeName = "被执行记录";
                break;
            default:break;
        }
        return typeName;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }
}
