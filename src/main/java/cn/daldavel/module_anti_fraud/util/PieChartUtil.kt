/*
 * Fills an MPAndroidChart PieChart with one slice per risk-rank probability and draws it as a ring
 * with the group of riskRank written in the centre. drawPieChart styles the chart and legend and
 * gathers entries from hyRiskRankProbList in RiskRank order. It records where the slices for
 * riskRank begin and passes the entries to createDataSet, which sets colors and spacing. Finally
 * it highlights that slice so it stands out.
 */
package cn.daldavel.module_anti_fraud.util

import android.content.Context
import android.graphics.Color
import android.support.v4.content.ContextCompat

import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.module_anti_fraud.R
import cn.daldavel.module_anti_fraud.bean.response.risk.HyRiskRankProbListBean
import cn.daldavel.module_anti_fraud.enums.RiskRank

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.highlight.Highlight

class PieChartUtil {

    /**
     * Six slice colors running from blue to red; the dataset reuses them in turn, so the n-th
     * entry gets colors[n % 6].
     */
    private val colors = arrayListOf(
            Color.parseColor("#3FA1FF"),
            Color.parseColor("#36CBCB"),
            Color.parseColor("#4FC974"),
            Color.parseColor("#FCD444"),
            Color.parseColor("#FC8643"),
            Color.parseColor("#F5495E")
    )

    /**
     * Slices are separated by 2 and a highlighted slice moves out by 5; values are not drawn on
     * the slices.
     */
    private fun createDataSet(list: MutableList<PieEntry>): PieDataSet = PieDataSet(list, "").apply {
        sliceSpace = 2.0f
        selectionShift = 5.0f
        setColors(colors)
        setDrawValues(false)
    }

    fun drawPieChart(context: Context, pieChart: PieChart, riskRank: String, hyRiskRankProbList: List<HyRiskRankProbListBean>) {
        pieChart.apply {
            //点击事件
            setTouchEnabled(false)
            isDragDecelerationEnabled = false
            //圆环格式

            setUsePercentValues(true)
            description.isEnabled = false

            //圆环部分
            isDrawHoleEnabled = true

            //圆环中心颜色
            setHoleColor(Color.WHITE)

            // The hole covers 55 percent of the radius, which leaves room for the two-line centre
            // text.
            holeRadius = 55f


            //中间文字显示
            val rankStr = "企业处于\n${EventDetailListUtil.toRiskRankPair(riskRank).first}风险群"
            //文字部分
            centerText = rankStr
            setCenterTextColor(ContextCompat.getColor(context, R.color.color_black_main))
            setCenterTextSize(14f)
            setDrawCenterText(true)
            // Slice labels are not drawn on the ring itself; they appear only in the legend, which
            // is stacked vertically at the top left.
            setDrawEntryLabels(false)
            setExtraOffsets(10f, 5f, 0f, 5f)
            //图例部分
            legend.apply {
                orientation = Legend.LegendOrientation.VERTICAL
                horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
                verticalAlignment = Legend.LegendVerticalAlignment.TOP
                textColor = ContextCompat.getColor(context, R.color.color_black_lighter)
                textSize = 12f

                xOffset = 15f
                yOffset = 8f
                yEntrySpace = UiUtils.dpToPx(context.resources, 5f).toFloat()
            }


            //数据设置
            var dataIndex = -1
            val list = arrayListOf<PieEntry>()
            // Entries are added rank by rank in reverse enum order, so slice order and colors
            // follow RiskRank rather than the order of hyRiskRankProbList. Items whose name
            // matches no rank's desc are skipped, and a name that appears twice yields two slices.
            // Each label joins the rank text and riskProb * 100 passed to
            // StringUtils.formatPercent.
            RiskRank.values().reversed().forEach { rank ->
                val entryIndex = list.size

                hyRiskRankProbList.forEach {
                    if (rank.desc == it.name) {
                        list.add(PieEntry(it.riskProb.toFloat(), "${EventDetailListUtil.toRiskRankPair(it.name).first}" + " " + StringUtils.formatPercent(it.riskProb * 100)))
                    }
                }

                // dataIndex is the list position of the first entry for riskRank, and it stays -1
                // when no entry was added for riskRank.
                if (rank.desc == riskRank && list.size > entryIndex) {
                    LogUtil.logVerbose("dataIndex", "$entryIndex")
                    dataIndex = entryIndex
                }

            }

            PieData(createDataSet(list)).apply {
                setValueFormatter(PercentFormatter())

            }.also {
                data = it
            }

            // In a pie chart the highlight x is the entry index, so this selects slice dataIndex
            // of dataset 0 and shifts it outward; passing false means no selection listener is
            // called.
            highlightValue(Highlight(dataIndex.toFloat(), 0f, 0), false)
            invalidate()
        }
    }
}
