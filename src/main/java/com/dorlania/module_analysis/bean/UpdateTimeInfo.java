/*
 * Single-field holder for a last-modified timestamp, kept as an unparsed string.
 */
package com.dorlania.module_analysis.bean;

public class UpdateTimeInfo {
	public String lastModifiedTs;

	public String getLastModifiedTs() {
		return lastModifiedTs;
	}

	public void setLastModifiedTs(String lastModifiedTs) {
		this.lastModifiedTs = lastModifiedTs;
	}
}
