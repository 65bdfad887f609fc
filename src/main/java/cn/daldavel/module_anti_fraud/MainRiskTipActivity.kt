/*
 * Shows explanation pages for the four risk types, with one TipsFragment per tab, and tells each
 * fragment its position under BUNDLE_KEY_INDEX. createIntent carries the starting tab index, and
 * onCreate applies it to both the tab indicator and the ViewPager so that they open on the same
 * page. The screen reuses the layout of MainRiskActivity, and both the back key and the header
 * button finish through AppManager.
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
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.module_anti_fraud.fragment.TipsFragment
import kotlinx.android.synthetic.main.activity_main_risk.*

/**
 * 主体风险预测说明页面
 */
class MainRiskTipActivity : BaseActivity() {

    private val titles = arrayListOf("吊销风险","失信风险","空壳风险","破产风险")

    private var fragments = ArrayList<Fragment>()

    override fun onClickHeaderLeft(view: View) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_main_risk)

        //init Header layout
        setTitleRes(R.string.company_main_risky_tips)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)

        val intent = this.intent
        val bundle = intent.extras
        if (bundle != null) {
            // getInt yields 0 when the key is absent, so a missing index opens the first tab; the
            // value is not checked against titles.size.
            val index = bundle.getInt("BUNDLE_KEY_INDEX")
            initFragments()
            view_pager.offscreenPageLimit = titles.size
            view_pager.adapter = FragmentAdapter(supportFragmentManager, titles, fragments)
            tab_indicator.setCustomMaxTab(4)
            tab_indicator.setTabTitles(titles, UiUtils.dpToPx(this.resources, 12f))
            // The indicator and the pager both get the index, so the highlighted tab and the shown
            // page agree, for example index 2 selects the third title and page.
            tab_indicator.bindViewPager(view_pager, index)
            view_pager.currentItem = index
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        fun createIntent(context: Context, index:Int): Intent {
            val data = Bundle()
            data.putInt("BUNDLE_KEY_INDEX", index)
            val intent = Intent(context, MainRiskTipActivity::class.java)
            intent.putExtras(data)
            return intent
        }
    }

    // Fragment i receives index i, in the same order as titles, so each page can show the tip for
    // its own risk type.
    private fun initFragments() {
        TipsFragment().apply {
            arguments = Bundle().apply {
                putInt("BUNDLE_KEY_INDEX", 0)
            }
            fragments.add(this)
        }
        TipsFragment().apply {
            arguments = Bundle().apply {
                putInt("BUNDLE_KEY_INDEX", 1)
            }
            fragments.add(this)
        }
        TipsFragment().apply {
            arguments = Bundle().apply {
                putInt("BUNDLE_KEY_INDEX", 2)
            }
            fragments.add(this)
        }
        TipsFragment().apply {
            arguments = Bundle().apply {
                putInt("BUNDLE_KEY_INDEX", 3)
            }
            fragments.add(this)
        }
    }

}
