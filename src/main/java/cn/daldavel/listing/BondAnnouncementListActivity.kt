/*
 * Hosts BondAnnouncementListFragment as the activity's only content and hands it the launching
 * intent's extras as arguments, under a fixed header title with a gray back button. The activity
 * registers itself with AppManager on create. Both the back key and the header's left button close
 * it through AppManager rather than the default finish. Analytics page start and end are paired in
 * onResume and onPause under the same page name.
 */
package cn.daldavel.listing

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.listing.fragment.BondAnnouncementListFragment

import com.tendcloud.tenddata.TCAgent

@Route(path = "/ipo/BondAnnouncementListActivity")
class BondAnnouncementListActivity : BaseActivity() {

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key, so the default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onClickHeaderLeft(v: View) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setTitleAndShadow("债券公告", false)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        // On recreation the fragment manager restores the fragment that was already added, so
        // adding another here would stack a duplicate.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val dialogFragment = BondAnnouncementListFragment()
        dialogFragment.arguments = intent.extras
        transaction.add(contentViewId, dialogFragment)
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, resources.getString(HomeApplicationItem.REPORT.getResTypeName()) + "-债券公告")
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, resources.getString(HomeApplicationItem.REPORT.getResTypeName()) + "-债券公告")
    }

}
