/*
 * Plain data holder for a push payload: an id, a name, a notice id, a ProductType and a free-form
 * type string. Each is exposed both as a public field and through a getter and setter that read or
 * write it unchanged.
 */
package com.dorlania.module_mine.bean.jpush;

import cn.daldavel.core.bean.enums.ProductType;

public class JPushExtrasMine {
    public long id;
    public String name;
    public long noticeId;
    public ProductType productType;
    public String type;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public ProductType getProductType() {
        return productType;
    }

    public String getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public void setType(String type) {
        this.type = type;
    }
}
