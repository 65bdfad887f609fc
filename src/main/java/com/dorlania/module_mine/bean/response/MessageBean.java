/*
 * Holds one message: an int id, String status and time, a ProductType noticeType and a nested
 * ContentBean with a name, an InvestigationStatus and a long investId, all in public fields with
 * plain accessors.
 */
package com.dorlania.module_mine.bean.response;

import cn.daldavel.core.bean.enums.InvestigationStatus;
import cn.daldavel.core.bean.enums.ProductType;

public class MessageBean {

    /**
     * id is a primitive, so an unset value reads as 0 rather than null, as does investId in
     * ContentBean.
     */
    public int id;
    /**
     * This String status is separate from ContentBean's status, which uses the InvestigationStatus
     * enum.
     */
    public String status;
    public ContentBean content;
    public String time;
    public ProductType noticeType;

    public int getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public ProductType getNoticeType() {
        return noticeType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNoticeType(ProductType noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * Static, so a ContentBean holds no reference to an enclosing MessageBean and can be created
     * on its own.
     */
    public static class ContentBean {

        public String name;
        public InvestigationStatus status;
        public long investId;

        public String getName() {
            return name;
        }

        public InvestigationStatus getStatus() {
            return status;
        }

        public long getInvestId() {
            return investId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(InvestigationStatus status) {
            this.status = status;
        }

        public void setInvestId(long investId) {
            this.investId = investId;
        }
    }
}
