/*
 * Holds a name and a list of tag ids, each set through its own setter.
 */
package cn.daldavel.business.bean;

import java.util.List;

public class AddTagsTemplateRequest {

    public String name;
    public List<Long> tagsIds;

    public void setName(String name) {
        this.name = name;
    }

    public void setTagsIds(List<Long> tagsIds) {
        this.tagsIds = tagsIds;
    }
}
