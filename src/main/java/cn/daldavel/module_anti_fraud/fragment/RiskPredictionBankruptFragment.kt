/*
 * Shows a company's predicted bankruptcy risk for the coming year. onCreate reads the company from
 * the fragment arguments. createObservable uses that company's antiFraudId to fetch the prediction
 * on the IO scheduler, keeping only the response's data field. onDataLoaded fills the result
 * sentence from the evaluated risk rank, and calls showReasons to list the contributing features
 * only when that rank is flagged high. The flag is stored in a field so that showReasons can
 * colour each value with it.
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
import cn.daldavel.module_anti_fraud.bean.response.risk.RiskPredictionBankruptBean
import cn.daldavel.module_anti_fraud.network.ApiHelper
import cn.daldavel.module_anti_fraud.util.EventDetailListUtil
import cn.daldavel.module_anti_fraud.util.wrapRiskColor
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RiskPredictionBankruptFragment : BasePageFragment<RiskPredictionBankruptBean>() {

    override fun getLayoutResId(): Int = R.layout.fragment_risk_prediction

    /**
     * Stays null until onCreate finds arguments. createObservable dereferences it with !!, so
     * arguments must be supplied before loading starts.
     */
    private var companyInfo: CompanyInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // A missing parcelable under this key falls back to an empty CompanyInfo. Absent
            // arguments skip this block and leave the field null.
            companyInfo = getParcelable<CompanyInfo>("BUNDLE_KEY_COMPANY_INFO") ?: CompanyInfo()
        }
    }

    override fun initViews() {

    }

    override fun onContentViewCreated(view: View) {
    }

    override fun createObservable(): Observable<RiskPredictionBankruptBean> {
        return ApiHelper.getAntiFraudApi()
            .getRiskPredictionBankrupt(companyInfo!!.antiFraudId)
            .subscribeOn(Schedulers.io())
            .map { it?.data }
    }

    override fun shouldAutoRefresh(): Boolean = true

    /**
     * Written by onDataLoaded and read by showReasons, so onDataLoaded must set it before the
     * reason rows are built.
     */
    private var highRisk = false

    @SuppressLint("SetTextI18n")
    override fun onDataLoaded(details: RiskPredictionBankruptBean?) {
        // A null payload is shown as the no-data error, and no result text is written.
        if (details == null) {
            showError(ErrorType.noData)
            return
        }
        view!!.findViewById<TextView>(R.id.txt_result).visibility = View.VISIBLE
        // With no evaluateDto the pair is the label 极低 and a false flag, so no reasons follow.
        // Otherwise toRiskRankPair supplies both the label and the flag from riskRank.
        val rank = if (details.evaluateDto == null) {
            "极低" to false
        } else {
            EventDetailListUtil.toRiskRankPair(details.evaluateDto.riskRank)
        }
        highRisk = rank.second
        view!!.findViewById<TextView>(R.id.txt_result).text =
            "分析结果显示，该企业未来一年内发生破产风险可能" + rank.first
        view!!.findViewById<TextView>(R.id.txt_result).isSelected = highRisk
        // Rows appear only when the flag is true and featuresRes is non-null. For example, a high
        // rank with null featuresRes shows the result line alone.
        details.featuresRes?.takeIf { highRisk }?.let { showReasons(it) }
    }

    @SuppressLint("SetTextI18n")
    fun showReasons(data: RiskPredictionBankruptBean.FeaturesResBean) {
        view!!.findViewById<TextView>(R.id.txt_reason_title).visibility = View.VISIBLE
        view!!.findViewById<LinearLayout>(R.id.reason_panel).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.txt_reason_title).text = "影响预测结果的主要因素"
        // Each triple is label, value and unit. List order is the order in which rows are appended
        // to reason_panel.
        listOf(
            Triple("注册资本", StringUtils.formatMoneyOr(data.regcap, "0"), "万元"),
            Triple("成立年份", data.establishedYears, "年"),
            Triple("股东变更次数", data.shareChangeCnt, "次"),
            Triple("地址变更次数", data.addressChangeCnt, "次"),
            Triple("法人变更次数", data.frChangeCnt, "次"),
            Triple("行业企业数量为", data.industryAllCnt, ""),
            Triple("涉及裁判文书次数", data.judgedocCnt, "次"),
            Triple("涉及裁判文书中被告合同纠纷的次数", data.litigantDefendantContractDisputeCnt, "次"),
            Triple("商标注册数量有", data.tradeMarkCnt, "个"),
            Triple("涉及裁判文书中被告与破产有关纠纷的次数", data.litigantDefendantBustCnt, "次"),
            Triple("失信次数", data.shixinCnt, "次"),
            Triple("行业企业吊销率为", StringUtils.formatPercentValue(data.industryDxRate), ""),
            Triple("关联公司涉及裁判文书中被告次数", data.networkJudgedocDefendantCnt, "次"),
            Triple("行业企业吊销数量为", data.industryDxCnt, ""),
            Triple("网络图股东或者对外投资企业作为被告的裁判文书次数", data.networkShareJudgeDocCnt, "次"),
            Triple("网络图股东或者对外投资企业的执行次数", data.networkShareZhixingCnt, "次"),
            Triple("网络图法人对外投资或者任职的公司执行次数", data.networkFrRenZhixingCnt, "次")
        ).forEach {
            // A null value drops its whole row. For example, a null shareChangeCnt puts the 地址变更次数
            // row directly after the 成立年份 row.
            if (it.second == null) return@forEach
            // Inflates with the panel as parent but attachToRoot false, so the row gets the
            // panel's layout params and is attached only by this addView. Rows are appended after
            // whatever the panel already holds.
            view!!.findViewById<LinearLayout>(R.id.reason_panel).addView(
                LayoutInflater.from(requireContext()).inflate(
                    R.layout.include_main_risk_txt,
                    view!!.findViewById<LinearLayout>(R.id.reason_panel),
                    false
                ).findViewById<TextView>(R.id.txt).apply {
                    // Html.fromHtml renders the markup that wrapRiskColor builds around the value,
                    // using the same high-risk flag as the result line.
                    text = Html.fromHtml(it.first + wrapRiskColor(it.second, highRisk) + it.third)
                }
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
