/*
 * Read-only holder for a company name and its latest read time, both kept as strings.
 */
package com.dorlania.tax_check.bean;

public class TaxCheckHistoryPageBean {

  public String companyName;

  public String latestReadTime;

  public String getCompanyName() {
    return companyName;
  }

  public String getLatestReadTime() {
    return latestReadTime;
  }
}
