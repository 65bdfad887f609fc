/*
 * Plain mutable holder for a document id and four text fields, with a getter and setter for each
 * and no logic; every field starts null.
 */
package cn.daldavel.core.bean;

public class HtmlDetailBean {

    public String docId;
    public String content;

    public String detail;
    /**
     * Nothing here converts between html and the other text fields; each one is set and read
     * independently.
     */
    public String html;
    public String result;



    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDocId() {
        return docId;
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
