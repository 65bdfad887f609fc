/*
 * Holds the details of one monitored company: dates and names as strings, a DimensionTemplateNode
 * tree root and a RelatedTemplateInfo object. Only getters exist, so values arrive through direct
 * writes to the public fields, and unset references read null.
 */
package com.dorlania.module_monitor.bean.response;

/**
 * 获取我监控的公司详细信息 返回数据
 */
public class MonitorInfos {

    public String joinMonitorDate;
    public String groupName;
    /**
     * The duration is plain text, with no unit or parsing applied here.
     */
    public String monitorDuration;
    public String dimensionTemplateName;
    public String relatedTemplateName;
    public DimensionTemplateNode dimensionTemplateTree;
    public RelatedTemplateInfo relatedTemplateInfo;

    public String getJoinMonitorDate() {
        return joinMonitorDate;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getMonitorDuration() {
        return monitorDuration;
    }

    public String getDimensionTemplateName() {
        return dimensionTemplateName;
    }

    public String getRelatedTemplateName() {
        return relatedTemplateName;
    }

    public DimensionTemplateNode getDimensionTemplateTree() {
        return dimensionTemplateTree;
    }

    public RelatedTemplateInfo getRelatedTemplateInfo() {
        return relatedTemplateInfo;
    }
}
