package cn.daldavel.listing

import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.listing.bean.reponse.StockXsbBalance

/**
 * Holds only companion functions and no state, so the helpers can be called without an instance.
 */
class StockXsbFinanceHelper {
    companion object {
        /**
         * Takes the label as ss[0] and the raw value as ss[1]; at least two strings must be passed
         * or ss[1] throws. A blank value drops the row entirely rather than showing an empty cell,
         * so the number of rows depends on the data. The value goes through formatWanAmount before
         * formatAmount(..., 2), and the 单位：万元 caption in the table relies on every amount row
         * being formatted this way.
         */
        fun addNumberItem(list: MutableList<ItemBean>, type: ItemType, vararg ss: String) {
            if (!StringUtils.isBlank(ss[1])) {
                list.add(ItemBean(type, ss[0], StringUtils.formatAmount(StringUtils.formatWanAmount(ss[1]), 2)))
            }
        }

        /**
         * Same label/value convention as addNumberItem. The blank check runs on the raw string,
         * not on the formatted one, so once the input is non-blank the row is added with whatever
         * formatDateOrEmpty returns.
         */
        fun addDateItem(list: MutableList<ItemBean>, type: ItemType, vararg ss: String) {
            if (!StringUtils.isBlank(ss[1])) {
                list.add(ItemBean(type, ss[0], DateUtils.formatDateOrEmpty(ss[1])))
            }
        }

        /**
         * Same label/value convention as addNumberItem, but the value is not passed through
         * formatWanAmount. It is only formatted to 4 decimal places, so it keeps the unit it
         * arrived in.
         */
        fun addAmountItem(list: MutableList<ItemBean>, type: ItemType, vararg ss: String) {
            if (!StringUtils.isBlank(ss[1])) {
                list.add(ItemBean(type, ss[0], StringUtils.formatDecimalPlaces(ss[1], 4)))
            }
        }

        /**
         * Same label/value convention; the value is shown as given, with no number or date
         * formatting.
         */
        fun addTextItem(list: MutableList<ItemBean>, type: ItemType, vararg ss: String) {
            if (!StringUtils.isBlank(ss[1])) {
                list.add(ItemBean(type, ss[0], ss[1]))
            }
        }
        /**
         * Builds the display rows of one balance sheet in a fresh list on every call. Rows appear
         * in call order, so reordering the calls reorders the table. The BOLD item type marks
         * section headings and totals, and plain CELL marks detail lines. Fields with blank values
         * are skipped, so when every field of balance is blank the result still holds the title
         * row, which is the only row whose value is a constant.
         */
        fun buildBalanceSheetItems(balance: StockXsbBalance): ArrayList<ItemBean> {
            val balanceData = ArrayList<ItemBean>()
            //数字单位：万元
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "", "单位：万元")
            // Company type is free text, so it goes through addTextItem and is not treated as an
            // amount.
            addTextItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公司类型", balance.companyType)
            // Section heading for current assets. Its detail rows follow, and the section closes
            // with the 流动资产合计 total.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "流动资产", balance.currentAssets)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "货币资金", balance.monetaryCapital)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "结算备付金", balance.depositReservationBalance)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "拆出资金", balance.lendingFunds)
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
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "流动资产其他项目", balance.currentAssetsOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "流动资产平衡项目", balance.currentBalanceProject)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "流动资产合计", balance.totalCurrentAssets)
            // The non-current assets section starts only after the current assets total, which
            // keeps the two groups visually separate.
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
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "资产其他项目", balance.propertyOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "资产平衡项目", balance.assetBalanceProject)
            // The total assets row closes the asset half of the sheet; every row after it belongs
            // to liabilities or equity.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "资产总计", balance.totalAssets)
            // The liabilities half mirrors the asset half: a current section, a non-current
            // section, then 负债合计.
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
            // Liabilities total, placed before the equity section so that the equity rows read as
            // a separate block.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "负债合计", balance.balanceofLiabilities)
            // Equity section heading. Its rows run down to 股东权益合计 and are followed by the combined
            // liabilities-and-equity rows.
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
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "归属于母公司股东权益平衡项目", balance.parentPstockholdersEquityOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "归属于母公司股东权益合计", balance.parentShareholdersEquityTotal)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "少数股东权益", balance.minorityEquity)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "股东权益其他项目", balance.stockholdersEquityOther)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "股东权益平衡项目", balance.shareholderEquities)
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "股东权益合计", balance.stockholdersEquity)

            addNumberItem(
                balanceData,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "负债和股东权益其他项目",
                balance.liabilitiesStockholdersEquityOther
            )
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "负债和股东权益平衡项目", balance.liabilitiesEquityBalance)
            // The combined total of liabilities and equity is the last amount row of the table.
            addNumberItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "负债和股东权益合计", balance.totalLiabilitiesStockholdersEquity)

            // The announcement date is appended after all amounts, so it always shows at the
            // bottom. It uses date formatting instead of the 万元 amount formatting, which would not
            // fit a date.
            addDateItem(balanceData, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公告日期", balance.reportDate)

            return balanceData
        }
    }
}
