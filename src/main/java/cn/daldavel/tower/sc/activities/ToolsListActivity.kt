/*
 * Shows a fixed catalogue of home-screen tools, grouped under four titled sections, in a vertical
 * RecyclerView. initViews fills toolGroups once, and ToolAdapter binds each group to a row holding
 * a title and a FlowLayout of icon-over-label TextViews, sized so that four fit per row. Tapping a
 * tool asks the ISCApplicationProvider resolved through ARouter to open it, then logs a TCAgent
 * event under the same page name that onResume and onPause use for page timing. Leaving through
 * the header back button or the hardware back key goes through AppManager, matching the push done
 * in onCreate.
 */
package cn.daldavel.tower.sc.activities

import android.os.Bundle
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.HomeApplicationItem.*
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.FlowLayout
import cn.daldavel.tower.sc.R

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

import java.util.ArrayList

class ToolsListActivity : BaseActivity() {

    /**
     * Filled once by buildToolGroups from initViews; each group becomes one adapter position, in
     * insertion order.
     */
    private val toolGroups: ArrayList<ToolsGroup> = ArrayList()

    override fun onClickHeaderLeft(v: View) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so the window is set up before the base activity's own
        // setup.
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_tools_list)
        initViews()
    }

    override fun onPause() {
        super.onPause()
        // onPageEnd here pairs with onPageStart in onResume; both must use the same page name for
        // the visit to be tracked as one.
        TCAgent.onPageEnd(this, "全部工具")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "全部工具")
    }

    private fun reportToolClick(item: HomeApplicationItem) {
        // The event label is the tool's display name from its string resource, so it follows the
        // current locale.
        TCAgent.onEvent(this, "全部工具", resources.getString(item.resTypeName))
    }

    /**
     * Appends the four groups to the given list; calling it again adds duplicates.
     */
    private fun buildToolGroups(toolsGroup: ArrayList<ToolsGroup>) {
        val monitor = ToolsGroup(
                "风险监控",
                arrayListOf(MONITOR_COMPANY, EARLY_WARN_COMPANY, MONITOR_SETTING, EARLY_WARN_RULE))
        val sale = ToolsGroup(
                "智能获客",
                arrayListOf(NEAR_ENT, NEW_ENT_SCAN, HIGH_QUALITY_ENT_RECOMMEND, TRADE_AREA_PORTRAIT)
        )
        val report = ToolsGroup(
                "企业透视",
                arrayListOf(REPORT, RISK_SCAN, NETWORK)
        )
        val other = ToolsGroup(
                "其他工具",
                arrayListOf(CAR)
        )

        toolsGroup.add(monitor)
        toolsGroup.add(sale)
        toolsGroup.add(report)
        toolsGroup.add(other)
    }

    private fun createToolView(item: HomeApplicationItem, isLastInRow: Boolean = false): TextView {
        val resTypeName = resources.getString(item.resTypeName)
        return createItemTextView(resTypeName, item.resMoreIcon, isLastInRow)
    }

    /**
     * A topId of 0 sets no top drawable, because a zero resource id clears that drawable slot.
     */
    private fun createItemTextView(text: String, @DrawableRes topId: Int = 0, isLastInRow: Boolean = false): TextView {
        val textView = TextView(this)
        textView.gravity = Gravity.CENTER
        textView.compoundDrawablePadding = UiUtils.dpToPx(resources, 10f)
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_black_main))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                topId,
                0,
                0
        )
        textView.text = text
        // Width comes from calcItemWidth(4) no matter how many tools the group has, so a one-tool
        // group still gets a quarter-width item.
        textView.layoutParams = ViewGroup.MarginLayoutParams(calcItemWidth(4), ViewGroup.MarginLayoutParams.WRAP_CONTENT).apply {
            topMargin = UiUtils.dpToPx(resources, 15f)
            // Only the fourth item of each row drops its right margin, so four widths plus three
            // 10dp gaps add up to the content width.
            rightMargin = if (isLastInRow) 0 else UiUtils.dpToPx(resources, 10f)
        }
        return textView
    }

    /**
     * Content width is screen width minus 20dp padding on each side and 10dp between items. For
     * example, at 1080px and 3 px per dp: 1080 - 120 - 3*30 = 870, and 870 / 4 = 217px by integer
     * division, so a few pixels can remain unused.
     */
    private fun calcItemWidth(itemPerRow: Int): Int {
        val pageWidth = resources.displayMetrics.widthPixels
        val padding = UiUtils.dpToPx(resources, 20f) * 2
        val space = UiUtils.dpToPx(resources, 10f) * (itemPerRow - 1)
        return (pageWidth - padding - space) / itemPerRow
    }

    private fun initViews() {
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        setPageTitle("全部工具")
        buildToolGroups(toolGroups)
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = ToolAdapter()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here and routed through AppManager so the activity leaves its stack the
        // same way as the header button.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            true
        } else super.onKeyDown(keyCode, event)
    }

    data class ToolsGroup(val typeName: String, val tools: ArrayList<HomeApplicationItem>)

    inner class ToolAdapter : RecyclerView.Adapter<ToolAdapter.ToolViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
            return ToolViewHolder(LayoutInflater.from(this@ToolsListActivity).inflate(R.layout.item_tool_list, parent, false))
        }

        override fun getItemCount(): Int = toolGroups.size

        override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
            val toolsGroup = toolGroups[position]
            holder.titleView.text = toolsGroup.typeName
            // Holders are recycled between groups, so earlier tool views must be cleared before
            // adding this group's tools.
            holder.flowLayout.removeAllViews()
            toolsGroup.tools.forEachIndexed { index, tool ->
                holder.flowLayout.addView(
                        createToolView(tool, (index % 4) == 3).apply {
                            setOnClickListener {
                                // Opening the tool is delegated to the provider found by interface
                                // type through ARouter; the click is logged after the navigation
                                // call returns.
                                ARouter.getInstance().navigation(ISCApplicationProvider::class.java)
                                        .openHomeApplication(tool)
                                reportToolClick(tool)
                            }
                        }
                )
            }
        }

        inner class ToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.title_text)
            val flowLayout: FlowLayout = itemView.findViewById(R.id.flow_layout)
        }
    }
}
