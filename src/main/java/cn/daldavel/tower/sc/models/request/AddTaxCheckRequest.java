/*
 * Request body that pairs a company name with a list of tax-check detail rows, each holding an
 * input, a tax index and a year as strings. The accessors do no validation, so null or empty lists
 * pass through unchanged.
 */
package cn.daldavel.tower.sc.models.request;

import java.util.List;

public class AddTaxCheckRequest {
    private String companyName;
    private List<DetailRequests> detailRequests;

    public List<DetailRequests> getDetailRequests() {
        return detailRequests;
    }

    public void setDetailRequests(List<DetailRequests> detailRequests) {
        this.detailRequests = detailRequests;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Static nested, so rows can be created without an AddTaxCheckRequest before they are added to
     * its list.
     */
    public static class DetailRequests {
        private String input;
        private String taxIndex;
        private String year;

        public String getInput() {
            return input;
        }

        public void setInput(String input) {
            this.input = input;
        }

        public String getTaxIndex() {
            return taxIndex;
        }

        public void setTaxIndex(String taxIndex) {
            this.taxIndex = taxIndex;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }
    }
}
