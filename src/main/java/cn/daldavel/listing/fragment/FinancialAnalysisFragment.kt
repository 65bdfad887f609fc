/*
 * Shows one company's balance sheet, income statement or cash-flow statement as a RecyclerView
 * list of section titles and label/value rows, one report period at a time. The first successful
 * refresh fetches every period through ApiHelper. loadFinancialData turns each period into a ready
 * row list and stores it under its reportDate in one of three maps. Later refreshes read back from
 * those maps through currentItems, keyed by the current tab and selectedDate. After a load, the
 * report dates are sent in descending order to the hosting activity's IFilterSourceListener, and
 * setTab and setDate switch the shown statement and period. onAttach must run first, since it
 * supplies the request arguments and the listener that the load needs.
 */
package cn.daldavel.listing.fragment

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.listing.R
import cn.daldavel.listing.bean.StockAFinancialBean
import cn.daldavel.listing.bean.StockAFinancialBean.StockABalanceBean
import cn.daldavel.listing.bean.StockAFinancialBean.StockACaseFlowBean
import cn.daldavel.listing.bean.StockAFinancialBean.StockAIncomeBean
import cn.daldavel.listing.bean.local.FilterTime
import cn.daldavel.listing.enums.TabType
import cn.daldavel.listing.network.ApiHelper
import cn.daldavel.listing.port.IFilterSourceListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FinancialAnalysisFragment : BaseListFragment<ItemBean>() {

    /**
     * Set in onAttach from the hosting activity. updateFilterTimes hands it the sorted report
     * dates after a load and dereferences it with !!, so it has to be set by then.
     */
    private var filterListener: IFilterSourceListener? = null
    /**
     * Set by loadFinancialData once a response has been parsed, and never reset in this class.
     * From then on createRefreshObservable re-emits rows from the maps instead of making another
     * request.
     */
    private var dataLoaded = false
    /**
     * Emptied by clearCache when the view is destroyed; clearCache skips it while it is null.
     */
    private var cache: HashMap<*, *>? = null
    /**
     * Replaced in onAttach from the arguments. Its reportId, turned into a string, is the first
     * argument of the financial-detail request.
     */
    private var companyInfo = CompanyInfo()

    /**
     * Stays NON until onAttach reads the arguments. Only the NEEQ value changes how
     * createRefreshObservable treats the response.
     */
    private var stockType = StockType.NON
    /**
     * Second argument of the financial-detail request, read from the arguments. It is separate
     * from selectedDate, which only chooses which fetched period is shown.
     */
    private var date = ""

    /**
     * Rows for each statement, keyed by each period's reportDate. The three maps are filled only
     * by loadFinancialData and read by currentItems and collectDates. A period missing from one
     * statement is simply absent from that map.
     */
    private val balanceItems = HashMap<String, List<ItemBean>>()
    private val incomeItems = HashMap<String, List<ItemBean>>()
    private val cashFlowItems = HashMap<String, List<ItemBean>>()

    /**
     * Together with selectedDate, decides which map and which key currentItems reads. Changed only
     * through setTab.
     */
    private var tab = TabType.BALANCE
    /**
     * Report date whose rows are shown. loadFinancialData sets it to the first of the descending
     * dates, and setDate changes it afterwards. A date with no entry gives an empty list, not an
     * error.
     */
    private var selectedDate = ""

    /**
     * The adapter starts with an empty list and gets its rows from the refresh observable.
     * context!! throws if this runs while the fragment is not attached.
     */
    override fun createAdapter(): BaseListAdapter<ItemBean> {
        return Adapter(mutableListOf(), context!!)
    }

    override fun getDefaultBackgroundColor(): Int {
        // Background colour behind the list, resolved from resources. Like createAdapter, it needs
        // an attached fragment because of context!!.
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    /**
     * Picks one of three sources. Once data is loaded, the cached rows for the current tab and
     * date are emitted at once, so setTab and setDate do not need a new request. Otherwise the
     * financial detail is requested. For NEEQ the answer is replaced by an empty list; for every
     * other type it is parsed into the maps. subscribeOn puts the request on the io scheduler.
     * observeOn sits before map, so the mapping, and with it loadFinancialData's writes to the
     * maps, runs on the main thread.
     */
    override fun createRefreshObservable(): Observable<List<ItemBean>> {
        return when {
            // The lambda runs at subscription, so currentItems is read then, with whatever tab and
            // selectedDate hold at that moment.
            dataLoaded -> Observable.create {
                it.onNext(currentItems)
                it.onComplete()
            }
            // The response is discarded and an empty list is emitted. dataLoaded stays false and
            // no dates reach the listener, so every later refresh sends the request again.
            stockType == StockType.NEEQ -> {
                ApiHelper.getIpoServiceApi().getAFinancialDetail(companyInfo.reportId.toString(), date)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map<List<ItemBean>> { ArrayList() }
            }
            else -> {
                ApiHelper.getIpoServiceApi().getAFinancialDetail(companyInfo.reportId.toString(), date)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .map {
                            // Casts the payload and fills the maps. An exception thrown here,
                            // including a ClassCastException from the cast, is delivered to the
                            // subscriber as an error.
                            loadFinancialData(it.data as StockAFinancialBean)
                        }
            }
        }
    }

    /**
     * Reads the launch arguments. A missing companyInfo falls back to a CompanyInfo built from an
     * empty string, and a missing date becomes an empty string. stockType is cast with no
     * fallback. The hosting activity must implement IFilterSourceListener; otherwise the cast on
     * the last line throws ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The ?: return below covers a null arguments Bundle: nothing is read, and filterListener
        // stays null.
        arguments?.let {
            companyInfo = it.getParcelable("companyInfo") ?: CompanyInfo("")
            stockType = it.getSerializable("stockType") as StockType
            date = it.getString("date") ?: ""
        } ?: return
        filterListener = activity as IFilterSourceListener
    }

    /**
     * Maps the throwable to one of ShowErrorHelper's error types and shows the matching error
     * panel.
     */
    override fun showError(error: Throwable) {
        showErrorPanel(ShowErrorHelper.getErrorType(error))
    }

    /**
     * Answers the base list fragment's auto-refresh check with true.
     */
    override fun isAutoRefresh(): Boolean {
        return true
    }

    /**
     * Returns the report dates of all three maps, each date once, in the order balance, income,
     * cash flow. updateFilterTimes sorts the result, so this order has no effect on what is shown.
     */
    private fun collectDates(): MutableList<String> {
        return mutableListOf<String>().apply {
            addKeys(this, balanceItems)
            addKeys(this, incomeItems)
            addKeys(this, cashFlowItems)
        }
    }

    /**
     * Sorts the dates ascending as strings and then reverses them, giving descending string order.
     * This matches calendar order only when every reportDate uses the same fixed-width format. For
     * keys "B", "A", "C", the listener gets C (marked selected), then B, then A, and selectedDate
     * becomes C. With no dates, the listener is not called and selectedDate keeps its value.
     */
    private fun updateFilterTimes() {
        val dates = collectDates()
        dates.sort()
        dates.reverse()
        if (dates.isNotEmpty()) {
            // Only index 0 is flagged true, which marks the same entry that selectedDate is set to
            // on the next line.
            filterListener!!.onTimesLoaded(dates.mapIndexed { index, date -> FilterTime(date, index == 0) })
            selectedDate = dates[0]
        }
    }

    /**
     * values must hold at least two strings: the label, then the value. A blank value drops the
     * row entirely, so sections shrink for periods that lack fields. With doFormat, the value goes
     * through formatWanAmount and then formatAmount with 2 decimals. Without it, the string is
     * kept as given, so callers can pre-format it.
     */
    private fun addCellItem(list: MutableList<ItemBean>, type: ItemType, doFormat: Boolean, vararg values: String) {
        // The blank check runs on the raw string, before any formatting.
        if (!StringUtils.isBlank(values[1])) {
            list.add(ItemBean(type, values[0], when (doFormat) {
                true -> StringUtils.formatAmount(StringUtils.formatWanAmount(values[1]), 2)
                false -> values[1]
            }))
        }
    }

    /**
     * Always formats, so every row built here has its second string passed through both amount
     * formatters. That includes title rows, whose second string is the unit label. Strings past
     * the second are ignored.
     */
    private fun addItem(list: MutableList<ItemBean>, type: ItemType, vararg values: String) {
        addCellItem(list, type, true, values[0], values[1])
    }

    /**
     * Appends only keys not already in result, so a date shared by several maps is listed once.
     */
    private fun addKeys(result: MutableList<String>, source: HashMap<String, List<ItemBean>>) {
        source.keys.forEach {
            if (!result.contains(it)) {
                result.add(it)
            }
        }
    }

    /**
     * Sets dataLoaded before parsing, so later refreshes use the maps even if the response held no
     * periods. Each period of each statement becomes a row list under its reportDate. Two periods
     * with the same reportDate in one list leave only the later one. Entries already in a map are
     * not removed. The returned currentItems are the rows for the current tab at the date
     * updateFilterTimes picked, or an empty list when that map lacks the date.
     */
    private fun loadFinancialData(rawData: StockAFinancialBean): List<ItemBean> {
        dataLoaded = true
        rawData.balance.forEach {
            balanceItems[it.reportDate] = buildBalanceItems(it)
        }
        rawData.profile.forEach {
            incomeItems[it.reportDate] = buildIncomeItems(it)
        }
        rawData.caseFlow.forEach {
            cashFlowItems[it.reportDate] = buildCashFlowItems(it)
        }
        // Must come after the three loops, because it reads the keys they just wrote and sets the
        // selectedDate that currentItems uses next.
        updateFilterTimes()
        return currentItems
    }

    /**
     * Builds the balance-sheet rows in display order: assets, liabilities and equity sections.
     * Each section opens with a title row carrying the unit label. Detail lines are plain cells;
     * subtotals and totals are bold cells. Rows with blank values are left out by addCellItem, so
     * the list length varies by period.
     */
    private fun buildBalanceItems(rawData: StockABalanceBean): List<ItemBean> {
        return mutableListOf<ItemBean>().apply {
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "资产", "单位：万元")
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "货币资金", rawData.monetaryFund)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "结算备付金", rawData.settlementProvision)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "拆出资金", rawData.lendFund)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "以公允价值计量且其变动计入当期损益的金融资产", rawData.getfValuedAsset())
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:交易性金融资产", rawData.tradeAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:指定为以公允价值计量且其变动计入当期损益的金融资产", rawData.defineValueAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收票据", rawData.billRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收账款", rawData.accountRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预付款项", rawData.advancePay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收保费", rawData.premiumRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收分保账款", rawData.riRce)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收分保合同准备金", rawData.riContactReserveRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收利息", rawData.interestRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收股利", rawData.dividendRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他应收款", rawData.otherRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收出口退税", rawData.exportRebateRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应收补贴款", rawData.subsidyRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "内部应收款", rawData.internalRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "买入返售金融资产", rawData.buySellBackAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "存货", rawData.inventort)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "划分为持有待售的资产", rawData.clHeldSaleAss)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "一年内到期的非流动资产", rawData.nonAssetOneYear)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他流动资产", rawData.otherAsset)
            // Bold rows carry their own ItemType, which becomes a separate view type in the
            // adapter.
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "流动资产合计", rawData.sumlAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "发放委托贷款及垫款", rawData.loanAdvances)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "可供出售金融资产", rawData.saleAbleAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "持有至到期投资", rawData.heldMaturityInv)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期应收款", rawData.ltRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期股权投资", rawData.ltEquityInv)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "投资性房地产", rawData.estateInvest)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "固定资产", rawData.fixedAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "在建工程", rawData.constructIonProgress)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "工程物资", rawData.constructIonMaterial)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "固定资产清理", rawData.liquidateFixedAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "生产性生物资产", rawData.productBiologyAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "油气资产", rawData.oilgasAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "无形资产", rawData.intangibleAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "开发支出", rawData.decelOpExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "商誉", rawData.goodWill)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期待摊费用", rawData.ltDeferAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "递延所得税资产", rawData.defrIncomeTaxAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他非流动资产", rawData.otherNonlAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "非流动资产合计", rawData.sumNonlAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "资产合计", rawData.sumAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "负债", "单位：万元")
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "短期借款", rawData.stBorrow)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "向中央银行借款", rawData.borrowFromcBank)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "吸收存款及同业存放", rawData.deposit)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "拆入资金", rawData.borrowFund)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "以公允价值计量且其变动计入当期损益的金融负债", rawData.fvalueFliab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中：交易性金融负债", rawData.tradeFliab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中：指定以公允价值计量且其变动计入当期损益的金融负债", rawData.defineValueFliab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付票据", rawData.billPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付账款", rawData.accountPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预收款项", rawData.advanceRceive)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "卖出回购金融资产款", rawData.sellBuyBackAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付手续费及佣金", rawData.commPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付职工薪酬", rawData.salaryPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应交税费", rawData.taxPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付利息", rawData.interestPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付股利", rawData.dividendPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付分保账款", rawData.riPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "内部应付款", rawData.internalPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他应付款", rawData.otherPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预计流动负债", rawData.anticiPatelliab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "保险合同准备金", rawData.contactReserve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "代理买卖证券款", rawData.agentTradeSecurity)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "代理承销证券款", rawData.agentUwSecurity)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "一年内的递延收益", rawData.deferIncomeOneYear)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付短期债券", rawData.stBondRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "划分为持有待售的负债", rawData.clheldSaleLiab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "一年内到期的非流动负债", rawData.nonLliabOneYear)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他流动负债", rawData.otherLliab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "流动负债合计", rawData.sumLliab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期借款", rawData.ltBorrow)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "应付债券", rawData.bondPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:优先股", rawData.preferStocBond)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:永续债", rawData.sustainBond)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期应付款", rawData.ltAccountPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "长期应付职工薪酬", rawData.ltSalaryPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "专项应付款", rawData.specialPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "预计负债", rawData.anticipateLiab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "递延收益", rawData.deferIncome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "递延所得税负债", rawData.deferIncomeTaxLiab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他非流动负债", rawData.itherNonLliab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "非流动负债合计", rawData.sumninLliab)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "负债合计", rawData.sumLiab)
            // Last section. Its closing bold rows hold the equity totals and the combined total of
            // liabilities and equity.
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "所有者权益（或股东权益）", "单位：万元")
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "实收资本（或股本）", rawData.shareCapital)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他权益工具", rawData.otherOuity)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:优先股", rawData.preferredStock)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:永续债", rawData.sustainAbleDebt)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:其他权益工具", rawData.otherEquityOther)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "资本公积", rawData.capitalReserve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "库存股", rawData.inventoryShare)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "专项储备", rawData.specialReserve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "盈余公积", rawData.surplusReserve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "一般风险准备", rawData.generalRiskPrepare)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "未确定的投资损失", rawData.unConfirmInvloss)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "未分配利润", rawData.retaineDearning)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "拟分配现金股利", rawData.planCashdivi)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "外币报表折算差额", rawData.diffConversionfc)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "归属于母公司股东权益合计", rawData.sumParentEquity)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "少数股东权益", rawData.minorityEquity)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "股东权益合计", rawData.sumshEquity)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "负债和股东权益合计", rawData.sumLiabshEquity)
        }
    }

    /**
     * Income-statement rows in display order, under a single title row whose heading is empty and
     * which shows only the unit label. Amounts are formatted the same way as the balance sheet,
     * except for the two per-share rows.
     */
    private fun buildIncomeItems(rawData: StockAIncomeBean): List<ItemBean> {
        return mutableListOf<ItemBean>().apply {
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "", "单位：万元")
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "营业总收入", rawData.totalOperateReve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "营业收入", rawData.operateReve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "利息收入", rawData.intReve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "已赚保费", rawData.preMiumEarned)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "手续费及佣金收入", rawData.commReve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他业务收入", rawData.otherReve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "营业总成本", rawData.totalOperateExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "营业成本", rawData.operateExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "利息支出", rawData.intExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "手续费及佣金支出", rawData.commExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "研发费用", rawData.reDxp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "退保金", rawData.surrenderPremium)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "赔付支出净额", rawData.netIndemnityExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "提取保险合同准备金净额", rawData.netContactReserve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "保单红利支出", rawData.policyDiviExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "分保费用", rawData.riExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其他业务成本", rawData.otherExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "营业税金及附加", rawData.operateTax)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "销售费用", rawData.saleExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "管理费用", rawData.manageExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "财务费用", rawData.financeExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "资产减值损失", rawData.assetDeValueLoss)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "加:公允价值变动收益", rawData.fvalueIncome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "加:投资收益", rawData.investIncome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:对联营企业和合营企业的投资收益", rawData.investJoinIncome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "汇兑收益", rawData.exchangeIncome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "营业利润", rawData.operateProfit)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "加:营业外收入", rawData.nonOperateReve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:非流动资产处置利得", rawData.nonLassetReve)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "减:营业外支出", rawData.nonOperateExp)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:非流动资产处置净损失", rawData.nonLassetnetLoss)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "利润总额", rawData.sumProfit)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "减:所得税费用", rawData.incomeTax)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "被合并方在合并前实现利润", rawData.combinednetProfit)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "净利润", rawData.netProfit)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "其中:归属于母公司股东的净利润", rawData.parentNetProfit)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "少数股东损益", rawData.minorityIncome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "扣除非经常性损益后的净利润", rawData.kcfjcxsyjr)
            // Per-share earnings skip the amount formatters. They are rounded to 4 decimal places
            // first and passed with doFormat false, so the blank check applies to the rounded
            // string.
            addCellItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, false, "基本每股收益(元/股)", StringUtils.formatDecimalPlaces(rawData.basicEps, 4))
            addCellItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, false, "稀释每股收益(元/股)", StringUtils.formatDecimalPlaces(rawData.dilutedEps, 4))
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "其他综合收益", rawData.othercIncome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "归属于母公司股东的其他综合收益", rawData.parentOtheRcIncome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "归属于少数股东的其他综合收益", rawData.minorityOtheRcIncome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "综合收益总额", rawData.sumCincome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "归属于母公司所有者的综合收益总额", rawData.parnetCincome)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "归属于少数股东的综合收益总额", rawData.minorityCincome)
        }
    }

    /**
     * Cash-flow rows in display order, in three titled sections for operating, investing and
     * financing activity. Each section ends with bold inflow and outflow subtotals and a bold net
     * amount. The last four rows follow the financing totals with no section title of their own.
     */
    private fun buildCashFlowItems(rawData: StockACaseFlowBean): List<ItemBean> {
        return mutableListOf<ItemBean>().apply {
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "经营活动产生的现金流量", "单位：万元")
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "销售商品、提供劳务收到的现金", rawData.saleGoodsServiceRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "客户存款和同业存放款项净增加额", rawData.niDeposit)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "向中央银行借款净增加额", rawData.niBorrowFromcbank)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "向其他金融机构拆入资金净增加额", rawData.niBorrowFromfi)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收到原保险合同保费取得的现金", rawData.premiumRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收到再保险业务现金净额", rawData.netriRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "保户储金及投资款净增加额", rawData.niInsuredDepositInv)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "处置交易性金融资产净增加额", rawData.niDispTradefAsset)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收取利息、手续费及佣金的现金", rawData.intandcommRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "拆入资金净增加额", rawData.niBorrowFund)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "发放贷款及垫款的净减少额", rawData.ndLoanAdvances)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "回购业务资金净增加额", rawData.niBuyBackFund)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收到的税费返还", rawData.taxReturnRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收到其他与经营活动有关的现金", rawData.otherOperateRev)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "经营活动现金流入小计", rawData.sumOperateFlowin)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "购买商品、接受劳务支付的现金", rawData.buyGoodsServicePay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "客户贷款及垫款净增加额", rawData.niLoanAdvances)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "存放中央银行和同业款项净增加额", rawData.niDeposiTincBankfi)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "支付原保险合同赔付款项的现金", rawData.indemnityPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "支付利息、手续费及佣金的现金", rawData.intandcommPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "支付保单红利的现金", rawData.diviPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "支付给职工以及为职工支付的现金", rawData.employeePay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "支付的各项税费", rawData.taxPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "支付其他与经营活动有关的现金", rawData.otherOperatePay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "经营活动现金流出小计", rawData.sumOperateFlowOut)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "经营活动产生的现金流量净额", rawData.netOperateCashFlow)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "投资活动产生的现金流量", "单位：万元")
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收回投资收到的现金", rawData.disposalInvRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "取得投资收益收到的现金", rawData.invIncomeRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "处置固定资产、无形资产和其他长期资产收回的现金净额", rawData.dispFilAssetRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "处置子公司及其他营业单位收到的现金净额", rawData.dispSubsidiaryRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "减少质押和定期存款所收到的现金", rawData.reducePlegetdeposit)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收到其他与投资活动有关的现金", rawData.otherInvRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "投资活动现金流入小计", rawData.sumInvFlowIn)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "购建固定资产、无形资产和其他长期资产支付的现金", rawData.buyFilAssetPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "投资支付的现金", rawData.invPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "质押贷款净增加额", rawData.niPledgeloan)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "取得子公司及其他营业单位支付的现金净额", rawData.getSubsidiaryPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "增加质押和定期存款所支付的现金", rawData.addPlegetdeposit)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "支付其他与投资活动有关的现金", rawData.otherInvPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "投资活动现金流出小计", rawData.sumInvFlowOut)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "投资活动产生的现金流量净额", rawData.netInvCashFlow)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE, "筹资活动产生的现金流量", "单位：万元")
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "吸收投资收到的现金", rawData.acceptInvRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "子公司吸收少数股东投资收到的现金", rawData.subsidiaryAccept)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "取得借款收到的现金", rawData.loanRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "发行债券收到的现金", rawData.issueDondRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "收到其他与筹资活动有关的现金", rawData.otherInaRec)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "筹资活动现金流入小计", rawData.sumFinaFlowin)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "偿还债务支付的现金", rawData.repayDebtPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "分配股利、利润或偿付利息支付的现金", rawData.diviProfitorintPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "子公司支付给少数股东的股利、利润", rawData.subSidiaryPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "购买子公司少数股权而支付的现金", rawData.buySubsidiaryPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "支付其他与筹资活动有关的现金", rawData.otherFinaPay)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "子公司减资支付给少数股东的现金", rawData.subsidiaryReductCapital)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "筹资活动现金流出小计", rawData.sumFinaFlowOut)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL_BOLD, "筹资活动产生的现金流量净额", rawData.netFinaCashFlow)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "汇率变动对现金及现金等价物的影响", rawData.effectExchangeRate)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "现金及现金等价物净增加额", rawData.niCashEqui)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "加:期初现金及现金等价物余额", rawData.cashEquiBeginning)
            addItem(this, ItemType.TYPE_FINANCIAL_ANALYSIS_CELL, "期末现金及现金等价物余额", rawData.cashEquiEnding)
        }
    }

    /**
     * Clears the cache after the base class tears down the view. The three statement maps and
     * dataLoaded are kept, so a recreated view is served from them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * A null cache leaves nothing to do.
     */
    private fun clearCache() {
        if (cache != null) {
            cache!!.clear()
        }
    }

    /**
     * Changes the shown period only when the date differs, so passing the current date does
     * nothing. If this is called before data is loaded, the value is overwritten by
     * updateFilterTimes when the response arrives.
     */
    fun setDate(date: String) {
        if (selectedDate != date) {
            selectedDate = date
            // The date is stored first because the cached refresh path reads selectedDate through
            // currentItems.
            refreshData()
        }
    }

    /**
     * Recomputed on every read from tab and selectedDate, so it reflects the latest setTab or
     * setDate. A date missing from the selected map gives a new empty list, which is what the list
     * shows for a statement that lacks that period.
     */
    private val currentItems: List<ItemBean>
        get() = when (tab) {
            TabType.BALANCE -> balanceItems.run { get(selectedDate) ?: mutableListOf() }
            TabType.INCOME -> incomeItems.run { get(selectedDate) ?: mutableListOf() }
            TabType.CASH_FLOW -> cashFlowItems.run { get(selectedDate) ?: mutableListOf() }
        }

    /**
     * Switches the statement and refreshes only on a real change. The tab is stored before
     * refreshData because the cached path reads it through currentItems.
     */
    fun setTab(tab: TabType) {
        if (this.tab != tab) {
            this.tab = tab
            refreshData()
        }
    }

    /**
     * Renders ItemBean rows with the row's ItemType as the view type. Title rows get their own
     * layout. Plain and bold cells share one layout and differ only in how their holder styles it.
     */
    inner class Adapter(data: MutableList<ItemBean>, context: Context)
        : BaseListAdapter<ItemBean>(data, context) {

        /**
         * The ordinal of the row's styleType is the view type. createDataViewHolder compares it
         * with ItemType ordinals, so both sides must keep using ordinal.
         */
        override fun getDataItemType(position: Int): Int {
            return data[position].styleType.ordinal
        }

        /**
         * Title rows show both strings as they are. Cell rows pass label and value through
         * StringUtils.trimOrPlaceholder first. The holder's class, chosen by view type, decides
         * which branch runs.
         */
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            data[position].let { itemData ->
                when (holder) {
                    is TitleHolder -> {
                        holder.titleView.text = itemData.values[0]
                        holder.unitView.text = itemData.values[1]
                    }
                    is CellBoldHolder -> {
                        holder.keyView.text = StringUtils.trimOrPlaceholder(itemData.values[0])
                        holder.valueView.text = StringUtils.trimOrPlaceholder(itemData.values[1])
                    }
                    is CellHolder -> {
                        holder.keyView.text = StringUtils.trimOrPlaceholder(itemData.values[0])
                        holder.valueView.text = StringUtils.trimOrPlaceholder(itemData.values[1])
                    }
                }
            }
        }

        /**
         * Any view type other than title or plain cell gets a CellBoldHolder, so
         * TYPE_FINANCIAL_ANALYSIS_CELL_BOLD lands there. Bold and plain cells inflate the same
         * layout but remain separate view types, so a bolded view is never recycled into a plain
         * row.
         */
        override fun createDataViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE.ordinal ->
                    TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_financial_analysis_title, group, false))
                ItemType.TYPE_FINANCIAL_ANALYSIS_CELL.ordinal ->
                    CellHolder(LayoutInflater.from(context).inflate(R.layout.item_financial_analysis_cell, group, false))
                else ->
                    CellBoldHolder(LayoutInflater.from(context).inflate(R.layout.item_financial_analysis_cell, group, false))
            }
        }

        /**
         * Holds the heading and unit text views of the title layout, filled from the row's first
         * and second strings.
         */
        inner class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.txt_title)
            val unitView: TextView = itemView.findViewById(R.id.txt_unit)
        }

        /**
         * Plain cell: key and value views from the shared cell layout, keeping the layout's own
         * styling.
         */
        inner class CellHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val keyView: TextView = itemView.findViewById(R.id.txt_key)
            val valueView: TextView = itemView.findViewById(R.id.txt_value)
        }

        inner class CellBoldHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val keyView: TextView = itemView.findViewById(R.id.txt_key)
            val valueView: TextView = itemView.findViewById(R.id.txt_value)

            /**
             * Black colour and bold type are applied once, at creation, not on every bind. This
             * works because bold rows have their own view type, so these views are only reused for
             * bold rows.
             */
            init {
                keyView.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                valueView.setTextColor(ContextCompat.getColor(context, R.color.color_black))
                keyView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                valueView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
    }
}
