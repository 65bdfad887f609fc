package cn.daldavel.core.bean;

/**
 * 分页信息 {"total": 42, "size": 20}
 */
public class PageBean {
    public int total;
    public int size;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The same total, under the name the search list reads.
     */
    public int getTotalNum() {
        return total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
