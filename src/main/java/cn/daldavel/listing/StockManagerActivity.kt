/*
 * Hosts StockManagerListFragment under a title taken from the launch extras and passes all extras
 * on as the fragment's arguments; createArguments builds that bundle from a stock type, company
 * info and title. Back navigation from the header and the hardware key both go through AppManager,
 * which onCreate registers the activity with. onResume and onPause send paired TCAgent page
 * events.
 */
package cn.daldavel.listing

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.StockType
import cn.daldavel.listing.fragment.StockManagerListFragment

@Route(path = "/ipo/StockManagerActivity")
class StockManagerActivity : BaseActivity() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        if (intent != null && intent.extras != null) {
            val title = intent.extras!!.getString("BUNDLE_KEY_PAGE_TITLE")
            // A missing title key gives an empty title instead of failing.
            setPageTitle(title ?: "")
            // On recreation the restored fragment is already attached, so returning here avoids a
            // second copy.
            if (savedInstanceState != null) return
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(contentViewId, StockManagerListFragment().apply {
                arguments = intent.extras
            })
            transaction.commit()
        }
    }

    override fun onClickHeaderLeft(leftView: View?) = AppManager.getInstance().finishCurrentActivity()

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            // Returning true without calling super leaves back handling to AppManager alone.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        com.tendcloud.tenddata.TCAgent.onPageEnd(this, getString(HomeApplicationItem.REPORT.resTypeName) + "-高管信息")
    }

    override fun onResume() {
        super.onResume()
        com.tendcloud.tenddata.TCAgent.onPageStart(this, getString(HomeApplicationItem.REPORT.resTypeName) + "-高管信息")
    }

    companion object {
        fun createArguments(stockType: StockType, companyInfo: CompanyInfo, title: String): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo)
            // StockType is stored as Serializable, so readers must use getSerializable for this
            // key.
            bundle.putSerializable("BUNDLE_KEY_STOCK_TYPE", stockType)
            bundle.putString("BUNDLE_KEY_PAGE_TITLE",title)
            return bundle
        }
    }
}
