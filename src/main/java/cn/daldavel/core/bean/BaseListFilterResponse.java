/*
 * Paged list response that also carries a show flag and an aggregate section of caller-chosen type
 * E next to the page content and the page info.
 */
package cn.daldavel.core.bean;

import java.util.List;

/**
 * 具有过滤的列表响应
 */
public class BaseListFilterResponse<T, E> {
    public List<T> content;

    public boolean show;
    public PageBean page;
    public E aggr;

    public E getAggr() {
        return aggr;
    }

    public void setAggr(E aggr) {
        this.aggr = aggr;
    }

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }
}
