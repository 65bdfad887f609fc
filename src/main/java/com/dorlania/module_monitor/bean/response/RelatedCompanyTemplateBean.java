/*
 * Describes one related-company template: its id and name, the RelatedTemplateInfo settings, a
 * list of detail strings and an expand flag. Only details and expand have setters, so they are the
 * parts changed after loading.
 */
package com.dorlania.module_monitor.bean.response;

import java.util.List;

public class RelatedCompanyTemplateBean {
    public RelatedTemplateInfo relatedTemplateInfo;
    public long templateId;
    public String templateName;
    public boolean expand;
    public List<String> details;

    public List<String> getDetails() {
        return details;
    }

    public RelatedTemplateInfo getRelatedTemplateInfo() {
        return relatedTemplateInfo;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
