/*
 * Holds one expenses record in eight public fields, seven of them strings and one a nested
 * ExpensesRecordContentBean; each field can be read or written directly or through its getter and
 * setter, and none of these check or convert the value.
 */
package com.dorlania.module_mine.bean.response;

public class ExpensesRecordBean {
    /**
     * Every string field stays null until set, and values such as consume and opTime are kept as
     * raw text, so callers must handle null and do any parsing themselves.
     */
    public String consume;
    public String consumeOperationType;
    public ExpensesRecordContentBean content;
    public String opTime;
    public String operatorEmail;
    public String operatorName;
    public String productType;
    public String seqNum;

    public String getConsume() {
        return consume;
    }

    public String getConsumeOperationType() {
        return consumeOperationType;
    }

    public ExpensesRecordContentBean getContent() {
        return content;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getOperatorEmail() {
        return operatorEmail;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getProductType() {
        return productType;
    }

    public String getSeqNum() {
        return seqNum;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public void setConsumeOperationType(String consumeOperationType) {
        this.consumeOperationType = consumeOperationType;
    }

    /**
     * Stores the given reference, so the content object is shared with the caller and later
     * changes through either reference show in both.
     */
    public void setContent(ExpensesRecordContentBean content) {
        this.content = content;
    }

    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    public void setOperatorEmail(String operatorEmail) {
        this.operatorEmail = operatorEmail;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setSeqNum(String seqNum) {
        this.seqNum = seqNum;
    }
}
