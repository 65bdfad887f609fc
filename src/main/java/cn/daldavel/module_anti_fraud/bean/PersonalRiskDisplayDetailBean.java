/*
 * Extends ExpandBean with a title and count, passed to the superclass, plus an ordered list of
 * key/value detail rows and an optional sub-title.
 */
package cn.daldavel.module_anti_fraud.bean;

import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PersonalRiskDisplayDetailBean extends ExpandBean {

    public String subDetailTitle;
    public List<DetailBean> details = new ArrayList<>();

    public PersonalRiskDisplayDetailBean(String title, int mCount) {
        super(title, mCount);
    }

    public void addDetails(String key, String value) {
        // Each value goes through StringUtils.trimOrPlaceholder before being stored. Rows are
        // appended in call order, and duplicate keys are kept.
        DetailBean detailBean = new DetailBean(key, StringUtils.trimOrPlaceholder(value));
        details.add(detailBean);
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public String getSubDetailTitle() {
        return subDetailTitle;
    }

    public void setDetails(List<DetailBean> details) {
        // Replaces the list reference, so later addDetails calls append to the caller's list;
        // passing null makes addDetails throw.
        this.details = details;
    }

    public void setSubDetailTitle(String subDetailTitle) {
        this.subDetailTitle = subDetailTitle;
    }
}
