/*
 * Holds one bond issue announcement's detail: title, link, content and its type and code, all
 * strings; with no setters, values go in through the public fields.
 */
package cn.daldavel.core.bean.event;

/**
 * 发行公告
 */
public class BondAnnouncementDetailInfo {
    public String title;
    public String url;
    public String content;
    public String contentType;
    public String contentCode;

    public String getContent() {
        return content;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getContentType() {
        return contentType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
