/*
 * Shows a paged list of newly registered companies, optionally narrowed to a region, and lets the
 * user add each one as a business opportunity. The base list fragment drives refresh and load-more
 * through createRefreshObservable and createLoadMoreObservable, and both call fetchRecommendList
 * with the current region, pageIndex and pageSize. That mapping also stores the server's total in
 * lastListSize, which the adapter shows as a header on the first row. applyRegionFilter replaces
 * the region and starts a refresh. Join requests are collected in disposables and disposed in
 * onDestroy, and the first refresh outcome tells the hosting activity whether to show its settings
 * button.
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

import cn.daldavel.business.NewCompanyRecommendActivity
import cn.daldavel.business.R
import cn.daldavel.business.bean.AddBusinessReq
import cn.daldavel.business.bean.Response.NewCompanyRecommendResponse
import cn.daldavel.business.enums.CompanyEnum
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.IMarketingProvider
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

class NewCompanyRecommendFragment : BaseListFragment<NewCompanyRecommendResponse>() {
    /**
     * Sent with every recommendation request. A null or blank value picks the "no new companies in
     * 7 days" empty message, and applyRegionFilter sets it to "" for every enum value except FOUR.
     */
    private var region: String? = null

    private var loading: Loading? = null
    /**
     * Holds only join-request subscriptions; list loading is not added here.
     */
    private val disposables = ArrayList<Disposable>()
    /**
     * Guards notifyActivityHasData so the activity's settings button is set once, by the first
     * outcome that reports.
     */
    private var firstLoad = true

    /**
     * Builds the header HTML: the second entry of the marketing provider's marketingValues in red,
     * then the seven-day count in red. marketingValues must have an index 1, or binding a row
     * throws.
     */
    private fun buildNewCountHtml(count: String): String {
        val marketingService: IMarketingProvider = ARouter.getInstance()
                .navigation(IMarketingProvider::class.java)
        return "<font color=#D0021B>${marketingService.marketingValues[1]}</>" +
                "最近七日新增企业 <font color=#D0021B>$count</> 家"
    }

    /**
     * Used by showError for a 404. A blank or null region gives the "no new registrations in 7
     * days" text, and otherwise the "none match" text; both disable tap-to-refresh.
     */
    private fun createEmptyError(): ErrorType {
        return if (StringUtils.isBlank(region)) ErrorType("营销区域内，7日内无新注册企业", R.mipmap.empty_history,
                ErrorType.ClickType.NO_REFRESH) else ErrorType("营销区域内，未找到符合要求的企业", R.mipmap.empty_history, ErrorType.ClickType.NO_REFRESH)
    }

    override fun getDefaultBackgroundColor() = ContextCompat.getColor(context!!, R.color.color_background_gray)

    /**
     * Shared by refresh and load-more, so each page uses the region that is current when it is
     * requested. The request runs on the io scheduler, and no observeOn is set here.
     */
    private fun fetchRecommendList(): Observable<List<NewCompanyRecommendResponse>> = ApiHelper.getRecommendApi()
            .getNewCompanyRecommendations(region, pageIndex, pageSize)
            .subscribeOn(Schedulers.io())
            .map {
                // lastListSize becomes the server's overall total, not the page size, and a
                // missing page gives 0. For example, a total of 37 makes the header read 37
                // companies.
                lastListSize = if (it.data?.page != null) {
                    it.data.page.total
                } else {
                    0
                }
                it.data.content
            }

    override fun getDefaultErrorType() = ErrorType.noData

    /**
     * Starts empty; the base fragment fills it.
     */
    override fun createAdapter(): BaseListAdapter<NewCompanyRecommendResponse> {
        val data = ArrayList<NewCompanyRecommendResponse>()
        return Adapter(data, context!!)
    }

    /**
     * Each refresh also asks the hosting activity to reload its tags when that activity is a
     * NewCompanyRecommendActivity.
     */
    override fun createRefreshObservable(): Observable<List<NewCompanyRecommendResponse>> {
        if (activity is NewCompanyRecommendActivity) {
            (activity as NewCompanyRecommendActivity).requestTags()
        }
        return fetchRecommendList()
    }

    /**
     * Only CompanyEnum.FOUR keeps the given string as the region; any other value sets it to an
     * empty string. The region is assigned before refreshData so the new request uses it.
     */
    fun applyRegionFilter(enum: CompanyEnum, str: String?) {
        region = when (enum) {
            CompanyEnum.FOUR -> str
            else -> ""
        }
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }

    /**
     * Disposes the join subscriptions collected in disposables.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun createLoadMoreObservable(): Observable<List<NewCompanyRecommendResponse>> = fetchRecommendList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading needs a context, so it is created once the view exists. Before that, loading is
        // null and the show and dismiss calls are skipped.
        loading = Loading(context!!)
    }

    /**
     * Sends the company name, or "" if it is null, to addBusiness. The spinner shows on subscribe,
     * and results arrive on the main thread, where the item's flag is set and its row is rebound.
     */
    private fun joinBusiness(company: NewCompanyRecommendResponse, position: Int) {
        val disposable = ApiHelper.getRecommendApi()
                .addBusiness(AddBusinessReq(company.entInfoName ?: ""))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading?.show() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            company.joinedBusinessOpportunity = true
                            adapter.notifyItemChanged(position)
                            loading?.dismiss()
                            Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show()
                        },
                        object : NetworkExceptionHandler() {
                            // After the handler's login flow, the same company and position are
                            // retried.
                            override fun doAfterLogin() {
                                loading?.dismiss()
                                joinBusiness(company, position)
                            }

                            override fun onError(e: Throwable?) {
                                // Code 745118 is handled like success, so the row is marked
                                // joined, but the error toast is still shown.
                                if (e is ApiException && "745118" == e.code) {
                                    company.joinedBusinessOpportunity = true
                                    adapter.notifyItemChanged(position)
                                }
                                loading?.dismiss()
                                ShowErrorHelper.showErrorToast(context, e)
                            }
                        }
                )
        disposables.add(disposable)
    }

    override fun showError(e: Throwable?) {
        // A 404 shows the region-based empty message without notifying the activity. Any other
        // error counts as "no data" for the first-load check.
        if (e is ApiException && 404 == e.statusCode) {
            showErrorPanel(createEmptyError())
        } else {
            notifyActivityHasData(false)
            showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.noData))
        }
    }

    /**
     * Only the first call while hosted by NewCompanyRecommendActivity has an effect; later
     * refreshes leave the button as it is.
     */
    private fun notifyActivityHasData(hasData: Boolean) {
        if (activity != null && activity is NewCompanyRecommendActivity && firstLoad) {
            (activity as NewCompanyRecommendActivity).setSettingButtonVisible(hasData)
            firstLoad = false
        }
    }

    /**
     * A null or empty first page hides the settings button, and any rows show it.
     */
    override fun onRefreshFinished(list: List<NewCompanyRecommendResponse>?) {
        notifyActivityHasData(!list.isNullOrEmpty())
    }

    override fun isAutoRefresh() = true

    override fun isLoadMoreEnabled() = true

    override fun isKeepRefreshEnabled() = true


    inner class Adapter(data: List<NewCompanyRecommendResponse>, context: Context) : BaseListAdapter<NewCompanyRecommendResponse>(data, context) {

        /**
         * Every row gets the header text, but only position 0 shows it and hides its top divider,
         * so the count appears once above the list.
         */
        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val company = data[position]
            if (holder is ViewHolder) {
                val triple = getJoinButtonStyle(company.joinedBusinessOpportunity)
                holder.addBusinessButton.text = triple.first
                holder.addBusinessButton.setTextColor(ContextCompat.getColor(context, triple.second))
                holder.addBusinessButton.setBackgroundResource(triple.third)
                // Reads the latest lastListSize, so a row bound after a load-more shows the total
                // from the most recent response.
                holder.totalView.text = Html.fromHtml(buildNewCountHtml(lastListSize.toString()))
                holder.totalView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_background_gray))
                holder.totalView.visibility = if (position == 0) View.VISIBLE else View.GONE
                holder.topDivider.visibility = if (position == 0) View.GONE else View.VISIBLE
                holder.topDivider.setBackgroundColor(Color.parseColor("#F0F2F4"))
                holder.companyNameView.text = StringUtils.trimOrPlaceholder(company.entInfoName)
                holder.establishTimeView.text = DateUtils.formatDateOrPlaceholder(company.esDate)

                holder.regMoneyView.text = StringUtils.formatMoneyUnit(company.regCap, "万", company.regCapCur)
                holder.legalView.text = StringUtils.trimOrPlaceholder(company.frdb)
                holder.addressView.visibility = View.GONE
                // Tapping the row opens the report application for this company by name.
                holder.itemView.setOnClickListener {
                    ARouter.getInstance().navigation(ISCApplicationProvider::class.java)
                            .openApplication(PermissionEnum.REPORT, CompanyInfo(company.entInfoName))
                }
                holder.addBusinessButton.setOnClickListener {
                    // Anything other than true starts a join. Clicks on joined items do nothing.
                    when (company.joinedBusinessOpportunity) {
                        false, null -> {
                            this@NewCompanyRecommendFragment.joinBusiness(company, position)
                        }
                        else -> {}
                    }
                }
            }
        }

        /**
         * Returns label, text color and background. Both states use the same color and differ only
         * in label and drawable.
         */
        fun getJoinButtonStyle(joined: Boolean?): Triple<String, Int, Int> {
            // A null flag is styled as "not joined", and the click handler joins it.
            return if (joined == true) {
                Triple("已加入", R.color.color_blue, R.drawable.shape_business_join)
            } else {
                Triple("加入商机", R.color.color_blue, R.drawable.shape_business_join_normal)
            }
        }

        /**
         * Looks up the views once per inflated row. The hint labels are set in init because they
         * are the same for every item.
         */
        inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
            val totalView: TextView = v.findViewById(R.id.txt_total)
            val topDivider: View = v.findViewById(R.id.top_divider)
            val companyNameView: TextView = v.findViewById(R.id.txt_company_name)
            val addressView: TextView = v.findViewById(R.id.txt_address)
            val addBusinessButton: TextView = v.findViewById(R.id.btn_add_business)
            val establishTimeView: TextView = v.findViewById(R.id.txt_est_time)
            val regMoneyView: TextView = v.findViewById(R.id.txt_reg_money)
            val legalView: TextView = v.findViewById(R.id.txt_legal)

            init {
                val infoSubView = v.findViewById<TextView>(R.id.txt_est_time_hint)
                infoSubView.text = "成立日期"

                val moneySubView = v.findViewById<TextView>(R.id.txt_reg_money_hint)
                moneySubView.text = "注册资本"

                val legalSubView = v.findViewById<TextView>(R.id.txt_legal_hint)
                legalSubView.text = "法人代表"
            }

        }

        /**
         * Inflated without attaching; the RecyclerView attaches it.
         */
        override fun createDataViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_company_recommend, group, false))
    }

}
