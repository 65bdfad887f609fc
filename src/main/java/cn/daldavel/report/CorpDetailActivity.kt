/*
 * Shows a company's details as four swipeable tabs: registration, shareholders, management and
 * branches, each a fragment fed the launch extras. The stock type in the extras decides where the
 * shareholder tab comes from: listed types get a fragment routed from the IPO module, and unlisted
 * ones get a local ShareHolderListFragment. fragments and tabTitles are kept in the same order, so
 * a ViewPager position indexes both, and the header print button relies on this. Page start and
 * end are reported to TCAgent in onResume and onPause under one shared name.
 */
package cn.daldavel.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.IProvider.IIpoProvider
import cn.daldavel.core.adapter.FragmentAdapter
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.screen.OnPrintScreenListener
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.report.enums.ReportHomeInfoType
import cn.daldavel.report.fragment.CorpFiliationListFragment
import cn.daldavel.report.fragment.CorpRegisterFragment
import cn.daldavel.report.fragment.ManagementListFragment
import cn.daldavel.report.fragment.ShareHolderListFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

import kotlinx.android.synthetic.main.activity_corp_detail.*

class CorpDetailActivity : BaseActivity() {

    // Holds the launch extras. initFragments adds a flag to this bundle and then hands this same
    // instance to the local fragments as their arguments.
    private var extras: Bundle? = null
    private var stockType: StockType = StockType.NON
    private val tabTitles = arrayListOf("注册信息", "股东信息", "董监高", "分支机构")
    // Filled once by initFragments in tab order. It stays empty when the activity starts without
    // extras.
    private val fragments = arrayListOf<Fragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_corp_detail)
        setTitleRes(ReportHomeInfoType.CORP_INFO.strResId)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightButtonVisible(R.mipmap.btn_screen_print)
        extras = intent.extras
        extras?.let {
            // If the stock type is missing, it falls back to StockType.NON, which selects the
            // local shareholder list.
            stockType  = (it.getSerializable("BUNDLE_KEY_STOCK_TYPE") ?: StockType.NON) as StockType
            initFragments()
            // The limit equals the tab count (4), so every page stays alive once created and
            // switching tabs does not rebuild them.
            view_pager.offscreenPageLimit = tabTitles.size
            view_pager.adapter = FragmentAdapter(supportFragmentManager, tabTitles, fragments)
            tab_indicator.setCustomMaxTab(4)
            tab_indicator.setTabTitles(tabTitles, UiUtils.dpToPx(resources, 12.0f))
            tab_indicator.bindViewPager(view_pager, 0)
            view_pager.currentItem = 0
        }
    }

    override fun onPause() {
        super.onPause()
        // The page name joins the report item name and the corporate info title with "-". It
        // matches the name given to onPageStart in onResume.
        TCAgent.onPageEnd(this, "${getString(HomeApplicationItem.REPORT.resTypeName)}-${getString(ReportHomeInfoType.CORP_INFO.strResId)}")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "${getString(HomeApplicationItem.REPORT.resTypeName)}-${getString(ReportHomeInfoType.CORP_INFO.strResId)}")
    }

    override fun onClickHeaderLeft(v: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    // Printing is delegated to the fragment on the current page. Pages that don't implement
    // OnPrintScreenListener ignore the tap.
    override fun onClickHeaderRight(v: View) {
        val pos = view_pager.currentItem
        if (fragments[pos] is OnPrintScreenListener) {
            (fragments[pos] as OnPrintScreenListener).onPrint()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            true
        } else super.onKeyDown(keyCode, event)
    }

    fun initFragments() {
        // The flag goes in before the bundle is handed out, so each fragment given extras as its
        // arguments sees it. The routed shareholder fragment instead gets the bundle built by
        // createIpoDetailBundle.
        extras?.putBoolean("BUNDLE_KEY_BOOLEAN", true)
        val fragment1 = CorpRegisterFragment()
        fragment1.arguments = extras!!
        fragments.add(fragment1)
        val fragment2 = when(stockType) {
            StockType.NEEQ, StockType.A, StockType.B ->{
                // listed companies get the shareholder page from the IPO module via ARouter
                val stockProvider = ARouter.getInstance().navigation(IIpoProvider::class.java)
                // Both the route path and its bundle come from the IPO provider, with the bundle
                // built from the CompanyInfo and stock type. navigation() returns the fragment
                // instance, which is cast to Fragment.
                val postcard = ARouter.getInstance().build(stockProvider.getStockAAndXSBShareholderInformationPath())
                postcard.with(stockProvider.createIpoDetailBundle(extras!!.getParcelable<CompanyInfo>("BUNDLE_KEY_COMPANY_INFO"), stockType))
                postcard.navigation() as Fragment
            }
            StockType.NON -> ShareHolderListFragment().apply { arguments = extras }
        }
        fragments.add(fragment2)
        val fragmentManagement = ManagementListFragment()
        fragmentManagement.arguments = extras
        fragments.add(fragmentManagement)
        val fragment4 = CorpFiliationListFragment()
        fragment4.arguments = extras
        fragments.add(fragment4)
    }

    companion object {

        fun createIntent(context: Context, stockType: StockType, companyInfo: CompanyInfo): Intent {
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo)
            bundle.putSerializable("BUNDLE_KEY_STOCK_TYPE", stockType)
            val intent = Intent(context, CorpDetailActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }
}
