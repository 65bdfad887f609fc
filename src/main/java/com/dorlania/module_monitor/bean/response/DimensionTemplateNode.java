/*
 * A tree node with a name, value, order and a list of child nodes of the same type; a null or
 * empty list means the node has no children.
 */
package com.dorlania.module_monitor.bean.response;

import java.util.List;

public class DimensionTemplateNode {

    public String name;
    public String value;
    public boolean childrenMultiple;
    public int order;
    public List<DimensionTemplateNode> children;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public List<DimensionTemplateNode> getChildren() {
        return children;
    }

}
