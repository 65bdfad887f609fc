/*
 * Hosts BondInfoListFragment, given the launching intent's extras, beneath a header with a back
 * button. It registers with AppManager on create and closes through AppManager on both the back
 * key and the header's left button. The analytics page start and end calls use one name, built
 * from the report resource string plus a fixed suffix, so the two calls pair up.
 */
package cn.daldavel.listing

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.listing.fragment.BondInfoListFragment

import com.tendcloud.tenddata.TCAgent

@Route(path = "/ipo/BondInfoListActivity")
class BondInfoListActivity : BaseActivity() {

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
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
        setTitleAndShadow("债券信息", false)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        // Returning early when state is restored avoids adding a second copy of the fragment the
        // fragment manager already brought back.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val dialogFragment = BondInfoListFragment()
        dialogFragment.arguments = intent.extras
        transaction.add(contentViewId, dialogFragment)
        transaction.commit()
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, resources.getString(HomeApplicationItem.REPORT.getResTypeName()) + "-债券信息")
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, resources.getString(HomeApplicationItem.REPORT.getResTypeName()) + "-债券信息")
    }

}
