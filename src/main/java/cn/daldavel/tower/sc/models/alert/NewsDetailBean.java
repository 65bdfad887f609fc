/*
 * News item data holder; Lombok @Data supplies accessors, equals, hashCode and toString.
 */
package cn.daldavel.tower.sc.models.alert;

import lombok.Data;

@Data
public class NewsDetailBean {
    private String searchKey;
    private String url;
    private String sourceType;
    /**
     * Primitive boolean, so Lombok names its getter isHasContent rather than getHasContent.
     */
    private boolean hasContent;
    private String title;
    private String scId;
    private String source;
    private String crawlerSource;
    private String label;
    private String createTs;
    private String html;
    private String content;
    private String abstracted;
}
