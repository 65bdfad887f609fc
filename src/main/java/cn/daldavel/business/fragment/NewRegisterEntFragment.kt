/*
 * Shows a paged list of newly registered companies and lets the user add any of them as a business
 * opportunity. BaseListFragment drives the paging: refresh and load-more both go through
 * requestRecommendList. That method saves the server's total with setLastListSize, and the adapter
 * reads it back to build the header on the first row. A join calls addBusiness, shows the Loading
 * spinner, then marks the item as joined and rebinds its row. Each join subscription is kept in
 * disposables and disposed in onDestroy.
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

import cn.daldavel.business.R
import cn.daldavel.business.bean.AddBusinessReq
import cn.daldavel.business.bean.Response.BusinessStatisticResponse
import cn.daldavel.business.bean.Response.NewCompanyRecommendResponse
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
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
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * 新注册企业
 */
class NewRegisterEntFragment : BaseListFragment<NewCompanyRecommendResponse>() {

    /**
     * Null until onViewCreated runs, so every ?. call on it does nothing before then.
     */
    private var loading: Loading? = null
    /**
     * Holds only the join subscriptions; the list requests are returned to the base class and
     * never added here.
     */
    private val disposables: ArrayList<Disposable> = ArrayList()

    override fun createAdapter(): BaseListAdapter<NewCompanyRecommendResponse> {
        // Starts with an empty list; context!! throws if the fragment is not attached.
        return Adapter(ArrayList(), context!!)
    }

    /**
     * Load-more and refresh send the same request, and the base class's pageIndex and pageSize
     * pick the page.
     */
    override fun createLoadMoreObservable(): Observable<List<NewCompanyRecommendResponse>> {
        return this.requestRecommendList()
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(this.context!!, R.color.color_background_gray)
    }

    override fun getDefaultErrorType(): ErrorType {
        return ErrorType.noData
    }

    override fun createRefreshObservable(): Observable<List<NewCompanyRecommendResponse>> {
        return this.requestRecommendList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any join still running, so its callbacks cannot touch the adapter or the spinner
        // after the fragment is destroyed.
        RxUtils.disposeAll(this.disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs a live context, which is why it is built here and not at construction.
        this.loading = Loading(this.context!!)
    }

    override fun showError(e: Throwable?) {
        // A 404 ApiException means nothing was found in the region, so it gets its own empty
        // panel. Any other error falls back to noData when ShowErrorHelper cannot resolve it.
        if((e is ApiException) && (404 == e.statusCode)) {
            showErrorPanel(getEmptyErrorType())
            return
        }
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.noData))
    }



    /**
     * position is the row index captured at bind time and is used to refresh that row; a null
     * company name is sent as an empty string.
     */
    private fun joinBusiness(item: NewCompanyRecommendResponse, position: Int) {
        val disposable = ApiHelper
                .getRecommendApi()
                .addBusiness(AddBusinessReq(item.entInfoName ?: ""))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { this.loading?.show() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<BaseResponse<BusinessStatisticResponse>> {
                            // Marking the item as joined before notifyItemChanged makes the rebind
                            // show the joined label and background.
                            item.joinedBusinessOpportunity = true
                            adapter.notifyItemChanged(position)
                            this.loading?.dismiss()
                            (Toast.makeText(this.context, "加入成功", 0)).show()
                        }
                        , object: NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // Dismissing first matters because the retry below shows the spinner again
                        // through doOnSubscribe, so each show is paired with one dismiss.
                        this@NewRegisterEntFragment.loading?.dismiss()
                        this@NewRegisterEntFragment.joinBusiness(item, position)
                    }

                    override fun onError(throwable: Throwable?) {
                        // This code means the company has already been joined
                        if (throwable is ApiException && "745118" == throwable.code) {
                            // The row switches to the joined look, but the error toast below is
                            // still shown.
                            item.joinedBusinessOpportunity = true
                            this@NewRegisterEntFragment.adapter.notifyItemChanged(position)
                        }
                        this@NewRegisterEntFragment.loading?.dismiss()
                        ShowErrorHelper.showErrorToast(this@NewRegisterEntFragment.context, throwable)
                    }
                }
                )
        // The list only grows, by one entry per join attempt, and is emptied of work only at
        // onDestroy.
        this.disposables.add(disposable)
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }

    private fun buildTitleHtml(lastListCount: String): String {
        // Index 1 of marketingValues goes into the header as cityName, so the list must hold at
        // least two entries.
        val marketingService = ARouter.getInstance().navigation(IMarketingProvider::class.java)
        val cityName = marketingService.marketingValues[1]
        // Both the region name and the count are wrapped in red font tags. For a count of "12",
        // the text reads "<region>内，最新注册企业 12 家".
        return ("<font color=#D0021B>" + cityName + "</>内，最新注册企业 <font color=#D0021B>"
                + lastListCount + "</> 家")
    }


    private fun getEmptyErrorType(): ErrorType {
        // NO_REFRESH is the click type for this empty panel, which showError uses only for a 404.
        return ErrorType("营销区域内，未找到符合要求的企业", R.mipmap.empty_history, ErrorType.ClickType.NO_REFRESH)
    }

    private fun requestRecommendList(): Observable<List<NewCompanyRecommendResponse>> {
        return ApiHelper.getRecommendApi().getEntStatisticsPage(this.pageIndex, this.pageSize)
                .subscribeOn(Schedulers.io())
                .map(Function<BaseResponse<BaseListResponse<NewCompanyRecommendResponse>>, List<NewCompanyRecommendResponse>> {
                    // Stays 0 when data or its page is missing, so the header then shows a count
                    // of 0.
                    var total = 0
                    it.data?.apply {
                        if (page != null) {
                            total = page!!.total
                        }
                    }
                   // Runs on the io thread before the page is emitted, so the new total is already
                   // set when the adapter binds row 0.
                   setLastListSize(total)
                    return@Function it.data!!.content
                })
    }

    /**
     * Declared inner so it can reach the fragment's joinBusiness, buildTitleHtml and lastListSize.
     */
    inner class Adapter(data: MutableList<NewCompanyRecommendResponse>,
                        context: Context) : BaseListAdapter<NewCompanyRecommendResponse>(data, context) {

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            val item = data[position]
            if (holder is ViewHolder) {
                // Unpacked as label text, text color resource and background drawable.
                val (tag, color, bg) = getJoinStateTriple(item.joinedBusinessOpportunity)
                holder.btnAddBusiness.text =  tag
                holder.btnAddBusiness.setTextColor(ContextCompat.getColor(context, color))
                holder.btnAddBusiness.setBackgroundResource(bg)

                holder.txtTotal.apply {
                    // Rebuilt on every bind from the latest total, so a refresh updates the count
                    // when row 0 is rebound.
                    text =  Html.fromHtml(buildTitleHtml(lastListSize.toString()))
                    setBackgroundColor(ContextCompat.getColor(this@Adapter.context, R.color.color_background_gray))
                    // Only row 0 shows the header and hides the divider, which gives one header
                    // above the list and dividers between the other rows.
                    visibility = if (position == 0) View.VISIBLE else View.GONE
                }
                holder.topDivider.visibility = if (position == 0) View.GONE else View.VISIBLE
                holder.topDivider.setBackgroundColor(Color.parseColor("#F0F2F4"))

                holder.txtCompanyName.text = StringUtils.trimOrPlaceholder(item.entInfoName)
                holder.txtEstTime.text = DateUtils.formatDateOrPlaceholder(item.esDate)
                holder.txtRegMoney.text = StringUtils.formatMoneyUnit(item.regCap, "万", item.regCapCur)
                holder.txtLegal.text = StringUtils.trimOrPlaceholder(item.frdb)
                // The address view is hidden on every row.
                holder.txtAddress.visibility = View.GONE

                holder.itemView.setOnClickListener {
                        // Tapping a row opens the REPORT application for a CompanyInfo built from
                        // the company name.
                        ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openApplication(PermissionEnum.REPORT,
                                CompanyInfo(item.entInfoName))
                }

                holder.btnAddBusiness.setOnClickListener{
                    // Anything other than true sends a join. Only true is ignored.
                    if(item.joinedBusinessOpportunity != true) {
                        joinBusiness(item, position)
                    }
                }
            }
        }


        override fun createDataViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
            // attachToRoot is false because RecyclerView attaches the item view itself.
            return  ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_new_company_recommend, group, false))
        }

        inner class ViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
            val txtTotal: TextView = itemView.findViewById(R.id.txt_total)
            val topDivider: View = itemView.findViewById(R.id.top_divider)
            val txtCompanyName: TextView = itemView.findViewById(R.id.txt_company_name)
            val txtAddress: TextView = itemView.findViewById(R.id.txt_address)
            val btnAddBusiness: TextView = itemView.findViewById(R.id.btn_add_business)

            val txtEstTime: TextView = itemView.findViewById(R.id.txt_est_time)
            val txtRegMoney: TextView = itemView.findViewById(R.id.txt_reg_money)
            val txtLegal: TextView = itemView.findViewById(R.id.txt_legal)

            init {
                // These labels never change, so they are set once per holder instead of on every
                // bind.
                itemView.findViewById<TextView>(R.id.txt_est_time_hint).text = "成立日期"
                itemView.findViewById<TextView>(R.id.txt_reg_money_hint).text = "注册资本"
                itemView.findViewById<TextView>(R.id.txt_legal_hint).text = "法人代表"
            }

        }

        /**
         * A null state counts as not joined. Both states use the same text color and differ only
         * in label and background drawable.
         */
        fun getJoinStateTriple(joinState : Boolean?) =
            if (joinState == true) Triple("已加入", R.color.color_blue, R.drawable.shape_business_join)
            else Triple("加入商机", R.color.color_blue, R.drawable.shape_business_join_normal)

    }


}
