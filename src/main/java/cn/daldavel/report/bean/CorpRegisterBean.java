/*
 * Read-only view of a company registration record: thirty-one public string fields, each with a
 * getter and none with a setter. Values therefore arrive by direct field assignment and are
 * returned exactly as stored. Nothing in this class parses dates, amounts or codes, and no getter
 * substitutes a placeholder for a missing value.
 */
package cn.daldavel.report.bean;

public class CorpRegisterBean {
    public String regNo;
    public String socialCreditIdentifier;
    public String enterpriseName;
    public String operateScope;
    public String operateScopeAndForm;

    /**
     * oriRegNo and regNo are separate fields with separate getters; neither is derived from the
     * other.
     */
    public String oriRegNo;
    public String regOrg;
    /**
     * openFrom and openTo are two independent raw strings; the class applies no ordering or format
     * check between them.
     */
    public String openFrom;
    public String openTo;
    public String enterpriseStatus;
    public String enterpriseType;
    public String orgNum;
    public String ancheDate;
    public String address;
    public String cbuItem;
    public String abuItem;
    public String unit;
    public String revokeDate;
    public String cancelDate;
    /**
     * recCap and regCap are amounts kept as strings; regCapCur is held in its own field, and
     * nothing here joins an amount with it or does arithmetic on them.
     */
    public String recCap;
    public String regCap;
    public String industryCode;
    /**
     * esDate, establishedTime, ancheDate, auditDate, revokeDate and cancelDate all stay
     * unformatted, unlike CorpShareHolderBean.getConDate, which passes its date through DateUtils.
     */
    public String esDate;
    public String auditDate;
    public String industryName;
    public String industryPhyCode;
    public String industryPhyName;
    public String regCapCur;
    public String frName;
    public String ancheYear;
    public String establishedTime;

    /**
     * Each getter returns the stored value, or null when the field was never assigned.
     */
    public String getAbuItem() {
        return abuItem;
    }

    public String getAddress() {
        return address;
    }

    public String getAncheDate() {
        return ancheDate;
    }

    public String getAncheYear() {
        return ancheYear;
    }

    public String getAuditDate() {
        return auditDate;
    }

    public String getCancelDate() {
        return cancelDate;
    }

    public String getCbuItem() {
        return cbuItem;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseStatus() {
        return enterpriseStatus;
    }

    public String getEnterpriseType() {
        return enterpriseType;
    }

    public String getEsDate() {
        return esDate;
    }

    public String getEstablishedTime() {
        return establishedTime;
    }

    public String getFrName() {
        return frName;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public String getIndustryName() {
        return industryName;
    }

    public String getIndustryPhyCode() {
        return industryPhyCode;
    }

    public String getIndustryPhyName() {
        return industryPhyName;
    }

    public String getOpenFrom() {
        return openFrom;
    }

    public String getOpenTo() {
        return openTo;
    }

    public String getOperateScope() {
        return operateScope;
    }

    public String getOperateScopeAndForm() {
        return operateScopeAndForm;
    }

    public String getOrgNum() {
        return orgNum;
    }

    public String getOriRegNo() {
        return oriRegNo;
    }

    public String getRecCap() {
        return recCap;
    }

    public String getRegCap() {
        return regCap;
    }

    public String getRegCapCur() {
        return regCapCur;
    }

    public String getRegNo() {
        return regNo;
    }

    public String getRegOrg() {
        return regOrg;
    }

    public String getRevokeDate() {
        return revokeDate;
    }

    public String getSocialCreditIdentifier() {
        return socialCreditIdentifier;
    }

    public String getUnit() {
        return unit;
    }
}
