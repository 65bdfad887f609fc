/*
 * Hosts a PopulationPortraitFragment built from the intent extras and titles the page from the
 * PortraitEnum passed as "peopleType"; back closes the activity through AppManager.
 */
package cn.daldavel.portrait

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.portrait.enums.PortraitEnum
import cn.daldavel.portrait.fragment.PopulationPortraitFragment

class PopulationPortraitActivity : BaseActivity() {


    /**
     * The FLOW default is overwritten in onCreate by loadPeopleType.
     */
    private var portraitType: PortraitEnum = PortraitEnum.FLOW

    override fun onClickHeaderLeft(v: View?) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(true, this)
        AppManager.getInstance().push(this)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        // The fragment receives the same extras bundle as the activity.
        supportFragmentManager.beginTransaction().let {
            it.replace(contentViewId, PopulationPortraitFragment().apply { arguments = intent.extras })
            it.commit()
        }
        loadPeopleType()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 加载人口类型
     */
    private fun loadPeopleType() {
        // Requires a "peopleType" extra holding a PortraitEnum; when it is missing, the cast of
        // null to the non-null type throws, so startup fails.
        portraitType = intent?.extras?.getSerializable("peopleType") as PortraitEnum
        setPageTitle(portraitType.title)
    }

}
