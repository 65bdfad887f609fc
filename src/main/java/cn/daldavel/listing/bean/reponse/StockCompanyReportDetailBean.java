/*
 * Holds where one report can be found, a PDF URL, a general url, a source string and scDataId, all
 * as unvalidated Strings.
 */
package cn.daldavel.listing.bean.reponse;

public class StockCompanyReportDetailBean {

    public String pdfUrl;
    public String scDataId;
    /**
     * Unlike AnnouncementDetailBean, this class has no pdfPath and names its origin field source
     * rather than pdfSource.
     */
    public String source;
    public String url;

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getSource() {
        return source;
    }

    public String getUrl() {
        return url;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
