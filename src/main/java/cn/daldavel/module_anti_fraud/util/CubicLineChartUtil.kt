/*
 * Draws a fixed bell-shaped reference curve in an MPAndroidChart LineChart and marks a given (x,
 * y) position on it. drawChart is the entry point: it styles the chart and axes, asks findIndex
 * where x falls among curvePoints, and splits the curve there into a left part and a right part
 * that both contain (x, y). It then builds four datasets through the create helpers: two filled
 * cubic curves, a dashed vertical line and a single dot. Finally it highlights the dot and
 * attaches a LineChartMarkView that shows hyRank beside it. curvePoints is shared read-only state
 * used by findIndex and drawChart.
 */
package cn.daldavel.module_anti_fraud.util

import android.content.Context
import android.graphics.Color
import android.support.annotation.ColorInt
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat

import cn.daldavel.module_anti_fraud.R

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.Utils

/**
 * Holds 21 fixed reference points, with x running from 0 to 0.6 in steps of 0.03 and y symmetric
 * around the peak of 3.99 at x = 0.30; the split logic depends on these x values staying in
 * ascending order.
 */
class CubicLineChartUtil {

    //参考曲线上点的坐标（近似正态分布）
    private val curvePoints = arrayListOf(Entry(0f, 0.04f), Entry(0.03f, 0.10f), Entry(0.06f, 0.22f), Entry(0.09f, 0.44f), Entry(0.12f, 0.79f),
            Entry(0.15f, 1.30f), Entry(0.18f, 1.94f), Entry(0.21f, 2.66f), Entry(0.24f, 3.33f), Entry(0.27f, 3.81f),
            Entry(0.30f, 3.99f), Entry(0.33f, 3.81f), Entry(0.36f, 3.33f), Entry(0.39f, 2.66f), Entry(0.42f, 1.94f),
            Entry(0.45f, 1.30f), Entry(0.48f, 0.79f), Entry(0.51f, 0.44f), Entry(0.54f, 0.22f), Entry(0.57f, 0.10f),
            Entry(0.6f, 0.04f))

    /**
     * 二分法才找分界点
     * @param value Float
     * @return Int 找不到时为 -1
     */
    fun findIndex(value: Float): Int {
        // Binary search for the last point whose x is at most value; a value below the first x
        // gives 0 and a value beyond the last x gives 20. E.g. value 0.10: index 10 (x 0.30) and
        // its neighbour 9 (x 0.27) are both too large, so to becomes 9; index 4 (x 0.12) is too
        // large but index 3 (x 0.09) is not, so 3 is returned.
        var from = 0
        var to = curvePoints.size
        while (from < to) {
            val index = (to - from) / 2 + from
            when {
                curvePoints[index].x == value -> return index
                curvePoints[index].x > value -> {
                    if (index == 0) return index
                    if (curvePoints[index - 1].x <= value) return index - 1
                    // The neighbour at index - 1 was just found to lie above value, and to is
                    // exclusive, so the range can end before that neighbour.
                    to = index - 1
                }
                curvePoints[index].x < value -> {
                    if (index == curvePoints.size - 1) return index
                    if (curvePoints[index + 1].x >= value) return index
                    from = index + 1
                }
            }
        }
        return -1
    }

    /**
     * Builds a vertical line at x from 0 up to 0.5 above y, so it passes through the marked point
     * and ends a little above it; all three entries share x, so LINEAR mode gives one straight
     * segment.
     */
    fun createLineDataSet(x: Float, y: Float, @ColorInt color: Int, label: String): LineDataSet =
            LineDataSet(arrayListOf(Entry(x, 0f), Entry(x, y), Entry(x, y + 0.5f)), label).apply {
                mode = LineDataSet.Mode.LINEAR //直线连接各点
                // Dashes of 10 with gaps of 5 and no phase offset.
                enableDashedLine(10f, 5f, 0f)
                // Half of 1 dp in pixels, the same width used for the axes and the curves.
                lineWidth = Utils.convertDpToPixel(1f) / 2
                setDrawCircles(false)
                this.color = color
                circleRadius = 3f
                setCircleColor(color)
            }

    /**
     * Builds a one-entry dataset whose only visible part is a circle of radius 4 at (x, y);
     * drawChart highlights this dataset, so the marker is placed at this dot.
     */
    fun createPointDataSet(x: Float, y: Float, @ColorInt color: Int, label: String): LineDataSet =
            LineDataSet(arrayListOf(Entry(x, y)), label).apply {
                mode = LineDataSet.Mode.LINEAR //直线连接各点
                this.color = color
                setDrawCircles(true)
                circleRadius = 4f
                setCircleColor(color)
                // Zero width and a transparent color hide the crosshair that highlighting this dot
                // would otherwise draw.
                highlightLineWidth = 0f
                highLightColor = Color.TRANSPARENT
            }

    /**
     * 加载参考曲线图
     * @param context Context
     * @param lineChart LineChart
     * @param isHighRisk Boolean
     * @param hyRank String
     * @param x Float
     * @param y Float
     */
    fun drawChart(context: Context, lineChart: LineChart, isHighRisk: Boolean, hyRank: String, x: Float, y: Float) {
        // Red is used for high risk and blue otherwise, for the curves, line, dot and marker; the
        // fill drawable follows the same choice.
        val mainColor = if (isHighRisk) "#F5495E" else "#3D7EFF"
        val mainDrawable = if (isHighRisk) R.drawable.bg_line_chart_fill_red else R.drawable.bg_line_chart_fill_blue
        val color = Color.parseColor(mainColor)
        //Title
        lineChart.description.isEnabled = false
        //Other
        lineChart.apply {
            //点击效果
            setTouchEnabled(false)
            //可移动
            isDragEnabled = true
            setScaleEnabled(true)
        }
        lineChart.xAxis.apply {
            //坐标
            position = XAxis.XAxisPosition.BOTTOM_INSIDE
            // Because the points span 0 to 0.6, the x axis runs from -0.03 to 0.61, which leaves a
            // margin before the first point and a smaller one after the last.
            axisMaximum = curvePoints.last().x + 0.01f
            axisMinimum = curvePoints[0].x - 0.03f
            axisLineWidth = Utils.convertDpToPixel(1f) / 2
            axisLineColor = Color.parseColor("#dbdfe4")
            setDrawGridLines(false)
            setDrawLabels(false)
        }

        lineChart.axisLeft.apply {
            //坐标
            setLabelCount(6, false)
            // The y axis starts at 0, so the curve tails (y 0.04) sit just above the axis line.
            axisMinimum = 0f
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            setDrawGridLines(false)
            setDrawLabels(false)
            yOffset = 20f
            axisLineColor = Color.parseColor("#dbdfe4")
            axisLineWidth = Utils.convertDpToPixel(1f) / 2
        }
        lineChart.axisRight.apply {
            isEnabled = false
        }
        lineChart.legend.isEnabled = false
        //Data(Line)
        val splitIndex = findIndex(x)
        val lessPoints = arrayListOf<Entry>()
        val largePoints = arrayListOf<Entry>()
        curvePoints.forEachIndexed { i, entry ->
            if (i <= splitIndex) {
                lessPoints.add(entry)
            } else {
                largePoints.add(entry)
            }
        }

        // Appending (x, y) to the left part and prepending it to the right part makes both curves
        // meet exactly at the marked point, with no gap.
        lessPoints.add(Entry(x, y))
        largePoints.add(0, Entry(x, y))

        // The left part is filled with the risk-colored drawable and the right part with a white
        // one, so only the area up to x appears shaded.
        val cubicDataSet = createCubicDataSet(context, lessPoints, "left", mainDrawable, color)
        val rightCubic = createCubicDataSet(context, largePoints, "right", R.drawable.soild_white, color)
        val line = createLineDataSet(x, y, color, "line")

        val point = createPointDataSet(x, y, color, "point")

        lineChart.data = LineData(cubicDataSet, rightCubic, line, point).apply {
            setDrawValues(false)
        }
        // Touch is disabled, so the highlight is set here in code; it selects the point dataset at
        // (x, y), and the marker is drawn at this highlighted value.
        lineChart.highlightValue(Highlight(x, y, 3))
        // The marker shows hyRank in the risk color, and the chart reference lets it keep itself
        // inside the chart bounds.
        val markView = LineChartMarkView(context, hyRank, color)
        markView.chartView = lineChart // For bounds control
        lineChart.marker = markView


        // Redraws the chart so the new data, axes and marker all appear at once.
        lineChart.invalidate()
    }

    /**
     * 创建带填充的贝塞尔曲线数据集
     */
    fun createCubicDataSet(ctx: Context, list: ArrayList<Entry>, label: String, @DrawableRes drawable: Int, @ColorInt color: Int): LineDataSet = LineDataSet(list, label).apply {
        // A cubic Bézier with intensity 0.2 smooths the path between the sampled points.
        mode = LineDataSet.Mode.CUBIC_BEZIER // 贝塞尔曲线
        cubicIntensity = 0.2f

        setDrawFilled(true)
        lineWidth = Utils.convertDpToPixel(1f) / 2
        setDrawCircles(false)



        this.color = color
        fillDrawable = ContextCompat.getDrawable(ctx, drawable)
        // Only a vertical dashed highlight line is drawn, in the curve color and half a dp wide,
        // so a highlighted curve entry gets a drop line but no horizontal line.
        setDrawHorizontalHighlightIndicator(false)
        enableDashedHighlightLine(10f, 5f, 0f)

        circleRadius = 4f
        setCircleColor(color)
        highlightLineWidth = Utils.convertDpToPixel(1f) / 2
        highLightColor = color


    }
}
