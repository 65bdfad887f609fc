/*
 * Hosts the annual report detail screen for one year. It uses the individual fragment when the
 * extras carry a non-empty "creditCode" and the company fragment otherwise. Both companion
 * factories store the year under "BUNDLE_KEY_SELECT_YEAR", next to either a CompanyInfo or the
 * credit code. The whole extras bundle becomes the fragment's arguments, and back navigation from
 * the header or the back key finishes the activity through AppManager.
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
import cn.daldavel.report.fragment.AnnualReportDetailFragment
import cn.daldavel.report.individual.fragment.IndividualAnnualReportDetailFragment

class AnnualReportDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        initHeader()

        // If there are no extras, the empty bundle makes isIndividual false, so the company
        // fragment is chosen.
        val bundle = intent.extras ?: Bundle()
        val isIndividual = !TextUtils.isEmpty(bundle.getString("creditCode"))

        val transaction = supportFragmentManager.beginTransaction()
        // A fragment is built on every create but is only added when there is no saved state.
        // After recreation the restored fragment stays, this one is dropped, and the commit has
        // nothing added.
        val fragment = if (isIndividual) IndividualAnnualReportDetailFragment() else AnnualReportDetailFragment()
        fragment.arguments = intent.extras
        if (savedInstanceState == null) transaction.add(contentViewId, fragment)
        transaction.commit()

    }

    override fun onClickHeaderLeft(v: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    /**
     * Returning true marks the back key as handled, so the default back behaviour does not also
     * run after AppManager has finished the activity.
     */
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

        fun createIntentWithCompanyInfo(context: Context, companyInfo: CompanyInfo, year: String): Intent {
            val intent = Intent(context, AnnualReportDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo)
            bundle.putString("BUNDLE_KEY_SELECT_YEAR", year)
            intent.putExtras(bundle)
            return intent
        }

        fun createIntentWithCreditCode(context: Context, creditCode: String, year: String): Intent {
            val intent = Intent(context, AnnualReportDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("creditCode", creditCode)
            bundle.putString("BUNDLE_KEY_SELECT_YEAR", year)
            intent.putExtras(bundle)
            return intent
        }
    }
}
