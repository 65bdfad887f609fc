/*
 * Search parameters made of a keyword, a type and five filter strings for industry, scale, status,
 * stock and area. The filter strings start empty while the keyword and type start null.
 * SearchResult carries an instance of this as the parameters that produced the result.
 */
package cn.daldavel.search.bean;

/**
 * 搜索请求参数
 */
public class SearchReqBean {

    /**
     * keyWord and type have no initial value, so they read as null until set.
     */
    public String keyWord;

    public String type;

    /**
     * The five filter fields start as empty strings rather than null, so their getters return
     * non-null values unless a setter stores null.
     */
    public String industry = "";
    public String scale = "";
    public String status = "";
    public String stock = "";
    public String area = "";

    public String getArea() {
        return area;
    }

    public String getIndustry() {
        return industry;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getScale() {
        return scale;
    }

    public String getStatus() {
        return status;
    }

    public String getStock() {
        return stock;
    }

    public String getType() {
        return type;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setType(String type) {
        this.type = type;
    }
}
