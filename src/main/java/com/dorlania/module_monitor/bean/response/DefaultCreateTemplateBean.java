/*
 * A read-only view of default group and template values: the fields are public but only getters
 * exist, and each id is a long that reads 0 when unassigned.
 */
package com.dorlania.module_monitor.bean.response;

public class DefaultCreateTemplateBean {

    public long defaltGroupId;
    public long dimensionTemplateId;
    public String dimensionTemplateName;
    public String groupName;
    /**
     * The related template id and name are held apart from the dimension template pair above.
     */
    public long relatedTemplateId;
    public String relatedTemplateName;

    public long getDefaltGroupId() {
        return defaltGroupId;
    }

    public long getDimensionTemplateId() {
        return dimensionTemplateId;
    }

    public String getDimensionTemplateName() {
        return dimensionTemplateName;
    }

    public String getGroupName() {
        return groupName;
    }

    public long getRelatedTemplateId() {
        return relatedTemplateId;
    }

    public String getRelatedTemplateName() {
        return relatedTemplateName;
    }
}
