/*
 * Response model for one anti-fraud risk record: a type code plus case id, publish date and
 * source, with getTypeName deriving a display label from the type code.
 */
package cn.daldavel.tower.sc.models.response;

public class AntiFraudRiskDetail {
    /* zhixing 被执行记录
        shixin 失信被执行记录
        sszc 司法拍卖
    */
    private String type;
    public static final String EXECUTED = "zhixing";
    public static final String DISHONEST = "shixin";
    public static final String LITIGATION = "sszc";

    private String typeName;

    public String getTypeName() {
        // Switching on a String throws NullPointerException when type is null, so setType must run
        // before getTypeName; an unknown code matches no case and leaves typeName as it was, null
        // if no earlier call set it.
        switch (type) {
            case EXECUTED:
                typeName = "被执行记录";
                break;
            case DISHONEST:
                typeName = "失信被执行记录";
                break;
            case LITIGATION:
                typeName = "司法拍卖";
                break;
        }
        return typeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String caseId;
    private String publishDate;
    private String source;

    public String getCaseId() {
        return caseId;
    }

    public void setCaseId(String caseId) {
        this.caseId = caseId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
