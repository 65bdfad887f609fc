/*
 * Describes one report entry with its publish date, rating category, researchIns, title and
 * scDataId, as unchecked Strings in public fields with matching getters and setters.
 */
package cn.daldavel.listing.bean.reponse;

public class StockCompanyReportBean {
    /**
     * Text in whatever format it is given; sorting reports by this value as strings only works
     * when every entry uses the same format.
     */
    public String publishDate;
    public String ratingCategory;
    public String researchIns;
    public String scDataId;
    public String title;

    public String getPublishDate() {
        return publishDate;
    }

    public String getRatingCategory() {
        return ratingCategory;
    }

    public String getResearchIns() {
        return researchIns;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getTitle() {
        return title;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRatingCategory(String ratingCategory) {
        this.ratingCategory = ratingCategory;
    }

    public void setResearchIns(String researchIns) {
        this.researchIns = researchIns;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
