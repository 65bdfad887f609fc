/*
 * Holds one record of financial-statement figures as 130 public String fields, each with a getter
 * that returns it unchanged. Nothing in the class parses, checks or computes anything: amounts,
 * the two report-date fields and companyType all stay as whatever text was stored. There are no
 * setters and no declared constructor, so a record is filled by writing the public fields
 * directly. It can then be read either through those fields or through the getters. No state is
 * shared between instances and no call order is required.
 */
package cn.daldavel.listing.bean.reponse;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with every field
 * null. Reading a figure before anything is stored gives null, not zero, and callers must handle
 * that themselves.
 */
public class StockXsbBalance {
    /**
     * The fields down to tradingFinancialAssets are not in name order, while those from
     * accountPayableSpecialFunds to wagesPayable are sorted by name, and companyType comes last.
     * Declaration order has no effect inside this class, since nothing here walks over the fields.
     */
    public String assetBalanceProject;
    public String debtBalanceProject;
    public String currentAssets;
    public String currentAssetsOther;
    public String currentBalanceProject;
    public String currentLiabilities;
    public String deferredIncome;
    public String deferredTaxAssets;
    public String deferredTaxLiabilities;
    public String longPayable;
    public String nonCurrentAssets;
    public String nonCurrentAssetsOther;
    public String nonCurrentBalanceProject;
    public String oneyearDeferredIncome;
    public String otherCurrentAssets;
    public String otherCurrentLiability;
    public String otherNonCurrentAsset;
    /**
     * reportDate and reportDateYear are independent strings. Nothing here derives one from the
     * other or checks that they agree, so a record can hold a year that does not match its date.
     */
    public String reportDate;
    public String reportDateYear;
    public String shortBondsPayable;
    public String tradingFinancialAssets;
    /**
     * Amounts are kept as text rather than numbers, so a caller that sums or compares them must
     * parse each one and deal with null or non-numeric text. Comparing the raw strings instead
     * would place "900" after "1000", because the character '9' sorts after '1'.
     */
    public String accountPayableSpecialFunds;
    public String accountsPayable;
    public String actingTradingSecurities;
    public String actingUnderwritingSecurities;
    public String agencyBusinessAsset;
    public String agencyProfessionalWorkLiabilities;
    public String allocationCashDividend;
    public String allowanceReceivable;
    public String appropriativeReserve;
    public String balanceCurrentLiabilities;
    public String balanceofLiabilities;
    public String bondsPayable;
    public String borrowingFunds;
    public String capitalReserve;
    public String centralBankBorrow;
    public String constructionProcess;
    public String contractReserve;
    public String depositReceived;
    public String depositReservationBalance;
    public String depositsCustomersInterbank;
    public String disposalFixedAssets;
    public String dividePossessLiabilities;
    public String dividendPayableReinsurance;
    public String dividendsPayable;
    public String dividendsReceivable;
    public String engineeringMaterial;
    public String entrustLoansAdvance;
    public String estimatedCurrentLiabilities;
    public String expireLiabilities;
    public String exploitExpend;
    public String fairValueCurrentLossAsset;
    public String fairValueCurrentLossLiabilities;
    public String fixedAssets;
    public String flowLiabilitiesOther;
    public String flowLiabilitiesTotal;
    public String generalRiskPreparation;
    public String goodWill;
    public String heldMaturityInvestment;
    public String holdAssetsSale;
    public String indeterminacyInvestmentLosses;
    public String insiderReceivable;
    public String intangibleAssets;
    public String interestPayable;
    public String interestReceivable;
    public String internalAccoutsReceivable;
    public String inventory;
    public String investmentProperty;
    public String lendingFunds;
    public String liabilitiesEquityBalance;
    public String liabilitiesOther;
    public String liabilitiesStockholdersEquityOther;
    public String longTermEquityInvestment;
    public String longTermLoan;
    public String longTermReceivables;
    public String longTimeEmolument;
    public String longUnamortizedExpenses;
    public String lossFinancialAssets;
    public String lossFinancialLiabilities;
    public String minorityEquity;
    public String monetaryCapital;
    public String nonCurrentAssetsDue;
    /**
     * Its getter, getNonCurrentLiabilitiesBalanceProjec, has the same spelling, so any lookup of
     * this field or getter by name must match it exactly.
     */
    public String nonCurrentLiabilitiesBalanceProjec;
    public String nonCurrentLiability;
    public String nonCurrentLiabilityOther;
    public String notesPayable;
    public String notesReceivable;
    public String oilGasAsset;
    public String otherEquityInstruments;
    public String otherNonCurrentLiabilities;
    public String otherPayables;
    public String ownershipInterest;
    public String paiclUpCapital;
    /**
     * This field is separate from parentShareholdersEquityOther on the next line. The class never
     * copies one into the other, so each must be set on its own.
     */
    public String parentPstockholdersEquityOther;
    public String parentShareholdersEquityOther;
    public String parentShareholdersEquityTotal;
    public String predictLiabilities;
    public String preferredShares;
    public String prepayment;
    public String productiveBiologicalAsset;
    public String propertyOther;
    public String provisionCessionReceivable;
    public String receivable;
    public String receivableOther;
    public String receivablePremium;
    public String refundTaxExportReceivable;
    public String reinsuranceAccountsReceivable;
    public String resellFinancialAssets;
    public String rests;
    public String sellBuyfinancialAssets;
    public String sellFinancialAssets;
    public String serviceChargeBrokerage;
    /**
     * shareholderEquities, stockholdersEquity and ownershipInterest are three unrelated slots as
     * far as this class is concerned. None is filled from another, so a reader has to know which
     * one a given record actually carries.
     */
    public String shareholderEquities;
    public String shortBorrowMoney;
    public String stockholdersEquity;
    public String stockholdersEquityOther;
    public String subtractTreasuryStock;
    public String surplusPublicAccumulation;
    public String sustainabilityDebt;
    public String taxPayable;
    public String totalAssets;
    public String totalCurrentAssets;
    public String totalLiabilitiesStockholdersEquity;
    public String totalNonCurrentAssets;
    public String totalNonCurrentLiabilities;
    public String transactionFinancialLiabilities;
    public String translationReserve;
    public String undistributedProfit;
    public String wagesPayable;
    /**
     * companyType is stored as plain text and never read elsewhere in this class. Nothing here
     * ties which of the figures above are filled to its value.
     */
    public String companyType;

    /**
     * The getters are ordered by name, not by field declaration order. Each returns its field's
     * current value directly, and because String is immutable, a caller cannot change the stored
     * figure through the returned reference. Since the fields are also public, any logic later
     * added to a getter would not apply to code that reads the field directly.
     */
    public String getAccountPayableSpecialFunds() {
        return accountPayableSpecialFunds;
    }

    public String getAccountsPayable() {
        return accountsPayable;
    }

    public String getActingTradingSecurities() {
        return actingTradingSecurities;
    }

    public String getActingUnderwritingSecurities() {
        return actingUnderwritingSecurities;
    }

    public String getAgencyBusinessAsset() {
        return agencyBusinessAsset;
    }

    public String getAgencyProfessionalWorkLiabilities() {
        return agencyProfessionalWorkLiabilities;
    }

    public String getAllocationCashDividend() {
        return allocationCashDividend;
    }

    public String getAllowanceReceivable() {
        return allowanceReceivable;
    }

    public String getAppropriativeReserve() {
        return appropriativeReserve;
    }

    public String getAssetBalanceProject() {
        return assetBalanceProject;
    }

    public String getBalanceCurrentLiabilities() {
        return balanceCurrentLiabilities;
    }

    public String getBalanceofLiabilities() {
        return balanceofLiabilities;
    }

    public String getBondsPayable() {
        return bondsPayable;
    }

    public String getBorrowingFunds() {
        return borrowingFunds;
    }

    public String getCapitalReserve() {
        return capitalReserve;
    }

    public String getCentralBankBorrow() {
        return centralBankBorrow;
    }

    /**
     * Returns the type text as stored. No figure in this class changes meaning or presence based
     * on it.
     */
    public String getCompanyType() {
        return companyType;
    }

    public String getConstructionProcess() {
        return constructionProcess;
    }

    public String getContractReserve() {
        return contractReserve;
    }

    public String getCurrentAssets() {
        return currentAssets;
    }

    public String getCurrentAssetsOther() {
        return currentAssetsOther;
    }

    public String getCurrentBalanceProject() {
        return currentBalanceProject;
    }

    public String getCurrentLiabilities() {
        return currentLiabilities;
    }

    public String getDebtBalanceProject() {
        return debtBalanceProject;
    }

    public String getDeferredIncome() {
        return deferredIncome;
    }

    public String getDeferredTaxAssets() {
        return deferredTaxAssets;
    }

    public String getDeferredTaxLiabilities() {
        return deferredTaxLiabilities;
    }

    public String getDepositReceived() {
        return depositReceived;
    }

    public String getDepositReservationBalance() {
        return depositReservationBalance;
    }

    public String getDepositsCustomersInterbank() {
        return depositsCustomersInterbank;
    }

    public String getDisposalFixedAssets() {
        return disposalFixedAssets;
    }

    public String getDividePossessLiabilities() {
        return dividePossessLiabilities;
    }

    public String getDividendPayableReinsurance() {
        return dividendPayableReinsurance;
    }

    public String getDividendsPayable() {
        return dividendsPayable;
    }

    public String getDividendsReceivable() {
        return dividendsReceivable;
    }

    public String getEngineeringMaterial() {
        return engineeringMaterial;
    }

    public String getEntrustLoansAdvance() {
        return entrustLoansAdvance;
    }

    public String getEstimatedCurrentLiabilities() {
        return estimatedCurrentLiabilities;
    }

    public String getExpireLiabilities() {
        return expireLiabilities;
    }

    public String getExploitExpend() {
        return exploitExpend;
    }

    public String getFairValueCurrentLossAsset() {
        return fairValueCurrentLossAsset;
    }

    public String getFairValueCurrentLossLiabilities() {
        return fairValueCurrentLossLiabilities;
    }

    public String getFixedAssets() {
        return fixedAssets;
    }

    public String getFlowLiabilitiesOther() {
        return flowLiabilitiesOther;
    }

    /**
     * Returns the stored total text only. No sum over the current-liability fields is made here,
     * so it can differ from the parts if the stored values do.
     */
    public String getFlowLiabilitiesTotal() {
        return flowLiabilitiesTotal;
    }

    public String getGeneralRiskPreparation() {
        return generalRiskPreparation;
    }

    public String getGoodWill() {
        return goodWill;
    }

    public String getHeldMaturityInvestment() {
        return heldMaturityInvestment;
    }

    public String getHoldAssetsSale() {
        return holdAssetsSale;
    }

    public String getIndeterminacyInvestmentLosses() {
        return indeterminacyInvestmentLosses;
    }

    public String getInsiderReceivable() {
        return insiderReceivable;
    }

    public String getIntangibleAssets() {
        return intangibleAssets;
    }

    public String getInterestPayable() {
        return interestPayable;
    }

    public String getInterestReceivable() {
        return interestReceivable;
    }

    public String getInternalAccoutsReceivable() {
        return internalAccoutsReceivable;
    }

    public String getInventory() {
        return inventory;
    }

    public String getInvestmentProperty() {
        return investmentProperty;
    }

    public String getLendingFunds() {
        return lendingFunds;
    }

    public String getLiabilitiesEquityBalance() {
        return liabilitiesEquityBalance;
    }

    public String getLiabilitiesOther() {
        return liabilitiesOther;
    }

    public String getLiabilitiesStockholdersEquityOther() {
        return liabilitiesStockholdersEquityOther;
    }

    public String getLongPayable() {
        return longPayable;
    }

    public String getLongTermEquityInvestment() {
        return longTermEquityInvestment;
    }

    public String getLongTermLoan() {
        return longTermLoan;
    }

    public String getLongTermReceivables() {
        return longTermReceivables;
    }

    public String getLongTimeEmolument() {
        return longTimeEmolument;
    }

    public String getLongUnamortizedExpenses() {
        return longUnamortizedExpenses;
    }

    public String getLossFinancialAssets() {
        return lossFinancialAssets;
    }

    public String getLossFinancialLiabilities() {
        return lossFinancialLiabilities;
    }

    public String getMinorityEquity() {
        return minorityEquity;
    }

    public String getMonetaryCapital() {
        return monetaryCapital;
    }

    public String getNonCurrentAssets() {
        return nonCurrentAssets;
    }

    public String getNonCurrentAssetsDue() {
        return nonCurrentAssetsDue;
    }

    public String getNonCurrentAssetsOther() {
        return nonCurrentAssetsOther;
    }

    public String getNonCurrentBalanceProject() {
        return nonCurrentBalanceProject;
    }

    /**
     * This getter name keeps the same spelling as its field. Code that calls it by name must use
     * it exactly as written here.
     */
    public String getNonCurrentLiabilitiesBalanceProjec() {
        return nonCurrentLiabilitiesBalanceProjec;
    }

    public String getNonCurrentLiability() {
        return nonCurrentLiability;
    }

    public String getNonCurrentLiabilityOther() {
        return nonCurrentLiabilityOther;
    }

    public String getNotesPayable() {
        return notesPayable;
    }

    public String getNotesReceivable() {
        return notesReceivable;
    }

    public String getOilGasAsset() {
        return oilGasAsset;
    }

    public String getOneyearDeferredIncome() {
        return oneyearDeferredIncome;
    }

    public String getOtherCurrentAssets() {
        return otherCurrentAssets;
    }

    public String getOtherCurrentLiability() {
        return otherCurrentLiability;
    }

    public String getOtherEquityInstruments() {
        return otherEquityInstruments;
    }

    public String getOtherNonCurrentAsset() {
        return otherNonCurrentAsset;
    }

    public String getOtherNonCurrentLiabilities() {
        return otherNonCurrentLiabilities;
    }

    public String getOtherPayables() {
        return otherPayables;
    }

    public String getOwnershipInterest() {
        return ownershipInterest;
    }

    public String getPaiclUpCapital() {
        return paiclUpCapital;
    }

    public String getParentPstockholdersEquityOther() {
        return parentPstockholdersEquityOther;
    }

    public String getParentShareholdersEquityOther() {
        return parentShareholdersEquityOther;
    }

    /**
     * Returns the stored total as given. It is not built from parentShareholdersEquityOther or any
     * other equity field, so a missing total stays null even when those parts are set.
     */
    public String getParentShareholdersEquityTotal() {
        return parentShareholdersEquityTotal;
    }

    public String getPredictLiabilities() {
        return predictLiabilities;
    }

    public String getPreferredShares() {
        return preferredShares;
    }

    public String getPrepayment() {
        return prepayment;
    }

    public String getProductiveBiologicalAsset() {
        return productiveBiologicalAsset;
    }

    public String getPropertyOther() {
        return propertyOther;
    }

    public String getProvisionCessionReceivable() {
        return provisionCessionReceivable;
    }

    public String getReceivable() {
        return receivable;
    }

    public String getReceivableOther() {
        return receivableOther;
    }

    public String getReceivablePremium() {
        return receivablePremium;
    }

    public String getRefundTaxExportReceivable() {
        return refundTaxExportReceivable;
    }

    public String getReinsuranceAccountsReceivable() {
        return reinsuranceAccountsReceivable;
    }

    /**
     * Returns the date text exactly as stored, in whatever format the writer used. Because nothing
     * parses it here, sorting records by this value compares strings, not dates.
     */
    public String getReportDate() {
        return reportDate;
    }

    public String getReportDateYear() {
        return reportDateYear;
    }

    public String getResellFinancialAssets() {
        return resellFinancialAssets;
    }

    public String getRests() {
        return rests;
    }

    public String getSellBuyfinancialAssets() {
        return sellBuyfinancialAssets;
    }

    public String getSellFinancialAssets() {
        return sellFinancialAssets;
    }

    public String getServiceChargeBrokerage() {
        return serviceChargeBrokerage;
    }

    public String getShareholderEquities() {
        return shareholderEquities;
    }

    public String getShortBondsPayable() {
        return shortBondsPayable;
    }

    public String getShortBorrowMoney() {
        return shortBorrowMoney;
    }

    public String getStockholdersEquity() {
        return stockholdersEquity;
    }

    public String getStockholdersEquityOther() {
        return stockholdersEquityOther;
    }

    public String getSubtractTreasuryStock() {
        return subtractTreasuryStock;
    }

    public String getSurplusPublicAccumulation() {
        return surplusPublicAccumulation;
    }

    public String getSustainabilityDebt() {
        return sustainabilityDebt;
    }

    public String getTaxPayable() {
        return taxPayable;
    }

    /**
     * Returns the stored total without recomputing it from totalCurrentAssets and
     * totalNonCurrentAssets. For example, if those hold "100" and "50" while this field holds
     * "140", the record keeps that mismatch.
     */
    public String getTotalAssets() {
        return totalAssets;
    }

    public String getTotalCurrentAssets() {
        return totalCurrentAssets;
    }

    /**
     * Like getTotalAssets, this returns the stored text only. No check is made that it equals
     * totalAssets or the sum of the liability and equity totals, so callers that need that balance
     * must test it themselves.
     */
    public String getTotalLiabilitiesStockholdersEquity() {
        return totalLiabilitiesStockholdersEquity;
    }

    public String getTotalNonCurrentAssets() {
        return totalNonCurrentAssets;
    }

    public String getTotalNonCurrentLiabilities() {
        return totalNonCurrentLiabilities;
    }

    public String getTradingFinancialAssets() {
        return tradingFinancialAssets;
    }

    public String getTransactionFinancialLiabilities() {
        return transactionFinancialLiabilities;
    }

    public String getTranslationReserve() {
        return translationReserve;
    }

    public String getUndistributedProfit() {
        return undistributedProfit;
    }

    /**
     * Like every getter in this class, this returns null when the field was never assigned. It
     * returns the exact stored text otherwise, with no trimming or default applied.
     */
    public String getWagesPayable() {
        return wagesPayable;
    }
}
