/*
 * Shows a revocation risk forecast for one company and fills a scrolling page with optional
 * sections: a result sentence, a curve chart, a pie chart, similar company names, main influencing
 * factors and past forecast records. The base page fragment obtains the main result from
 * createObservable and passes it to onDataLoaded, while loadHistories fetches the record history
 * in parallel on its own subscription. The two requests share the resultLoaded and historiesLoaded
 * flags, so whichever finishes second draws the records. Each section stays hidden until its data
 * is present and non-empty. The company comes from the fragment arguments read in onCreate.
 */
package cn.daldavel.module_anti_fraud.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BasePageFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.module_anti_fraud.R
import cn.daldavel.module_anti_fraud.bean.response.risk.HistoryForecastRecord
import cn.daldavel.module_anti_fraud.bean.response.risk.HyRankPlotBean
import cn.daldavel.module_anti_fraud.bean.response.risk.HyRiskRankProbListBean
import cn.daldavel.module_anti_fraud.bean.response.risk.RiskPredictionBean
import cn.daldavel.module_anti_fraud.network.ApiHelper
import cn.daldavel.module_anti_fraud.util.CubicLineChartUtil
import cn.daldavel.module_anti_fraud.util.EventDetailListUtil
import cn.daldavel.module_anti_fraud.util.PieChartUtil
import cn.daldavel.module_anti_fraud.util.wrapRiskColor

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class RiskPredictionFragment : BasePageFragment<RiskPredictionBean>() {
    /**
     * Read from the arguments in onCreate and dereferenced with !! by both requests, so it must be
     * set before any load starts.
     */
    private var companyInfo: CompanyInfo? = null
    /**
     * Set in onDataLoaded before any section is drawn, because the chart, the factor colouring and
     * whether factors appear at all depend on it.
     */
    private var highRisk: Boolean = false
    /**
     * These two flags track which of the two parallel requests has finished, so the history
     * records are drawn only once both have arrived.
     */
    private var resultLoaded: Boolean = false
    private var historiesLoaded: Boolean = false
    /**
     * Holds every history subscription, including the ones re-created after login, so that
     * onDestroyView can dispose them together.
     */
    private val historyDisposables: MutableList<Disposable> = mutableListOf()
    private val histories: MutableList<HistoryForecastRecord.NodeListBean> = mutableListOf()

    override fun getLayoutResId(): Int {
        return R.layout.fragment_risk_prediction
    }

    /**
     * Fetches past forecast records off the main thread, sorts them newest first and stores them
     * in histories. They are drawn only if the main result has already been shown; otherwise
     * onDataLoaded draws them later.
     */
    private fun loadHistories() {
        historyDisposables.add(
            ApiHelper.getAntiFraudApi().getRiskPredictionHistory(companyInfo!!.antiFraudId)
                .subscribeOn(Schedulers.io())
                .map {
                    it.data.nodeList
                }
                .map {
                    // order records by date, newest first
                    for (i in 0 until it.size) {
                        for (j in i until it.size) {
                            val iDate = it[i].date
                            val jDate = it[j].date
                            if (iDate < jDate) {
                                val temp = it[i]
                                it[i] = it[j]
                                it[j] = temp
                            }
                        }
                    }
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    historiesLoaded = true
                    // The list is replaced rather than appended to, so a refresh does not keep
                    // records from an earlier load.
                    histories.clear()
                    histories.addAll(it)
                    if (resultLoaded && histories.isNotEmpty()) {
                        showForecastRecords(histories)
                    }
                }, object : NetworkExceptionHandler() {
                    override fun onError(e: Throwable) {
                        LogUtil.logException(e)
                    }

                    // After a login triggered by the error handler, the request runs again and
                    // adds a new disposable.
                    override fun doAfterLogin() {
                        loadHistories()
                    }
                })
        )
    }

    /**
     * Resets both flags and starts the history request, then returns the main request, which emits
     * only the data part of the response.
     */
    override fun createObservable(): Observable<RiskPredictionBean?> {
        resultLoaded = false
        historiesLoaded = false
        loadHistories()
        return ApiHelper.getAntiFraudApi().getRiskPrediction(companyInfo!!.antiFraudId)
            .subscribeOn(Schedulers.io())
            .map {
                it?.data
            }
    }

    @SuppressLint("SetTextI18n")
    override fun onDataLoaded(bean: RiskPredictionBean?) {
        // Marks the result as arrived even when the bean is null, so a later history response
        // still sees the correct state.
        resultLoaded = true
        if (bean == null) {
            showError(ErrorType.noData)
            return
        }

        val risk: RiskPredictionBean.EvaluateDtoBean? = bean.evaluateDto
        view!!.findViewById<TextView>(R.id.txt_result).visibility = View.VISIBLE
        // When there is no evaluation, the result shows the lowest rank text and is not high risk.
        // Otherwise, the rank text and the high-risk flag both come from the riskRank value.
        val (dxRiskStr, highLevelRisk) = if (risk == null) {
            "极低" to false
        } else {
            EventDetailListUtil.toRiskRankPair(risk.riskRank)
        }
        highRisk = highLevelRisk
        view!!.findViewById<TextView>(R.id.txt_result).text = "分析结果显示，该企业未来一年内发生吊销风险可能$dxRiskStr"
        view!!.findViewById<TextView>(R.id.txt_result).isSelected = highRisk


        if (risk != null) {
            // set normal distribution chart
            if (!risk.hyRankPlot.isNullOrEmpty()) {
                showNormalDistribution(risk.hyRank, risk.hyRankPlot, risk.hyRankXPosition)
            }

            if (!risk.hyRiskRankProbList.isNullOrEmpty()) {
                // show rank ratio pie chart
                showPieChart(risk.riskRank, risk.bigHyname, risk.hyRiskRankProbList)
            }

            if (!risk.revokeCompanyNameList.isNullOrEmpty()) {
                // show similar companies
                showSimilarCompanies(risk.revokeCompanyNameList)
            }
        }

        // Feature reasons appear only for a high-risk result that carries them.
        if (highRisk && bean.featuresRes != null) {
            // show feature reasons
            showFeatureReasons(bean.featuresRes)
        }

        // Covers the case where the history request finished first and therefore skipped drawing
        // the records.
        if (historiesLoaded && histories.isNotEmpty()) {
            showForecastRecords(histories)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showForecastRecords(histories: List<HistoryForecastRecord.NodeListBean>) {
        view!!.findViewById<TextView>(R.id.txt_forecast_records_title).visibility = View.VISIBLE
        view!!.findViewById<FrameLayout>(R.id.forecast_records_panel).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.txt_forecast_records_title).text = "最近10次吊销预测记录"
        // Each record gets its own inflated row appended to forecast_records. Rows are added,
        // never removed, on each call.
        histories.forEachIndexed { index, it ->
            val panel = LayoutInflater.from(context).inflate(R.layout.include_forecast_record, view!!.findViewById(R.id.forecast_records_panel), false)
            panel.findViewById<TextView>(R.id.txt_date).text = DateUtils.formatDateOrEmpty(it.date)
            panel.findViewById<TextView>(R.id.txt_rank).text = StringUtils.trimOrPlaceholder(it.riskRank)
            panel.findViewById<TextView>(R.id.txt_score).text = StringUtils.trimOrPlaceholder(it.riskScore)
            // Alternates the row background: index 0 is unselected, index 1 is selected, and so
            // on.
            panel.isSelected = index % 2 != 0
            view!!.findViewById<LinearLayout>(R.id.forecast_records).addView(panel)
        }
    }

    private fun showNormalDistribution(risk: String, risks: List<HyRankPlotBean>, myPosition: Double) {
        view!!.findViewById<TextView>(R.id.txt_normal_distribution_title).visibility = View.VISIBLE
        view!!.findViewById<LineChart>(R.id.normal_distribution_chart).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.txt_normal_distribution_title).text = "企业信用表现"

        // Caps the marker position at 0.57 and then uses a y of 0.1. For example, 0.8 gives (0.57,
        // 0.1), while 0.3 gives (0.3, y of the first plot point).
        val x = if (myPosition >= 0.57) 0.57 else myPosition
        val y = if (myPosition >= 0.57) 0.1 else risks[0].y

        val cubicLineChartUtil = CubicLineChartUtil()
        cubicLineChartUtil.drawChart(
            context!!, view!!.findViewById(R.id.normal_distribution_chart), highRisk,
            risk, x.toFloat(), y.toFloat()
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showPieChart(strongRisk: String, regName: String?, bottomCompanies: List<HyRiskRankProbListBean>) {
        view!!.findViewById<TextView>(R.id.txt_pie_chart_title).visibility = View.VISIBLE
        view!!.findViewById<PieChart>(R.id.pie_chart).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.txt_pie_chart_title).text =
            if (StringUtils.isBlank(regName) || regName.equals("NAN", true)) {
                "各级风险群占比"
            } else {
                "${regName}各级风险群占比"
            }

        PieChartUtil().drawPieChart(
            context!!,
            view!!.findViewById(R.id.pie_chart),
            strongRisk,
            bottomCompanies
        )
    }

    @SuppressLint("SetTextI18n")
    private fun showFeatureReasons(res: RiskPredictionBean.FeaturesResBean) {
        view!!.findViewById<TextView>(R.id.txt_reason_title).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.reason_panel).visibility = View.VISIBLE

        view!!.findViewById<TextView>(R.id.txt_reason_title).text = "影响预测结果的主要因素"
        // Each triple holds the label, the value, and the unit shown after the value.
        val values = listOf(
            Triple("成立", res.establishedYears, "年"),
            Triple("注册资本变更", res.regcapChangeCnt, "次"),
            Triple("股东变更", res.shareChangeCnt, "次"),
            Triple("地址变更", res.addressChangeCnt, "次"),
            Triple("法人变更", res.frChangeCnt, "次"),
            Triple("涉及该公司的裁判文书有", res.judgedocCnt, "篇"),
            Triple("涉及该公司(3年内)招投标有", res.biddingCnt, "次"),
            Triple("涉及该公司的商标注册数有", res.tradeMarkCnt, "个"),
            Triple("该公司所在行业企业吊销率为", StringUtils.formatPercentValue(res.industryDxRate), ""),
            Triple("网络图股东的对外投资或者任职企业中有", res.networkShareOrPosRevokedCnt, "家企业吊销"),
            Triple("网络图法人的对外投资或者任职的公司中有", res.networkFrRevokedCnt, "家企业吊销"),
            Triple("网络图股东对外投资或者任职的公司中被执行的公司有", res.networkShareOrPosZhixingCnt, "家"),
            Triple("网络图股东对外投资或者任职企业作为被告有", res.networkShareOrPosJudgeDocCnt, "篇裁判文书"),
            Triple("全部关联公司作为被告有", res.networkAllLinkJudgedocCnt, "篇裁判文书"),
            Triple("网络图法人的对外投资或者任职的公司作为被告有", res.networkFrJudgedocCnt, "篇裁判文书")
        )

        for (item in values) {
            // Factors with a null value are skipped, so the panel lists only the fields the
            // response filled.
            if (item.second != null) {
                val textView = LayoutInflater.from(context).inflate(R.layout.include_main_risk_txt, view!!.findViewById(R.id.reason_panel), false)
                    .findViewById<TextView>(R.id.txt)
                // The value is wrapped in coloured markup that depends on highRisk and parsed as
                // HTML, so the colour shows inside the sentence.
                textView.text = Html.fromHtml(item.first + wrapRiskColor(item.second, highRisk) + item.third)

                view!!.findViewById<LinearLayout>(R.id.reason_panel).addView(textView)
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSimilarCompanies(companies: List<String>) {
        view!!.findViewById<TextView>(R.id.txt_similar_companies_title).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.similar_companies_panel).visibility = View.VISIBLE

        view!!.findViewById<TextView>(R.id.txt_similar_companies_title).text = "与主体企业相似度较高10家企业"
        // Each company name becomes its own text row in the panel, in the order the list gives.
        companies.forEach {
            val textView = LayoutInflater.from(context).inflate(R.layout.include_main_risk_txt, view!!.findViewById(R.id.similar_companies_panel), false)
                .findViewById<TextView>(R.id.txt)
            textView.text = it
            view!!.findViewById<LinearLayout>(R.id.similar_companies_panel).addView(textView)
        }
    }

    override fun onContentViewCreated(view: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, companyInfo stays null. If the parcelable is missing, a default
        // CompanyInfo is used instead.
        val arguments = arguments ?: return
        companyInfo = arguments.getParcelable<CompanyInfo>("BUNDLE_KEY_COMPANY_INFO")
            ?: CompanyInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the history subscriptions, so their callbacks cannot call view!! after
        // the view is gone. view!! throws in that state.
        RxUtils.disposeAll(historyDisposables)
    }

    override fun shouldAutoRefresh(): Boolean {
        return true
    }

    override fun initViews() {
    }
}
