/*
 * Pairs a date string with a selected flag and can return the date with slashes in place of
 * dashes.
 */
package cn.daldavel.listing.bean.local;

public class FilterTime {
    public String date;
    public boolean isSelected;

    public FilterTime (String date, boolean isSelected) {
        this.date = date;
        this.isSelected = isSelected;
    }

    public String getDate() {
        return date;
    }

    /**
     * Replaces every dash, so "a-b-c" becomes "a/b/c"; a null date makes this throw
     * NullPointerException.
     */
    public String getTxt() {
        return date.replace("-", "/");
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
