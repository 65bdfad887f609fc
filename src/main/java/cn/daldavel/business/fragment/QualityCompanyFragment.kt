/*
 * Shows a paged, refreshable list of recommended companies and lets the user add a company to
 * business opportunities. The first load uses the default recommendation endpoint; after that
 * response arrives, or after any error, refreshes and page loads use the filtered endpoint built
 * from moduleId, sort order, selected ids and paging. The setters for module, sort and selection
 * replace that state, drop pending loads and start a refresh. The first result or error tells a
 * hosting QualityCompanyActivity, once, whether to show its right button. Each row can open a map
 * from parsed coordinates, open a report screen, or send a join request that marks the row as
 * joined.
 */
package cn.daldavel.business.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.business.QualityCompanyActivity
import cn.daldavel.business.R
import cn.daldavel.business.bean.AddBusinessReq
import cn.daldavel.business.bean.Response.QualityCompanyResponse
import cn.daldavel.business.bean.nearby.OrderReq
import cn.daldavel.business.enums.SortEnum
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.AMapActivity
import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.view.Loading
import cn.daldavel.module_basis.network.ex.ApiException

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

/**
 * 优质企业推荐列表页
 */
class QualityCompanyFragment : BaseListFragment<QualityCompanyResponse>() {
    /**
     * Created in onViewCreated and shown around join requests; it is null before the view exists,
     * so every call uses safe access.
     */
    private var loadingView: Loading? = null
    /**
     * Read from the user info provider when the fragment is constructed, sent as the first
     * argument of the filtered query, and replaced by setModuleId.
     */
    private var moduleId: String = ARouter.getInstance().navigation(IUserInfoProvider::class.java).defaultTemplateId.toString()
    /**
     * Starts with TS_STRENGTH; its order and orderFieldType go into each filtered query.
     */
    private var orderReq = OrderReq(SortEnum.TS_STRENGTH)
    /**
     * The fragment owns this list; setSelectedIds copies ids into it, so later changes to the
     * caller's list do not reach it.
     */
    private val selectedIds = arrayListOf<String>()

    fun getModuleId(): String {
        return moduleId
    }

    /**
     * Like the sort and selection setters, this disposes pending loads and shows the refresh
     * indicator.
     */
    fun setModuleId(moduleId: String) {
        this.moduleId = moduleId
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }

    fun setSortOrder(sort: SortEnum) {
        // Builds a new OrderReq from the chosen sort; moduleId and selectedIds stay as they were.
        orderReq = OrderReq(sort)
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }

    fun setSelectedIds(ids: ArrayList<String>) {
        // Clearing before addAll replaces the old selection; an empty list sends an empty id list
        // on the next query.
        selectedIds.clear()
        selectedIds.addAll(ids)
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }

    /**
     * True until the first default response is mapped or showError runs. Nothing sets it back to
     * true, so only the first load can use the default endpoint.
     */
    private var useRecommendApi = true
    private fun createRecommendObservable(): Observable<List<QualityCompanyResponse>> {
        return if (useRecommendApi) {
            // The default endpoint takes no filter or paging arguments.
            ApiHelper.getRecommendApi().getDefaultQualityCompanies()
                    .subscribeOn(Schedulers.io())
                    .map {
                        // Flipped inside map, which runs on the io thread, so it changes only when
                        // a default response actually arrives; a load disposed before that leaves
                        // it true.
                        useRecommendApi = false
                        // A missing data or page object gives a total of 0, and the adapter's
                        // count text reads this total.
                        setLastListSize(it.data?.page?.total ?: 0)
                        it.data.content
                    }
        } else {
            // Filtered query built from moduleId, the sort order and field type, selectedIds, and
            // the base class's pageIndex and pageSize.
            ApiHelper.getRecommendApi().getQualityCompanies(moduleId, orderReq.order, orderReq.orderFieldType, selectedIds, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .map {
                        setLastListSize(it.data?.page?.total ?: 0)
                        it.data.content
                    }
        }
    }

    /**
     * Refresh and load-more both go through createRecommendObservable. The endpoint therefore
     * depends only on useRecommendApi, not on whether the call is a refresh or a next page.
     */
    override fun createRefreshObservable(): Observable<List<QualityCompanyResponse>> {
        return createRecommendObservable()
    }

    /**
     * Cleared after the first delivery, so one result or one error decides the host's right
     * button.
     */
    private var pendingActivityNotify = true
    private fun notifyActivityState(hasNews: Boolean) {
        val act = activity
        // With no activity, or with another host activity, the flag stays set, so a later result
        // can still notify.
        if (act != null && act is QualityCompanyActivity && pendingActivityNotify) {
            act.setRightButtonVisible(hasNews)
            pendingActivityNotify = false
        }
    }

    override fun onRefreshFinished(data: List<QualityCompanyResponse>?) {
        // Null or empty data counts as no news; for example, an empty first page hides the host's
        // right button.
        val hasNews = data != null && data.isNotEmpty()
        notifyActivityState(hasNews)
    }

    override fun showError(error: Throwable?) {
        // After an error, the next load uses the filtered endpoint even if the default one never
        // answered.
        useRecommendApi = false
        notifyActivityState(false)
        showErrorPanel(ShowErrorHelper.resolveErrorType(error, ErrorType.noData))
    }

    override fun createLoadMoreObservable(): Observable<List<QualityCompanyResponse>> {
        return createRecommendObservable()
    }

    override fun getDefaultBackgroundColor(): Int {
        // context!! throws if this is called while the fragment has no context.
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    private val disposables = arrayListOf<Disposable>()
    /**
     * Disposes join requests that are still running; list loads are not kept in this list.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The loader needs a context, so it is created once the view exists rather than at
        // construction.
        loadingView = Loading(context!!)
    }

    private fun joinBusiness(company: QualityCompanyResponse, position: Int) {
        // A null company name is sent as an empty string. Because doOnSubscribe comes after
        // subscribeOn, the loading view is shown on the calling thread at subscription, and
        // results come back on the main thread.
        val disposable = ApiHelper.getRecommendApi().addBusiness(AddBusinessReq(company.entInfoName
                ?: ""))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loadingView?.show() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Sets the flag on the data item itself and redraws only that row, so the
                    // button switches to "已加入" without reloading the list.
                    company.joinedBusinessOpportunity = true
                    adapter.notifyItemChanged(position)
                    loadingView?.hide()
                    Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show()
                }, object : NetworkExceptionHandler() {
                    // After a login, loading is hidden and the same join is sent again with the
                    // same company and position.
                    override fun doAfterLogin() {
                        loadingView?.hide()
                        joinBusiness(company, position)
                    }

                    override fun onError(error: Throwable) {
                        // For this code, the row is still marked joined as on success, and the
                        // error toast is shown as well.
                        if (error is ApiException && "745118" == error.code) {
                            company.joinedBusinessOpportunity = true
                            adapter.notifyItemChanged(position)
                        }
                        loadingView?.hide()
                        ShowErrorHelper.showErrorToast(this@QualityCompanyFragment.context, error)
                    }
                })
        // Kept so onDestroy can dispose it.
        disposables.add(disposable)
    }

    inner class Adapter(data: List<QualityCompanyResponse>, context: Context) : BaseListAdapter<QualityCompanyResponse>(data, context) {
        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_company_recommend, parent, false))
        }

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {

            // The position indexes the adapter's data list directly.
            val company = this.data[position]

            if (holder is ViewHolder) {
                //是否加入商机
                val joinBtnText = buildJoinButtonState(company.joinedBusinessOpportunity)
                // The Triple holds the label, the text colour resource and the background
                // drawable, in that order.
                holder.joinButton.text = joinBtnText.first
                holder.joinButton.setTextColor(ContextCompat.getColor(context, joinBtnText.second))
                holder.joinButton.setBackgroundResource(joinBtnText.third)

                // The count text is filled from lastListSize, but the view is then hidden and the
                // top divider is shown.
                holder.totalText.text = Html.fromHtml(buildRecommendText(lastListSize.toString()))
                holder.totalText.visibility = View.GONE
                holder.topDivider.visibility = View.VISIBLE
                holder.topDivider.setBackgroundColor(Color.parseColor("#F0F2F4"))

                //公司名称
                holder.companyNameView.text = StringUtils.trimOrPlaceholder(company.entInfoName)
                holder.establishDateView.text = DateUtils.formatDateOrEmpty(company.esDate)
                holder.regMoneyView.text = StringUtils.formatMoneyUnit(company.regCap, "万", company.regCapCur)
                //法人
                holder.legalPersonView.text = StringUtils.trimOrPlaceholder(company.frdb)
                //注册地址
                holder.addressView.text = StringUtils.trimOrPlaceholder(company.entInfoDom)
                holder.addressView.setOnClickListener {
                    // A missing jwd is parsed as an empty string, which gives 0.0 and 0.0, so the
                    // map still opens and gets the address and name as well.
                    val jwd = parseCoordinates(company.jwd ?: "")
                    startActivity(AMapActivity.createIntentWithTitle(context, jwd[0], jwd[1], company.entInfoDom, false, company.entInfoName))
                }

                //打开企业报告
                holder.itemView.setOnClickListener {
                    // Hands PermissionEnum.REPORT and the company name to the application
                    // provider.
                    ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openApplication(PermissionEnum.REPORT, CompanyInfo(company.entInfoName))
                }
                //加入商机
                holder.joinButton.setOnClickListener {
                    // The join runs unless the flag is true. A null flag shows "加入商机" and is
                    // treated as not joined.
                    if (company.joinedBusinessOpportunity != true) {
                        // Uses the position captured at bind time to redraw this row after the
                        // request finishes.
                        joinBusiness(company, position)
                    }
                }
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val totalText: TextView = itemView.findViewById(R.id.txt_total)
            val topDivider: View = itemView.findViewById(R.id.top_divider)
            val companyNameView: TextView = itemView.findViewById(R.id.txt_company_name)
            val addressView: TextView = itemView.findViewById(R.id.txt_address)
            val joinButton: TextView = itemView.findViewById(R.id.btn_add_business)
            val establishDateView: TextView = itemView.findViewById(R.id.txt_est_time)
            val regMoneyView: TextView = itemView.findViewById(R.id.txt_reg_money)
            val legalPersonView: TextView = itemView.findViewById(R.id.txt_legal)

            init {
                // The hint labels get fixed text once per holder, not on every bind.
                itemView.findViewById<TextView>(R.id.txt_est_time_hint).apply {
                    text = "成立日期"
                }
                itemView.findViewById<TextView>(R.id.txt_reg_money_hint).apply {
                    text = "注册资本"
                }
                itemView.findViewById<TextView>(R.id.txt_legal_hint).apply {
                    text = "法人代表"
                }
            }
        }

        /**
         * Null and false both give the not-joined state. Both states use the same blue text; only
         * the label and the background differ.
         */
        fun buildJoinButtonState(value: Boolean?): Triple<String, Int, Int> {
            return if (value == true) {
                Triple("已加入", R.color.color_blue, R.drawable.shape_business_join)
            } else {
                Triple("加入商机", R.color.color_blue, R.drawable.shape_business_join_normal)
            }
        }
    }

    /**
     * Returns two numbers in the order they appear in the text; blank text or no match gives 0.0
     * and 0.0.
     */
    private fun parseCoordinates(text: String): DoubleArray {
        val result = doubleArrayOf(0.0, 0.0)
        if (StringUtils.isBlank(text))
            return result
        //匹配小数点
        val p = Pattern.compile("[\\u4e00-\\u9fa5]*[\\W]*(\\d*\\.\\d*)[\\W]+[\\u4e00-\\u9fa5]*[\\W]*(\\d*\\.\\d*)")
        val m = p.matcher(text)
        // find searches the whole text, so leading or trailing text around the match is ignored.
        if (m.find()) {
            result[0] = m.group(1).toDouble()
            result[1] = m.group(2).toDouble()
        }
        return result
    }

    private fun buildRecommendText(total: String): String {
        // Wraps the total in a coloured font tag for Html.fromHtml; for example, a total of "12"
        // yields "已推荐 <font color=#D0021B>12</> 家优质企业".
        return "已推荐 <font color=#D0021B>${total}</> 家优质企业"
    }

    /**
     * noData is also the fallback that showError passes to resolveErrorType.
     */
    override fun getDefaultErrorType(): ErrorType {
        return ErrorType.noData
    }

    override fun createAdapter(): BaseListAdapter<QualityCompanyResponse> {
        // The adapter starts with an empty list.
        return Adapter(arrayListOf(), context!!)
    }

    /**
     * This hook and the two below return true, which turns on the base class's keep-refresh,
     * load-more and auto-refresh behaviour.
     */
    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }
}
