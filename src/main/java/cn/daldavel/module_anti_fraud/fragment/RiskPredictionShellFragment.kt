/*
 * Shows a company's predicted shell-company risk for the coming year, following the same flow as
 * the bankruptcy screen but with its own endpoint and feature list. onCreate takes the company
 * from the arguments. createObservable calls getRiskPredictionShell with its antiFraudId on the IO
 * scheduler and maps the response to its data. onDataLoaded writes the result sentence, and when
 * the rank is flagged high and features exist, showReasons appends one formatted row per non-null
 * feature.
 */
package cn.daldavel.module_anti_fraud.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BasePageFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.module_anti_fraud.R
import cn.daldavel.module_anti_fraud.bean.response.risk.RiskPredictionShellBean
import cn.daldavel.module_anti_fraud.network.ApiHelper
import cn.daldavel.module_anti_fraud.util.EventDetailListUtil
import cn.daldavel.module_anti_fraud.util.wrapRiskColor
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RiskPredictionShellFragment : BasePageFragment<RiskPredictionShellBean>() {

    override fun getLayoutResId(): Int = R.layout.fragment_risk_prediction

    /**
     * Null until onCreate sees arguments. The !! in createObservable makes those arguments a
     * precondition for loading.
     */
    private var companyInfo: CompanyInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // An absent parcelable yields an empty CompanyInfo rather than null.
            companyInfo = getParcelable<CompanyInfo>("BUNDLE_KEY_COMPANY_INFO") ?: CompanyInfo()
        }
    }

    override fun initViews() {

    }

    override fun onContentViewCreated(view: View) {
    }

    override fun createObservable(): Observable<RiskPredictionShellBean> {
        return ApiHelper.getAntiFraudApi()
            .getRiskPredictionShell(companyInfo!!.antiFraudId)
            .subscribeOn(Schedulers.io())
            .map { it?.data }
    }

    override fun shouldAutoRefresh(): Boolean = true
    /**
     * Holds the flag from the last onDataLoaded call. showReasons passes it to wrapRiskColor, so
     * it must be set before rows are built.
     */
    private var highRisk = false

    @SuppressLint("SetTextI18n")
    override fun onDataLoaded(details: RiskPredictionShellBean?) {
        // With no payload the fragment shows the no-data error and leaves the result view
        // untouched.
        if (details == null) {
            showError(ErrorType.noData)
            return
        }
        view!!.findViewById<TextView>(R.id.txt_result).visibility = View.VISIBLE
        // A missing evaluateDto is treated as the lowest label with a false flag. Any present rank
        // is converted by toRiskRankPair into the label and the high-risk flag.
        val rank = if (details.evaluateDto == null) {
            "极低" to false
        } else {
            EventDetailListUtil.toRiskRankPair(details.evaluateDto.riskRank)
        }
        highRisk = rank.second
        view!!.findViewById<TextView>(R.id.txt_result).text =
            "分析结果显示，该企业未来一年内发生空壳风险可能" + rank.first
        view!!.findViewById<TextView>(R.id.txt_result).isSelected = highRisk
        // takeIf turns featuresRes into null unless the flag is true. A low rank therefore never
        // builds reason rows, even when features were returned.
        details.featuresRes?.takeIf { highRisk }?.let { showReasons(it) }
    }

    @SuppressLint("SetTextI18n")
    fun showReasons(data: RiskPredictionShellBean.FeaturesResBean) {
        view!!.findViewById<TextView>(R.id.txt_reason_title).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.reason_panel).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.txt_reason_title).text = "影响预测结果的主要因素"
        // Entries are (label, value, unit) and are rendered in this order. registeredCapital is
        // passed through formatMoneyOr with "0" as the fallback argument.
        listOf(
            Triple("经营年限为", data.establishedYears, "年"),
            Triple("注册资金为", StringUtils.formatMoneyOr(data.registeredCapital, "0"), "万元"),
            Triple("所有关联公司数量为", data.networkCnt, ""),
            Triple("股东经营年限（平均数）为", data.networkShareEstablishedYearsMean, ""),
            Triple("股东注册资金（平均数）为", data.networkShareRegisteredCapitalMean, ""),
            Triple("对外投资公司经营年限（平均数）为", data.networkInvestEstablishedYearsMean, "年"),
            Triple("对外投资公司注册资金（平均数）为", data.networkInvestRegisteredCapitalMean, "元"),
            Triple("对外投资公司失信次数（平均数）为", data.networkInvestShixinCntMean, ""),
            Triple("对外投资公司失信次数（总数）为", data.networkInvestShixinCntAll, "次"),
            Triple("对外投资公司被金融机构起诉（平均数）", data.networkInvestSueByBankCntMean, "次"),
            Triple("对外投资公司被金融机构起诉（总数）", data.networkInvestSueByBankCntAll, "次")
        ).forEach {
            // Skips null features without leaving a gap. For example, if networkCnt is null, the
            // 股东经营年限 row follows the 注册资金 row directly.
            if (it.second == null) return@forEach
            // attachToRoot is false so the panel's layout params apply while attachment happens
            // only through addView. Rows accumulate after any views already in the panel.
            view!!.findViewById<LinearLayout>(R.id.reason_panel).addView(
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.include_main_risk_txt,
                    view!!.findViewById<LinearLayout>(R.id.reason_panel),
                    false
                ).findViewById<TextView>(R.id.txt).apply {
                    // The label, the coloured value markup and the unit are concatenated and
                    // parsed as HTML, so the colouring from wrapRiskColor reaches the text.
                    text = Html.fromHtml(it.first + wrapRiskColor(it.second, highRisk) + it.third)
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
