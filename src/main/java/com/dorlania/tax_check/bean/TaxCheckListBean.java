/*
 * Holds one checked indicator: its year, indicator key, entered value, a match flag and a check
 * timestamp kept as a string, with plain getters and setters and no logic.
 */
package com.dorlania.tax_check.bean;

public class TaxCheckListBean {

  public String year;

  public String taxIndex;

  /**
   * Stored as a double here, unlike the string input in AddTaxCheckRequest.DetailRequests.
   */
  public double input;

  public boolean match;

  public String checkTs;

  public String getYear() {
    return year;
  }

  public void setYear(String year) {
    this.year = year;
  }

  public String getTaxIndex() {
    return taxIndex;
  }

  public void setTaxIndex(String taxIndex) {
    this.taxIndex = taxIndex;
  }

  public double getInput() {
    return input;
  }

  public void setInput(double input) {
    this.input = input;
  }

  public boolean isMatch() {
    return match;
  }

  public void setMatch(boolean match) {
    this.match = match;
  }

  public String getCheckTs() {
    return checkTs;
  }

  public void setCheckTs(String checkTs) {
    this.checkTs = checkTs;
  }
}
