/*
 * Plain holder for one stock announcement: document type, PDF and page links, a data id, a date
 * and a title. Each field is public and also has a getter and a setter.
 */
package com.dorlania.module_monitor.bean;

public class StockAnnouncementBean {

    public String docType;
    /**
     * Links are kept as raw strings; nothing here checks their format.
     */
    public String pdfUrl;
    public String scDataId;
    /**
     * The date is a plain string, so no parsing or validation takes place in this class.
     */
    public String stockDate;
    public String title;
    public String url;


    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getScDataId() {
        return scDataId;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public String getStockDate() {
        return stockDate;
    }

    public void setStockDate(String stockDate) {
        this.stockDate = stockDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
