/*
 * Holds one court case record as plain public fields with getters and setters. It is not
 * Parcelable, so there is no serialization order to keep in step. The only logic is in
 * getLitigantType, which falls back to the identity field when no litigant type is set.
 */
package cn.daldavel.core.bean.event;

import java.util.List;

public class CourtCaseBean {
    public String caseCode;
    public String caseCreateDate;
    public String caseDate;
    public String caseEndDate;
    public String caseReason;
    public String caseStatus;
    public String caseType;
    public String chiefJudge;
    public String court;
    public String detail;
    public String docType;
    /**
     * Has no fixed type, so callers must check the runtime type of the stored value before casting
     * it.
     */
    public Object eventId;
    /**
     * Being primitive, this defaults to false when never set and can never be null.
     */
    public boolean financeRelated;
    public String identity;
    /**
     * Nested litigant records; the getter and setter pass this list by reference, without copying.
     */
    public List<LitigantBean> litigant;
    public String litigantName;
    public String litigantType;
    public String litigantTypeAlias;
    public String province;
    public String scDataId;
    public String url;

    public String getCaseCode() {
        return caseCode;
    }

    public String getCaseCreateDate() {
        return caseCreateDate;
    }

    public String getCaseDate() {
        return caseDate;
    }

    public String getCaseEndDate() {
        return caseEndDate;
    }

    public String getCaseReason() {
        return caseReason;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public String getCaseType() {
        return caseType;
    }

    public String getChiefJudge() {
        return chiefJudge;
    }

    public String getCourt() {
        return court;
    }

    public String getDetail() {
        return detail;
    }

    public String getDocType() {
        return docType;
    }

    public Object getEventId() {
        return eventId;
    }

    public String getIdentity() {
        return identity;
    }

    public List<LitigantBean> getLitigant() {
        return litigant;
    }

    public String getLitigantName() {
        return litigantName;
    }

    /**
     * Returns litigantType when it is non-null, otherwise identity, so the result is null only
     * when both are null. Example: with litigantType null and identity "X" the result is "X"; with
     * litigantType "Y" the result is "Y" whatever identity holds. An empty string counts as set
     * and is returned as it is.
     */
    public String getLitigantType() {
        if (litigantType == null) {
            return identity;
        } else {
            return litigantType;
        }
    }

    public String getLitigantTypeAlias() {
        return litigantTypeAlias;
    }

    public String getProvince() {
        return province;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFinanceRelated() {
        return financeRelated;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public void setCaseCreateDate(String caseCreateDate) {
        this.caseCreateDate = caseCreateDate;
    }

    public void setCaseEndDate(String caseEndDate) {
        this.caseEndDate = caseEndDate;
    }

    public void setCaseReason(String caseReason) {
        this.caseReason = caseReason;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public void setCaseType(String caseType) {
        this.caseType = caseType;
    }

    public void setChiefJudge(String chiefJudge) {
        this.chiefJudge = chiefJudge;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public void setEventId(Object eventId) {
        this.eventId = eventId;
    }

    public void setFinanceRelated(boolean financeRelated) {
        this.financeRelated = financeRelated;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setLitigant(List<LitigantBean> litigant) {
        this.litigant = litigant;
    }

    public void setLitigantName(String litigantName) {
        this.litigantName = litigantName;
    }

    /**
     * Passing null here restores the fallback to identity in getLitigantType.
     */
    public void setLitigantType(String litigantType) {
        this.litigantType = litigantType;
    }

    public void setLitigantTypeAlias(String litigantTypeAlias) {
        this.litigantTypeAlias = litigantTypeAlias;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
