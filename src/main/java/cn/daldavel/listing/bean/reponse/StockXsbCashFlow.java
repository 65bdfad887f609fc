/*
 * Holds one cash-flow statement row as a flat set of public String fields, each paired with a
 * plain getter that returns the field unchanged. There is no constructor, setter or logic, so a
 * row is filled by assigning the public fields directly. It can then be read either through the
 * fields or through the getters, and both paths see the same value. Every value, including the
 * report date fields, stays as text, so parsing, arithmetic and null checks are left to whoever
 * reads it. StockXsbFinanceDetail collects these rows in its cashFlow list, alongside the balance
 * and profit rows.
 */
package cn.daldavel.listing.bean.reponse;

//现金流量
public class StockXsbCashFlow {
    /**
     * Nothing here initialises any field, so each one starts as null and stays null until code
     * assigns it. A getter called on an unfilled row therefore returns null, and a caller that
     * parses values as numbers has to handle that case itself.
     */
    public String amortizationAssets;
    public String amortizationDeferredincome;
    public String amortizationLongTermapportioned;
    public String assetImpairmentPreparation;/*资产减值准备*/
    /**
     * This field is separate from balancecashCashequivalents further down, and each has its own
     * getter. A value written to one is not visible through the other, so callers must pick the
     * exact field they mean.
     */
    public String balanceCashequivalents;
    public String balanceCashoutflows;
    /**
     * balanceProject and balanceProjectSecond are independent fields with their own getters. No
     * code copies one into the other or checks that they agree.
     */
    public String balanceProject;
    public String balanceProjectSecond;
    public String balancecashCashequivalents;
    public String balanceprojectCashoutflowactivities;
    public String balanceprojectInvestment;
    public String balanceprojectNvestmentactivities;
    public String balanceprojectOperatingcashinflow;
    public String balancetCashinflowActivities;
    public String buyGoods;
    public String capitalPayment;
    public String cashEquivalents;
    public String cashInvestment;
    public String cashOutflow;
    public String cashOutflowOthers;
    public String cashPeriod;
    public String cashflowBusiness;
    public String cashflowInvestmentactivities;
    public String cashinflowsActivities;
    public String cashoutflowActivities;
    public String cashoutflowInvestmentactivities;
    public String cashpaidEmployees;
    /**
     * cashreceivedInvestment, cashreceivedInvestmentValue and childCashreceivedInvestment are
     * three separate stored strings. Nothing here derives one from another, so filling one leaves
     * the other two null.
     */
    public String cashreceivedInvestment;
    public String cashreceivedInvestmentValue;
    public String cashreceivedIssuancebonds;
    public String cashrelatedBusinessactivities;
    public String chargeInterest;
    public String childCashreceivedInvestment;
    /**
     * A companyType field also exists on StockXsbProfit. The two copies are unrelated fields, and
     * no code keeps them equal.
     */
    public String companyType;/*公司类型*/
    public String contractIndemnity;
    public String customerDeposit;
    public String debttoCapital;
    public String deferredIncometax;
    public String deferredincomeTaxreduction;
    public String depositInsured;
    public String depositingCentralbank;
    public String depreciation;
    public String depreciationOfassets;
    public String depreciationRealestate;
    public String disposalFixedassets;
    public String distributionDividends;
    public String equivalents;
    public String exchangeChange;
    public String expectedIncreasedebt;
    /**
     * finalbalanceCashequivalents and the next field, finalcashEquivalentsbalance, are two
     * different fields with two different getters. Writing one does not fill the other, so a
     * reader that checks only one of them will see null when the other was set.
     */
    public String finalbalanceCashequivalents;
    public String finalcashEquivalentsbalance;
    public String financialAssets;
    public String financialCost;/*财务费用*/
    public String financingRenting;
    public String fundraisingActivities;
    public String fundraisingActivitiesOthers;
    public String fundraisingActivitiesThree;
    /**
     * This field is itself named getLoan, so its getter is getGetLoan(). The method getLoan()
     * reads the separate loan field instead, which makes getLoan the one name that means different
     * things as a field and as a method.
     */
    public String getLoan;
    /**
     * Like getLoan, this field's name begins with get, which makes its getter getGetSubsidiary().
     * It is unrelated to purchaseSubsidiary.
     */
    public String getSubsidiary;
    public String increaseDeferredincomeTaxliabilities;
    public String increaseIncost;
    public String increaseamountFixeddeposit;
    public String increaseoperationalCopingprojects;
    /**
     * initialBalancecash, initialCash and initialbalanceCashequivalents are three independent
     * fields. No code here reconciles them.
     */
    public String initialBalancecash;
    public String initialCash;
    public String initialbalanceCashequivalents;
    public String investmentActivities;
    public String investmentLoss;
    public String labourServices;
    public String liquidatefixedasset;
    public String loan;
    public String loansAdvances;
    public String loansOtherbanks;
    public String lossFromChange;
    public String lossesFixedassets;
    public String minorityShareholders;
    /**
     * netBalanceproject and netbalanceProject differ only in the case of one letter. Java treats
     * them as two distinct fields, and their getters likewise differ only by case. Any tool that
     * matches names while ignoring case cannot tell them apart.
     */
    public String netBalanceproject;
    public String netIncrease;
    public String netProfit;/*净利润*/
    public String netbalanceProject;
    public String netcashflowBusinessactivities;
    public String netcashflowgeneratedActivities;
    public String netincreaseCentralbank;
    public String netincreaseLoans;
    public String netincreaseMortgageloan;
    public String netincreaseOtheitems;
    public String netincreaseRepbusinessfunds;
    public String noCash;
    public String operatingcashOutflowsubtotal;
    public String originalInsurancecontract;
    public String other;
    public String otheritemsActivities;
    public String otheritemsBusinessactivities;
    public String otheritemsCashinflow;
    public String otheritemsInvestmentactivities;
    public String otherprojectsCashinflowsactivities;
    public String otherprojectsCashoutflows;
    public String otherprojectsInvestinflows;
    public String payOthers;
    public String paydividendPolicy;
    public String paymentBusinessactivities;
    public String paymentInterest;
    public String paymentsTaxes;
    public String purchaseBuildfixedassets;
    public String purchaseSubsidiary;
    public String receivecashrelatedOtheractivities;
    public String receivedBusinessunits;
    public String reclaimInvestment;
    public String reducedcostApportioned;
    public String reductionInventory;
    public String reductionPledge;
    public String reductionReceivableprojects;
    public String refundsTaxes;
    public String reinsuranceBusiness;
    public String repaymentDebt;
    /**
     * reportDate and reportDateYear are stored separately as text. No code derives the year from
     * the date, so they can hold inconsistent values if assigned independently.
     */
    public String reportDate;
    public String reportDateYear;
    public String retractedCash;
    public String subtotalCashinflows;
    public String supplementaryInformation;
    public String switchingCompanybonds;
    /**
     * The top-prefixed fields are separate from netcashflowBusinessactivities and
     * otheritemsBusinessactivities. Each keeps its own value.
     */
    public String topNetcashflowBusinessactivities;
    public String topOtheritemsBusinessactivities;
    public String two;


    /**
     * Every getter in this class returns its field exactly as stored. It reflects any later direct
     * write to the public field, and it returns null for a field that was never set.
     */
    public String getAmortizationAssets() {
        return amortizationAssets;
    }


    public String getAmortizationDeferredincome() {
        return amortizationDeferredincome;
    }


    public String getAmortizationLongTermapportioned() {
        return amortizationLongTermapportioned;
    }


    public String getAssetImpairmentPreparation() {
        return assetImpairmentPreparation;
    }


    public String getBalanceCashequivalents() {
        return balanceCashequivalents;
    }


    public String getBalanceCashoutflows() {
        return balanceCashoutflows;
    }


    public String getBalanceProject() {
        return balanceProject;
    }


    public String getBalanceProjectSecond() {
        return balanceProjectSecond;
    }


    /**
     * This getter reads balancecashCashequivalents, not balanceCashequivalents. The two method
     * names differ only in the letters after balance.
     */
    public String getBalancecashCashequivalents() {
        return balancecashCashequivalents;
    }


    public String getBalanceprojectCashoutflowactivities() {
        return balanceprojectCashoutflowactivities;
    }


    public String getBalanceprojectInvestment() {
        return balanceprojectInvestment;
    }


    public String getBalanceprojectNvestmentactivities() {
        return balanceprojectNvestmentactivities;
    }


    public String getBalanceprojectOperatingcashinflow() {
        return balanceprojectOperatingcashinflow;
    }


    public String getBalancetCashinflowActivities() {
        return balancetCashinflowActivities;
    }


    public String getBuyGoods() {
        return buyGoods;
    }


    public String getCapitalPayment() {
        return capitalPayment;
    }


    public String getCashEquivalents() {
        return cashEquivalents;
    }


    public String getCashInvestment() {
        return cashInvestment;
    }


    public String getCashOutflow() {
        return cashOutflow;
    }


    public String getCashOutflowOthers() {
        return cashOutflowOthers;
    }


    public String getCashPeriod() {
        return cashPeriod;
    }


    public String getCashflowBusiness() {
        return cashflowBusiness;
    }


    public String getCashflowInvestmentactivities() {
        return cashflowInvestmentactivities;
    }


    public String getCashinflowsActivities() {
        return cashinflowsActivities;
    }


    public String getCashoutflowActivities() {
        return cashoutflowActivities;
    }


    public String getCashoutflowInvestmentactivities() {
        return cashoutflowInvestmentactivities;
    }


    public String getCashpaidEmployees() {
        return cashpaidEmployees;
    }


    public String getCashreceivedInvestment() {
        return cashreceivedInvestment;
    }


    public String getCashreceivedInvestmentValue() {
        return cashreceivedInvestmentValue;
    }


    public String getCashreceivedIssuancebonds() {
        return cashreceivedIssuancebonds;
    }


    public String getCashrelatedBusinessactivities() {
        return cashrelatedBusinessactivities;
    }


    public String getChargeInterest() {
        return chargeInterest;
    }


    public String getChildCashreceivedInvestment() {
        return childCashreceivedInvestment;
    }


    public String getCompanyType() {
        return companyType;
    }


    public String getContractIndemnity() {
        return contractIndemnity;
    }


    public String getCustomerDeposit() {
        return customerDeposit;
    }


    public String getDebttoCapital() {
        return debttoCapital;
    }


    public String getDeferredIncometax() {
        return deferredIncometax;
    }


    public String getDeferredincomeTaxreduction() {
        return deferredincomeTaxreduction;
    }


    public String getDepositInsured() {
        return depositInsured;
    }


    public String getDepositingCentralbank() {
        return depositingCentralbank;
    }


    public String getDepreciation() {
        return depreciation;
    }


    public String getDepreciationOfassets() {
        return depreciationOfassets;
    }


    public String getDepreciationRealestate() {
        return depreciationRealestate;
    }


    public String getDisposalFixedassets() {
        return disposalFixedassets;
    }


    public String getDistributionDividends() {
        return distributionDividends;
    }


    public String getEquivalents() {
        return equivalents;
    }


    public String getExchangeChange() {
        return exchangeChange;
    }


    public String getExpectedIncreasedebt() {
        return expectedIncreasedebt;
    }


    public String getFinalbalanceCashequivalents() {
        return finalbalanceCashequivalents;
    }


    /**
     * This getter reads finalcashEquivalentsbalance. getFinalbalanceCashequivalents just above
     * reads the other field with the similar name.
     */
    public String getFinalcashEquivalentsbalance() {
        return finalcashEquivalentsbalance;
    }


    public String getFinancialAssets() {
        return financialAssets;
    }


    public String getFinancialCost() {
        return financialCost;
    }


    public String getFinancingRenting() {
        return financingRenting;
    }


    public String getFundraisingActivities() {
        return fundraisingActivities;
    }


    public String getFundraisingActivitiesOthers() {
        return fundraisingActivitiesOthers;
    }


    public String getFundraisingActivitiesThree() {
        return fundraisingActivitiesThree;
    }


    /**
     * The double get prefix appears because the field is named getLoan. Under JavaBeans naming,
     * this method exposes a property called getLoan, not loan.
     */
    public String getGetLoan() {
        return getLoan;
    }


    /**
     * The field is named getSubsidiary, so the JavaBeans property exposed here is also named
     * getSubsidiary.
     */
    public String getGetSubsidiary() {
        return getSubsidiary;
    }


    public String getIncreaseDeferredincomeTaxliabilities() {
        return increaseDeferredincomeTaxliabilities;
    }


    public String getIncreaseIncost() {
        return increaseIncost;
    }


    public String getIncreaseamountFixeddeposit() {
        return increaseamountFixeddeposit;
    }


    public String getIncreaseoperationalCopingprojects() {
        return increaseoperationalCopingprojects;
    }


    public String getInitialBalancecash() {
        return initialBalancecash;
    }


    public String getInitialCash() {
        return initialCash;
    }


    public String getInitialbalanceCashequivalents() {
        return initialbalanceCashequivalents;
    }


    public String getInvestmentActivities() {
        return investmentActivities;
    }


    public String getInvestmentLoss() {
        return investmentLoss;
    }


    public String getLabourServices() {
        return labourServices;
    }


    public String getLiquidatefixedasset() {
        return liquidatefixedasset;
    }


    /**
     * This method reads the loan field, not the field named getLoan, which is reached through
     * getGetLoan().
     */
    public String getLoan() {
        return loan;
    }


    public String getLoansAdvances() {
        return loansAdvances;
    }


    public String getLoansOtherbanks() {
        return loansOtherbanks;
    }


    public String getLossFromChange() {
        return lossFromChange;
    }


    public String getLossesFixedassets() {
        return lossesFixedassets;
    }


    public String getMinorityShareholders() {
        return minorityShareholders;
    }


    public String getNetBalanceproject() {
        return netBalanceproject;
    }


    public String getNetIncrease() {
        return netIncrease;
    }


    public String getNetProfit() {
        return netProfit;
    }


    /**
     * This getter reads netbalanceProject. getNetBalanceproject above reads the other field, and
     * the two method names also differ only in letter case.
     */
    public String getNetbalanceProject() {
        return netbalanceProject;
    }


    public String getNetcashflowBusinessactivities() {
        return netcashflowBusinessactivities;
    }


    public String getNetcashflowgeneratedActivities() {
        return netcashflowgeneratedActivities;
    }


    public String getNetincreaseCentralbank() {
        return netincreaseCentralbank;
    }


    public String getNetincreaseLoans() {
        return netincreaseLoans;
    }


    public String getNetincreaseMortgageloan() {
        return netincreaseMortgageloan;
    }


    public String getNetincreaseOtheitems() {
        return netincreaseOtheitems;
    }


    public String getNetincreaseRepbusinessfunds() {
        return netincreaseRepbusinessfunds;
    }


    public String getNoCash() {
        return noCash;
    }


    public String getOperatingcashOutflowsubtotal() {
        return operatingcashOutflowsubtotal;
    }


    public String getOriginalInsurancecontract() {
        return originalInsurancecontract;
    }


    public String getOther() {
        return other;
    }


    public String getOtheritemsActivities() {
        return otheritemsActivities;
    }


    public String getOtheritemsBusinessactivities() {
        return otheritemsBusinessactivities;
    }


    public String getOtheritemsCashinflow() {
        return otheritemsCashinflow;
    }


    public String getOtheritemsInvestmentactivities() {
        return otheritemsInvestmentactivities;
    }


    public String getOtherprojectsCashinflowsactivities() {
        return otherprojectsCashinflowsactivities;
    }


    public String getOtherprojectsCashoutflows() {
        return otherprojectsCashoutflows;
    }


    public String getOtherprojectsInvestinflows() {
        return otherprojectsInvestinflows;
    }


    public String getPayOthers() {
        return payOthers;
    }


    public String getPaydividendPolicy() {
        return paydividendPolicy;
    }


    public String getPaymentBusinessactivities() {
        return paymentBusinessactivities;
    }


    public String getPaymentInterest() {
        return paymentInterest;
    }


    public String getPaymentsTaxes() {
        return paymentsTaxes;
    }


    public String getPurchaseBuildfixedassets() {
        return purchaseBuildfixedassets;
    }


    public String getPurchaseSubsidiary() {
        return purchaseSubsidiary;
    }


    public String getReceivecashrelatedOtheractivities() {
        return receivecashrelatedOtheractivities;
    }


    public String getReceivedBusinessunits() {
        return receivedBusinessunits;
    }


    public String getReclaimInvestment() {
        return reclaimInvestment;
    }


    public String getReducedcostApportioned() {
        return reducedcostApportioned;
    }


    public String getReductionInventory() {
        return reductionInventory;
    }


    public String getReductionPledge() {
        return reductionPledge;
    }


    public String getReductionReceivableprojects() {
        return reductionReceivableprojects;
    }


    public String getRefundsTaxes() {
        return refundsTaxes;
    }


    public String getReinsuranceBusiness() {
        return reinsuranceBusiness;
    }


    public String getRepaymentDebt() {
        return repaymentDebt;
    }


    /**
     * The date comes back as text. Any caller that compares or sorts periods must parse the string
     * or compare it as a string itself.
     */
    public String getReportDate() {
        return reportDate;
    }


    /**
     * The year is returned exactly as stored and is not computed from reportDate, so the two can
     * differ.
     */
    public String getReportDateYear() {
        return reportDateYear;
    }


    public String getRetractedCash() {
        return retractedCash;
    }


    public String getSubtotalCashinflows() {
        return subtotalCashinflows;
    }


    public String getSupplementaryInformation() {
        return supplementaryInformation;
    }


    public String getSwitchingCompanybonds() {
        return switchingCompanybonds;
    }


    public String getTopNetcashflowBusinessactivities() {
        return topNetcashflowBusinessactivities;
    }


    public String getTopOtheritemsBusinessactivities() {
        return topOtheritemsBusinessactivities;
    }


    /**
     * Like every other getter here, this one returns the raw field, so null means the row was
     * never given a value.
     */
    public String getTwo() {
        return two;
    }
}
