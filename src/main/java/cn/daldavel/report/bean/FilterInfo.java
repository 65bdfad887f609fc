/*
 * Selectable filter entry built from either a CompanyEventCategory or a RelationshipCategory. Each
 * constructor copies name, count and type into one shared shape and sets the entry as unselected;
 * setSelected toggles it later.
 */
package cn.daldavel.report.bean;

public class FilterInfo {
    public String infoName;
    public int infoCount;
    public String infoType;
    public boolean isSelected;

    public FilterInfo(CompanyEventCategory category) {
        this.infoName = category.getInfoName();
        this.infoCount = category.getInfoCount();
        this.infoType = category.getInfoType();
        this.isSelected = false;
    }

    /**
     * Maps the category's name, count and type getters onto the same three info fields, so entries
     * from both sources look alike to callers.
     */
    public FilterInfo(RelationshipCategory category) {
        this.infoName = category.getCategoryName();
        this.infoCount = category.getCategoryCount();
        this.infoType = category.getCategoryType();
        this.isSelected = false;
    }

    public int getInfoCount() {
        return infoCount;
    }

    public String getInfoName() {
        return infoName;
    }

    public String getInfoType() {
        return infoType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
