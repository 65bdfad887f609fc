// Stand-in for the properties that Kotlin Android Extensions generates for layout fragment_risk_prediction.
package kotlinx.android.synthetic.main.fragment_risk_prediction

import android.support.v4.app.Fragment
import android.widget.LinearLayout
import android.widget.TextView
import cn.daldavel.tower.sc.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart

val Fragment.txt_result: TextView get() = view!!.findViewById(R.id.txt_result)
val Fragment.txt_normal_distribution_title: TextView get() = view!!.findViewById(R.id.txt_normal_distribution_title)
val Fragment.normal_distribution_chart: LineChart get() = view!!.findViewById(R.id.normal_distribution_chart)
val Fragment.txt_pie_chart_title: TextView get() = view!!.findViewById(R.id.txt_pie_chart_title)
val Fragment.pie_chart: PieChart get() = view!!.findViewById(R.id.pie_chart)
val Fragment.txt_reason_title: TextView get() = view!!.findViewById(R.id.txt_reason_title)
val Fragment.reason_panel: LinearLayout get() = view!!.findViewById(R.id.reason_panel)
val Fragment.txt_similar_companies_title: TextView get() = view!!.findViewById(R.id.txt_similar_companies_title)
val Fragment.similar_companies_panel: LinearLayout get() = view!!.findViewById(R.id.similar_companies_panel)
