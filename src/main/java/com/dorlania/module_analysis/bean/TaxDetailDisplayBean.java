/*
 * Plain data holder pairing a type string with a list of per-year entries, each entry holding a
 * year string and its content string, with public fields plus matching getters and setters.
 */
package com.dorlania.module_analysis.bean;

import java.util.List;

public class TaxDetailDisplayBean {
	public String type;
	public List<YearBean> years;

	public String getType() {
		return type;
	}

	public List<YearBean> getYears() {
		return years;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setYears(List<YearBean> years) {
		this.years = years;
	}

	public static class YearBean {
		public String content;
		public String year;

		public String getContent() {
			return content;
		}

		public String getYear() {
			return year;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setYear(String year) {
			this.year = year;
		}
	}
}
