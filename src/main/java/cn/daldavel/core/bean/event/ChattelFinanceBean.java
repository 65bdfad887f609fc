/*
 * Holds one registration record as plain mutable text, plus three lists of nested records, and
 * adds no checks, parsing or other behaviour of its own. Every field is public and also has a
 * getter and setter, so code can go through either route and both see the same value. Dates, terms
 * and the debt amount stay as whatever strings were assigned, and any conversion is up to the
 * reader. MortgagesBean, PartyBean and RegistrationCertificateBean are static nested classes, so
 * they can be created without an outer ChattelFinanceBean instance.
 */
package cn.daldavel.core.bean.event;

import java.util.List;

/**
 * Unlike CollectGroupBean or CorpAbnormal, this class does not implement Parcelable, so it cannot
 * be handed to Parcel.writeParcelable as it stands.
 */
public class ChattelFinanceBean {
    public String id ;
    public String registrationNumber ;
    public String registrationDate ;
    public String registrationAuthority ;
    public String causeOfCancellation ;
    public String logoutDate ;
    public String releaseTime ;
    public String performanceTerm ;
    public String securityScope ;
    /**
     * remarks and remark are two separate fields with separate accessors, so writing one through
     * setRemark or setRemarks leaves the other unchanged.
     */
    public String remarks ;
    public String eventTime ;
    public String source ;
    public String transactionTypes ;
    public String debtType ;
    /**
     * debtAmount is stored as text, so a sum or comparison needs the caller to parse it first, and
     * it stays null until something assigns it.
     */
    public String debtAmount ;
    public String debtorAddress ;
    public String remark ;
    public String companyName ;
    public String registrationType ;
    /**
     * date, number, ownerShip, name and source also exist on MortgagesBean, but the outer values
     * and each mortgage's values are independent and nothing here copies between them.
     */
    public String date ;
    public String number ;
    public String ownerShip ;
    public String name ;
    public String scDataId ;
    /**
     * All three list fields start as null and are never created by this class, so a reader must
     * check for null before iterating mortgages, party or registrationCertificate.
     */
    public List<MortgagesBean> mortgages ;
    public List<PartyBean> party ;
    public List<RegistrationCertificateBean> registrationCertificate ;

    public String getCauseOfCancellation() {
        return causeOfCancellation;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getDate() {
        return date;
    }

    public String getDebtAmount() {
        return debtAmount;
    }

    public String getDebtType() {
        return debtType;
    }

    public String getDebtorAddress() {
        return debtorAddress;
    }

    public String getEventTime() {
        return eventTime;
    }

    public String getId() {
        return id;
    }

    public String getLogoutDate() {
        return logoutDate;
    }

    /**
     * Returns the stored list object itself, so adding or removing entries through the result
     * changes this bean's contents.
     */
    public List<MortgagesBean> getMortgages() {
        return mortgages;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getOwnerShip() {
        return ownerShip;
    }

    public List<PartyBean> getParty() {
        return party;
    }

    public String getPerformanceTerm() {
        return performanceTerm;
    }

    public String getRegistrationAuthority() {
        return registrationAuthority;
    }

    public List<RegistrationCertificateBean> getRegistrationCertificate() {
        return registrationCertificate;
    }

    public String getRegistrationDate() {
        return registrationDate;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    public String getRegistrationType() {
        return registrationType;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getSecurityScope() {
        return securityScope;
    }

    public String getSource() {
        return source;
    }

    public String getTransactionTypes() {
        return transactionTypes;
    }

    public void setCauseOfCancellation(String causeOfCancellation) {
        this.causeOfCancellation = causeOfCancellation;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDebtAmount(String debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setDebtType(String debtType) {
        this.debtType = debtType;
    }

    public void setDebtorAddress(String debtorAddress) {
        this.debtorAddress = debtorAddress;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLogoutDate(String logoutDate) {
        this.logoutDate = logoutDate;
    }

    /**
     * Keeps the caller's list reference exactly as passed, null included, so the caller and this
     * bean share one list afterwards.
     */
    public void setMortgages(List<MortgagesBean> mortgages) {
        this.mortgages = mortgages;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOwnerShip(String ownerShip) {
        this.ownerShip = ownerShip;
    }

    public void setParty(List<PartyBean> party) {
        this.party = party;
    }

    public void setPerformanceTerm(String performanceTerm) {
        this.performanceTerm = performanceTerm;
    }

    public void setRegistrationAuthority(String registrationAuthority) {
        this.registrationAuthority = registrationAuthority;
    }

    public void setRegistrationCertificate(List<RegistrationCertificateBean> registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    public void setRegistrationDate(String registrationDate) {
        this.registrationDate = registrationDate;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setSecurityScope(String securityScope) {
        this.securityScope = securityScope;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTransactionTypes(String transactionTypes) {
        this.transactionTypes = transactionTypes;
    }

    /**
     * One entry of the outer mortgages list, with five independent string fields that start as
     * null and have the same accessor pattern as the outer class.
     */
    public static class MortgagesBean {
        public String number ;
        public String name ;
        public String remark ;
        public String source ;
        public String ownerShip ;

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public String getOwnerShip() {
            return ownerShip;
        }

        public String getRemark() {
            return remark;
        }

        public String getSource() {
            return source;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setOwnerShip(String ownerShip) {
            this.ownerShip = ownerShip;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * RegistrationCertificateBean and PartyBean have the same two string fields, type and name,
     * but they are distinct types. A List of one therefore cannot be passed to the other's list
     * setter.
     */
    public static class RegistrationCertificateBean {
        public String type ;
        public String name ;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * One entry of the outer party list, holding a type and a name as text.
     */
    public static class PartyBean {
        public String type ;
        public String name ;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
