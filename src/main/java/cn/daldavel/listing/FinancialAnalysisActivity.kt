/*
 * Shows a financial-analysis screen with one FinancialAnalysisFragment in sub_view_content, three
 * tabs (balance, income, cash flow) and a time-filter button. onCreate sets up the views with the
 * filter button hidden and the tabs disabled, then adds the fragment using the launching intent's
 * extras. When onTimesLoaded gets a non-empty list of periods, it fills the TimeFilterWidget,
 * shows the tab row, enables the tabs and labels the button with the first period. After that,
 * period picks arrive in onTimeSelected and tab clicks in onClick, and both forward to the single
 * lazily resolved fragment.
 */
package cn.daldavel.listing

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.listing.bean.local.FilterTime
import cn.daldavel.listing.enums.TabType
import cn.daldavel.listing.fragment.FinancialAnalysisFragment
import cn.daldavel.listing.port.IFilterSelectedCallBack
import cn.daldavel.listing.port.IFilterSourceListener
import cn.daldavel.listing.widget.TimeFilterWidget

import com.tendcloud.tenddata.TCAgent

class FinancialAnalysisActivity : AppCompatActivity(), View.OnClickListener, IFilterSelectedCallBack, IFilterSourceListener {

    /**
     * Handles a chosen period by showing its txt on the filter button and passing its date to the
     * hosted fragment. An empty txt hides the button instead.
     */
    override fun onTimeSelected(value: FilterTime) {
        setFilterTimeText(value.txt)
        financialFragment.setDate(value.date)
    }

    /**
     * Keeps exactly one of the three tabs selected by marking the given id and clearing the other
     * two. An id outside the three changes nothing.
     */
    private fun updateTabSelection(tabId: Int) {
        when (tabId) {
            R.id.tab_balance -> {
                findViewById<TextView>(R.id.tab_balance).isSelected = true
                findViewById<TextView>(R.id.tab_income).isSelected = false
                findViewById<TextView>(R.id.tab_cash_flow).isSelected = false
            }
            R.id.tab_income -> {
                findViewById<TextView>(R.id.tab_balance).isSelected = false
                findViewById<TextView>(R.id.tab_income).isSelected = true
                findViewById<TextView>(R.id.tab_cash_flow).isSelected = false
            }
            R.id.tab_cash_flow -> {
                findViewById<TextView>(R.id.tab_balance).isSelected = false
                findViewById<TextView>(R.id.tab_income).isSelected = false
                findViewById<TextView>(R.id.tab_cash_flow).isSelected = true
            }
        }
    }

    /**
     * An empty string hides the button rather than leaving a blank label. Any other text is set
     * first and the button is then made visible.
     */
    private fun setFilterTimeText(s: String) {
        if (s.isEmpty())
            findViewById<TextView>(R.id.btn_filter_time).visibility = View.GONE
        else {
            findViewById<TextView>(R.id.btn_filter_time).text = s
            findViewById<TextView>(R.id.btn_filter_time).visibility = View.VISIBLE
        }
    }

    /**
     * Reuses the fragment restored with the activity, or creates one, so onTimeSelected and the tab
     * clicks always reach the same instance that is shown.
     */
    private val financialFragment: FinancialAnalysisFragment by lazy {
        // After recreation the restored fragment is found here by container id, so loadFragment's
        // isAdded check stops a second copy from being added.
        supportFragmentManager.findFragmentById(R.id.sub_view_content) as? FinancialAnalysisFragment
            ?: FinancialAnalysisFragment()
    }

    private fun loadFragment(intent: Intent?) {
        if (intent == null) return
        // A fragment restored with the activity is already added, so returning here leaves it and
        // its original arguments untouched.
        if (financialFragment.isAdded) return
        // The fragment takes its parameters from the same extras that started this activity.
        financialFragment.arguments = intent.extras
        val supportFragmentManager = this.supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.sub_view_content, financialFragment)
        beginTransaction.commit()
    }

    /**
     * Assigned in initViews. The !! uses in onClick and onTimesLoaded rely on initViews having run
     * first.
     */
    private var timeFilterWidget: TimeFilterWidget? = null
    private fun initViews() {
        findViewById<TextView>(R.id.txt_title).text = "财务分析"
        setFilterTimeText("")
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_filter_time).setOnClickListener(this)
        findViewById<View>(R.id.filter_container).setOnClickListener(this)
        // The filter container view is itself the TimeFilterWidget, so the layout must declare it
        // with that class or this cast throws.
        timeFilterWidget = findViewById<View>(R.id.filter_container) as TimeFilterWidget
        timeFilterWidget!!.setCallBack(this)
        findViewById<TextView>(R.id.tab_balance).setOnClickListener(this)
        findViewById<TextView>(R.id.tab_income).setOnClickListener(this)
        findViewById<TextView>(R.id.tab_cash_flow).setOnClickListener(this)
        // Balance starts selected, but all three tabs stay disabled until onTimesLoaded receives a
        // non-empty list. This means no tab change reaches the fragment before any period exists.
        findViewById<TextView>(R.id.tab_balance).isSelected = true
        setTabsEnabled(false)
    }

    private fun setTabsEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.tab_balance).isEnabled = enabled
        findViewById<TextView>(R.id.tab_income).isEnabled = enabled
        findViewById<TextView>(R.id.tab_cash_flow).isEnabled = enabled
    }

    override fun onClick(v: View?) {
        // v must be non-null. Each tab click first updates the visible selection and then tells
        // the fragment which TabType to show.
        when (v!!.id) {
            R.id.btn_back -> AppManager.getInstance().finishCurrentActivity()
            R.id.btn_filter_time -> timeFilterWidget!!.toggleVisibility()
            R.id.tab_balance -> {
                updateTabSelection(v.id)
                financialFragment.setTab(TabType.BALANCE)
            }
            R.id.tab_income -> {
                updateTabSelection(v.id)
                financialFragment.setTab(TabType.INCOME)
            }
            R.id.tab_cash_flow -> {
                updateTabSelection(v.id)
                financialFragment.setTab(TabType.CASH_FLOW)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window and status bar are set up before the layout is inflated. initViews must follow
        // setContentView because it looks views up by id, and loadFragment runs last so the widget
        // and tabs already exist.
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_financial_analysis)
        initViews()
        loadFragment(intent)
    }

    /**
     * The back key is consumed and routed through AppManager instead of the default handling.
     * Other keys fall through to the superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                AppManager.getInstance().finishCurrentActivity()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The page name is the REPORT item's string plus a fixed suffix. onResume builds the
        // identical name, so start and end events pair up.
        TCAgent.onPageEnd(this, "${getString(HomeApplicationItem.REPORT.resTypeName)}-财务分析")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "${getString(HomeApplicationItem.REPORT.resTypeName)}-财务分析")
    }

    /**
     * With a non-empty list, for example periods [P1, P2], this shows the tab row, loads both
     * periods into the widget, enables the tabs and labels the button with P1's txt. An empty list
     * only hides the button and leaves the tabs disabled. A null list throws at the !!.
     */
    override fun onTimesLoaded(times: MutableList<FilterTime>?) {
        setFilterTimeText(
            when {
                times!!.isEmpty() -> {
                    ""
                }
                else -> {
                    findViewById<LinearLayout>(R.id.ll_tab).visibility = View.VISIBLE
                    timeFilterWidget!!.setData(times)
                    setTabsEnabled(true)
                    times.first().txt
                }
            }
        )
    }
}
