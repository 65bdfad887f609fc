/*
 * Maps either a company-event category or a relationship category onto one shape of name, count
 * and type, so both can feed the same filter list. Each instance starts unselected, and only its
 * selection flag can change afterwards.
 */
package cn.daldavel.tower.sc.models;

import cn.daldavel.tower.sc.models.response.CompanyEventCategory;
import cn.daldavel.tower.sc.models.response.RelationshipCategory;

public class FilterInfo {

    private String infoName;
    private int infoCount;
    private String infoType;
    /**
     * The only mutable field, changed through setSelected; name, count and type are fixed when the
     * object is built.
     */
    private boolean isSelected;

    public FilterInfo(CompanyEventCategory category) {
        this.infoName = category.getInfoName();
        this.infoCount = category.getInfoCount();
        this.infoType = category.getInfoType();
        this.isSelected = false;
    }

    public FilterInfo(RelationshipCategory category) {
        this.infoName = category.getCategoryName();
        this.infoCount = category.getCategoryCount();
        this.infoType = category.getCategoryType();
        this.isSelected = false;
    }

    public String getInfoName() {
        return infoName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getInfoType() {
        return infoType;
    }

    public int getInfoCount() {
        return infoCount;
    }
}
