/*
 * Carries one announcement entry, its document type, title, stock date and scDataId, each stored
 * as an unchecked String.
 */
package cn.daldavel.listing.bean.reponse;

public class AnnouncementBean {
    public String docType;
    /**
     * AnnouncementDetailBean also has a scDataId field, but nothing here links the two objects.
     */
    public String scDataId;
    public String stockDate;
    public String title;

    public String getDocType() {
        return docType;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getStockDate() {
        return stockDate;
    }

    public String getTitle() {
        return title;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setStockDate(String stockDate) {
        this.stockDate = stockDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
