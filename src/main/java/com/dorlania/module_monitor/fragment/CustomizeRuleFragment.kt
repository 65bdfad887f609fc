/*
 * Shows a paged list of custom monitoring rules, where fetchRuleList serves both refresh and
 * load-more pages from queryParams and the base list's page index and size. The inner Adapter
 * binds each response into an item view. It measures the company names with countTextLines so long
 * lists collapse to five lines with an expand toggle, shows a scope summary from bindRange when no
 * companies are named, and builds the alert text in buildAlertBasis. Flipping a rule's switch goes
 * through toggleRule, whose subscriptions are collected in disposables and disposed in onDestroy.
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
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils
import com.dorlania.module_monitor.R
import com.dorlania.module_monitor.bean.RuleInfo
import com.dorlania.module_monitor.bean.response.CustomizeRuleResponse
import com.dorlania.module_monitor.enums.RuleType
import com.dorlania.module_monitor.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 自定义规则列表
 */
class CustomizeRuleFragment : BaseListFragment<CustomizeRuleResponse>() {

    /**
     * Sent with every page request; setQueryParams replaces the whole map rather than merging into
     * it.
     */
    private var queryParams: HashMap<String, String> = hashMapOf()
    /**
     * Collects the subscriptions of status-toggle requests so onDestroy can dispose them.
     */
    private val disposables = ArrayList<Disposable>()

    /**
     * Binds each rule response into an item_early_rule row; rows of other holder types are left
     * alone.
     */
    inner class Adapter(context: Context, data: List<CustomizeRuleResponse>) : BaseListAdapter<CustomizeRuleResponse>(data, context) {
        // Looks up each child view once per holder so rebinding during scrolling does no further
        // findViewById calls.
        inner class ItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(R.id.txt_rule_name)
            val createTimeView: TextView = itemView.findViewById(R.id.txt_rule_create_time)
            /**
             * Shows how many of the user's companies the rule hit.
             */
            val companyCountView: TextView = itemView.findViewById(R.id.txt_one)
            /**
             * Shows how many system-flagged companies the rule hit.
             */
            val blackListCountView: TextView = itemView.findViewById(R.id.txt_two)
            val reasonView: TextView = itemView.findViewById(R.id.txt_early_reason)
            val companyView: TextView = itemView.findViewById(R.id.txt_early_company)
            val rangeView: TextView = itemView.findViewById(R.id.txt_early_range)
            val switchView: Switch = itemView.findViewById(R.id.btn_switch)
            val companyContainer: LinearLayout = itemView.findViewById(R.id.company_container)
            val showMoreView: TextView = itemView.findViewById(R.id.txt_show_more)
        }

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The row is inflated against the parent but not attached, because RecyclerView
            // attaches it itself.
            return ItemViewHolder(layoutInflater.inflate(R.layout.item_early_rule, parent, false))
        }

        @SuppressLint("SetTextI18n")
        @TargetApi(Build.VERSION_CODES.N)
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder !is ItemViewHolder) return
            val data = this.data[position]
            val rule = data.rule
            holder.nameView.text = StringUtils.trimOrPlaceholder(rule?.name)
            holder.createTimeView.text = "创建日期：" + DateUtils.formatDateOrEmpty(data.createTs)
            holder.reasonView.text = "预警依据：" + buildAlertBasis(data)
            // Line limit for the collapsed company list.
            val maxLines = 5
            // Returns 0 when the rule names no companies, so such rows are never expandable.
            val lineCount = bindCompanyNames(data, holder.companyView)
            bindRange(data, holder.rangeView)
            // For example, names that wrap to 7 lines are expandable and switch between 5 and 7
            // lines, while 5 lines or fewer show no toggle.
            val expandable = lineCount > maxLines
            holder.showMoreView.visibility = if (expandable) View.VISIBLE else View.GONE
            // data.flog keeps the expanded state on the item itself, so a recycled or rebound row
            // restores it.
            holder.showMoreView.text = if (data.flog) "收起" else "展开"
            holder.showMoreView.isSelected = data.flog
            holder.companyView.maxLines = if (expandable && data.flog) lineCount else maxLines
            val eventStatistic = data.eventStatistic
            // A missing statistic shows both counts as 0.
            val companyCount = eventStatistic?.companyCount ?: "0"
            val blackList = eventStatistic?.blackList ?: "0"
            // The count is wrapped in a red font tag so only the number is coloured.
            holder.companyCountView.text = Html.fromHtml("命中我的企业<font color='#E33232'>$companyCount</>家")
            holder.blackListCountView.text = Html.fromHtml("命中系统异常企业<font color='#E33232'>$blackList</>家")
            // A rule with no status shows as switched off, the same as stopped or historic rules.
            holder.switchView.isChecked = when (data.rule?.ruleStatus) {
                RuleInfo.RuleStatus.USING -> true
                RuleInfo.RuleStatus.STOP, RuleInfo.RuleStatus.HISTORY -> false
                null -> false
            }
            // A click sends a toggle request for this rule id; on success the rule takes the
            // switch's new state, so a rebind shows it; a failure rebinds the list, so the switch
            // shows the rule's unchanged state again.
            holder.switchView.setOnClickListener { toggleRule(data.rule, holder.switchView.isChecked) }
            // Changes the views directly instead of rebinding, using the lineCount and expandable
            // values captured in this bind; rows that are not expandable ignore the tap.
            holder.companyContainer.setOnClickListener {
                if (expandable) {
                    data.flog = !data.flog
                    holder.showMoreView.text = if (data.flog) "收起" else "展开"
                    holder.showMoreView.isSelected = data.flog
                    holder.companyView.maxLines = when (data.flog) {
                        true -> lineCount
                        false -> maxLines
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRange(data: CustomizeRuleResponse, view: TextView) {
        // The range line appears only when no company names are listed, so a row shows either the
        // company line or the range line.
        val companyNames = data.rule?.companyNames ?: arrayListOf()
        if (companyNames.isEmpty()) {
            val builder = ArrayList<String>()
            // A blank industry or area shows its "unlimited" label instead.
            builder.add(if (StringUtils.isBlank(data.rule?.industry?.name)) "行业不限" else data.rule?.industry?.name.orDefault())
            builder.add(if (StringUtils.isBlank(data.rule?.area)) "地区不限" else data.rule?.area.orDefault())
            // A null scale is shown the same as UNLIMITED.
            builder.add(when (data.rule?.scale) {
                RuleInfo.Scale.UNLIMITED -> "规模不限"
                RuleInfo.Scale.FIRST_LEVEL -> "1-10人"
                RuleInfo.Scale.SECOND_LEVEL -> "10-50人"
                RuleInfo.Scale.THIRD_LEVEL -> "50-150人"
                RuleInfo.Scale.FORTH_LEVEL -> "150-500人"
                RuleInfo.Scale.FIFTH_LEVEL -> "500-1000人"
                RuleInfo.Scale.SIXTH_LEVEL -> "1000人以上"
                RuleInfo.Scale.SEVENTH_LEVEL -> "2000人以上"
                RuleInfo.Scale.EIGHTH_LEVEL -> "5000人以上"
                RuleInfo.Scale.NINTH_LEVEL -> "10000人以上"
                null -> "规模不限"
            })
            // For example, a rule with no industry, area or scale reads "应用企业范围：行业不限，地区不限，规模不限".
            view.text = "应用企业范围：" + builder.joinToString("，")
            view.visibility = View.VISIBLE
        } else {
            view.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindCompanyNames(data: CustomizeRuleResponse, view: TextView): Int {
        val companyNames = data.rule?.companyNames ?: arrayListOf()
        return if (companyNames.isEmpty()) {
            view.visibility = View.GONE
            0
        } else {
            // Joins names with "、", e.g. two companies give "应用企业：A、B".
            val text = "应用企业：" + (data.rule?.companyNames ?: arrayListOf()).joinToString("、")
            view.text = text
            view.visibility = View.VISIBLE
            // The available width is the screen width less 60dp, so the count can be taken before
            // the row is laid out.
            val width = resources.displayMetrics.widthPixels - UiUtils.dpToPx(resources, 60f)
            countTextLines(text, width)
        }
    }

    /**
     * Measures a throwaway TextView at font_normal size, with the width capped at AT_MOST and no
     * height limit, and returns how many lines the text wraps to. The result matches the row only
     * while the row's text size and width match these values.
     */
    fun countTextLines(text: String, width: Int): Int {
        val tmp = TextView(context)
        tmp.text = text
        tmp.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.font_normal).toFloat())
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        tmp.measure(widthMeasureSpec, heightMeasureSpec)
        return tmp.lineCount
    }

    /**
     * 设置查询参数
     */
    fun setQueryParams(params: HashMap<String, String>) {
        // The new parameters must be in place before refreshData, because every page request reads
        // queryParams.
        queryParams = params
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }

    /**
     * Builds "group-description-name" from the event type, then appends the amount, keywords and
     * count parts.
     */
    private fun buildAlertBasis(data: CustomizeRuleResponse): String {
        val dimGroup = data.rule?.eventType?.dimGroupName ?: ""
        val dimName = data.rule?.eventType?.description ?: ""
        val dimNote = data.rule?.eventType?.name ?: ""
        val keywords = (data.rule?.keywords ?: arrayListOf()).joinToString("，")

        // Missing event-type parts leave empty segments, e.g. only a group "X" gives "X--".
        var dimInfo = "$dimGroup-$dimName-$dimNote"
        if (RuleType.WEBSITE == data.type) {
            //网站规则隐藏维度信息
            dimInfo = "网站监控-网页地址-命中关键词"
        }

        var alterNum = data.rule?.alterNum ?: ""
        // Only a positive count adds the phrase, e.g. "3" becomes "，发生次数大于等于3次"; a blank or
        // non-numeric value stays empty.
        if (!StringUtils.isBlank(alterNum) && (alterNum.toIntOrNull() ?: 0) > 0) {
            alterNum = "，发生次数大于等于" + alterNum + "次"
        } else {
            alterNum = ""
        }
        // A positive amount such as "10000" becomes "（被执行标的大于10000元）"; zero or non-numeric values
        // give nothing.
        var executedAmount = data.rule?.executedAmount ?: "0"
        if ((executedAmount.toDoubleOrNull() ?: 0.0) > 0) {
            executedAmount = "（被执行标的大于"+ executedAmount +"元）"
        } else {
            executedAmount = ""
        }
        // The parts are joined with spaces even when they are empty, e.g. "A-B-C 词1，词2
        // ，发生次数大于等于3次".
        return "$dimInfo$executedAmount $keywords $alterNum"
    }

    /**
     * Flags and hooks read by BaseListFragment to configure the list.
     */
    override fun hasItemDecoration() = true

    /**
     * Load-more and refresh use the same request; the page number comes from the base class's
     * pageIndex.
     */
    override fun createLoadMoreObservable(): Observable<List<CustomizeRuleResponse>> {
        return fetchRuleList()
    }

    /**
     * Throws if the fragment is not attached to a context.
     */
    override fun getDefaultBackgroundColor(): Int = ContextCompat.getColor(context!!, R.color.color_background_gray)

    override fun createRefreshObservable(): Observable<List<CustomizeRuleResponse>> {
        return fetchRuleList()
    }

    override fun isAutoRefresh(): Boolean = true

    /**
     * Disposes pending toggle requests after the base teardown, so no callback touches the adapter
     * after destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun isAlwaysShowFooter(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun isKeepRefreshEnabled(): Boolean = true

    /**
     * Runs the request on the io scheduler, stores the server's total count in lastListSize for
     * paging, and emits only the page content.
     */
    fun fetchRuleList(): Observable<List<CustomizeRuleResponse>> = ApiHelper.getMonitorServiceApi().getCustomizeRulePage(queryParams, pageIndex, pageSize)
            .subscribeOn(Schedulers.io())
            .map { it -> lastListSize = it.data.page.total;it.data.content }

    override fun createAdapter(): BaseListAdapter<CustomizeRuleResponse> {
        // Starts empty; rows arrive through the refresh and load-more observables.
        return Adapter(context!!, ArrayList())
    }

    /**
     * Sends the rule's id to updateRuleStatus. On success only the local ruleStatus is updated,
     * since the switch already shows the new state.
     */
    private fun toggleRule(rule: RuleInfo?, checked: Boolean) {
        val disposable = ApiHelper.getMonitorServiceApi().updateRuleStatus(rule?.id.orDefault()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rule?.ruleStatus = if (checked) RuleInfo.RuleStatus.USING else RuleInfo.RuleStatus.STOP }, object : NetworkExceptionHandler() {
                    // Once the user logs in, the same toggle request is sent again.
                    override fun doAfterLogin() {
                        toggleRule(rule, checked)
                    }

                    override fun onError(e: Throwable) {
                        LogUtil.logException(e)
                        // Rebinds every row so the switch shows the rule's stored status again.
                        adapter.notifyDataSetChanged()
                    }

                })
        // Every toggle adds an entry here, and the list is only emptied when onDestroy disposes
        // it.
        disposables.add(disposable)
    }

    /**
     * Turns a load failure into an error panel, passing ErrorType.noData to resolveErrorType
     * together with the throwable.
     */
    override fun showError(throwable: Throwable) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.noData))
    }

}
