/*
 * Mutable record of one event category with a name, an integer count and a type string;
 * FilterInfo's constructor copies all three into a selectable filter entry, so a field added here
 * must also be copied there.
 */
package cn.daldavel.report.bean;

public class CompanyEventCategory {
    public String infoName;
    public int infoCount;
    public String infoType;

    public int getInfoCount() {
        return infoCount;
    }

    public String getInfoName() {
        return infoName;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoCount(int infoCount) {
        this.infoCount = infoCount;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }
}
