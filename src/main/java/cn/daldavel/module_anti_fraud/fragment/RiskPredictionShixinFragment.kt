/*
 * Loads a company's dishonesty-risk prediction and renders it as a result sentence, an optional
 * distribution curve, pie chart, similar-company list and reason list. onCreate reads the company
 * from the arguments, createObservable fetches the prediction on the IO scheduler using that
 * company's antiFraudId, and onDataLoaded fills the views. onDataLoaded sets isHighRisk before
 * anything is drawn, and the curve drawing and the reason rows read that flag, so the flag must be
 * set first. Each section stays hidden unless its data is present.
 */
package cn.daldavel.module_anti_fraud.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BasePageFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.module_anti_fraud.R
import cn.daldavel.module_anti_fraud.bean.response.risk.HyRankPlotBean
import cn.daldavel.module_anti_fraud.bean.response.risk.HyRiskRankProbListBean
import cn.daldavel.module_anti_fraud.bean.response.risk.RiskPredictionShixinBean
import cn.daldavel.module_anti_fraud.network.ApiHelper
import cn.daldavel.module_anti_fraud.util.CubicLineChartUtil
import cn.daldavel.module_anti_fraud.util.EventDetailListUtil
import cn.daldavel.module_anti_fraud.util.PieChartUtil
import cn.daldavel.module_anti_fraud.util.wrapRiskColor
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_risk_prediction.*

class RiskPredictionShixinFragment : BasePageFragment<RiskPredictionShixinBean>() {

    // Set in onCreate only when arguments exist; createObservable dereferences it with !!, so the
    // fetch needs onCreate to have run with arguments.
    private var companyInfo: CompanyInfo? = null

    override fun getLayoutResId(): Int = R.layout.fragment_risk_prediction

    override fun initViews() {
    }

    override fun onContentViewCreated(view: View) {
    }

    override fun createObservable(): Observable<RiskPredictionShixinBean> {
        // The request uses the antiFraudId of the company read in onCreate, and the map step then
        // passes on only the response's data field.
        return ApiHelper.getAntiFraudApi().getRiskPredictionShixin(companyInfo!!.antiFraudId)
            .subscribeOn(Schedulers.io())
            .map { it?.data }
    }

    // Written only by onDataLoaded; later drawing steps in the same call depend on it.
    private var isHighRisk = false

    @SuppressLint("SetTextI18n")
    override fun onDataLoaded(bean: RiskPredictionShixinBean?) {
        // A null bean shows the no-data error and leaves every section hidden.
        if (bean == null) {
            showError(ErrorType.noData)
            return
        }
        txt_result.visibility = View.VISIBLE
        // With no evaluateDto the pair falls back to the lowest-rank text and false; otherwise
        // EventDetailListUtil.toRiskRankPair supplies the text shown in the sentence and the
        // high-risk flag.
        val showRiskRank = if (bean.evaluateDto == null) "极低" to false else EventDetailListUtil.toRiskRankPair(bean.evaluateDto.riskRank)
        isHighRisk = showRiskRank.second
        txt_result.text = "分析结果显示，该企业未来一年内发生失信风险可能${showRiskRank.first}"
        // The high-risk flag is mirrored into the view's selected state.
        txt_result.isSelected = isHighRisk

        // Each chart or list section is drawn only when its list is non-null and non-empty, so
        // empty data leaves that section hidden.
        bean.evaluateDto?.run {
            if (hyRankPlot?.isNotEmpty() == true) {
                showNormalDistributionChart(hyRank, hyRankPlot!!, hyRankXPosition)
            }
            if (hyRiskRankProbList?.isNotEmpty() == true) {
                showPieChart(riskRank, bigHyname, hyRiskRankProbList!!)
            }
            if (similarCompanyNameList?.isNotEmpty() == true) {
                showSimilarCompanies(similarCompanyNameList!!)
            }
        }
        val reasonBean = bean.featuresRes
        // Reasons appear only for high-risk results that also carry featuresRes; low-risk results
        // never show them.
        if (isHighRisk && reasonBean != null) {
            showReasons(reasonBean)
        }
    }

    private fun showNormalDistributionChart(currentHyRank: String, hyRankList: List<HyRankPlotBean>, rankXPosition: Double) {
        txt_normal_distribution_title.visibility = View.VISIBLE

        normal_distribution_chart.visibility = View.VISIBLE
        txt_normal_distribution_title.text = "企业信用表现"
        // Clamp at 0.57: a rankXPosition of 0.8 draws at x 0.57 with a fixed y of 0.1f, while
        // 0.3 draws at x 0.3 with the y of the first plot point. Index 0 exists because the caller
        // only passes a non-empty list.
        val xPosition = if (rankXPosition >= 0.57) 0.57 else rankXPosition
        // isHighRisk is passed so the curve drawing reflects the same risk state as the result
        // text.
        CubicLineChartUtil().drawChart(context!!, normal_distribution_chart, isHighRisk, currentHyRank, xPosition.toFloat(), if (rankXPosition >= 0.57) 0.1f else hyRankList[0].y.toFloat())
    }

    @SuppressLint("SetTextI18n")
    private fun showPieChart(riskRank: String, bigHyname: String?, hyRiskRankProbList: List<HyRiskRankProbListBean>) {
        txt_pie_chart_title.visibility = View.VISIBLE

        pie_chart.visibility = View.VISIBLE
        // A blank name or "NAN" in any letter case, such as "nan", drops the industry prefix and
        // leaves only the generic title.
        txt_pie_chart_title.text = if (StringUtils.isBlank(bigHyname) || bigHyname.equals("NAN", true)) "各级风险群占比" else "$bigHyname" + "各级风险群占比"
        val chartUtil = PieChartUtil()
        chartUtil.drawPieChart(context!!, pie_chart, riskRank, hyRiskRankProbList)
    }

    @SuppressLint("SetTextI18n")
    private fun showReasons(bean: RiskPredictionShixinBean.FeaturesResBean) {
        txt_reason_title.visibility = View.VISIBLE
        reason_panel.visibility = View.VISIBLE
        txt_reason_title.text = "影响预测结果的主要因素"
        // Each Triple is label, value and unit, rendered in this order; a null value skips its
        // row, so only present features are listed.
        listOf(
            Triple("成立", bean.establishedYears, "年"),
            Triple("注册资本变更", bean.regcapChangeCnt, "次"),
            Triple("股东变更", bean.shareChangeCnt, "次"),
            Triple("地址变更", bean.addressChangeCnt, "次"),
            Triple("法人变更", bean.frChangeCnt, "次"),
            Triple("涉及该公司的裁判文书有", bean.judgedocCnt, "篇"),
            Triple("该公司所在行业企业吊销率为", StringUtils.formatPercentValue(bean.industryDxRate), ""),
            Triple("网络图股东的对外投资或者任职企业中有", bean.networkShareOrPosRevokedCnt, "家企业吊销"),
            Triple("网络图法人的对外投资或者任职的公司中有", bean.networkFrRevokedCnt, "家企业吊销"),
            Triple("网络图股东对外投资或者任职的公司中被执行的公司有", bean.networkShareOrPosZhixingCnt, "家"),
            Triple("网络图股东对外投资或者任职企业作为被告有", bean.networkShareOrPosJudgeDocCnt, "篇裁判文书"),
            Triple("网络图法人的对外投资或者任职的公司作为被告有", bean.networkFrJudgedocCnt, "篇裁判文书"),
            Triple("网络图股东或者对外投资企业的失信次数", bean.networkShareOrPosShixinCnt, "次"),
        ).forEach { (name, count, suffix) ->
            if (count == null) return@forEach
            // Inflated with attachToRoot false so the row can be configured first and then added
            // explicitly on the next lines.
            val textView = LayoutInflater.from(context).inflate(R.layout.include_main_risk_txt, reason_panel, false).findViewById<TextView>(R.id.txt)
            // Because showReasons is only called when isHighRisk is true, wrapRiskColor always
            // receives true here; the label, wrapped value and unit are parsed as HTML.
            textView.text = Html.fromHtml("${name}${wrapRiskColor(count, isHighRisk)}${suffix}")
            reason_panel.addView(textView)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSimilarCompanies(list: List<String>) {
        txt_similar_companies_title.visibility = View.VISIBLE
        similar_companies_panel.visibility = View.VISIBLE
        txt_similar_companies_title.text = "与主体企业相似度较高10家企业"
        // One row per name in list order, each parsed as HTML.
        list.forEach { name ->
            val textView = LayoutInflater.from(context).inflate(R.layout.include_main_risk_txt, similar_companies_panel, false).findViewById<TextView>(R.id.txt)
            textView.text = Html.fromHtml(name)
            similar_companies_panel.addView(textView)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            // Arguments without the key yield an empty CompanyInfo; with no arguments at all,
            // companyInfo stays null.
            companyInfo = getParcelable("BUNDLE_KEY_COMPANY_INFO") ?: CompanyInfo()
        }
    }

    override fun shouldAutoRefresh(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
