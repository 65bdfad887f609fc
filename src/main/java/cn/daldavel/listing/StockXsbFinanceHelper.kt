/*
 * Turns three financial statement responses (balance sheet, cash flow and profit) into flat,
 * ordered lists of labelled ItemBean rows, each tagged with a title, plain-cell or bold-cell
 * ItemType. Each builder starts a fresh list and adds a title row, then a company-type text row,
 * then one row per statement field in a fixed order, and ends with an announcement-date row. Every
 * row goes through one of four small add helpers. The helpers share one rule: a (label, value)
 * pair becomes a row only when the raw value is not blank, so the list holds only the fields the
 * response actually filled. The helpers differ only in how they format the value, and nothing is
 * kept between calls.
 */
package cn.daldavel.listing

import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.listing.bean.reponse.StockXsbCashFlow
import cn.daldavel.listing.bean.reponse.StockXsbProfit
import cn.daldavel.listing.bean.reponse.StockXsbBalance

/**
 * Holds only a companion object, so the helpers and the three builders are called on the class
 * name with no instance. Each call works only on the list it is given or creates, so calls never
 * touch each other's results.
 */
class StockXsbFinanceHelper {
    companion object {
        /**
         * Appends one amount row. ss[0] is the label and ss[1] is the raw value, which is passed
         * first to StringUtils.formatWanAmount and then to StringUtils.formatAmount with 2.
         * Callers must pass exactly these two strings: with fewer than two, reading ss[1] throws
         * ArrayIndexOutOfBoundsException, and any extra strings are ignored. The list is changed
         * in place and nothing is returned, so the order of calls is the order of rows.
         */
        fun addNumberItem(list: MutableList<ItemBean>, type: ItemType, vararg ss: String) {
            // The blank check runs on the raw value, before any formatting, so a field the
            // response left blank adds no row at all rather than an empty or zero cell. For
            // example, ss = ("货币资金", "") leaves the list unchanged. The title rows also pass
            // through here, with the non-empty literal "单位：万元" as their value, which is why they
            // are always added.
            if (!StringUtils.isBlank(ss[1])) {
                list.add(ItemBean(type, ss[0], StringUtils.formatAmount(StringUtils.formatWanAmount(ss[1]), 2)))
            }
        }

        /**
         * Has the same shape and blank rule as addNumberItem, but formats the value with
         * DateUtils.formatDateOrEmpty instead of the amount formatters. The check is made on the
         * raw string, not on the formatted result. So a non-blank value still adds a row, holding
         * whatever formatDateOrEmpty returns for it, even if that value does not read as a date.
         */
        fun addDateItem(list: MutableList<ItemBean>, type: ItemType, vararg ss: String) {
            if (!StringUtils.isBlank(ss[1])) {
                list.add(ItemBean(type, ss[0], DateUtils.formatDateOrEmpty(ss[1])))
            }
        }

        /**
         * Formats the value with StringUtils.formatDecimalPlaces and 4 places, and never calls
         * formatWanAmount, unlike addNumberItem. In this file only the three per-share earnings
         * rows of buildProfitItems use it. Any other figure that must not go through
         * formatWanAmount should use this helper rather than addNumberItem.
         */
        fun addAmountItem(list: MutableList<ItemBean>, type: ItemType, vararg ss: String) {
            if (!StringUtils.isBlank(ss[1])) {
                list.add(ItemBean(type, ss[0], StringUtils.formatDecimalPlaces(ss[1], 4)))
            }
        }

        /**
         * Copies the value into the row unchanged, with no formatting. All three builders use it
         * only for companyType, which is text and is kept out of the number formatters. The same
         * blank rule applies: a blank company type drops the row, and every later row moves up by
         * one index.
         */
        fun addTextItem(list: MutableList<ItemBean>, type: ItemType, vararg ss: String) {
            if (!StringUtils.isBlank(ss[1])) {
                list.add(ItemBean(type, ss[0], ss[1]))
            }
        }
        /**
         * Builds the balance-sheet rows in a fixed order: assets, then liabilities, then owners'
         * equity, then the liabilities-plus-equity lines, then the announcement date. The method
         * makes 130 helper calls, so the result has between 1 and 130 items. The title is always
         * present, and every other row depends on its own field. Example: if only totalAssets and
         * reportDate are non-blank, the result is [title, bold 资产总计 row, 公告日期 row], three items.
         */
        fun buildBalanceSheetItems(balance: StockXsbBalance): ArrayList<ItemBean> {
            // A new list is created on each call, so the caller owns it outright and can change it
            // without affecting earlier or later results.
            val balanceData = ArrayList<ItemBean>()
            //数字单位：万元
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "", "单位：万元")
            // Company type is the only text row in this statement. If it is blank, the next
            // non-blank amount row takes index 1, so callers cannot rely on fixed positions for
            // any row after the title.
            addTextItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公司类型", balance.companyType)
            // Section headings such as 流动资产 are ordinary value rows with the bold type. They
            // appear only when their own field, here currentAssets, is non-blank. Their detail
            // rows below are checked one by one, so a block can show its details without its
            // heading, or the reverse.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "流动资产", balance.currentAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "货币资金", balance.monetaryCapital)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "结算备付金", balance.depositReservationBalance)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "拆出资金", balance.lendingFunds)
            // Two fair-value rows with nearly identical labels read different fields,
            // fairValueCurrentLossAsset and lossFinancialAssets, with tradingFinancialAssets
            // between them. Row order is the only grouping these rows carry, so moving one call
            // changes where it shows in the list.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "以公允价值计量且其变动计入当期损益的金融资产", balance.fairValueCurrentLossAsset)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "交易性金融资产", balance.tradingFinancialAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "指定以公允价值计量且其变动计入当期损益的金融资产", balance.lossFinancialAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收票据", balance.notesReceivable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收账款", balance.receivable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预付款项", balance.prepayment)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收保费", balance.receivablePremium)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收分保账款", balance.reinsuranceAccountsReceivable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收分保合同准备金", balance.provisionCessionReceivable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收利息", balance.interestReceivable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收股利", balance.dividendsReceivable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他应收款", balance.receivableOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收出口退税", balance.refundTaxExportReceivable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收补贴款", balance.allowanceReceivable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "内部应收款", balance.insiderReceivable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "买入返售金融资产", balance.resellFinancialAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "存货", balance.inventory)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "划分为持有待售的资产", balance.holdAssetsSale)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "一年内到期的非流动资产", balance.nonCurrentAssetsDue)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "代理业务资产", balance.agencyBusinessAsset)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他流动资产", balance.otherCurrentAssets)
            // Each block ends with an 其他项目 row and a 平衡项目 row, followed by the bold subtotal, here
            // 流动资产合计. The same other-items, balance, then total pattern repeats for non-current
            // assets, total assets, both liability blocks, the liability total, equity and the
            // final grand total.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "流动资产其他项目", balance.currentAssetsOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "流动资产平衡项目", balance.currentBalanceProject)
            // Subtotals read their own field and are never computed from the rows above. The
            // figure shown is exactly what the response supplied, whether or not any detail rows
            // were skipped as blank.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "流动资产合计", balance.totalCurrentAssets)
            // The non-current assets block starts right after the current-assets subtotal, with
            // its own bold heading read from nonCurrentAssets.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "非流动资产", balance.nonCurrentAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "发放委托贷款及垫款", balance.entrustLoansAdvance)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "可供出售金融资产", balance.sellFinancialAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "持有至到期投资", balance.heldMaturityInvestment)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期应收款", balance.longTermReceivables)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期股权投资", balance.longTermEquityInvestment)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "投资性房地产", balance.investmentProperty)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "固定资产", balance.fixedAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "在建工程", balance.constructionProcess)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "工程物资", balance.engineeringMaterial)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "固定资产清理", balance.disposalFixedAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "生产性生物资产", balance.productiveBiologicalAsset)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "油气资产", balance.oilGasAsset)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "无形资产", balance.intangibleAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "开发支出", balance.exploitExpend)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "商誉", balance.goodWill)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期待摊费用", balance.longUnamortizedExpenses)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "递延所得税资产", balance.deferredTaxAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他非流动资产", balance.otherNonCurrentAsset)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "非流动资产其他项目", balance.nonCurrentAssetsOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "非流动资产平衡项目", balance.nonCurrentBalanceProject)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "非流动资产合计", balance.totalNonCurrentAssets)
            // These two rows and 资产总计 follow 非流动资产合计 at the top level of the assets side, so they
            // belong to total assets, not to the non-current block.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "资产其他项目", balance.propertyOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "资产平衡项目", balance.assetBalanceProject)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "资产总计", balance.totalAssets)
            // The liabilities side starts here with the current-liabilities heading. It mirrors
            // the assets side: detail rows, then the other-items and balance rows, then a bold
            // subtotal.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "流动负债", balance.currentLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "短期借款", balance.shortBorrowMoney)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "向中央银行借款", balance.centralBankBorrow)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "吸收存款及同业存放", balance.depositsCustomersInterbank)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "拆入资金", balance.borrowingFunds)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "以公允价值计量且其变动计入当期损益的金融负债", balance.fairValueCurrentLossLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "交易性金融负债", balance.transactionFinancialLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "指定以公允价值计量且其变动计入当期损益的金融负债", balance.lossFinancialLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付票据", balance.notesPayable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付账款", balance.accountsPayable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预收款项", balance.depositReceived)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "卖出回购金融资产款", balance.sellBuyfinancialAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付手续费及佣金", balance.serviceChargeBrokerage)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付职工薪酬", balance.wagesPayable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应交税费", balance.taxPayable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付利息", balance.interestPayable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付股利", balance.dividendsPayable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付分保账款", balance.dividendPayableReinsurance)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "内部应付款", balance.internalAccoutsReceivable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他应付款", balance.otherPayables)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预计流动负债", balance.estimatedCurrentLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "保险合同准备金", balance.contractReserve)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "代理买卖证券款", balance.actingTradingSecurities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "代理承销证券款", balance.actingUnderwritingSecurities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "一年内的递延收益", balance.oneyearDeferredIncome)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付短期债券", balance.shortBondsPayable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "划分为持有待售的负债", balance.dividePossessLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "一年内到期的非流动负债", balance.expireLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "代理业务负债", balance.agencyProfessionalWorkLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他流动负债", balance.otherCurrentLiability)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "流动负债其他项目", balance.flowLiabilitiesOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "流动负债平衡项目", balance.balanceCurrentLiabilities)
            // The current-liabilities subtotal reads flowLiabilitiesTotal. The non-current
            // liabilities heading follows at once.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "流动负债合计", balance.flowLiabilitiesTotal)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "非流动负债", balance.nonCurrentLiability)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期借款", balance.longTermLoan)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付债券", balance.bondsPayable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "优先股", balance.preferredShares)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "永续债", balance.sustainabilityDebt)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期应付款", balance.longPayable)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期应付职工薪酬", balance.longTimeEmolument)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "专项应付款", balance.accountPayableSpecialFunds)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预计负债", balance.predictLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "递延收益", balance.deferredIncome)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "递延所得税负债", balance.deferredTaxLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他非流动负债", balance.otherNonCurrentLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "非流动负债其他项目", balance.nonCurrentLiabilityOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "非流动负债平衡项目", balance.nonCurrentLiabilitiesBalanceProjec)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "非流动负债合计", balance.totalNonCurrentLiabilities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "负债其他项目", balance.liabilitiesOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "负债平衡项目", balance.debtBalanceProject)
            // 负债合计 reads balanceofLiabilities and closes the liabilities side before the equity
            // heading.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "负债合计", balance.balanceofLiabilities)
            // The equity block begins here. Of its totals, only 股东权益合计 uses the bold type;
            // 归属于母公司股东权益合计 below it is a plain cell.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "所有者权益（或股东权益）", balance.ownershipInterest)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "实收资本(或股本)", balance.paiclUpCapital)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他权益工具", balance.otherEquityInstruments)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他", balance.rests)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "资本公积", balance.capitalReserve)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "减库存股", balance.subtractTreasuryStock)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "专项储备", balance.appropriativeReserve)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "盈余公积", balance.surplusPublicAccumulation)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "一般风险准备", balance.generalRiskPreparation)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "未确定的投资损失", balance.indeterminacyInvestmentLosses)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "未分配利润", balance.undistributedProfit)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "拟分配现金股利", balance.allocationCashDividend)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "外币报表折算差额", balance.translationReserve)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "归属于母公司股东权益其他项目", balance.parentShareholdersEquityOther)
            // The balance-project row for the parent-company equity reads
            // parentPstockholdersEquityOther, a different field from parentShareholdersEquityOther
            // on the row before it.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "归属于母公司股东权益平衡项目", balance.parentPstockholdersEquityOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "归属于母公司股东权益合计", balance.parentShareholdersEquityTotal)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "少数股东权益", balance.minorityEquity)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "股东权益其他项目", balance.stockholdersEquityOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "股东权益平衡项目", balance.shareholderEquities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "股东权益合计", balance.stockholdersEquity)

            // The statement closes with the liabilities-plus-equity other-items and balance rows,
            // then the bold 负债和股东权益合计 grand total.
            addNumberItem(
                balanceData,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "负债和股东权益其他项目",
                balance.liabilitiesStockholdersEquityOther
            )
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "负债和股东权益平衡项目", balance.liabilitiesEquityBalance)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "负债和股东权益合计", balance.totalLiabilitiesStockholdersEquity)

            // In all three builders the announcement date is the last call, and it goes through
            // addDateItem, so it is formatted as a date, not as an amount. If reportDate is blank,
            // the list simply ends at the last non-blank amount row.
            addDateItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公告日期", balance.reportDate)

            // The helper keeps no reference to the returned ArrayList, so the caller may append to
            // it or reorder it freely.
            return balanceData
        }


        // Turns a cash flow statement into the list of finance items.
        fun cashFlowItems(caseFlow: StockXsbCashFlow): ArrayList<ItemBean> {
            // Rows follow the statement's layout. The operating, investing and financing blocks
            // each list inflows, an inflow subtotal, outflows, an outflow subtotal, other-items
            // and balance rows, and a bold net figure. After them come the exchange-rate effect,
            // the cash balances, the supplementary reconciliation and the date.
            val list = ArrayList<ItemBean>()
            // This is the same always-present title as in the other builders, so index 0 holds the
            // title row in every list this file returns.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "", "单位：万元")

            // The company type goes through addTextItem, unformatted, as in the balance sheet.
            addTextItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公司类型", caseFlow.companyType)

            // Bold heading for the operating block. Like every heading, it is added only when its
            // own field, cashflowBusiness, is non-blank.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "经营活动产生的现金流量", caseFlow.cashflowBusiness)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "销售商品、提供劳务收到的现金", caseFlow.labourServices)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "客户存款和同业存放款项净增加额", caseFlow.customerDeposit)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "向中央银行借款净增加额", caseFlow.netincreaseCentralbank)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "向其他金融机构拆入资金净增加额", caseFlow.loansOtherbanks)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收到原保险合同保费取得的现金", caseFlow.originalInsurancecontract)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收到再保险业务现金净额", caseFlow.reinsuranceBusiness)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "保户储金及投资款净增加额", caseFlow.depositInsured)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "处置交易性金融资产净增加额", caseFlow.financialAssets)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收取利息、手续费及佣金的现金", caseFlow.chargeInterest)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "拆入资金净增加额", caseFlow.netincreaseLoans)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "发放贷款及垫款的净减少额", caseFlow.loan)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "回购业务资金净增加额",
                caseFlow.netincreaseRepbusinessfunds
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收到的税费返还", caseFlow.refundsTaxes)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "收到其他与经营活动有关的现金",
                caseFlow.cashrelatedBusinessactivities
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "经营活动现金流入的其他项目", caseFlow.otheritemsCashinflow)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "经营活动现金流入的平衡项目",
                caseFlow.balanceprojectOperatingcashinflow
            )

            // The inflow subtotal is bold and reads cashinflowsActivities. The outflow rows that
            // follow start with buyGoods.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "经营活动现金流入小计",
                caseFlow.cashinflowsActivities
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "购买商品、接受劳务支付的现金", caseFlow.buyGoods)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "客户贷款及垫款净增加额", caseFlow.loansAdvances)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "存放中央银行和同业款项净增加额",
                caseFlow.depositingCentralbank
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "支付原保险合同赔付款项的现金",
                caseFlow.contractIndemnity
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "支付利息、手续费及佣金的现金",
                caseFlow.paymentInterest
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "支付保单红利的现金", caseFlow.paydividendPolicy)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "支付给职工以及为职工支付的现金",
                caseFlow.cashpaidEmployees
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "支付的各项税费", caseFlow.paymentsTaxes)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "支付其他与经营活动有关的现金",
                caseFlow.paymentBusinessactivities
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "经营活动现金流出的其他项目", caseFlow.cashOutflowOthers)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "经营活动现金流出的平衡项目",
                caseFlow.balanceCashoutflows
            )

            // The outflow subtotal is bold. It is followed by the operating net figure's
            // other-items and balance rows, which read the top-prefixed or Second-suffixed fields
            // rather than the ones used again in the supplement section.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "经营活动现金流出小计",
                caseFlow.operatingcashOutflowsubtotal
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "经营活动产生的现金流量净额其他项目",
                caseFlow.topOtheritemsBusinessactivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "经营活动产生的现金流量净额平衡项目",
                caseFlow.balanceProjectSecond
            )

            // The main statement's net operating figure reads topNetcashflowBusinessactivities.
            // The supplement section later adds another row with the same label, read from
            // netcashflowBusinessactivities, so labels do not identify rows uniquely; only the
            // field read tells them apart.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "经营活动产生的现金流量净额",
                caseFlow.topNetcashflowBusinessactivities
            )

            // The investing heading reads the field named two. It is passed like any other value,
            // so this bold row appears only when that field is non-blank.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "投资活动产生的现金流量", caseFlow.two)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收回投资收到的现金", caseFlow.reclaimInvestment)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "取得投资收益收到的现金", caseFlow.cashreceivedInvestmentValue)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "处置固定资产、无形资产和其他长期资产收回的现金净额",
                caseFlow.retractedCash
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "处置子公司及其他营业单位收到的现金净额",
                caseFlow.receivedBusinessunits
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "减少质押和定期存款所收到的现金", caseFlow.reductionPledge)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "收到其他与投资活动有关的现金",
                caseFlow.receivecashrelatedOtheractivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "投资活动现金流入的其他项目",
                caseFlow.otherprojectsInvestinflows
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "投资活动现金流入的平衡项目",
                caseFlow.balanceprojectInvestment
            )

            // The investing inflow subtotal is bold. The outflow rows that follow start with
            // purchaseBuildfixedassets.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "投资活动现金流入小计",
                caseFlow.investmentActivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "购建固定资产、无形资产和其他长期资产支付的现金",
                caseFlow.purchaseBuildfixedassets
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "投资支付的现金", caseFlow.cashInvestment)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "质押贷款净增加额", caseFlow.netincreaseMortgageloan)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "取得子公司及其他营业单位支付的现金净额",
                caseFlow.getSubsidiary
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "增加质押和定期存款所支付的现金",
                caseFlow.increaseamountFixeddeposit
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "支付其他与投资活动有关的现金",
                caseFlow.payOthers
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "投资活动现金流出的其他项目",
                caseFlow.cashoutflowActivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "投资活动现金流出的平衡项目",
                caseFlow.balanceprojectNvestmentactivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "投资活动现金流出小计",
                caseFlow.cashoutflowInvestmentactivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "投资活动产生的现金流量净额其他项目",
                caseFlow.otheritemsInvestmentactivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "投资活动产生的现金流量净额平衡项目",
                caseFlow.netBalanceproject
            )

            // The bold investing net figure reads cashflowInvestmentactivities. Its other-items
            // and balance rows just above it use otheritemsInvestmentactivities and
            // netBalanceproject.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "投资活动产生的现金流量净额",
                caseFlow.cashflowInvestmentactivities
            )

            // The financing heading reads fundraisingActivitiesThree. The later row 收到其他与筹资活动有关的现金
            // reads fundraisingActivities, and 支付其他与筹资活动有关的现金 reads fundraisingActivitiesOthers.
            // These are three distinct fields, so keep them apart when editing.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "筹资活动产生的现金流量", caseFlow.fundraisingActivitiesThree)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "吸收投资收到的现金", caseFlow.cashreceivedInvestment)

            // Rows whose labels begin with 其中 are plain cells placed right after the row they
            // break down. Only their position ties them to that row.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "其中子公司吸收少数股东投资收到的现金",
                caseFlow.childCashreceivedInvestment
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "取得借款收到的现金", caseFlow.getLoan)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "发行债券收到的现金", caseFlow.cashreceivedIssuancebonds)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "收到其他与筹资活动有关的现金",
                caseFlow.fundraisingActivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "筹资活动现金流入的其他项目",
                caseFlow.otherprojectsCashinflowsactivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "筹资活动现金流入的平衡项目",
                caseFlow.balancetCashinflowActivities
            )

            // The financing inflow subtotal is bold and reads subtotalCashinflows. The outflow
            // subtotal further down reads cashOutflow.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "筹资活动现金流入小计",
                caseFlow.subtotalCashinflows
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "偿还债务支付的现金", caseFlow.repaymentDebt)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "分配股利、利润或偿付利息支付的现金",
                caseFlow.distributionDividends
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "其中:子公司支付给少数股东的股利、利润",
                caseFlow.minorityShareholders
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "购买子公司少数股权而支付的现金", caseFlow.purchaseSubsidiary)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "支付其他与筹资活动有关的现金",
                caseFlow.fundraisingActivitiesOthers
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "其中:子公司减资支付给少数股东的现金",
                caseFlow.capitalPayment
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "筹资活动现金流出的其他项目",
                caseFlow.otherprojectsCashoutflows
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "筹资活动现金流出的平衡项目",
                caseFlow.balanceprojectCashoutflowactivities
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "筹资活动现金流出小计", caseFlow.cashOutflow)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "筹资活动产生的现金流量净额其他项目",
                caseFlow.otheritemsActivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "筹资活动产生的现金流量净额平衡项目",
                caseFlow.netbalanceProject
            )

            // The bold financing net figure closes the third activity block.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "筹资活动产生的现金流量净额",
                caseFlow.netcashflowgeneratedActivities
            )

            // The exchange-rate effect is bold, like the three activity nets. The rows that follow
            // it are plain cells.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "汇率变动对现金及现金等价物的影响",
                caseFlow.exchangeChange
            )

            // netincreaseOtheitems and balanceCashequivalents are read here and read again near
            // the end of the method. When either is non-blank, it therefore appears twice in the
            // returned list under the same label: once in the main statement and once in the
            // reconciliation.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "现金及现金等价物净增加额其他项目",
                caseFlow.netincreaseOtheitems
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "现金及现金等价物净增加额平衡项目",
                caseFlow.balanceCashequivalents
            )

            // This net increase row reads netIncrease. The similar closing row near the end of the
            // method reads cashEquivalents instead, so the two rows can show different figures.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "现金及现金等价物净增加额",
                caseFlow.netIncrease
            )

            // The 加 and 减 prefixes are only part of the label text. No row is added to or
            // subtracted from another here; every figure comes straight from the response.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "加:期初现金及现金等价物余额", caseFlow.initialCash)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "期末现金及现金等价物余额其他项目",
                caseFlow.finalcashEquivalentsbalance
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "期末现金及现金等价物余额平衡项目",
                caseFlow.balancecashCashequivalents
            )

            // The period-end balance reads equivalents and is a plain cell. It ends the main
            // statement before the supplement heading.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "期末现金及现金等价物余额", caseFlow.equivalents)

            // The supplementary heading is bold and reads supplementaryInformation. The rows below
            // it start from 净利润 and run to a second 经营活动产生的现金流量净额 row, which is read from
            // different fields than the one in the main statement.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "补充资料", caseFlow.supplementaryInformation)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "净利润", caseFlow.netProfit)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "资产减值准备", caseFlow.assetImpairmentPreparation)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "固定资产和投资性房地产折旧", caseFlow.depreciationRealestate)

            // Sub-item rows prefixed 其中 stay right after 固定资产和投资性房地产折旧, and 投资性房地产折旧 follows them.
            // Keep their order if this block is edited.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:固定资产折旧、油气资产折耗、生产性生物资产折旧", caseFlow.depreciationOfassets)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "投资性房地产折旧", caseFlow.depreciation)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "无形资产摊销", caseFlow.amortizationAssets)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期待摊费用摊销", caseFlow.amortizationLongTermapportioned)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "递延收益摊销", caseFlow.amortizationDeferredincome)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "待摊费用的减少", caseFlow.reducedcostApportioned)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预提费用的增加", caseFlow.increaseIncost)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "处置固定资产、无形资产和其他长期资产的损失",
                caseFlow.disposalFixedassets
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "固定资产报废损失", caseFlow.lossesFixedassets)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公允价值变动损失", caseFlow.lossFromChange)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "财务费用", caseFlow.financialCost)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "投资损失", caseFlow.investmentLoss)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "递延所得税", caseFlow.deferredIncometax)

            // The deferred-tax breakdown follows its parent 递延所得税 row: first the asset decrease,
            // then the liability increase.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:递延所得税资产减少", caseFlow.deferredincomeTaxreduction)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "递延所得税负债增加", caseFlow.increaseDeferredincomeTaxliabilities)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预计负债的增加", caseFlow.expectedIncreasedebt)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "存货的减少", caseFlow.reductionInventory)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "经营性应收项目的减少", caseFlow.reductionReceivableprojects)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "经营性应付项目的增加", caseFlow.increaseoperationalCopingprojects)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他", caseFlow.other)

            // These three rows repeat the labels of the main statement's operating net block but
            // read otheritemsBusinessactivities, balanceProject and netcashflowBusinessactivities.
            // All three are plain cells, not bold.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "经营活动产生的现金流量净额其他项目",
                caseFlow.otheritemsBusinessactivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "经营活动产生的现金流量净额平衡项目",
                caseFlow.balanceProject
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "经营活动产生的现金流量净额",
                caseFlow.netcashflowBusinessactivities
            )

            // Non-cash investing and financing items, each read from its own field, with an
            // other-items row closing the group.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "债务转为资本", caseFlow.debttoCapital)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "一年内到期的可转换公司债券", caseFlow.switchingCompanybonds)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "融资租入固定资产", caseFlow.financingRenting)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "不涉及现金收支的投资和筹资活动金额其他项目",
                caseFlow.noCash
            )

            // The cash and cash-equivalent opening and closing balances are four plain rows. Their
            // sign prefixes are label text only.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "现金的期末余额", caseFlow.cashPeriod)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "减:现金的期初余额", caseFlow.initialBalancecash)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "加:现金等价物的期末余额", caseFlow.finalbalanceCashequivalents)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "减:现金等价物的期初余额",
                caseFlow.initialbalanceCashequivalents
            )

            // This is the second use of netincreaseOtheitems and balanceCashequivalents, with the
            // same labels as their first use. Dropping either call removes one copy of the row but
            // not the other.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "现金及现金等价物净增加额其他项目",
                caseFlow.netincreaseOtheitems
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "现金及现金等价物净增加额平衡项目",
                caseFlow.balanceCashequivalents
            )

            // The closing net increase reads cashEquivalents. Its label also differs by one
            // character (的) from the main statement's row, which reads netIncrease.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "现金及现金等价物的净增加额", caseFlow.cashEquivalents)

            // The announcement date is again the last row, formatted by addDateItem.
            addDateItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公告日期", caseFlow.reportDate)

            return list
        }

        /**
         * 构建利润表项目列表
         */
        fun buildProfitItems(
            income: StockXsbProfit,
        ): ArrayList<ItemBean> {
            // arrayListOf() with no arguments gives an empty ArrayList, the same starting state
            // the other two builders get from the constructor.
            val list = arrayListOf<ItemBean>()
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "", "单位：万元")
            addTextItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "公司类型",
                income.companyType
            )
            // Bold 营业总收入 heading. The revenue detail rows and the revenue other-items row follow
            // it, and then the cost block starts.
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
            // The bold cost heading reads totalOperatingCost. Its detail rows run through 资产减值损失,
            // and the block ends with the 营业总成本其他项目 row.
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
            // The label 财务费用 also appears in the cash flow supplement, but here it reads the
            // profit object's own financialCost field.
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
            // Fair-value and investment gains follow the cost block, each as a plain cell. The
            // joint-venture share is the 其中 row right after 投资收益.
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
            // The other-items row reads operatingProfit, while the bold 营业利润 row below reads
            // threeOperatingProfit. When moving rows, check the field passed, not the field name.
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
            // The non-operating income and expense rows come after operating profit. Each 其中 row
            // sits right after the parent it breaks down.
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
            // The bold total profit reads totalProfit. Tax and other adjustments follow it, then
            // the bold 净利润.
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
            // The bold net profit row reads retainedProfits. Below it come the split between
            // parent-company shareholders and minority interests, the profit excluding
            // non-recurring items, and the net-profit other-items and difference rows.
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
            // The three per-share earnings rows are the only rows in this file built with
            // addAmountItem. They keep four decimal places and skip formatWanAmount. Example: if
            // twoEarningsPerShare is blank but the other two are set, only the bold 每股收益 and
            // 基本每股收益 rows are added.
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
            // Other comprehensive income is bold and is followed by its parent and minority split.
            // Total comprehensive income repeats the same heading-then-split pattern.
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
            // The bold total comprehensive income reads totalComprehensiveIncome. Its two plain
            // rows split it between parent-company owners and minority shareholders.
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
            // The date row closes the profit list, as it does the other two lists.
            addDateItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公告日期", income.reportDate)
            // The list is returned with rows in call order, skipping blank fields. The only rows
            // whose presence is guaranteed are the title at index 0 and nothing else.
            return list
        }
    }
}
