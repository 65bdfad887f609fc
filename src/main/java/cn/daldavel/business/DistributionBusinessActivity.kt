/*
 * Hosts the business assignment screen. onCreate registers with AppManager, sets the title and
 * back icon, and places a DistributionBusinessFragment that gets this activity's extras as its
 * arguments. Both the header's left button and the back key close the screen through AppManager's
 * finishCurrentActivity. createIntent packs the business id and company info under the BUSINESS_ID
 * and COMPANY_INFO keys.
 */
package cn.daldavel.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.business.fragment.DistributionBusinessFragment
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.CompanyInfo

/**
 *商机分配页面
 */
class DistributionBusinessActivity : BaseActivity() {
    override fun onClickHeaderLeft(view: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setPageTitle("分配商机")
        pageHeader.setLeftButtonVisible( R.mipmap.btn_back_gray)
        // replace swaps out whatever fragment the container already holds, including one restored
        // after recreation.
        supportFragmentManager.beginTransaction().replace(R.id.sub_view_content,
                DistributionBusinessFragment().also { it.arguments = intent.extras }
        ).commit()


    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // The back key is consumed and goes through AppManager, the same path as the header's
            // left button.
            KeyEvent.KEYCODE_BACK -> {
                AppManager.getInstance().finishCurrentActivity(); true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
    companion object {

        /**
         * These keys are upper case, unlike the lower-case keys the detail screen uses.
         */
        fun createIntent(context: Context, businessId: String,companyInfo: CompanyInfo): Intent {
            return  Intent(context, DistributionBusinessActivity::class.java)
                    .apply {
                        val bundle = Bundle()
                        bundle.putString("BUSINESS_ID", businessId)
                        bundle.putParcelable("COMPANY_INFO",companyInfo)
                        putExtras(bundle)
                    }
        }

    }
}
