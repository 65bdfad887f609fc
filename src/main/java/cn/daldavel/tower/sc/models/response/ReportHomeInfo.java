/*
 * Read-only summary of one company: an analysis count plus string fields for capital, name,
 * status, timestamps and registration. Each getter sits below its field. No setters or
 * constructors are declared, so unassigned values read as null, or 0 for analysisCount.
 */
package cn.daldavel.tower.sc.models.response;

public class ReportHomeInfo {
	private int analysisCount;

	public int getAnalysisCount() {
		return analysisCount;
	}

	private String capital;

	public String getCapital() {
		return capital;
	}

	private String companyName;

	public String getCompanyName() {
		return companyName;
	}

	private String companyStatus;

	public String getCompanyStatus() {
		return companyStatus;
	}

	private String createdTs;

	public String getCreatedTs() {
		return createdTs;
	}

	private String frName;

	public String getFrName() {
		return frName;
	}

	private String lastModifiedTs;

	public String getLastModifiedTs() {
		return lastModifiedTs;
	}

	private String regCapCur;

	public String getRegCapCur() {
		return regCapCur;
	}

	private String regDt;

	public String getRegDt() {
		return regDt;
	}

}
