/*
 * Hosts IndividualHomeFragment for the route "/report/IndividualActivity". It registers itself
 * with AppManager on creation. Both the header's left button and the hardware back key close it
 * through AppManager.finishCurrentActivity. buildArguments packs an IndividualBanner into a
 * Bundle.
 */
package cn.daldavel.report.individual

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.report.R
import cn.daldavel.report.bean.IndividualBanner
import cn.daldavel.report.individual.fragment.IndividualHomeFragment

@Route(path = "/report/IndividualActivity")
class IndividualActivity : BaseActivity() {

    override fun onClickHeaderLeft(view: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)

        setPageTitle("个体工商户信息报告")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)

        // The intent extras, or an empty Bundle when there are none, become the fragment's
        // arguments unchanged.
        val bundle = intent?.extras ?: Bundle()
        supportFragmentManager.beginTransaction().run {
            replace(contentViewId, IndividualHomeFragment().apply {
                arguments = bundle
            })
            commit()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        fun buildArguments(banner: IndividualBanner): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", banner)
            return bundle
        }
    }

}
