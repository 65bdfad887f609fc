/*
 * Shows the four risk-prediction pages for one company as tabs in a ViewPager, with a tab
 * indicator above it. createIntent puts a CompanyInfo parcelable into the extras, and onCreate
 * hands that same extras bundle to every fragment as its arguments. The header's right button
 * opens MainRiskTipActivity at the current page index, so the tabs here and the tip pages must
 * keep the same order. Leaving the screen by back key or header button goes through AppManager,
 * which onCreate pushed this activity onto. TCAgent page start and end calls bracket the time the
 * page is visible.
 */
package cn.daldavel.module_anti_fraud

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.adapter.FragmentAdapter
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.module_anti_fraud.fragment.RiskPredictionBankruptFragment
import cn.daldavel.module_anti_fraud.fragment.RiskPredictionFragment
import cn.daldavel.module_anti_fraud.fragment.RiskPredictionShellFragment
import cn.daldavel.module_anti_fraud.fragment.RiskPredictionShixinFragment
import com.tendcloud.tenddata.TCAgent
import kotlinx.android.synthetic.main.activity_main_risk.*

/**
 * 主体风险预测-主页面
 */
class MainRiskActivity : BaseActivity() {

    // Extras from the launching intent, passed to each fragment in initFragments; it stays null
    // when the intent carries no extras.
    private var arguments: Bundle? = null

    // Position i labels fragments[i], so this order must match initFragments and the tip pages
    // opened by index.
    private val titles = arrayListOf("吊销风险","失信风险","空壳风险","破产风险")

    private var fragments = ArrayList<Fragment>()

    override fun onClickHeaderLeft(view: View) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(view: View) {
        // Passes the visible page index, so the tip screen opens on the explanation for the same
        // risk.
        startActivity(MainRiskTipActivity.createIntent(this, view_pager.currentItem))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_main_risk)

        //init Header layout
        setTitleRes(R.string.company_main_risky)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightButtonVisible(R.mipmap.ic_question_mark)

        val intent = this.intent
        val bundle = intent.extras
        // Without extras nothing is built, and the pager is left with no adapter or tabs.
        if (bundle != null) {
            this.arguments = bundle
            initFragments()
            // A limit equal to the page count keeps all four fragments alive, so switching tabs
            // does not recreate them.
            view_pager.offscreenPageLimit = titles.size
            view_pager.adapter = FragmentAdapter(supportFragmentManager, titles, fragments)
            tab_indicator.setCustomMaxTab(4)
            tab_indicator.setTabTitles(titles, UiUtils.dpToPx(this.resources, 12f))
            // The indicator starts on tab 0, matching the pager's default first page.
            tab_indicator.bindViewPager(view_pager, 0)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and finished through AppManager, so its activity stack stays in step
        // with the push in onCreate.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    companion object {
        fun createIntent(context: Context, companyInfo: CompanyInfo): Intent {
            val data = Bundle()
            // The fragments receive the whole bundle, so they look up the company under this key.
            data.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo)
            val intent = Intent(context, MainRiskActivity::class.java)
            intent.putExtras(data)
            return intent
        }
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "主体风险预测")
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, "主体风险预测")
    }

    // Adds one fragment per title, in title order; a second call would append four more and break
    // the match with titles.
    private fun initFragments() {
        RiskPredictionFragment().apply {
            arguments = this@MainRiskActivity.arguments
            fragments.add(this)
        }
        RiskPredictionShixinFragment().apply {
            arguments = this@MainRiskActivity.arguments
            fragments.add(this)
        }
        RiskPredictionShellFragment().apply {
            arguments = this@MainRiskActivity.arguments
            fragments.add(this)
        }
        RiskPredictionBankruptFragment().apply {
            arguments = this@MainRiskActivity.arguments
            fragments.add(this)
        }
    }
}
