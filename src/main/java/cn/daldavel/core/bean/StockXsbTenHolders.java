/*
 * Mutable record of seven string fields, each with a plain getter and setter and no other logic;
 * all of them start null.
 */
package cn.daldavel.core.bean;

public class StockXsbTenHolders {

    /**
     * Kept as text like every field here, so any sign or amount in it must be parsed by the
     * caller.
     */
    public String change;
    public String date;
    public String name;
    public String nature;
    public String scDataId;
    public String scale;
    /**
     * A count held as a string; the other holder record names its equivalent num rather than
     * shareNum.
     */
    public String shareNum;

    public String getChange() {
        return change;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getScale() {
        return scale;
    }

    public String getShareNum() {
        return shareNum;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNature(String nature) {
        this.nature = nature;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setShareNum(String shareNum) {
        this.shareNum = shareNum;
    }
}
