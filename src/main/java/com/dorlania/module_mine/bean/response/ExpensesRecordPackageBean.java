/*
 * Groups three String values, balance, consume and productType, in public fields with plain
 * getters and setters; no value is checked or converted, and unset fields read as null.
 */
package com.dorlania.module_mine.bean.response;

public class ExpensesRecordPackageBean {
    public String balance;
    public String consume;
    public String productType;

    public String getBalance() {
        return balance;
    }

    public String getConsume() {
        return consume;
    }

    public String getProductType() {
        return productType;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setConsume(String consume) {
        this.consume = consume;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
