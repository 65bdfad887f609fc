/*
 * Paged list response holding a page of items and the paging info.
 */
package cn.daldavel.core.bean;

import java.util.List;

/**
 * 分页列表响应体
 */
public class BaseListResponse<T> {
    public List<T> content;

    public PageBean page;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public PageBean getPage() {
        // Never returns null: a missing page gives a new, default PageBean.
        if (page == null) {
            return new PageBean();
        }
        return page;
    }

    /**
     * True once the reported total is no more than the items held, for example total 20 with 20
     * loaded; false when there is no page info.
     */
    public boolean isLast(List<T> datas) {
        if (page != null) {
            if (page.getTotal() <= datas.size()) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
