/*
 * Shows a company's finance analysis screen with balance, income and cash-flow tabs for one report
 * date at a time. onCreate reads the company and date from the intent extras, and setRefreshState
 * then starts a single request. loadFinanceData fetches the detail. fillFinanceData splits each
 * statement list into per-date item maps and gives the sorted dates to the time filter, and
 * setContentVisible then opens the balance tab. switchTab takes the item list for selectedDate
 * from the current tab's map, creating each tab's fragment on first use and reusing it after.
 * Choosing a date in the filter updates selectedDate and redraws the current tab.
 */
package cn.daldavel.listing

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.FragmentTransaction
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.daldavel.core.ErrorType
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.widget.ErrorLayout
import cn.daldavel.listing.bean.local.FilterTime
import cn.daldavel.listing.bean.reponse.StockXsbFinanceDetail
import cn.daldavel.listing.fragment.StockXsbFinanceFragment
import cn.daldavel.listing.network.ApiHelper
import cn.daldavel.listing.port.IFilterSelectedCallBack
import cn.daldavel.listing.widget.TimeFilterWidget

import com.tendcloud.tenddata.TCAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class StockXsbFianceActivity : AppCompatActivity(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
    ErrorLayout.ErrorOnClickListener, IFilterSelectedCallBack {

    /**
     * Held so onDestroy can dispose the pending request; each call to loadFinanceData replaces it.
     */
    private var requestDisposable: Disposable? = null

    private var filterWidget: TimeFilterWidget? = null

    /**
     * switchTab creates each tab's fragment on its first visit, then only hides and shows it.
     */
    private var profitFragment: StockXsbFinanceFragment? = null
    private var balanceFragment: StockXsbFinanceFragment? = null
    private var cashFlowFragment: StockXsbFinanceFragment? = null

    /**
     * Tab last passed to switchTab; onTimeSelected redraws this tab with the new date.
     */
    private var currentType = FianceType.BALANCE

    /**
     * Cleared by the first setRefreshState(true, ...) call, so only that call starts a load by
     * itself.
     */
    private var firstLoad = true

    private var companyInfo: CompanyInfo = CompanyInfo()
    private var reportDate = ""

    /**
     * Statement items keyed by report date; fillFinanceData overwrites entries per date and never
     * removes them.
     */
    private val profitItems = HashMap<String, ArrayList<ItemBean>>()
    private val balanceItems = HashMap<String, ArrayList<ItemBean>>()
    private val cashFlowItems = HashMap<String, ArrayList<ItemBean>>()

    /**
     * Key into the three maps; it stays empty until a load returns at least one date, and until
     * then every lookup falls back to an empty list.
     */
    private var selectedDate = ""
    private var selectedDateText = ""

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tab_cash_flow -> { switchTab(FianceType.CASH_FLOW) }
            R.id.tab_income -> { switchTab(FianceType.PROFIT) }
            R.id.tab_balance -> { switchTab(FianceType.BALANCE) }
            R.id.btn_back -> { AppManager.getInstance().finishCurrentActivity() }
            // filterWidget is assigned in onCreate only when extras exist, so this click needs it
            // to be set.
            R.id.btn_filter_time -> { filterWidget!!.toggleVisibility() }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        // Pairs with the AppManager finishCurrentActivity calls that the back button and back key
        // use.
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)

        setContentView(R.layout.activity_stock_xsb_financial)
        findViewById<TextView>(R.id.txt_title).text = "财务分析"

        // All listeners and the first load are set up only when extras are present; without extras
        // nothing is requested.
        intent?.extras?.let {
            companyInfo = it.getParcelable("companyInfo") ?: CompanyInfo()
            reportDate = it.getString("date") ?: ""
            findViewById<ImageView>(R.id.btn_back).setOnClickListener(this)
            findViewById<TextView>(R.id.btn_filter_time).setOnClickListener(this)

            findViewById<TextView>(R.id.tab_balance).setOnClickListener(this)
            findViewById<TextView>(R.id.tab_income).setOnClickListener(this)
            findViewById<TextView>(R.id.tab_cash_flow).setOnClickListener(this)

            // With firstLoad still true, this call posts the initial load.
            setRefreshState(true, false)
            filterWidget = findViewById<View>(R.id.filter_container) as TimeFilterWidget
            filterWidget!!.setCallBack(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the subscriber from touching the views of a destroyed activity.
        RxUtils.dispose(requestDisposable)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key goes through AppManager like the back button and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The page name matches the one in onResume, so the start and end events pair up.
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.REPORT.resTypeName) + "-财务分析")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, getString(HomeApplicationItem.REPORT.resTypeName) + "-财务分析")
    }

    override fun onRefresh() {
        findViewById<ErrorLayout>(R.id.error_layout).visibility = View.GONE
        loadFinanceData()
    }

    /**
     * The filter's add action has no effect on this screen.
     */
    override fun onAdd() {}

    fun loadFinanceData() {
        findViewById<ErrorLayout>(R.id.error_layout).visibility = View.GONE

        requestDisposable = ApiHelper.getIpoServiceApi()
            .getXsbFinanceDetail(companyInfo.reportId.toString(), reportDate)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map {
                // This map runs after observeOn, so fillFinanceData, including
                // filterWidget.setData, runs on the main thread.
                val detail = it.data
                if (detail != null) {
                    fillFinanceData(detail)
                }
                // Emits whether data arrived; a null payload becomes false and leads to the
                // no-data error.
                detail != null
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                setContentVisible(it)
                findViewById<TextView>(R.id.btn_filter_time).text = selectedDateText
                // Each successful response toggles the filter panel once, as the filter button
                // does.
                filterWidget!!.toggleVisibility()
                if (!it) {
                    findViewById<ErrorLayout>(R.id.error_layout).setData(ErrorType.noData)
                }
            }, object : NetworkExceptionHandler() {
                // Retries the same request once a login has completed.
                override fun doAfterLogin() {
                    loadFinanceData()
                }

                override fun onError(throwable: Throwable?) {
                    // Hiding content also re-enables swipe through setRefreshState, so the user
                    // can pull to retry.
                    setContentVisible(false)
                    findViewById<ErrorLayout>(R.id.error_layout).setData(ShowErrorHelper.getErrorType(throwable))
                }
            })
    }

    override fun onTimeSelected(time: FilterTime) {
        selectedDate = time.date
        selectedDateText = time.txt
        findViewById<TextView>(R.id.btn_filter_time).text = selectedDateText
        // Redraws the current tab with the list stored for the new date.
        switchTab(currentType)
    }

    /**
     * Returns the transaction uncommitted; switchTab adds or shows one fragment on it and commits,
     * which the lint suppression covers.
     */
    @SuppressLint("CommitTransaction")
    private fun hideAllFragments(): FragmentTransaction {
        val transaction = supportFragmentManager.beginTransaction()
        if (profitFragment != null) {
            transaction.hide(profitFragment!!)
        }
        if (balanceFragment != null) {
            transaction.hide(balanceFragment!!)
        }
        if (cashFlowFragment != null) {
            transaction.hide(cashFlowFragment!!)
        }
        return transaction
    }

    private fun switchTab(type: FianceType) {
        val transaction = hideAllFragments()
        currentType = type
        when (type) {
            FianceType.PROFIT -> {
                findViewById<TextView>(R.id.tab_balance).isSelected = false
                findViewById<TextView>(R.id.tab_cash_flow).isSelected = false
                findViewById<TextView>(R.id.tab_income).isSelected = true
                // The first visit passes the list as fragment arguments; later visits hand it over
                // with setItems instead.
                if (profitFragment == null) {
                    profitFragment = StockXsbFinanceFragment()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(BundleKeys.detailValueListKey, profitItems[selectedDate] ?: ArrayList())
                    profitFragment!!.arguments = bundle
                    transaction.add(R.id.sub_view_content, profitFragment!!)
                } else {
                    profitFragment!!.setItems(profitItems[selectedDate] ?: ArrayList())
                    transaction.show(profitFragment!!)
                }
            }
            FianceType.BALANCE -> {
                findViewById<TextView>(R.id.tab_income).isSelected = false
                findViewById<TextView>(R.id.tab_cash_flow).isSelected = false
                findViewById<TextView>(R.id.tab_balance).isSelected = true
                if (balanceFragment == null) {
                    balanceFragment = StockXsbFinanceFragment()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(BundleKeys.detailValueListKey, balanceItems[selectedDate] ?: ArrayList())
                    balanceFragment!!.arguments = bundle
                    transaction.add(R.id.sub_view_content, balanceFragment!!)
                } else {
                    balanceFragment!!.setItems(balanceItems[selectedDate] ?: ArrayList())
                    transaction.show(balanceFragment!!)
                }
            }
            FianceType.CASH_FLOW -> {
                findViewById<TextView>(R.id.tab_balance).isSelected = false
                findViewById<TextView>(R.id.tab_income).isSelected = false
                findViewById<TextView>(R.id.tab_cash_flow).isSelected = true
                if (cashFlowFragment == null) {
                    cashFlowFragment = StockXsbFinanceFragment()
                    val bundle = Bundle()
                    bundle.putParcelableArrayList(BundleKeys.detailValueListKey, cashFlowItems[selectedDate] ?: ArrayList())
                    cashFlowFragment!!.arguments = bundle
                    transaction.add(R.id.sub_view_content, cashFlowFragment!!)
                } else {
                    cashFlowFragment!!.setItems(cashFlowItems[selectedDate] ?: ArrayList())
                    transaction.show(cashFlowFragment!!)
                }
            }
        }
        // A single commit, so hiding the other tabs and showing this one happen together.
        transaction.commit()
    }

    private fun fillFinanceData(detail: StockXsbFinanceDetail) {
        // Collects each date seen across the three lists once, in first-seen order, before
        // sorting.
        val dates = LinkedHashSet<String>()
        detail.profile?.forEach {
            dates.add(it.reportDate)
            // A date repeated within one list keeps the items of its last entry.
            profitItems[it.reportDate] = StockXsbFinanceHelper.buildProfitItems(it)
        }
        detail.balance?.forEach {
            dates.add(it.reportDate)
            balanceItems[it.reportDate] = StockXsbFinanceHelper.buildBalanceSheetItems(it)
        }
        detail.cashFlow?.forEach {
            dates.add(it.reportDate)
            cashFlowItems[it.reportDate] = StockXsbFinanceHelper.cashFlowItems(it)
        }

        val dateList = ArrayList<String>()
        dates.forEach {
            dateList.add(it)
        }
        // Latest report dates first
        dateList.sort()
        // Sorting compares strings, so "2018-12-31" and "2019-06-30" end up as "2019-06-30",
        // "2018-12-31"; this gives newest-first only for year-first dates of fixed width.
        dateList.reverse()

        val filterItems = ArrayList<FilterTime>()
        dateList.forEach {
            filterItems.add(FilterTime(it, false))
        }
        filterWidget!!.setData(filterItems)

        // Defaults to the newest date; with no dates, the previous selection stays.
        if (filterItems.isNotEmpty()) {
            selectedDate = filterItems[0].date
            selectedDateText = filterItems[0].txt
            filterItems[0].setSelected(true)
        }
    }

    private fun setRefreshState(refresh: Boolean, allowSwipe: Boolean) {
        val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                ?: return
        swipeRefreshLayout.setOnRefreshListener(this)
        // The first refresh request also starts the initial load
        if (firstLoad && refresh) {
            firstLoad = false
            // Posted to the view's message queue, so the spinner is set and the request starts
            // after onCreate returns.
            swipeRefreshLayout.post {
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
                loadFinanceData()
            }
        } else {
            swipeRefreshLayout.isRefreshing = refresh
        }
        // Example: after a failed load, setContentVisible calls (false, true), so the spinner
        // stops but swipe stays enabled for a retry; after a successful load, (false, false) turns
        // swipe off.
        swipeRefreshLayout.isEnabled = refresh || allowSwipe
    }

    private fun setContentVisible(visible: Boolean) {
        setRefreshState(false, !visible)
        if (visible) {
            findViewById<TextView>(R.id.btn_filter_time).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_tab).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.sub_view_content).visibility = View.VISIBLE
            findViewById<View>(R.id.filter_container).visibility = View.VISIBLE
            findViewById<ErrorLayout>(R.id.error_layout).visibility = View.GONE

            // Opens the balance tab after every successful load, whatever tab was open before.
            switchTab(FianceType.BALANCE)
        } else {
            findViewById<TextView>(R.id.btn_filter_time).visibility = View.INVISIBLE
            findViewById<LinearLayout>(R.id.ll_tab).visibility = View.GONE
            findViewById<FrameLayout>(R.id.sub_view_content).visibility = View.GONE
            findViewById<View>(R.id.filter_container).visibility = View.GONE
            findViewById<ErrorLayout>(R.id.error_layout).visibility = View.VISIBLE
        }
    }

    /**
     * Chooses which fragment, item map and tab highlight switchTab uses.
     */
    enum class FianceType {
        PROFIT,
        BALANCE,
        CASH_FLOW
    }
}
