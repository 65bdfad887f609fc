/*
 * Shows shared alert rules as a paged card list and lets a caller refilter it. Refresh and
 * load-more both call fetchRules, which sends the current filterParams with the base class's
 * pageIndex and pageSize and unwraps the page content. Each card is bound from one
 * SharedRuleResponse. The company-name text is measured off-screen to decide whether a collapse
 * toggle is needed, and the expanded state is kept in the item's flog field so it survives view
 * recycling. applyFilter swaps the filter map and then starts a new refresh.
 */
package com.dorlania.module_monitor.fragment

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.extension.orDefault
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils

import com.dorlania.module_monitor.R
import com.dorlania.module_monitor.bean.RuleInfo
import com.dorlania.module_monitor.bean.response.SharedRuleResponse
import com.dorlania.module_monitor.enums.RuleType
import com.dorlania.module_monitor.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

/**
 * 预警规则页面
 */
class SharedRuleFragment : BaseListFragment<SharedRuleResponse>() {

    /**
     * Query parameters sent with every page request; applyFilter replaces it as a whole.
     */
    private var filterParams: HashMap<String, String> = HashMap()

    override fun getDefaultBackgroundColor(): Int = ContextCompat.getColor(context!!, R.color.color_background_gray)

    override fun createAdapter(): BaseListAdapter<SharedRuleResponse> = Adapter(context!!, mutableListOf())


    /**
     * Binds rule cards. Expansion state lives on each data item, not on the holder, so a recycled
     * holder picks up the right state when it is rebound.
     */
    inner class Adapter(context: Context, data: MutableList<SharedRuleResponse>) : BaseListAdapter<SharedRuleResponse>(data, context) {

        @SuppressLint("SetTextI18n")
        @TargetApi(Build.VERSION_CODES.N)
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                val item = data[position]
                holder.ruleNameView.text = StringUtils.trimOrPlaceholder(item.rule?.name)
                holder.createTimeView.text = "创建日期：${DateUtils.formatDateOrEmpty(item.createTs)}"
                holder.reasonView.text = "预警依据：${buildRuleDescription(item)}"
                // calcCompanyLines also sets the company text and its visibility. It returns 0
                // when there are no company names, which keeps canCollapse false.
                val companyLines = calcCompanyLines(item, holder.companyView)
                // The scope line and the company line exclude each other: the scope is shown only
                // when the company list is empty.
                bindScopeText(item, holder.rangeView)
                // For example, 7 measured lines against the limit of 5 shows the toggle, and the
                // collapsed view is clipped to 5 lines; 5 or fewer lines hides the toggle.
                val canCollapse = companyLines > MAX_COMPANY_LINES
                holder.showMoreView.visibility = if (canCollapse) View.VISIBLE else View.GONE
                holder.showMoreView.text = if (item.flog) "收起" else "展开"
                holder.showMoreView.isSelected = item.flog
                // On rebind, an item left expanded shows all its measured lines only if it still
                // needs collapsing; otherwise the limit of 5 applies.
                holder.companyView.maxLines = if (canCollapse && item.flog) companyLines else MAX_COMPANY_LINES
                val stat = item.eventStatistic
                // A missing statistic shows 0 for both hit counts.
                val hit = stat?.companyCount ?: "0"
                val blackList = stat?.blackList ?: "0"
                // The count is wrapped in a font tag so only the number is colored.
                holder.hitCompanyView.text = Html.fromHtml("命中我的企业<font color='#E33232'>$hit</>家")
                holder.hitBlackListView.text = Html.fromHtml("命中系统异常企业<font color='#E33232'>$blackList</>家")
                // The listener is set on every bind and captures this item and its line count, so
                // a recycled holder never toggles a previous item.
                holder.companyContainer.setOnClickListener {
                    if (!canCollapse) {
                        return@setOnClickListener
                    }
                    // Flipping flog on the item persists the choice for later binds; the views are
                    // updated directly instead of rebinding the row.
                    item.flog = !item.flog
                    holder.showMoreView.text = if (item.flog) "收起" else "展开"
                    holder.showMoreView.isSelected = item.flog
                    holder.companyView.maxLines = if (item.flog) companyLines else MAX_COMPANY_LINES
                }
            }
        }


        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(layoutInflater.inflate(R.layout.item_early_rule, parent, false))
        }

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val ruleNameView = itemView.findViewById<TextView>(R.id.txt_rule_name)!!
            val createTimeView = itemView.findViewById<TextView>(R.id.txt_rule_create_time)!!
            val hitCompanyView = itemView.findViewById<TextView>(R.id.txt_one)!!
            val hitBlackListView = itemView.findViewById<TextView>(R.id.txt_two)!!
            val reasonView = itemView.findViewById<TextView>(R.id.txt_early_reason)!!
            val companyView = itemView.findViewById<TextView>(R.id.txt_early_company)!!
            val rangeView = itemView.findViewById<TextView>(R.id.txt_early_range)!!
            val switchView = itemView.findViewById<Switch>(R.id.btn_switch)!!
            val companyContainer = itemView.findViewById<LinearLayout>(R.id.company_container)!!
            val showMoreView = itemView.findViewById<TextView>(R.id.txt_show_more)!!

            /**
             * The switch in the shared row layout is never shown in this list.
             */
            init {
                switchView.visibility = View.GONE
            }
        }
    }

    companion object {
        /** 应用企业折叠最大行数。 */
        private const val MAX_COMPANY_LINES = 5
    }

    override fun createLoadMoreObservable(): Observable<MutableList<SharedRuleResponse>> = fetchRules()

    override fun createRefreshObservable(): Observable<MutableList<SharedRuleResponse>> = fetchRules()

    override fun isAutoRefresh(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun isKeepRefreshEnabled(): Boolean = true

    override fun hasItemDecoration(): Boolean = true

    override fun isAlwaysShowFooter(): Boolean = true


    /**
     * Used for both refresh and load-more, so the page fetched depends only on pageIndex at the
     * time the observable is created.
     */
    fun fetchRules(): Observable<MutableList<SharedRuleResponse>> {
        return ApiHelper.getMonitorServiceApi().getSharedRulePage(filterParams, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map {
                    // The page total reported by the server is stored in lastListSize. A missing
                    // data or page field throws here, and the exception reaches subscribers as an
                    // error.
                    lastListSize = it.data!!.page!!.total
                    it.data!!.content
                }
    }

    override fun showError(throwable: Throwable) {
        // Every failure goes to the error panel; ErrorType.NO_DATA is passed together with the
        // throwable.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.NO_DATA))
    }

    /**
     * 计算应用企业文案的行数，用于决定是否展示展开/收起按钮。
     */
    @SuppressLint("SetTextI18n")
    private fun calcCompanyLines(item: SharedRuleResponse, companyView: TextView): Int {
        val companyNames = item.rule?.companyNames ?: arrayListOf()
        if (companyNames.isEmpty()) {
            companyView.visibility = View.GONE
            return 0
        }

        val companyText = "应用企业：${companyNames.joinToString("、")}"
        // The width allowed is the full screen width minus 60dp, not the view's real width, so the
        // count is an estimate made before layout.
        val availableWidth = resources.displayMetrics.widthPixels - UiUtils.dpToPx(resources, 60f)
        val measuredLines = measureLineCount(companyText, availableWidth)
        companyView.text = companyText
        companyView.visibility = View.VISIBLE
        return measuredLines
    }

    /**
     * 绑定应用范围，未限制企业时展示行业、地区和规模。
     */
    @SuppressLint("SetTextI18n")
    private fun bindScopeText(item: SharedRuleResponse, rangeView: TextView) {
        val companyList = item.rule?.companyNames ?: arrayListOf()
        if (companyList.isNotEmpty()) {
            rangeView.visibility = View.GONE
            return
        }

        // For example, a blank industry, area "A" and SECOND_LEVEL give "应用企业范围：行业不限，A，10-50人".
        val conditions = mutableListOf(
                if (StringUtils.isBlank(item.rule?.industry?.name)) "行业不限" else item.rule?.industry?.name.orDefault(),
                if (StringUtils.isBlank(item.rule?.area)) "地区不限" else item.rule?.area.orDefault(),
                when (item.rule?.scale) {
                    RuleInfo.Scale.FIRST_LEVEL -> "1-10人"
                    RuleInfo.Scale.SECOND_LEVEL -> "10-50人"
                    RuleInfo.Scale.THIRD_LEVEL -> "50-150人"
                    RuleInfo.Scale.FORTH_LEVEL -> "150-500人"
                    RuleInfo.Scale.FIFTH_LEVEL -> "500-1000人"
                    RuleInfo.Scale.SIXTH_LEVEL -> "1000人以上"
                    RuleInfo.Scale.SEVENTH_LEVEL -> "2000人以上"
                    RuleInfo.Scale.EIGHTH_LEVEL -> "5000人以上"
                    RuleInfo.Scale.NINTH_LEVEL -> "10000人以上"
                    // A null scale is treated the same as UNLIMITED.
                    RuleInfo.Scale.UNLIMITED, null -> "规模不限"
                }
        )
        rangeView.text = "应用企业范围：" + conditions.joinToString("，")
        rangeView.visibility = View.VISIBLE
    }

    /**
     * 拼装预警依据文案。
     */
    private fun buildRuleDescription(item: SharedRuleResponse): String {
        val totalNumber = ""

        val catGroup = item.rule?.eventType?.dimGroupName ?: ""
        val catTag = item.rule?.eventType?.description ?: ""
        val catName = item.rule?.eventType?.name ?: ""

        val keywordText = item.rule?.keywords?.joinToString("，") ?: ""
        var ruleDescription = "$catGroup-$catTag-$catName"

        // Website rules replace the event-type text with a fixed label; the amount, keywords and
        // count are still appended.
        if (RuleType.WEBSITE == item.type) {
            ruleDescription = "网站监控-网页地址-命中关键词"
        }

        val alterNum = item.rule?.alterNum ?: totalNumber
        // The suffix appears only when alterNum parses to a positive integer. For example, "3"
        // gives "，发生次数大于等于3次". A blank, non-numeric or non-positive value gives an empty
        // suffix.
        val alterCount = alterNum.toIntOrNull()
        val eventNumber = if (StringUtils.isBlank(alterNum) || alterCount == null || alterCount <= 0) "" else "，发生次数大于等于${alterNum}次"

        val executedAmountText = item.rule?.executedAmount ?: "0"
        // With the "0" default, the clause is empty. "1000" gives "（被执行标的大于1000元）". Non-numeric
        // text gives an empty clause.
        val executedAmount = if ((executedAmountText.toDoubleOrNull() ?: 0.0) > 0) "（被执行标的大于${executedAmountText}元）" else ""

        // The parts are joined with spaces, so missing keywords or a missing count leave spaces in
        // the text.
        return "$ruleDescription$executedAmount $keywordText $eventNumber"
    }

    /** 根据真实文本内容测量在可用宽度内的行数，用于规则页的展开/收起判断。 */
    fun measureLineCount(text: String, availableWidth: Int): Int {
        // A new detached TextView is built on each call, so each bind with company names creates
        // one.
        val measureView = TextView(context)
        measureView.text = text
        // The text size must match the size used by the card's company view, or the count will
        // differ from what is shown.
        measureView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_normal).toFloat())
        // AT_MOST limits the width so the text wraps, and UNSPECIFIED height lets every line fit,
        // so lineCount gives the full wrapped line count.
        measureView.measure(
                View.MeasureSpec.makeMeasureSpec(availableWidth, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        return measureView.lineCount
    }

    fun applyFilter(map: HashMap<String, String>) {
        // The caller's map is stored by reference, so later changes the caller makes to it affect
        // later requests.
        filterParams = map
        // Running subscriptions are disposed before the refresh indicator is shown and a new
        // refresh is started with the new filter.
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }
}
