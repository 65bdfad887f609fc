/*
 * Shows a listing-overview page with its own header layout: a title, a stock-type label and a back
 * button above a ListingOverviewFragment in sub_view_content. onCreate reads a StockType from the
 * intent extras under "stockType", turns it into a label and wires the header. It then adds the
 * fragment using the same extras. The back button and back key close the page via AppManager, and
 * onResume and onPause bracket each visit with page events.
 */
package cn.daldavel.listing

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.listing.fragment.ListingOverviewFragment

import com.tendcloud.tenddata.TCAgent

@Route(path = "/ipo/ListingOverviewActivity")
class ListingOverviewActivity : AppCompatActivity(), View.OnClickListener {

    private fun loadFragment(intent: Intent?) {
        // Returns early when there is no intent or when a fragment already sits in the container,
        // for example one restored after recreation, so a second one is not added.
        if (intent == null || supportFragmentManager.findFragmentById(R.id.sub_view_content) != null) return
        val fragment = ListingOverviewFragment()
        fragment.arguments = intent.extras
        val supportFragmentManager = this.supportFragmentManager
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(R.id.sub_view_content, fragment)
        beginTransaction.commit()
    }

    /**
     * Besides the stock-type label, this also sets the fixed title and registers the back button
     * listener, so it has to run after setContentView for the header to work.
     */
    private fun setStockTypeText(s: String) {
        findViewById<TextView>(R.id.txt_title).text = "上市概况"
        findViewById<TextView>(R.id.txt_stock_type).text = s
        findViewById<ImageView>(R.id.btn_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when {
            v!!.id == R.id.btn_back -> AppManager.getInstance().finishCurrentActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_listing_overview)
        // The intent must carry extras holding a StockType under "stockType". Missing extras throw
        // at the !!, and a missing key throws at the non-null cast. A, B and NEEQ each get their
        // own label, and every other StockType value takes the else label.
        setStockTypeText(when (intent!!.extras!!.getSerializable("stockType") as StockType) {
            StockType.A -> "A股"
            StockType.B -> "B股"
            StockType.NEEQ -> "新三板"
            else -> "非上市"})
        loadFragment(intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                AppManager.getInstance().finishCurrentActivity()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Uses the same page name as onResume so the start and end events pair up.
        TCAgent.onPageEnd(this, "${getString(HomeApplicationItem.REPORT.resTypeName)}-上市概况")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "${getString(HomeApplicationItem.REPORT.resTypeName)}-上市概况")
    }
}
