/*
 * Carries one news item: title, url, abstract, content and raw html, plus source, label, search
 * key and creation time as strings. Every field is public and also has a plain getter and setter.
 * Reads and writes through either route therefore see the same value, and nothing is validated or
 * copied.
 */
package com.dorlania.module_monitor.bean.alert;

public class NewsDetailBean {
    public String abstracted;
    public String content;
    public String crawlerSource;
    /**
     * Creation time is kept as a String, so its format is whatever the caller stores; no parsing
     * happens here.
     */
    public String createTs;
    /**
     * Defaults to false until set; its accessor is isHasContent, the JavaBeans form for a boolean,
     * rather than getHasContent.
     */
    public boolean hasContent;
    /**
     * html and content are separate fields, and setting one leaves the other unchanged.
     */
    public String html;
    public String label;
    public String scId;
    public String searchKey;
    public String source;
    public String sourceType;
    public String title;
    public String url;

    public String getAbstracted() {
        return abstracted;
    }

    public String getContent() {
        return content;
    }

    public String getCrawlerSource() {
        return crawlerSource;
    }

    public String getCreateTs() {
        return createTs;
    }

    public String getHtml() {
        return html;
    }

    public String getLabel() {
        return label;
    }

    public String getScId() {
        return scId;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public String getSource() {
        return source;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHasContent() {
        return hasContent;
    }

    public void setAbstracted(String abstracted) {
        this.abstracted = abstracted;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCrawlerSource(String crawlerSource) {
        this.crawlerSource = crawlerSource;
    }

    public void setCreateTs(String createTs) {
        this.createTs = createTs;
    }

    public void setHasContent(boolean hasContent) {
        this.hasContent = hasContent;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
