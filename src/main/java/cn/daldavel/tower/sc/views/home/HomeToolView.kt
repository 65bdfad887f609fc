/*
 * Fills a home-screen tools panel with shortcut entries and moves an indicator as the panel
 * scrolls. onFinishInflate appends defaultRows to toolRows, so seven groups are built in order.
 * Each group becomes one view from buildRow, sized by computeItemWidth and holding up to two
 * labelled icon shortcuts. Tapping a shortcut opens that application through the provider and
 * records an event with reportItemClick. The scroll listener turns each scroll change into a start
 * margin on the indicator through updateIndicator.
 */
package cn.daldavel.tower.sc.views.home

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.port.ScrollViewListener
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.ObservableScrollView
import cn.daldavel.tower.sc.R

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

class HomeToolView : LinearLayout {

    /**
     * Mutable because onFinishInflate appends defaultRows to it; list order is display order. Each
     * inner list may hold at most two items, since buildRow indexes the two labels of
     * item_home_tool.
     */
    val toolRows = arrayListOf(
            arrayListOf(
                    HomeApplicationItem.INDIVIDUAL_BUSINESS,
                    HomeApplicationItem.TRADE_AREA_PORTRAIT
            ),
            arrayListOf(
                    HomeApplicationItem.NEAR_ENT,
                    HomeApplicationItem.REPORT
            ),
            arrayListOf(
                    HomeApplicationItem.NEW_ENT_SCAN,
                    HomeApplicationItem.RISK_SCAN
            ),
            arrayListOf(
                    HomeApplicationItem.HIGH_QUALITY_ENT_RECOMMEND,
                    HomeApplicationItem.NETWORK
            )
    )

    // Alternative tool rows, built but not kept
    init {
        arrayListOf(
                arrayListOf(
                        HomeApplicationItem.MONITOR_COMPANY,
                        HomeApplicationItem.REPOSITORY_CONTENT_INDUSTRY
                ),
                arrayListOf(
                        HomeApplicationItem.EARLY_WARN_COMPANY,
                        HomeApplicationItem.REPOSITORY_CONTENT_MARKET
                ),
                arrayListOf(
                        HomeApplicationItem.MONITOR_SETTING,
                        HomeApplicationItem.REPOSITORY_CONTENT_BUSINESS
                ),
                arrayListOf(
                        HomeApplicationItem.EARLY_WARN_RULE,
                        HomeApplicationItem.STRATEGY_MAP
                )
        )
    }

    /**
     * The last group has one item, so in its view the second label keeps the layout's own text and
     * gets no click listener.
     */
    val defaultRows = arrayListOf(
            arrayListOf(
                    HomeApplicationItem.MONITOR_COMPANY,
                    HomeApplicationItem.MONITOR_SETTING
            ),
            arrayListOf(
                    HomeApplicationItem.EARLY_WARN_COMPANY,
                    HomeApplicationItem.EARLY_WARN_RULE
            ),
            arrayListOf(
                    HomeApplicationItem.CAR
            )
    )

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Uses the item's name string as the event label.
     */
    fun reportItemClick(item: HomeApplicationItem) {
        TCAgent.onEvent(context, "首页", resources.getString(item.resTypeName))
    }

    /**
     * Clones the current constraints of indicator_container, sets only the indicator's start
     * margin to ratio pixels and applies them back.
     */
    fun updateIndicator(ratio: Int) {
        ConstraintSet().apply {
            clone(findViewById<ConstraintLayout>(R.id.indicator_container))
            setMargin(R.id.indicator, ConstraintSet.START, ratio)
            applyTo(findViewById<ConstraintLayout>(R.id.indicator_container))
        }
    }

    /**
     * Each view is computeItemWidth wide with an 8dp top margin, and a 12dp left margin unless it
     * is the first; labels are filled in index order with text, a click handler and a top icon.
     */
    fun buildRow(rowData: ArrayList<HomeApplicationItem>, isFirstRow: Boolean): View {
        return LayoutInflater.from(context).inflate(R.layout.item_home_tool, findViewById<LinearLayout>(R.id.ll_tools_container), false).apply {
            val textViews = arrayListOf(
                    findViewById<TextView>(R.id.txt_first),
                    findViewById<TextView>(R.id.txt_second)
            )

            val itemWidth = computeItemWidth()

            layoutParams = ViewGroup.MarginLayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = UiUtils.dpToPx(resources, 8f)
                leftMargin = if (isFirstRow) {
                    0
                } else {
                    UiUtils.dpToPx(resources, 12f)
                }
            }

            rowData.forEachIndexed { index, item ->
                val textView = textViews[index]
                textView.text = resources.getString(item.resTypeName)
                textView.setOnClickListener {
                    ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openHomeApplication(item)
                    reportItemClick(item)
                }
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.resHomeIcon, 0, 0)
            }
        }
    }

    /**
     * A quarter of the screen width left after three 12dp gaps. On a 1080px screen where 12dp is
     * 36px, this gives (1080 - 108) / 4 = 243.
     */
    fun computeItemWidth(): Int {
        val padding = 0
        val offset = UiUtils.dpToPx(resources, 12f)
        return (resources.displayMetrics.widthPixels + padding - (padding * 1) - (offset * 3)) / 4
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Must run before the loop below so that the default groups are built after the tool
        // groups.
        toolRows.addAll(defaultRows)

        toolRows.forEachIndexed { index, rowData ->
            val view = buildRow(rowData, index == 0)
            findViewById<LinearLayout>(R.id.ll_tools_container).addView(view)
        }

        findViewById<ObservableScrollView>(R.id.tools_container).setScrollViewListener(object : ScrollViewListener {
            override fun onScrollChanged(scrollView: ObservableScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
                // Integer arithmetic, so the ratio truncates: with 18dp as 54px, y = 10, a
                // container 1500 wide and a screen 1080 wide, offset is 540, remain is 420 and the
                // margin becomes 540 / 420 = 1 pixel.
                val offset = UiUtils.dpToPx(resources, 18f) * y
                val rowContainerWidth = findViewById<LinearLayout>(R.id.ll_tools_container).width
                val scrollViewContainerWidth = resources.displayMetrics.widthPixels
                val remain = rowContainerWidth - scrollViewContainerWidth
                val ratio = offset / remain
                updateIndicator(ratio)
            }
        })
    }

}
