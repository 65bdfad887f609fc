/*
 * Mutable bean pairing a category's name and type with a count. It has plain accessors and no
 * validation, so infoCount reads zero and the strings read null until set.
 */
package cn.daldavel.tower.sc.models.response;

public class CompanyEventCategory {

    private String infoName;
    private int infoCount;
    private String infoType;

    public String getInfoName() {
        return infoName;
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
    }

    public int getInfoCount() {
        return infoCount;
    }

    public void setInfoCount(int count) {
        this.infoCount = count;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }
}
