/*
 * Shows the listing-bulletin page: a BaseActivity with a header back button and a content area
 * holding one ListingBulletinFragment made from the launching intent's extras. It registers with
 * AppManager on creation, and both the header button and the hardware back key close it through
 * finishCurrentActivity. onResume and onPause report page start and end under the same name.
 */
package cn.daldavel.listing

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.listing.fragment.ListingBulletinFragment

import com.tendcloud.tenddata.TCAgent

@Route(path = "/ipo/ListingBulletinActivity")
class ListingBulletinActivity : BaseActivity() {

    /**
     * 表头返回按钮点击事件
     */
    override fun onClickHeaderLeft(v: View) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        loadFragment(intent)
    }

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
        // Uses the same page name as onResume so the end event matches its start.
        TCAgent.onPageEnd(this, "${getString(HomeApplicationItem.REPORT.resTypeName)}-上市公告")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "${getString(HomeApplicationItem.REPORT.resTypeName)}-上市公告")
    }

    /**
     * 加载列表
     */
    private fun loadFragment(intent: Intent?) {
        // Creates a fragment only when the container is empty, for example not after a rotation
        // has restored one. The page title is set every time.
        if (intent != null && supportFragmentManager.findFragmentById(R.id.sub_view_content) == null) {
            val fragment = ListingBulletinFragment()
            fragment.arguments = intent.extras
            val supportFragmentManager = this.supportFragmentManager
            val beginTransaction = supportFragmentManager.beginTransaction()
            beginTransaction.add(R.id.sub_view_content, fragment)
            beginTransaction.commit()
        }
        setPageTitle("上市公告")
    }

}
