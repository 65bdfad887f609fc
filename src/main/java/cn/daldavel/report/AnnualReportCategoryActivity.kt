/*
 * Hosts the annual report category screen and chooses between an individual fragment and a company
 * fragment. The choice depends on whether the launch extras hold a non-empty "creditCode". One
 * companion factory puts a CompanyInfo under "BUNDLE_KEY_COMPANY_INFO", which leads to the company
 * fragment. The other puts the credit code, which leads to the individual fragment. The activity
 * registers itself with AppManager on create, and both the header back button and the back key
 * close it through that manager.
 */
package cn.daldavel.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.report.enums.ReportHomeInfoType
import cn.daldavel.report.fragment.AnnualReportCategoryFragment
import cn.daldavel.report.individual.fragment.IndividualAnnualReportCategoryFragment

class AnnualReportCategoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        initHeader()

        // If the extras are missing, an empty bundle is used instead, so isIndividual is false and
        // the company fragment is shown.
        val bundle = intent.extras ?: Bundle()
        val isIndividual = !TextUtils.isEmpty(bundle.getString("creditCode"))

        // On recreation the fragment manager restores the earlier fragment, so returning here
        // keeps a second copy from being added on top.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = if (isIndividual) IndividualAnnualReportCategoryFragment() else AnnualReportCategoryFragment()
        fragment.arguments = intent.extras
        transaction.add(contentViewId, fragment)
        transaction.commit()

    }

    override fun onClickHeaderLeft(v: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            true
        } else super.onKeyDown(keyCode, event)
    }

    fun initHeader() {
        setTitleRes(ReportHomeInfoType.ANNUAL_REPORT.strResId)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
    }

    companion object {

        fun createIntentWithCompanyInfo(context: Context, companyInfo: CompanyInfo): Intent {
            val intent = Intent(context, AnnualReportCategoryActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo)
            intent.putExtras(bundle)
            return intent
        }

        fun createIntentWithCreditCode(context: Context, creditCode: String): Intent {
            val intent = Intent(context, AnnualReportCategoryActivity::class.java)
            val bundle = Bundle()
            bundle.putString("creditCode", creditCode)
            intent.putExtras(bundle)
            return intent
        }
    }
}
