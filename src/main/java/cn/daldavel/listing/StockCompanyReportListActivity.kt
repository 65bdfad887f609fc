/*
 * Hosts StockCompanyReportListFragment and hands it the launch extras unchanged as its arguments.
 * The activity registers itself with AppManager, so the header back button and the hardware back
 * key both finish it through AppManager. It also reports page start and end to TCAgent analytics.
 */
package cn.daldavel.listing

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.listing.fragment.StockCompanyReportListFragment

@Route(path = "/ipo/StockCompanyReportListActivity")
class StockCompanyReportListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        // Without extras, no title is set and no fragment is added, which leaves the content
        // empty.
        if (intent != null && intent.extras != null) {
            setPageTitle("企业研报")
            // After recreation the fragment manager restores the fragment, so adding it again
            // would stack a duplicate.
            if (savedInstanceState != null) return
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(getContentViewId(), StockCompanyReportListFragment().apply {
                arguments = intent.extras
            })
            transaction.commit()
        }
    }

    override fun onClickHeaderLeft(leftView: View?) = AppManager.getInstance().finishCurrentActivity()

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        com.tendcloud.tenddata.TCAgent.onPageEnd(this, getString(HomeApplicationItem.REPORT.resTypeName) + "-企业研报")
    }

    override fun onResume() {
        super.onResume()
        // Uses the same label as onPause so that the start and end events pair up.
        com.tendcloud.tenddata.TCAgent.onPageStart(this, getString(HomeApplicationItem.REPORT.resTypeName) + "-企业研报")

    }
}
