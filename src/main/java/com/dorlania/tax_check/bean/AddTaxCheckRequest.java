/*
 * Carries one tax-check submission: a company name plus a list of detail rows, each pairing an
 * indicator key, a year and the user's input. AddTaxCheckFragment builds one instance per
 * submission from its row list and sends it through the network call.
 */
package com.dorlania.tax_check.bean;

import java.util.List;

public class AddTaxCheckRequest {

  public String companyName;

  public String getCompanyName() {
    return companyName;
  }

  public void setCompanyName(String companyName) {
    this.companyName = companyName;
  }

  public List<DetailRequests> detailRequests;

  public List<DetailRequests> getDetailRequests() {
    return detailRequests;
  }

  public void setDetailRequests(
      List<DetailRequests> detailRequests) {
    this.detailRequests = detailRequests;
  }

  public static class DetailRequests {

    public String taxIndex;
    public String year;
    /**
     * Kept as text; the fragment rejects blank or non-numeric values before sending.
     */
    public String input;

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
