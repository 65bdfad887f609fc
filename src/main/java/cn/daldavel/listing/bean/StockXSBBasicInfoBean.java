/*
 * Holds one company profile in two parts: Basic has identity, contact and business details, and
 * Publish has trading and listing details such as codes, dates, brokers and share totals. Each
 * part is a static nested class, so it can be built on its own and then attached with setBasic or
 * setPublish. Every value, numbers and dates included, is a String stored exactly as given, with
 * no parsing, trimming or checks. Nothing ties the two parts together, so a reader must expect
 * either one to be null.
 */
package cn.daldavel.listing.bean;

public class StockXSBBasicInfoBean {

    /**
     * Public as well as returned by getBasic, so code may read or replace it directly; it stays
     * null until something assigns it.
     */
    public Basic basic;
    /**
     * Same access as basic; a null here says nothing about basic, because the two parts are set
     * independently.
     */
    public Publish publish;

    public Basic getBasic() {
        return basic;
    }

    public Publish getPublish() {
        return publish;
    }

    /**
     * Stores the given reference without copying, so later changes to that Basic object show
     * through this bean; passing null clears the part.
     */
    public void setBasic(Basic basic) {
        this.basic = basic;
    }

    public void setPublish(Publish publish) {
        this.publish = publish;
    }

    /**
     * Trading and listing side of the profile; because the class is static, an instance can exist
     * without any outer bean.
     */
    public static class Publish {

        /**
         * Share counts here and in total are text, so summing or comparing them needs parsing by
         * the caller, and a non-numeric value is kept without complaint.
         */
        public String circulationTotal;
        public String companyName;
        /**
         * Dates here and in listingDate are stored in whatever text form they arrive in, so
         * comparing two of them as strings only orders them correctly when both use the same
         * format.
         */
        public String firstTransactionDate;
        public String listingDate;
        public String marketStratification;
        public String recommendedListingBroker;
        public String securitiesAbbreviation;
        public String securitiesCode;
        /**
         * This shareCode is a separate field from Basic.shareCode; setting one leaves the other
         * unchanged, so the two can disagree.
         */
        public String shareCode;
        public String steeringBroker;
        public String total;
        public String transferType;

        public String getCirculationTotal() {
            return circulationTotal;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getFirstTransactionDate() {
            return firstTransactionDate;
        }

        public String getListingDate() {
            return listingDate;
        }

        public String getMarketStratification() {
            return marketStratification;
        }

        public String getRecommendedListingBroker() {
            return recommendedListingBroker;
        }

        public String getSecuritiesAbbreviation() {
            return securitiesAbbreviation;
        }

        public String getSecuritiesCode() {
            return securitiesCode;
        }

        public String getShareCode() {
            return shareCode;
        }

        public String getSteeringBroker() {
            return steeringBroker;
        }

        public String getTotal() {
            return total;
        }

        public String getTransferType() {
            return transferType;
        }

        public void setCirculationTotal(String circulationTotal) {
            this.circulationTotal = circulationTotal;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setFirstTransactionDate(String firstTransactionDate) {
            this.firstTransactionDate = firstTransactionDate;
        }

        public void setListingDate(String listingDate) {
            this.listingDate = listingDate;
        }

        public void setMarketStratification(String marketStratification) {
            this.marketStratification = marketStratification;
        }

        public void setRecommendedListingBroker(String recommendedListingBroker) {
            this.recommendedListingBroker = recommendedListingBroker;
        }

        public void setSecuritiesAbbreviation(String securitiesAbbreviation) {
            this.securitiesAbbreviation = securitiesAbbreviation;
        }

        public void setSecuritiesCode(String securitiesCode) {
            this.securitiesCode = securitiesCode;
        }

        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }

        public void setSteeringBroker(String steeringBroker) {
            this.steeringBroker = steeringBroker;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public void setTransferType(String transferType) {
            this.transferType = transferType;
        }
    }

    /**
     * Company identity and contact side of the profile, filled in separately from Publish.
     */
    public static class Basic {

        public String accountingFirm;
        public String actualController;
        public String companyEmail;
        public String companyFax;
        public String companyIntroduce;
        /**
         * Duplicates Publish.companyName by name only; no code here copies one to the other.
         */
        public String companyName;
        public String companyPhone;
        public String companySecretaries;
        public String companyWebsite;
        /**
         * Kept as text like the share counts; an empty or non-numeric value is stored as is, so a
         * caller that needs a number must parse it and handle failure.
         */
        public String employeesNumber;
        public String establishDate;
        public String industryKind;
        public String lawFirm;
        public String legalRepresentative;
        public String mainBusiness;
        public String officeAddress;
        public String organizationalForm;
        public String registerAddress;
        /**
         * Also plain text, with no unit or scale attached by this class.
         */
        public String registeredCapital;
        public String shareCode;

        public String getAccountingFirm() {
            return accountingFirm;
        }

        public String getActualController() {
            return actualController;
        }

        public String getCompanyEmail() {
            return companyEmail;
        }

        public String getCompanyFax() {
            return companyFax;
        }

        public String getCompanyIntroduce() {
            return companyIntroduce;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyPhone() {
            return companyPhone;
        }

        public String getCompanySecretaries() {
            return companySecretaries;
        }

        public String getCompanyWebsite() {
            return companyWebsite;
        }

        public String getEmployeesNumber() {
            return employeesNumber;
        }

        public String getEstablishDate() {
            return establishDate;
        }

        public String getIndustryKind() {
            return industryKind;
        }

        public String getLawFirm() {
            return lawFirm;
        }

        public String getLegalRepresentative() {
            return legalRepresentative;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public String getOfficeAddress() {
            return officeAddress;
        }

        public String getOrganizationalForm() {
            return organizationalForm;
        }

        public String getRegisterAddress() {
            return registerAddress;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getShareCode() {
            return shareCode;
        }

        public void setAccountingFirm(String accountingFirm) {
            this.accountingFirm = accountingFirm;
        }

        public void setActualController(String actualController) {
            this.actualController = actualController;
        }

        public void setCompanyEmail(String companyEmail) {
            this.companyEmail = companyEmail;
        }

        public void setCompanyFax(String companyFax) {
            this.companyFax = companyFax;
        }

        public void setCompanyIntroduce(String companyIntroduce) {
            this.companyIntroduce = companyIntroduce;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setCompanyPhone(String companyPhone) {
            this.companyPhone = companyPhone;
        }

        public void setCompanySecretaries(String companySecretaries) {
            this.companySecretaries = companySecretaries;
        }

        public void setCompanyWebsite(String companyWebsite) {
            this.companyWebsite = companyWebsite;
        }

        public void setEmployeesNumber(String employeesNumber) {
            this.employeesNumber = employeesNumber;
        }

        public void setEstablishDate(String establishDate) {
            this.establishDate = establishDate;
        }

        public void setIndustryKind(String industryKind) {
            this.industryKind = industryKind;
        }

        public void setLawFirm(String lawFirm) {
            this.lawFirm = lawFirm;
        }

        public void setLegalRepresentative(String legalRepresentative) {
            this.legalRepresentative = legalRepresentative;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public void setOfficeAddress(String officeAddress) {
            this.officeAddress = officeAddress;
        }

        public void setOrganizationalForm(String organizationalForm) {
            this.organizationalForm = organizationalForm;
        }

        public void setRegisterAddress(String registerAddress) {
            this.registerAddress = registerAddress;
        }

        public void setRegisteredCapital(String registeredCapital) {
            this.registeredCapital = registeredCapital;
        }

        /**
         * Updates only this copy of the code; the Publish part keeps its own value.
         */
        public void setShareCode(String shareCode) {
            this.shareCode = shareCode;
        }
    }
}
