/*
 * Mutable record of one holder row from a top-ten list, with ten string fields, a getter and a
 * setter for each, and no logic. Every value is kept as a string, even those named for counts,
 * ranks or proportions. Sorting by ranking therefore orders text, so "10" comes before "2" unless
 * the caller parses it first.
 */
package cn.daldavel.core.bean;

public class StockATopTenHolderBean {

    /**
     * No field is initialised, so each getter returns null until its setter or a deserializer
     * fills it.
     */
    public String date;
    public String name;
    public String nature;
    /**
     * A count held as text; arithmetic or comparison needs parsing by the caller.
     */
    public String num;
    public String regulation;
    public String regulationScale;
    public String scDataId;
    public String scale;
    public String type;
    /**
     * Filled only like the other fields; nothing here derives it from a row's position in a list.
     */
    public String ranking;


    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getNum() {
        return num;
    }

    public String getRanking() {
        return ranking;
    }

    public String getRegulation() {
        return regulation;
    }

    public String getRegulationScale() {
        return regulationScale;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getScale() {
        return scale;
    }

    public String getType() {
        return type;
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

    public void setNum(String num) {
        this.num = num;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setRegulation(String regulation) {
        this.regulation = regulation;
    }

    public void setRegulationScale(String regulationScale) {
        this.regulationScale = regulationScale;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setType(String type) {
        this.type = type;
    }
}
