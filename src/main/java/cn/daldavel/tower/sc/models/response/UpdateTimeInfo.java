/*
 * Holds one string timestamp, set and returned unchanged with no parsing or format check.
 */
package cn.daldavel.tower.sc.models.response;

public class UpdateTimeInfo {
    private String lastModifiedTs;

    public String getLastModifiedTs() {
        return lastModifiedTs;
    }

    public void setLastModifiedTs(String lastModifiedTs) {
        this.lastModifiedTs = lastModifiedTs;
    }
}
