/*
 * Holds one income-statement row as public String fields, with getters that return each field
 * unchanged, in the same shape as StockXsbCashFlow. No logic links the fields. Totals such as
 * totalProfit or operatingProfit are values stored as received, not sums built from the component
 * fields, so nothing recomputes them or checks that they match those components. Every value stays
 * as text and is null until the public field is assigned. StockXsbFinanceDetail keeps these rows
 * in its list named profile.
 */
package cn.daldavel.listing.bean.reponse;

//利润表
public class StockXsbProfit {
    public String administrativeCost;/*管理费用*/
    public String affiliatedBusinessCooperativeEnterpriseEarnings;
    public String assetsImpairmentLoss;/*资产减值损失*/
    /**
     * basicEarningsPerShare, twoEarningsPerShare and sixEarningsPerShare are three separate
     * strings. No code converts or relates one to another.
     */
    public String basicEarningsPerShare;
    public String bondInsuranceExpense;
    public String businessTaxSurcharges;/*营业税金及附加*/
    public String companyShareholderComprehensiveIncome;
    /**
     * This field is independent of the companyType field on StockXsbCashFlow. A profit row and a
     * cash-flow row can carry different values because nothing copies between them.
     */
    public String companyType;/*公司类型*/
    public String compensateExpenditureNetAmount;
    public String disposalNonCurrentAssets;
    public String earnedPremium;/*已赚保费*/
    public String exchangeEarning;
    public String extraordinaryItemRetainedProfits;
    public String fairValueEarnings;
    public String financialCost;/*财务费用*/
    /**
     * grossRevenue and grossRevenueOther are stored separately. The second is not added into the
     * first anywhere in this class.
     */
    public String grossRevenue;/*营业总收入*/
    public String grossRevenueOther;
    public String incomeInvestment;
    public String insuranceContractReserveFund;
    public String interestExpense;
    public String interestIncome;
    public String minorityInterestIncome;
    public String minorityShareholderOtherComprehensiveIncome;
    public String nonCurrentAssetsLoss;
    public String operatingCosts;/*营业成本*/
    /**
     * operatingProfit, operatingProfitBalanceProject and threeOperatingProfit are three
     * independent fields. None is derived from the others or from the cost and revenue fields.
     */
    public String operatingProfit;
    public String operatingProfitBalanceProject;
    public String operatingReceipt;/*营业收入*/
    public String otherBusinessIncome;
    public String otherComprehensiveIncome;
    public String otherItemsTotalProfit;
    public String otherOperatingCost;/*其他业务成本*/
    public String parentCompanyShareholderProfit;
    public String parentOwnerComprehensiveIncome;
    /**
     * The plus and subtract prefixes on this and other fields do not make the code add or subtract
     * anything. Each field is a stored string like the rest, and any arithmetic happens outside
     * this class.
     */
    public String plusNonbusinessIncome;
    public String plusRetainedProfitsOther;
    public String profitBeforeMerger;
    public String reinsuranceExpenses;
    public String reportDate;
    public String reportDateYear;
    public String researchDevelopmentExpenditure;
    /**
     * retainedProfits, retainedProfitsBalance and retainedProfitsOther are separate values. The
     * same goes for plusRetainedProfitsOther and extraordinaryItemRetainedProfits, and none of
     * them is summed here.
     */
    public String retainedProfits;
    public String retainedProfitsBalance;
    public String retainedProfitsOther;
    public String sellingExpenses;/*销售费用*/
    public String serviceChargeCommission;
    public String serviceChargeIncome;/*手续费及佣金收入*/
    public String sixEarningsPerShare;
    public String subtractIncomeTaxExpense;
    public String subtractNonBusinessExpenditure;
    public String surrenderValue;
    public String threeOperatingProfit;
    public String totalComprehensiveIncome;
    public String totalIncomeMinorityShareholders;
    public String totalOperatingCost;/*营业总成本*/
    public String totalOperatingCostOthers;
    /**
     * totalProfit and totalProfitBalance are different fields with different getters. Filling one
     * leaves the other null.
     */
    public String totalProfit;
    public String totalProfitBalance;
    public String twoEarningsPerShare;
    public String unrealisedInvestmentLosses;

    /**
     * Each getter returns its field as stored, so it shows later direct writes to the public field
     * and returns null when the field was never set.
     */
    public String getAdministrativeCost() {
        return administrativeCost;
    }

    public String getAffiliatedBusinessCooperativeEnterpriseEarnings() {
        return affiliatedBusinessCooperativeEnterpriseEarnings;
    }

    public String getAssetsImpairmentLoss() {
        return assetsImpairmentLoss;
    }

    public String getBasicEarningsPerShare() {
        return basicEarningsPerShare;
    }

    public String getBondInsuranceExpense() {
        return bondInsuranceExpense;
    }

    public String getBusinessTaxSurcharges() {
        return businessTaxSurcharges;
    }

    public String getCompanyShareholderComprehensiveIncome() {
        return companyShareholderComprehensiveIncome;
    }

    public String getCompanyType() {
        return companyType;
    }

    public String getCompensateExpenditureNetAmount() {
        return compensateExpenditureNetAmount;
    }

    public String getDisposalNonCurrentAssets() {
        return disposalNonCurrentAssets;
    }

    public String getEarnedPremium() {
        return earnedPremium;
    }

    public String getExchangeEarning() {
        return exchangeEarning;
    }

    public String getExtraordinaryItemRetainedProfits() {
        return extraordinaryItemRetainedProfits;
    }

    public String getFairValueEarnings() {
        return fairValueEarnings;
    }

    public String getFinancialCost() {
        return financialCost;
    }

    public String getGrossRevenue() {
        return grossRevenue;
    }

    public String getGrossRevenueOther() {
        return grossRevenueOther;
    }

    public String getIncomeInvestment() {
        return incomeInvestment;
    }

    public String getInsuranceContractReserveFund() {
        return insuranceContractReserveFund;
    }

    public String getInterestExpense() {
        return interestExpense;
    }

    public String getInterestIncome() {
        return interestIncome;
    }

    public String getMinorityInterestIncome() {
        return minorityInterestIncome;
    }

    public String getMinorityShareholderOtherComprehensiveIncome() {
        return minorityShareholderOtherComprehensiveIncome;
    }

    public String getNonCurrentAssetsLoss() {
        return nonCurrentAssetsLoss;
    }

    public String getOperatingCosts() {
        return operatingCosts;
    }

    public String getOperatingProfit() {
        return operatingProfit;
    }

    public String getOperatingProfitBalanceProject() {
        return operatingProfitBalanceProject;
    }

    public String getOperatingReceipt() {
        return operatingReceipt;
    }

    public String getOtherBusinessIncome() {
        return otherBusinessIncome;
    }

    public String getOtherComprehensiveIncome() {
        return otherComprehensiveIncome;
    }

    public String getOtherItemsTotalProfit() {
        return otherItemsTotalProfit;
    }

    public String getOtherOperatingCost() {
        return otherOperatingCost;
    }

    public String getParentCompanyShareholderProfit() {
        return parentCompanyShareholderProfit;
    }

    public String getParentOwnerComprehensiveIncome() {
        return parentOwnerComprehensiveIncome;
    }

    public String getPlusNonbusinessIncome() {
        return plusNonbusinessIncome;
    }

    public String getPlusRetainedProfitsOther() {
        return plusRetainedProfitsOther;
    }

    public String getProfitBeforeMerger() {
        return profitBeforeMerger;
    }

    public String getReinsuranceExpenses() {
        return reinsuranceExpenses;
    }

    /**
     * The report date is handed back as text, so callers that need ordering or comparison between
     * rows must parse it themselves.
     */
    public String getReportDate() {
        return reportDate;
    }

    /**
     * The year is a separately stored string, not computed from reportDate, so it can disagree
     * with that field.
     */
    public String getReportDateYear() {
        return reportDateYear;
    }

    public String getResearchDevelopmentExpenditure() {
        return researchDevelopmentExpenditure;
    }

    public String getRetainedProfits() {
        return retainedProfits;
    }

    public String getRetainedProfitsBalance() {
        return retainedProfitsBalance;
    }

    public String getRetainedProfitsOther() {
        return retainedProfitsOther;
    }

    public String getSellingExpenses() {
        return sellingExpenses;
    }

    public String getServiceChargeCommission() {
        return serviceChargeCommission;
    }

    public String getServiceChargeIncome() {
        return serviceChargeIncome;
    }

    public String getSixEarningsPerShare() {
        return sixEarningsPerShare;
    }

    public String getSubtractIncomeTaxExpense() {
        return subtractIncomeTaxExpense;
    }

    public String getSubtractNonBusinessExpenditure() {
        return subtractNonBusinessExpenditure;
    }

    public String getSurrenderValue() {
        return surrenderValue;
    }

    public String getThreeOperatingProfit() {
        return threeOperatingProfit;
    }

    public String getTotalComprehensiveIncome() {
        return totalComprehensiveIncome;
    }

    public String getTotalIncomeMinorityShareholders() {
        return totalIncomeMinorityShareholders;
    }

    public String getTotalOperatingCost() {
        return totalOperatingCost;
    }

    public String getTotalOperatingCostOthers() {
        return totalOperatingCostOthers;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public String getTotalProfitBalance() {
        return totalProfitBalance;
    }

    public String getTwoEarningsPerShare() {
        return twoEarningsPerShare;
    }

    /**
     * This is the last plain getter. It returns the raw field unchanged, with null meaning the row
     * never received this value.
     */
    public String getUnrealisedInvestmentLosses() {
        return unrealisedInvestmentLosses;
    }
}
