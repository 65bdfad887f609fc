package cn.daldavel.listing

import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.listing.bean.reponse.StockXsbProfit

/**
 * Turns one StockXsbProfit into the ordered rows of a profit statement table: a unit header,
 * labelled cells and a closing date row.
 */
class StockXsbFinanceHelper {

    /**
     * The builder keeps no state between calls, so it sits in the companion object and is called
     * as StockXsbFinanceHelper.buildProfitItems without creating an instance.
     */
    companion object {
        /**
         * 构建利润表项目列表
         */
        fun buildProfitItems(
            income: StockXsbProfit,
        ): ArrayList<ItemBean> {
            // Each call appends exactly one row, so the order of calls is the order of the table:
            // revenue, costs, operating profit, total profit, net profit, per-share earnings, then
            // comprehensive income and the date. Reordering calls reorders the rows. A new list is
            // built on every call, and the caller gets the only reference to it.
            val list = arrayListOf<ItemBean>()
            // The title row has an empty label and carries the unit text in the value slot. It is
            // appended first so it sits above every cell, and every addNumberItem row below is
            // read in 万元.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "", "单位：万元")
            // Company type is the only text-valued row, so it uses addTextItem and not the numeric
            // helper.
            addTextItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "公司类型",
                income.companyType
            )
            // CELL_BOLD marks the headline rows: 营业总收入, 营业总成本, 营业利润, 利润总额, 净利润, 每股收益, 其他综合收益 and
            // 综合收益总额. The plain CELL rows after each one, up to the next bold row, appear under
            // it. A new detail row belongs after its heading and before the next bold one.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "营业总收入",
                income.grossRevenue
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "营业收入",
                income.operatingReceipt
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "利息收入",
                income.interestIncome
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "已赚保费",
                income.earnedPremium
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "手续费及佣金收入",
                income.serviceChargeIncome
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "其他业务收入",
                income.otherBusinessIncome
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "营业总收入其他项目",
                income.grossRevenueOther
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "营业总成本",
                income.totalOperatingCost
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "营业成本",
                income.operatingCosts
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "利息支出",
                income.interestExpense
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "手续费及佣金支出",
                income.serviceChargeCommission
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "研发费用",
                income.researchDevelopmentExpenditure
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "退保金",
                income.surrenderValue
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "赔付支出净额",
                income.compensateExpenditureNetAmount
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "提取保险合同准备金净额",
                income.insuranceContractReserveFund
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "保单红利支出",
                income.bondInsuranceExpense
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "分保费用",
                income.reinsuranceExpenses
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "其他业务成本",
                income.otherOperatingCost
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "营业税金及附加",
                income.businessTaxSurcharges
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "销售费用",
                income.sellingExpenses
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "管理费用",
                income.administrativeCost
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "财务费用",
                income.financialCost
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "资产减值损失",
                income.assetsImpairmentLoss
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "营业总成本其他项目",
                income.totalOperatingCostOthers
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "加公允价值变动收益",
                income.fairValueEarnings
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "投资收益",
                income.incomeInvestment
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "其中对联营企业和合营企业的投资收益",
                income.affiliatedBusinessCooperativeEnterpriseEarnings
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "汇兑收益",
                income.exchangeEarning
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "营业利润其他项目",
                income.operatingProfit
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "营业利润平衡项目",
                income.operatingProfitBalanceProject
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "营业利润",
                income.threeOperatingProfit
            )
            // The "加:" and "减:" prefixes live only in the label text. The value is passed exactly
            // as it is held on StockXsbProfit, and no sign is flipped here.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "加:营业外收入",
                income.plusNonbusinessIncome
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "其中:非流动资产处置利得",
                income.disposalNonCurrentAssets
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "减:营业外支出",
                income.subtractNonBusinessExpenditure
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "其中:非流动资产处置净损失",
                income.nonCurrentAssetsLoss
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "加:影响利润总额的其他项目",
                income.otherItemsTotalProfit
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "利润总额平衡项目",
                income.totalProfitBalance
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "利润总额",
                income.totalProfit
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "减:所得税费用",
                income.subtractIncomeTaxExpense
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "加:影响净利润的其他项目",
                income.plusRetainedProfitsOther
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "未确认投资损失",
                income.unrealisedInvestmentLosses
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "净利润",
                income.retainedProfits
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "其中:被合并方在合并前实现利润",
                income.profitBeforeMerger
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "归属于母公司股东的净利润",
                income.parentCompanyShareholderProfit
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "少数股东损益",
                income.minorityInterestIncome
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "扣除非经常性损益后的净利润",
                income.extraordinaryItemRetainedProfits
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "净利润其他项目",
                income.retainedProfitsOther
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "净利润差额(合计平衡项目)",
                income.retainedProfitsBalance
            )
            // The per-share rows are labelled in 元/股, not in the 万元 unit of the title row, so they
            // go through addAmountItem instead of addNumberItem. A row moved into or out of this
            // block must switch helpers with it, or it is shown with the wrong unit.
            addAmountItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "每股收益(元/股)",
                income.sixEarningsPerShare
            )
            addAmountItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "基本每股收益(元/股)",
                income.basicEarningsPerShare
            )
            addAmountItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "稀释每股收益(元/股)",
                income.twoEarningsPerShare
            )
            // After the per-share block this returns to addNumberItem, so these values are again
            // in the 万元 unit of the title row.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "其他综合收益",
                income.otherComprehensiveIncome
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "归属于母公司股东的其他综合收益",
                income.companyShareholderComprehensiveIncome
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "归属于少数股东的其他综合收益",
                income.minorityShareholderOtherComprehensiveIncome
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "综合收益总额",
                income.totalComprehensiveIncome
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "归属于母公司所有者的综合收益总额",
                income.parentOwnerComprehensiveIncome
            )
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "归属于少数股东的综合收益总额",
                income.totalIncomeMinorityShareholders
            )
            // The announcement date is a date and not an amount, so it uses addDateItem. It is
            // appended after every financial row, which keeps it at the bottom of the table.
            addDateItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公告日期", income.reportDate)
            return list
        }
    }

}
