/*
 * Pairs a template id, a name and a DimensionTemplateNode root with an expand flag and a list of
 * detail strings. Only expand and details have setters; the template fields are read through
 * getters or set by direct writes to the fields.
 */
package com.dorlania.module_monitor.bean.response;

import java.util.List;

public class MonitorDimensionBean {
    public long templateId;
    public String templateName;
    public DimensionTemplateNode dimensionTemplateTree;
    public boolean expand;
    public List<String> details;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public List<String> getDetails() {
        return details;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public long getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public DimensionTemplateNode getDimensionTemplateTree() {
        return dimensionTemplateTree;
    }
}
