/*
 * Carries a company's stock profile as two independent groups, Basic and Publish, each held by
 * reference in the outer bean. Every value in both groups is a String, so nothing here is parsed,
 * range-checked or converted. Callers read the text through the getters or the public fields and
 * do any conversion themselves. All fields start as null and stay null until set.
 */
package cn.daldavel.listing.bean;

/**
 * Both references are null until set, so a reader must check basic and publish before reading
 * their fields.
 */
public class StockABasicInfoBean {
    public Basic basic;
    /**
     * Independent of basic, so either group can be null while the other is filled.
     */
    public Publish publish;

    /**
     * Returns the held object itself, not a copy; setting a field on the result changes what this
     * bean holds.
     */
    public Basic getBasic() {
        return basic;
    }

    public Publish getPublish() {
        return publish;
    }

    /**
     * Stores the given reference as is. Passing null clears the group, and later changes to the
     * passed object show through getBasic.
     */
    public void setBasic(Basic basic) {
        this.basic = basic;
    }

    public void setPublish(Publish publish) {
        this.publish = publish;
    }

    /**
     * Static, so it can be built on its own as new StockABasicInfoBean.Basic() without an outer
     * instance; a non-static inner class would need one.
     */
    public static class Basic {
        /**
         * Every field is a String, including values that read as numbers such as staffsNumber or
         * registeredCapital. Integer.parseInt on null or empty text throws NumberFormatException,
         * so callers must guard before converting.
         */
        public String accountingFirm;
        public String area;
        public String businessRegistration;
        public String chairman;
        public String companyEngname;
        public String companyIntroduce;
        /**
         * Publish has its own companyName. The two are separate fields, so setting one never
         * changes the other and they can differ.
         */
        public String companyName;
        public String contactNumber;
        public String dongcaiIndustry;
        public String email;
        public String fax;
        public String generalManager;
        public String independentDirector;
        public String lawOffice;
        public String leadersNumber;
        public String legalPerson;
        public String officeAddress;
        public String postalCode;
        public String registeredAddress;
        public String registeredCapital;
        public String scopeOperation;
        public String secretary;

        /**
         * sfcIndustry and dongcaiIndustry are two separate fields; the bean keeps both and derives
         * neither from the other.
         */
        public String sfcIndustry;
        public String staffsNumber;
        public String stockExchange;
        public String stockType;
        public String usedName;
        public String website;
        public String workDeputy;
        /**
         * These six names start with a single lowercase letter followed by a capital, which is why
         * their accessors are spelled getaShareAbbName and not getAShareAbbName. Under the
         * JavaBeans decapitalize rule, a name whose first two letters are both capitals is kept as
         * is, so getAShareAbbName would map to a property named AShareAbbName, while
         * getaShareAbbName maps back to aShareAbbName.
         */
        public String aShareAbbName;
        public String aShareCode;
        public String bShareAbbName;
        public String bShareCode;
        public String hShareAbbName;
        public String hShareCode;

        /**
         * Each getter below returns its field unchanged, so it yields null for anything never set.
         */
        public String getAccountingFirm() {
            return accountingFirm;
        }

        public String getArea() {
            return area;
        }

        public String getBusinessRegistration() {
            return businessRegistration;
        }

        public String getChairman() {
            return chairman;
        }

        public String getCompanyEngname() {
            return companyEngname;
        }

        public String getCompanyIntroduce() {
            return companyIntroduce;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public String getDongcaiIndustry() {
            return dongcaiIndustry;
        }

        public String getEmail() {
            return email;
        }

        public String getFax() {
            return fax;
        }

        public String getGeneralManager() {
            return generalManager;
        }

        public String getIndependentDirector() {
            return independentDirector;
        }

        public String getLawOffice() {
            return lawOffice;
        }

        public String getLeadersNumber() {
            return leadersNumber;
        }

        public String getLegalPerson() {
            return legalPerson;
        }

        public String getOfficeAddress() {
            return officeAddress;
        }

        public String getPostalCode() {
            return postalCode;
        }

        public String getRegisteredAddress() {
            return registeredAddress;
        }

        public String getRegisteredCapital() {
            return registeredCapital;
        }

        public String getScopeOperation() {
            return scopeOperation;
        }

        public String getSecretary() {
            return secretary;
        }

        public String getSfcIndustry() {
            return sfcIndustry;
        }

        public String getStaffsNumber() {
            return staffsNumber;
        }

        public String getStockExchange() {
            return stockExchange;
        }

        public String getStockType() {
            return stockType;
        }

        public String getUsedName() {
            return usedName;
        }

        public String getWebsite() {
            return website;
        }

        public String getWorkDeputy() {
            return workDeputy;
        }

        /**
         * Keep this spelling: renaming it to getAShareAbbName would change the derived property
         * name from aShareAbbName to AShareAbbName.
         */
        public String getaShareAbbName() {
            return aShareAbbName;
        }

        public String getaShareCode() {
            return aShareCode;
        }

        public String getbShareAbbName() {
            return bShareAbbName;
        }

        public String getbShareCode() {
            return bShareCode;
        }

        public String gethShareAbbName() {
            return hShareAbbName;
        }

        public String gethShareCode() {
            return hShareCode;
        }

        /**
         * Setters store the argument with no trimming, null check or validation. Because the
         * fields are also public, assigning them directly has exactly the same effect.
         */
        public void setAccountingFirm(String accountingFirm) {
            this.accountingFirm = accountingFirm;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setBusinessRegistration(String businessRegistration) {
            this.businessRegistration = businessRegistration;
        }

        public void setChairman(String chairman) {
            this.chairman = chairman;
        }

        public void setCompanyEngname(String companyEngname) {
            this.companyEngname = companyEngname;
        }

        public void setCompanyIntroduce(String companyIntroduce) {
            this.companyIntroduce = companyIntroduce;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public void setDongcaiIndustry(String dongcaiIndustry) {
            this.dongcaiIndustry = dongcaiIndustry;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public void setGeneralManager(String generalManager) {
            this.generalManager = generalManager;
        }

        public void setIndependentDirector(String independentDirector) {
            this.independentDirector = independentDirector;
        }

        public void setLawOffice(String lawOffice) {
            this.lawOffice = lawOffice;
        }

        public void setLeadersNumber(String leadersNumber) {
            this.leadersNumber = leadersNumber;
        }

        public void setLegalPerson(String legalPerson) {
            this.legalPerson = legalPerson;
        }

        public void setOfficeAddress(String officeAddress) {
            this.officeAddress = officeAddress;
        }

        public void setPostalCode(String postalCode) {
            this.postalCode = postalCode;
        }

        public void setRegisteredAddress(String registeredAddress) {
            this.registeredAddress = registeredAddress;
        }

        public void setRegisteredCapital(String registeredCapital) {
            this.registeredCapital = registeredCapital;
        }

        public void setScopeOperation(String scopeOperation) {
            this.scopeOperation = scopeOperation;
        }

        public void setSecretary(String secretary) {
            this.secretary = secretary;
        }

        public void setSfcIndustry(String sfcIndustry) {
            this.sfcIndustry = sfcIndustry;
        }

        public void setStaffsNumber(String staffsNumber) {
            this.staffsNumber = staffsNumber;
        }

        public void setStockExchange(String stockExchange) {
            this.stockExchange = stockExchange;
        }

        public void setStockType(String stockType) {
            this.stockType = stockType;
        }

        public void setUsedName(String usedName) {
            this.usedName = usedName;
        }

        public void setWebsite(String website) {
            this.website = website;
        }

        public void setWorkDeputy(String workDeputy) {
            this.workDeputy = workDeputy;
        }

        /**
         * Uses the same lowercase-after-prefix spelling as the getters, so setaShareAbbName and
         * getaShareAbbName pair under the single property aShareAbbName.
         */
        public void setaShareAbbName(String aShareAbbName) {
            this.aShareAbbName = aShareAbbName;
        }

        public void setaShareCode(String aShareCode) {
            this.aShareCode = aShareCode;
        }

        public void setbShareAbbName(String bShareAbbName) {
            this.bShareAbbName = bShareAbbName;
        }

        public void setbShareCode(String bShareCode) {
            this.bShareCode = bShareCode;
        }

        public void sethShareAbbName(String hShareAbbName) {
            this.hShareAbbName = hShareAbbName;
        }

        public void sethShareCode(String hShareCode) {
            this.hShareCode = hShareCode;
        }
    }

    /**
     * Same shape as Basic: static, String-only fields with plain accessors and no checks across
     * fields.
     */
    public static class Publish {
        public String circulation;
        /**
         * Prices and rates are text, so String.compareTo orders them by characters. "9.00" sorts
         * after "10.00" because '9' is greater than '1', so parse to a number before ordering.
         */
        public String closePrice;
        public String companyName;
        public String distributionCost;
        public String distributionMode;
        /**
         * Date and time values are kept as unparsed text; no format is enforced here.
         */
        public String foundingTime;
        public String issuePrice;
        public String maxPrice;
        public String onlineDate;
        public String openPrice;
        public String pricingRate;
        public String profitRate;
        public String raisedFunds;
        public String shareValue;
        public String signingRate;
        public String timeMarket;
        public String totalValue;
        public String turnoverRate;

        /**
         * Getters return the stored text as is, including null when the field was never filled.
         */
        public String getCirculation() {
            return circulation;
        }

        public String getClosePrice() {
            return closePrice;
        }

        /**
         * A bean whose Basic and Publish were filled separately can hold two different company
         * names; nothing here reconciles them.
         */
        public String getCompanyName() {
            return companyName;
        }

        public String getDistributionCost() {
            return distributionCost;
        }

        public String getDistributionMode() {
            return distributionMode;
        }

        public String getFoundingTime() {
            return foundingTime;
        }

        public String getIssuePrice() {
            return issuePrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        /**
         * Returns the raw date text; converting it to a date type, and handling null or empty
         * text, is left to the caller.
         */
        public String getOnlineDate() {
            return onlineDate;
        }

        public String getOpenPrice() {
            return openPrice;
        }

        public String getPricingRate() {
            return pricingRate;
        }

        public String getProfitRate() {
            return profitRate;
        }

        public String getRaisedFunds() {
            return raisedFunds;
        }

        public String getShareValue() {
            return shareValue;
        }

        public String getSigningRate() {
            return signingRate;
        }

        public String getTimeMarket() {
            return timeMarket;
        }

        public String getTotalValue() {
            return totalValue;
        }

        public String getTurnoverRate() {
            return turnoverRate;
        }

        /**
         * Setters assign without checks, so null is stored as null.
         */
        public void setCirculation(String circulation) {
            this.circulation = circulation;
        }

        public void setClosePrice(String closePrice) {
            this.closePrice = closePrice;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setDistributionCost(String distributionCost) {
            this.distributionCost = distributionCost;
        }

        public void setDistributionMode(String distributionMode) {
            this.distributionMode = distributionMode;
        }

        public void setFoundingTime(String foundingTime) {
            this.foundingTime = foundingTime;
        }

        /**
         * Stores the text exactly as given; a value such as "12.50" keeps its trailing zero and
         * formatting through to whoever reads it.
         */
        public void setIssuePrice(String issuePrice) {
            this.issuePrice = issuePrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public void setOnlineDate(String onlineDate) {
            this.onlineDate = onlineDate;
        }

        public void setOpenPrice(String openPrice) {
            this.openPrice = openPrice;
        }

        public void setPricingRate(String pricingRate) {
            this.pricingRate = pricingRate;
        }

        public void setProfitRate(String profitRate) {
            this.profitRate = profitRate;
        }

        public void setRaisedFunds(String raisedFunds) {
            this.raisedFunds = raisedFunds;
        }

        public void setShareValue(String shareValue) {
            this.shareValue = shareValue;
        }

        public void setSigningRate(String signingRate) {
            this.signingRate = signingRate;
        }

        public void setTimeMarket(String timeMarket) {
            this.timeMarket = timeMarket;
        }

        public void setTotalValue(String totalValue) {
            this.totalValue = totalValue;
        }

        /**
         * Like every setter here it only assigns, so no validation of turnoverRate happens
         * anywhere in this bean.
         */
        public void setTurnoverRate(String turnoverRate) {
            this.turnoverRate = turnoverRate;
        }
    }
}
