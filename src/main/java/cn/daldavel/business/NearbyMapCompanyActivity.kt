/*
 * Hosts NearbyMapCompanyFragment in the base activity's content container under a fixed title,
 * registering itself with AppManager on creation. The header's left button and the back key both
 * close it through AppManager.finishCurrentActivity; the back event is consumed and not passed to
 * the superclass.
 */
package cn.daldavel.business

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.daldavel.business.fragment.NearbyMapCompanyFragment
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity

class NearbyMapCompanyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppManager.getInstance().push(this)
        setPageTitle("附近企业")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)

        val fragment = supportFragmentManager.beginTransaction()
        fragment.add(contentViewId, NearbyMapCompanyFragment())
        fragment.commit()
    }

    override fun onClickHeaderLeft(v: View) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
