/*
 * Holds the locations tied to one announcement, a PDF path, PDF source, PDF URL, a general url and
 * scDataId, all plain Strings with no check that they are well formed.
 */
package cn.daldavel.listing.bean.reponse;

public class AnnouncementDetailBean {

    /**
     * pdfPath, pdfUrl and url are independent fields; setting one never fills in another, so any
     * of them may be null while the others are set.
     */
    public String pdfPath;
    public String pdfSource;
    public String pdfUrl;
    public String scDataId;
    public String url;

    public String getPdfPath() {
        return pdfPath;
    }

    public String getPdfSource() {
        return pdfSource;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getUrl() {
        return url;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    public void setPdfSource(String pdfSource) {
        this.pdfSource = pdfSource;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
