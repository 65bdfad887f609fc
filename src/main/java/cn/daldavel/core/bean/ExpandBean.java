/*
 * Mutable holder for one row of an expandable list: a string type with a count, an arbitrary
 * detail object, and flags for clickability, expanded state, first and last position, and whether
 * the expand control shows. It has no behaviour beyond its accessors, so whoever builds the list
 * must set the position flags itself.
 */
package cn.daldavel.core.bean;

public class ExpandBean {

    public boolean canClick;
    /**
     * Typed as Object, so callers must cast it back to whatever they stored.
     */
    public Object detail;
    public boolean isExpand;
    public boolean isFirst;
    public boolean isLastItem;
    /**
     * Defaults to true, so the expand control shows unless it is turned off; every other flag
     * starts false.
     */
    public boolean isShowExpand = true;
    public String type;
    public int typeCount;

    public ExpandBean(String type, int count) {
        this.type = type;
        this.typeCount = count;
    }

    public Object getDetail() {
        return detail;
    }

    public String getType() {
        return type;
    }

    public int getTypeCount() {
        return typeCount;
    }

    public boolean isCanClick() {
        return canClick;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean isLastItem() {
        return isLastItem;
    }

    public boolean isShowExpand() {
        return isShowExpand;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public void setDetail(Object detail) {
        this.detail = detail;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }

    public void setShowExpand(boolean showExpand) {
        isShowExpand = showExpand;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCount(int count) {
        this.typeCount = count;
    }
}
