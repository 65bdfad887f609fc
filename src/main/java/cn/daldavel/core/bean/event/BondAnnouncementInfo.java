/*
 * Holds one bond issue announcement entry: the bond's bondCodeId, title, link, publish date and
 * s3Path, all strings, set only through the public fields since no setters exist.
 */
package cn.daldavel.core.bean.event;

/**
 * 发行公告
 */
public class BondAnnouncementInfo {
    public String bondCodeId;
    public String title;
    public String url;
    public String publishDate;
    public String s3Path;

    public String getBondCodeId() {
        return bondCodeId;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getS3Path() {
        return s3Path;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
