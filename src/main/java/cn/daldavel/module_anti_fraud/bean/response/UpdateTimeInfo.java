/*
 * Holds a lastModifiedTs string as given, with no parsing or check of its format.
 */
package cn.daldavel.module_anti_fraud.bean.response;

public class UpdateTimeInfo {

    public String lastModifiedTs;

    public String getLastModifiedTs() {
        return lastModifiedTs;
    }

    public void setLastModifiedTs(String lastModifiedTs) {
        this.lastModifiedTs = lastModifiedTs;
    }
}
