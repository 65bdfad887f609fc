package cn.daldavel.listing

import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.listing.bean.reponse.StockXsbCashFlow

/**
 * Builds the display rows for a StockXsb cash flow statement. It holds no state, and its only
 * function lives in the companion object.
 */
class StockXsbFinanceHelper {
    /**
     * Companion functions are called on the class name, so callers never need an instance.
     */
    companion object {

        // Turns a cash flow statement into the list of finance items.
        fun cashFlowItems(caseFlow: StockXsbCashFlow): ArrayList<ItemBean> {
            // A new list is built on every call, so the caller owns the result and can change it
            // freely. Rows appear in the order they are added, and that order is the statement
            // layout: moving a call moves its row.
            val list = ArrayList<ItemBean>()
            // The unit header has to be the first row, because every amount row below is read
            // against it. Its label is empty and the unit text goes in the value slot. No amount
            // is scaled anywhere in this method.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "", "单位：万元")

            // Company type is text, so it goes through addTextItem rather than the number path
            // used by every other row except the date.
            addTextItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公司类型", caseFlow.companyType)

            // Section headings use the bold cell type but still take a value from the bean. The
            // same holds for the investing, financing and supplementary headings, which read two,
            // fundraisingActivitiesThree and supplementaryInformation.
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

            // Subtotals come straight from the bean and are never summed from the rows above. This
            // helper does no arithmetic, so dropping or reordering a detail row does not change
            // any subtotal shown.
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

            // The fields with the "top" prefix feed the net operating cash flow rows in the main
            // statement. The supplementary section repeats the same three labels but reads
            // otheritemsBusinessactivities, balanceProject and netcashflowBusinessactivities
            // instead. The two sets are separate fields and must not be swapped when editing
            // either block.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "经营活动产生的现金流量净额",
                caseFlow.topNetcashflowBusinessactivities
            )

            // Investing section heading; its value comes from caseFlow.two.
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

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "投资活动产生的现金流量净额",
                caseFlow.cashflowInvestmentactivities
            )

            // Financing section heading; its value comes from caseFlow.fundraisingActivitiesThree.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "筹资活动产生的现金流量", caseFlow.fundraisingActivitiesThree)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "吸收投资收到的现金", caseFlow.cashreceivedInvestment)

            // A "其中" row is a breakdown of the row directly before it, so it must stay right after
            // that row. The same applies to the other "其中" rows further down.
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

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "筹资活动产生的现金流量净额",
                caseFlow.netcashflowgeneratedActivities
            )

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD,
                "汇率变动对现金及现金等价物的影响",
                caseFlow.exchangeChange
            )

            // These two rows read netincreaseOtheitems and balanceCashequivalents. The end of the
            // supplementary section reads the same two fields again, so both places always show
            // equal values for them.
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

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "现金及现金等价物净增加额",
                caseFlow.netIncrease
            )

            // The "加:" and "减:" prefixes only label how a row relates to its neighbours. Values
            // are passed as stored, and no sign is flipped here.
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

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "期末现金及现金等价物余额", caseFlow.equivalents)

            // The rows below follow the supplementary section of the statement, starting from net
            // profit and ending with the net increase in cash and cash equivalents.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "补充资料", caseFlow.supplementaryInformation)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "净利润", caseFlow.netProfit)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "资产减值准备", caseFlow.assetImpairmentPreparation)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "固定资产和投资性房地产折旧", caseFlow.depreciationRealestate)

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

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:递延所得税资产减少", caseFlow.deferredincomeTaxreduction)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "递延所得税负债增加", caseFlow.increaseDeferredincomeTaxliabilities)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预计负债的增加", caseFlow.expectedIncreasedebt)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "存货的减少", caseFlow.reductionInventory)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "经营性应收项目的减少", caseFlow.reductionReceivableprojects)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "经营性应付项目的增加", caseFlow.increaseoperationalCopingprojects)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他", caseFlow.other)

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

            // Unlike the main statement's net operating cash flow row, this one uses the plain
            // cell type rather than bold.
            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "经营活动产生的现金流量净额",
                caseFlow.netcashflowBusinessactivities
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "债务转为资本", caseFlow.debttoCapital)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "一年内到期的可转换公司债券", caseFlow.switchingCompanybonds)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "融资租入固定资产", caseFlow.financingRenting)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "不涉及现金收支的投资和筹资活动金额其他项目",
                caseFlow.noCash
            )

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "现金的期末余额", caseFlow.cashPeriod)

            // Period-end and period-start balances of cash and of cash equivalents are shown as
            // four separate rows. Their combination is not computed in this method.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "减:现金的期初余额", caseFlow.initialBalancecash)

            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "加:现金等价物的期末余额", caseFlow.finalbalanceCashequivalents)

            addNumberItem(
                list,
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL,
                "减:现金等价物的期初余额",
                caseFlow.initialbalanceCashequivalents
            )

            // Same fields as the "other items" and "balance items" rows under the net increase in
            // the main statement, so these rows mirror those values exactly.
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

            // This total reads cashEquivalents, while the main statement's net increase row reads
            // netIncrease. Nothing here ties the two together, so they can differ if the bean
            // holds different numbers.
            addNumberItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "现金及现金等价物的净增加额", caseFlow.cashEquivalents)

            // The announcement date is always the last row and goes through addDateItem instead of
            // the number path.
            addDateItem(list, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "公告日期", caseFlow.reportDate)

            // The caller receives every row, including headings and subtotals, in display order.
            return list
        }
    }
}
